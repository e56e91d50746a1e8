package com.syvalio.app.domain.model;

/**
 * A pay card; number is the masked number to show. selected marks the default card.
 */
public class Card {
    private int id;
    private String name;
    private String number;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public boolean isSelected() {
        return selected;
    }
}
