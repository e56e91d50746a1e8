package com.syvalio.app.domain.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The bills of one month, under that month's title.
 */
public class Billing {
    private String title;
    private List<Bill> billList = new ArrayList<>();

    public Billing(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public List<Bill> getBillList() {
        return billList;
    }
}
