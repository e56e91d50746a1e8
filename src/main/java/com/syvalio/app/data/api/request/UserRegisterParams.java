/*
 * Sign-up body with two constructors, one with the address and one without. Both set
 * termsAndConditions to true, so every body built here reports the terms as accepted.
 */
package com.syvalio.app.data.api.request;

public class UserRegisterParams {
    private String name;
    private String username;
    private String birthDate;
    private String email;
    private String password;
    private String gender;
    private String mobile;
    private boolean allowPromotional;

    private boolean termsAndConditions;
    private String country;
    private String state;
    private String city;
    private String zipCode;
    private String address;

    /**
     * Short form: country, state, city, zipCode and address all stay null.
     */
    public UserRegisterParams(String name, String username, String birthDate, String email, String password, String gender, String mobile, boolean allowPromotionals) {
        this.name = name;
        this.username = username;
        this.birthDate = birthDate;
        this.email = email;
        this.password = password;
        this.gender = gender;
        this.mobile = mobile;
        // The argument allowPromotionals is stored in the field allowPromotional.
        this.allowPromotional = allowPromotionals;

        this.termsAndConditions = true;
    }

    public UserRegisterParams(String name, String username, String birthDate, String email, String password, String gender, String mobile, boolean allowPromotionals, String state, String city, String zipCode, String address) {
        this.name = name;
        this.username = username;
        this.birthDate = birthDate;
        this.email = email;
        this.password = password;
        this.gender = gender;
        this.mobile = mobile;
        this.allowPromotional = allowPromotionals;
        this.termsAndConditions = true;

        // Country is not a parameter. This long form always sends the fixed value "724", whatever
        // address is given.
        this.country = "724";
        this.state = state;
        this.city = city;
        this.zipCode = zipCode;
        this.address = address;
    }
}
