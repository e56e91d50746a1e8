package com.syvalio.app.data.cache;

import com.syvalio.app.domain.model.Brand;
import com.syvalio.app.domain.model.Car;
import com.syvalio.app.domain.model.FilterStation;
import com.syvalio.app.domain.model.Station;
import com.syvalio.app.domain.model.TypeGas;
import com.syvalio.app.domain.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide cache of the logged user and of the lists the server gave. The lists are never
 * null and can be changed in place; a null list given to a setter is kept as an empty one.
 */
public class MemoryCache {
    private static MemoryCache sInstance;

    private User user;
    private List<Car> carList;
    private List<Station> stationList;
    private List<TypeGas> gasTypeList;
    private List<Brand> brandList;
    private FilterStation filter;

    public static synchronized MemoryCache getInstance() {
        if (sInstance == null) {
            sInstance = new MemoryCache();
        }
        return sInstance;
    }

    private MemoryCache() {
        cleanCache();
    }

    public synchronized void cleanCache() {
        user = null;
        carList = new ArrayList<>();
        stationList = new ArrayList<>();
        gasTypeList = new ArrayList<>();
        brandList = new ArrayList<>();
        filter = new FilterStation();
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public List<Car> getCarList() {
        return carList;
    }

    public void setCarList(List<Car> carList) {
        this.carList = mutable(carList);
    }

    public List<Station> getStationList() {
        return stationList;
    }

    public void setStationList(List<Station> stationList) {
        this.stationList = mutable(stationList);
    }

    public List<TypeGas> getGasTypeList() {
        return gasTypeList;
    }

    public void setGasTypeList(List<TypeGas> gasTypeList) {
        this.gasTypeList = mutable(gasTypeList);
    }

    public List<Brand> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<Brand> brandList) {
        this.brandList = mutable(brandList);
    }

    public FilterStation getFilter() {
        return filter;
    }

    /**
     * Keeps a copy, so a caller that changes its filter afterwards still differs from the cached
     * one.
     */
    public void setFilter(FilterStation filter) {
        this.filter = new FilterStation(filter);
    }

    private static <T> List<T> mutable(List<T> list) {
        return list == null ? new ArrayList<T>() : new ArrayList<>(list);
    }
}
