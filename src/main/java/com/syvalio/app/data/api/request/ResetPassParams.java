package com.syvalio.app.data.api.request;

/**
 * Body for resetPass: the account's email.
 */
public class ResetPassParams {
    private String username;

    public ResetPassParams(String username) {
        this.username = username;
    }
}
