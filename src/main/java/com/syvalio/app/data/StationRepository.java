/*
 * Fetches gas station data from the remote API through synchronous Retrofit calls, so every method
 * blocks and must run off the main thread. Station lists, gas types and brands are kept in the
 * shared MemoryCache and served from there while present. Supplies, beacon lookups, beacon regions
 * and prices are requested anew on each call. Most methods pass the Retrofit response to the
 * inherited checkError before reading the body, while ackSupply checks the result itself.
 */
package com.syvalio.app.data;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;
import com.syvalio.app.data.api.request.AckSupplyParams;
import com.syvalio.app.data.api.request.CancelSupplyParams;
import com.syvalio.app.data.api.request.EmptyParams;
import com.syvalio.app.data.api.request.GetStationParams;
import com.syvalio.app.data.api.request.IdentifyBeaconParams;
import com.syvalio.app.data.api.request.StartSupplyParams;
import com.syvalio.app.data.api.request.StationPricesParams;
import com.syvalio.app.data.api.request.StationsParams;
import com.syvalio.app.data.api.response.base.Mo2oBaseResponse;
import com.syvalio.app.data.api.response.beaconsRegions.BeaconsRegionsListResponse;
import com.syvalio.app.data.api.response.brands.BrandsReponse;
import com.syvalio.app.data.api.response.identifyBeacon.GetStationResponse;
import com.syvalio.app.data.api.response.startSupply.StartSupplyResponse;
import com.syvalio.app.data.api.response.stationPrices.StationPricesResponse;
import com.syvalio.app.data.api.response.stations.GetStationsResponse;
import com.syvalio.app.data.api.response.typeGas.ListGasTypesResponse;
import com.syvalio.app.data.api.service.Mo2oApiService;
import com.syvalio.app.data.cache.MemoryCache;
import com.syvalio.app.data.exceptions.SFDefaultException;
import com.syvalio.app.domain.model.Brand;
import com.syvalio.app.domain.model.FilterStation;
import com.syvalio.app.domain.model.GasPrice;
import com.syvalio.app.domain.model.SFBeacon;
import com.syvalio.app.domain.model.SFBeaconRegion;
import com.syvalio.app.domain.model.Station;
import com.syvalio.app.domain.model.Supply;
import com.syvalio.app.domain.model.TypeGas;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

public class StationRepository extends BaseRepository {
    /**
     * One shared instance; the context and service passed to later getInstance calls are ignored.
     */
    private static StationRepository sInstance;

    /**
     * Position and radius of the last station request, compared with the next call's arguments to
     * decide whether the cached list still applies; they start at zero until the first fetch.
     */
    private float mLatitude;
    private float mLongitude;
    private int mRadius;

    private StationRepository(Context context, Mo2oApiService mo2oApiService) {
        super(context, mo2oApiService);
    }

    public static StationRepository getInstance(Context context, Mo2oApiService mo2oApiService) {
        if (sInstance == null) {
            sInstance = new StationRepository(context, mo2oApiService);
        }
        return sInstance;
    }

    /**
     * The station list is cached in MemoryCache and keyed by the filter and the position and
     * radius it was asked for. An empty cached list always triggers a new request.
     */
    public List<Station> getAll(FilterStation filterStation, float latitude, float longitude, int radius) throws IOException, SFDefaultException {
        MemoryCache memoryCache = MemoryCache.getInstance();
        // Floats are compared exactly, so any change in position or radius sends a new request. A
        // call at radius 5 followed by one at radius 10 from the same point refetches, while
        // repeating the same filter, point and radius returns the cached list.
        if (memoryCache.getStationList().isEmpty() || !memoryCache.getFilter().equals(filterStation)
                || latitude != mLatitude || longitude != mLongitude || radius != mRadius) {
            memoryCache.setFilter(filterStation);
            mLatitude = latitude;
            mLongitude = longitude;
            mRadius = radius;
            // When brand filtering is off, the brand id is sent as an empty string; the remaining
            // arguments carry the filter's service options, the price ordering and the product
            // type.
            StationsParams params = new StationsParams(
                    latitude,
                    longitude,
                    radius,
                    filterStation.isByBrand() ? filterStation.getIdBrand() : "",
                    filterStation.isMarket(),
                    filterStation.isVending(),
                    filterStation.isRestaurant(),
                    filterStation.isAutomaticWash(),
                    filterStation.isManualWash(),
                    filterStation.isWaterAir(),
                    filterStation.isToilets(),
                    filterStation.isOrderByPrice(),
                    filterStation.getIdTypeProduct());
            Response<GetStationsResponse> r = mo2oApiService.getGasStations(params).execute();
            checkError(r);
            // The list cached here is what later calls with the same arguments return without a
            // request.
            memoryCache.setStationList(r.body().getResponse());
        }
        return memoryCache.getStationList();
    }

