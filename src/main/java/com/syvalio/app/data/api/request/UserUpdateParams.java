/*
 * Holds every editable profile and billing field in one flat object, which Gson turns into JSON
 * keys named after the fields, so each update sends the full set of values.
 */
package com.syvalio.app.data.api.request;

/**
 * Body for userUpdate: the profile and billing data. Address comes before zipCode here, unlike
 * UserRegisterParams.
 */
public class UserUpdateParams {
    private String photo;
    private String name;
    private String birthDate;
    private String gender;
    private String mobile;
    /**
     * Primitive booleans are always written, as false when not set, while null String fields are
     * left out of the JSON by Gson's default settings.
     */
    private boolean sendBill;
    private String company;
    private String taxId;
    private String country;
    private String state;
    private String city;
    private String address;
    private String zipCode;
    private boolean allowPromotional;

    /**
     * Twelve of the fourteen parameters are Strings, so two swapped arguments still compile; check
     * the order at each call site.
     */
    public UserUpdateParams(String photo, String name, String birthDate, String gender, String mobile,
                            boolean sendBill, String company, String taxId, String country, String state,
                            String city, String address, String zipCode, boolean allowPromotional) {
        this.photo = photo;
        this.name = name;
        this.birthDate = birthDate;
        this.gender = gender;
        this.mobile = mobile;
        this.sendBill = sendBill;
        this.company = company;
        this.taxId = taxId;
        this.country = country;
        this.state = state;
        this.city = city;
        this.address = address;
        this.zipCode = zipCode;
        this.allowPromotional = allowPromotional;
    }
}
