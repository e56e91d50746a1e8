package com.syvalio.app.data.api.request;

/**
 * Body for checkCode: a promotion or customization code.
 */
public class CheckCodeParams {
    private String code;

    public CheckCodeParams(String code) {
        this.code = code;
    }
}