    public List<TypeGas> getListGasType() throws IOException, SFDefaultException {
        // Fetched once and then served from the cache for as long as the cached list is non-empty.
        if (MemoryCache.getInstance().getGasTypeList().isEmpty()) {
            Response<ListGasTypesResponse> r = mo2oApiService.getTypeGas(new EmptyParams()).execute();
            checkError(r);
            MemoryCache.getInstance().setGasTypeList(r.body().getResponse());
        }
        return MemoryCache.getInstance().getGasTypeList();
    }

    public String startSupply(Supply m, String deviceId, String source, String device, String model, String appVersion,
                              String deviceOs, String deviceOsVersion) throws IOException, SFDefaultException {
        // Besides the supply details, the request carries the Firebase instance token and the
        // given device, app and OS data. The returned value is the id of the supply the server
        // created.
        StartSupplyParams params = new StartSupplyParams(m.getIdStation(), m.getAmount(), m.getGasType(), m.getPump(), m.getIdCard(),
                m.getPomoCode(), m.getIdCar(), source, FirebaseInstanceId.getInstance().getToken(),
                device, model, appVersion, deviceOs, deviceOsVersion);
        Response<StartSupplyResponse> r = mo2oApiService.startSupply(params).execute();
        checkError(r);
        return r.body().getResponse().getSupply().getId();
    }

    public void cancelSupply(String code) throws IOException, SFDefaultException {
        Response<Mo2oBaseResponse> r = mo2oApiService.cancelSupply(new CancelSupplyParams(code)).execute();
        checkError(r);
    }

    /**
     * Unlike the other calls, this skips checkError. It reports true only when the HTTP call
     * succeeded and the body code equals 100, and a network IOException is logged and turns into
     * false rather than propagating.
     */
    public boolean ackSupply(String id) {
        try {
            Response<Mo2oBaseResponse> r = mo2oApiService.ackSupply(new AckSupplyParams(id)).execute();
            return r.isSuccessful() && r.body().getCode() == 100;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public List<Brand> getBrands() throws IOException, SFDefaultException {
        // Like the gas types, brands are requested only while the cached brand list is empty.
        if (MemoryCache.getInstance().getBrandList().isEmpty()) {
            Response<BrandsReponse> response = mo2oApiService.getBrands(new EmptyParams()).execute();
            checkError(response);
            MemoryCache.getInstance().setBrandList(response.body().getResponse().getBrands());
        }
        return MemoryCache.getInstance().getBrandList();
    }

    public Station getFromBeacon(SFBeacon beacon) throws IOException, SFDefaultException {
        // The beacon UUID is sent in its string form together with the major, minor and battery
        // readings; the response names the station the beacon belongs to.
        IdentifyBeaconParams params = new IdentifyBeaconParams(beacon.getUuid().toString(),
                beacon.getMajor(), beacon.getMinor(), beacon.getBattery());
        Response<GetStationResponse> r = mo2oApiService.identifyBeacon(params).execute();
        checkError(r);
        return r.body().getResponse().getInformation();
    }

    public List<SFBeaconRegion> getBeaconsRegions() throws IOException, SFDefaultException {
        Response<BeaconsRegionsListResponse> r = mo2oApiService.getBeaconsRegions(new EmptyParams()).execute();
        checkError(r);
        return r.body().getResponse().getBeacons();
    }

    public List<GasPrice> stationPrices(long stationId) throws IOException, SFDefaultException {
        Response<StationPricesResponse> r = mo2oApiService.getStationPrices(new StationPricesParams(stationId)).execute();
        checkError(r);
        return r.body().getResponse();
    }

    public Station getFromId(String id) throws IOException, SFDefaultException {
        Response<GetStationResponse> r = mo2oApiService.getGasStation(new GetStationParams(id)).execute();
        checkError(r);
        return r.body().getResponse().getInformation();
    }
}
