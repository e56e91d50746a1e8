/*
 * Carries one account's profile and billing data, which the interactors pass to
 * UserRepository.register or update. The default constructor leaves every string null except the
 * four billing ones. The nine-argument constructor fills the registration fields, and setters
 * cover the editable profile fields. email, password and assistanceRequired have no setter.
 */
package com.syvalio.app.domain.model;

import java.io.Serializable;

/**
 * The account's profile and billing data. The billing address strings start empty, never null,
 * so screens can test them with isEmpty().
 */
public class User implements Serializable {
    private String name;
    private String email;
    private String password;
    private String birthDate;
    private String gender;
    private String mobile;
    private boolean allowPromotional;
    /**
     * Unlike the four fields below it, country has no empty default, so it starts null.
     */
    private String country;
    private String state = "";
    private String city = "";
    private String zipCode = "";
    private String address = "";
    private String photo;
    private boolean sendBill;
    private String company;
    private String taxId;
    /**
     * Has a getter but no setter or constructor argument, so none of the methods here ever change
     * it from false.
     */
    private boolean assistanceRequired;

    public User() {
    }

    /**
     * Stores the four billing strings as given, replacing the empty defaults; pass "" rather than
     * null to keep them testable with isEmpty(). birthDate comes before password here, unlike the
     * field order, and both are Strings, so a swap still compiles.
     */
    public User(String name, String email, String birthDate, String password, boolean allowPromotional,
                String state, String city, String zipCode, String address) {
        this.name = name;
        this.email = email;
        this.birthDate = birthDate;
        this.password = password;
        this.allowPromotional = allowPromotional;
        this.state = state;
        this.city = city;
        this.zipCode = zipCode;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isAllowPromotional() {
        return allowPromotional;
    }

    public void setAllowPromotional(boolean allowPromotional) {
        this.allowPromotional = allowPromotional;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getState() {
        return state;
    }

    /**
     * Like the setters for city, zipCode and address, this stores the value as given; pass ""
     * rather than null to keep the field non-null.
     */
    public void setState(String state) {
        this.state = state;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public boolean isSendBill() {
        return sendBill;
    }

    public void setSendBill(boolean sendBill) {
        this.sendBill = sendBill;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public boolean isAssistanceRequired() {
        return assistanceRequired;
    }
}
