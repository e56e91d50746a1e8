/*
 * Stand-in for Google's reCAPTCHA Enterprise client (com.google.android.recaptcha): the action
 * a token is asked for.
 */
package com.google.android.recaptcha;

public final class RecaptchaAction {

    public static final RecaptchaAction LOGIN = new RecaptchaAction("login");

    private final String action;

    private RecaptchaAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
