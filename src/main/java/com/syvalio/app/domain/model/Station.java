/*
 * Describes one station: id, brand and name, address fields, coordinates and distance, a price
 * list, services, fuelling points, a logo and an assistance phone. The NotNull getters turn a null
 * address, country or state into an empty string. getFuellingPointIndex finds a beacon's position
 * among the fuelling points, and getKeyForLogo picks the brand, or the name when the brand is
 * empty.
 */
package com.syvalio.app.domain.model;

import java.io.Serializable;
import java.util.List;

public class Station implements Serializable {

    /**
     * The id, coordinates and distance are boxed, so they can be null and unboxing them throws in
     * that case.
     */
    private Long idStation;

    private String brand;
    private String name;

    private String address;
    private String country;
    private String state;
    private Double latitude;
    private Double longitude;

    private Double distanceInKm;

    private List<GasPrice> gasData;
    private Service services;

    private List<FuellingPoint> fuellingPointData;

    private String logo;

    private String phoneAssistance;

    public Station(){

    }

    /**
     * Brand and logo have getters here but no setters.
     */
    public String getBrand() {
        return brand;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressNotNull() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryNotNull() {
        return country == null ? "" : country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Double getDistanceInKm() {
        return distanceInKm;
    }

    public void setDistanceInKm(Double distanceInKm) {
        this.distanceInKm = distanceInKm;
    }

    public List<GasPrice> getGasData() {
        return gasData;
    }

    public void setGasData(List<GasPrice> gasData) {
        this.gasData = gasData;
    }

    public Long getIdStation() {
        return idStation;
    }

    public void setIdStation(Long idStation) {
        this.idStation = idStation;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Service getServices() {
        return services;
    }

    public void setServices(Service services) {
        this.services = services;
    }

    public String getState() {
        return state;
    }

    public String getStateNotNull() {
        return state == null ? "" : state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setFuellingPointData(List<FuellingPoint> fuellingPointData) {
        this.fuellingPointData = fuellingPointData;
    }

    public List<FuellingPoint> getFuellingPointData() {
        return fuellingPointData;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * Null and empty both count as no logo.
     */
    public boolean hasLogo() {
        return logo != null && !logo.isEmpty();
    }

    /**
     * Scans in list order and returns the first point whose beacon matches through isEqual, or -1
     * when none does. fuellingPointData and each point's beacon must be non-null, or this throws
     * NullPointerException.
     */
    public int getFuellingPointIndex(SFBeacon beacon){
        for(int i = 0; i < fuellingPointData.size(); i++){
            if(fuellingPointData.get(i).getBeacon().isEqual(beacon)){
                return i;
            }
        }

        return -1;
    }

    /**
     * A null or empty brand falls back to the name, which may itself be null.
     */
    public String getKeyForLogo(){
        if((brand != null && !brand.equals(""))){
            return brand;
        }else{
            return name;
        }
    }

    public String getPhoneAssistance() {
        return phoneAssistance;
    }

    public void setPhoneAssistance(String phoneAssistance) {
        this.phoneAssistance = phoneAssistance;
    }
}
