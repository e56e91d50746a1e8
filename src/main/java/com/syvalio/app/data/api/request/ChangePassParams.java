/*
 * Gson writes both fields under their own names, so currentPass and newPass are the JSON keys.
 */
package com.syvalio.app.data.api.request;

/**
 * Body for changePass.
 */
public class ChangePassParams {
    private String currentPass;
    private String newPass;

    public ChangePassParams(String currentPass, String newPass) {
        this.currentPass = currentPass;
        this.newPass = newPass;
    }
}
