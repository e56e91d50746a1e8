/*
 * Body for the social login call, with deviceType fixed to "ANDROID" and loginType to "GOOGLE".
 */
package com.syvalio.app.data.api.request;

public class LoginSocialMediaParams {
    private String email;
    private String fullName;
    private String userSocialId;
    private String idDevice;
    private String authCode;
    private String deviceType;
    private String loginType;

    /**
     *
     * @param email user email
     * @param fullName user fullname
     * @param userSocialId userId of social network
     */
    public LoginSocialMediaParams(String email, String fullName, String idDevice, String userSocialId, String authCode) {
        // The parameter order differs from the field order: idDevice comes third and userSocialId
        // fourth, so callers must pass them in that order. authCode is stored as given.
        this.email = email;
        this.fullName = fullName;
        this.userSocialId = userSocialId;
        this.idDevice = idDevice;
        this.authCode = authCode;
        this.deviceType = "ANDROID";
        this.loginType = "GOOGLE";
    }
}
