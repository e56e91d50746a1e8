/*
 * Holds a station brand's id and name, exposed only through getters.
 */
package com.syvalio.app.domain.model;

/**
 * A station brand.
 */
public class Brand {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
