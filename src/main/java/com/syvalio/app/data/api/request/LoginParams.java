/*
 * Credentials body for the login call. The constructor always sets the device type to "ANDROID";
 * callers do not pass it in.
 */
package com.syvalio.app.data.api.request;

public class LoginParams {
    private String username;
    private String password;
    private String recaptchaToken;
    private String idDevice;
    private String deviceType;


    public LoginParams(String username, String password, String recaptchaToken, String idDevice) {
        this.username = username;
        this.password = password;
        this.recaptchaToken = recaptchaToken;
        this.idDevice = idDevice;
        this.deviceType = "ANDROID";
    }
}
