/*
 * Declares the remote operations as a Retrofit interface, one method per web service, grouped as
 * users, stations and refuelling, cars, fuel types, friends, payment cards, loyalty cards,
 * billing, image upload and other calls. Every method is a POST whose relative path is VERSION_1
 * plus an endpoint name from Config. Each returns a Call that does nothing until the caller
 * executes or enqueues it. Request bodies are the params classes, and calls that need no input
 * take EmptyParams. Relative paths are resolved against the base URL of the Retrofit instance that
 * creates the implementation.
 */
package com.syvalio.app.data.api.service;

import com.syvalio.app.data.api.Config;
import com.syvalio.app.data.api.request.AcceptLegalConditionsParams;
import com.syvalio.app.data.api.request.AckSupplyParams;
import com.syvalio.app.data.api.request.BillingParams;
import com.syvalio.app.data.api.request.CancelSupplyParams;
import com.syvalio.app.data.api.request.CarDefaultParams;
import com.syvalio.app.data.api.request.CarDeleteParams;
import com.syvalio.app.data.api.request.CarKmUpdateParams;
import com.syvalio.app.data.api.request.CarRegisterParams;
import com.syvalio.app.data.api.request.CarStatisticsParams;
import com.syvalio.app.data.api.request.CarUpdateParams;
import com.syvalio.app.data.api.request.CardDeleteParams;
import com.syvalio.app.data.api.request.ChangePassParams;
import com.syvalio.app.data.api.request.CheckCodeParams;
import com.syvalio.app.data.api.request.EmptyParams;
import com.syvalio.app.data.api.request.FriendDeleteParams;
import com.syvalio.app.data.api.request.FriendRegisterParams;
import com.syvalio.app.data.api.request.GetStationParams;
import com.syvalio.app.data.api.request.IdentifyBeaconParams;
import com.syvalio.app.data.api.request.LoginParams;
import com.syvalio.app.data.api.request.LoginSocialMediaParams;
import com.syvalio.app.data.api.request.LoyaltyCardNewParams;
import com.syvalio.app.data.api.request.LoyaltyCardUpdateParams;
import com.syvalio.app.data.api.request.PayCardSelectedParams;
import com.syvalio.app.data.api.request.ResetPassParams;
import com.syvalio.app.data.api.request.StartSupplyParams;
import com.syvalio.app.data.api.request.StationPricesParams;
import com.syvalio.app.data.api.request.StationsParams;
import com.syvalio.app.data.api.request.UserRegisterParams;
import com.syvalio.app.data.api.request.UserUpdateParams;
import com.syvalio.app.data.api.response.base.Mo2oBaseResponse;
import com.syvalio.app.data.api.response.beaconsRegions.BeaconsRegionsListResponse;
import com.syvalio.app.data.api.response.billing.BillingResponse;
import com.syvalio.app.data.api.response.brands.BrandsReponse;
import com.syvalio.app.data.api.response.carList.CarListResponse;
import com.syvalio.app.data.api.response.cardList.CardListResponse;
import com.syvalio.app.data.api.response.checkCode.CheckCodeResponse;
import com.syvalio.app.data.api.response.identifyBeacon.GetStationResponse;
import com.syvalio.app.data.api.response.login.LoginUserResponse;
import com.syvalio.app.data.api.response.payCardUrls.PayCardUrlsResponse;
import com.syvalio.app.data.api.response.startSupply.StartSupplyResponse;
import com.syvalio.app.data.api.response.stationPrices.StationPricesResponse;
import com.syvalio.app.data.api.response.stations.GetStationsResponse;
import com.syvalio.app.data.api.response.statistics.CarStatisticsResponse;
import com.syvalio.app.data.api.response.typeGas.ListGasTypesResponse;
import com.syvalio.app.data.api.response.uploadPhoto.UploadPhotoResponse;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;

public interface Mo2oApiService {
    /**
     * Interface fields are implicitly static and final, so this is computed once, when the
     * interface is initialized, from the Config values at that moment. Later assignments to
     * BASE_URL or LANGUAGE do not reach it, and the annotation paths below do not include it.
     */
    String API = Config.BASE_URL + Config.LANGUAGE;

    //  region  USERS
    @POST(Config.VERSION_1 + Config.WS_USER_REGISTER)
    Call<Mo2oBaseResponse> userRegister(@Body UserRegisterParams params);

    @POST(Config.VERSION_1 + Config.WS_USER_UPDATE)
    Call<Mo2oBaseResponse> userUpdate(@Body UserUpdateParams params);

    /**
     * login, loginWithSocialMedia and getUser all return LoginUserResponse, so the same response
     * handling serves password login, social login and reloading the current user.
     */
    @POST(Config.VERSION_1 + Config.WS_LOGIN)
    Call<LoginUserResponse> login(@Body LoginParams params);

    @POST(Config.VERSION_1 + Config.WS_LOGIN_SOCIAL_MEDIA)
    Call<LoginUserResponse> loginWithSocialMedia(@Body LoginSocialMediaParams params);

    @POST(Config.VERSION_1 + Config.WS_GET_USER)
    Call<LoginUserResponse> getUser(@Body EmptyParams params);

    @POST(Config.VERSION_1 + Config.WS_CHANGE_PASS)
    Call<Mo2oBaseResponse> changePass(@Body ChangePassParams params);

    @POST(Config.VERSION_1 + Config.WS_RESET_PASS)
    Call<Mo2oBaseResponse> resetPass(@Body ResetPassParams params);

    @POST(Config.VERSION_1 + Config.WS_SET_CONDITIONS)
    Call<Mo2oBaseResponse> setConditions(@Body AcceptLegalConditionsParams params);
    //  endregion


    //  region STATIONS
    @POST(Config.VERSION_1 + Config.WS_STATION_PRICES)
    Call<StationPricesResponse> getStationPrices(@Body StationPricesParams params);

    @POST(Config.VERSION_1 + Config.WS_GAS_STATIONS)
    Call<GetStationsResponse> getGasStations(@Body StationsParams params);

    /**
     * getGasStation and identifyBeacon return the same GetStationResponse type: one looks a
     * station up from GetStationParams, the other from IdentifyBeaconParams.
     */
    @POST(Config.VERSION_1 + Config.WS_GET_GAS_STATION)
    Call<GetStationResponse> getGasStation(@Body GetStationParams params);

    @POST(Config.VERSION_1 + Config.WS_GET_BRAND)
    Call<BrandsReponse> getBrands(@Body EmptyParams params);

    @POST(Config.VERSION_1 + Config.WS_GET_BEACONS_REGIONS)
    Call<BeaconsRegionsListResponse> getBeaconsRegions(@Body EmptyParams params);

    @POST(Config.VERSION_1 + Config.WS_IDENTIFY_BEACON)
    Call<GetStationResponse> identifyBeacon(@Body IdentifyBeaconParams params);

    /**
     * startSupply, cancelSupply and ackSupply use separate endpoints. Only startSupply returns a
     * typed StartSupplyResponse; the other two return Mo2oBaseResponse.
     */
    @POST(Config.VERSION_1 + Config.WS_START_SUPPLY)
    Call<StartSupplyResponse> startSupply(@Body StartSupplyParams params);

    @POST(Config.VERSION_1 + Config.WS_CANCEL_SUPPLY)
    Call<Mo2oBaseResponse> cancelSupply(@Body CancelSupplyParams params);

    @POST(Config.VERSION_1 + Config.WS_ACK_SUPPLY)
    Call<Mo2oBaseResponse> ackSupply(@Body AckSupplyParams params);

    //  endregion

    //  region CARS
    @POST(Config.VERSION_1 + Config.WS_CAR_REGISTER)
    Call<Mo2oBaseResponse> carRegister(@Body CarRegisterParams params);

    /**
     * The car list needs no input. Among the car calls, only carList and carStatistics return
     * typed data; the calls that change cars return Mo2oBaseResponse.
     */
    @POST(Config.VERSION_1 + Config.WS_CAR_LIST)
    Call<CarListResponse> carList(@Body EmptyParams params);

    @POST(Config.VERSION_1 + Config.WS_CAR_KM_UPDATE)
    Call<Mo2oBaseResponse> carKmUpdate(@Body CarKmUpdateParams params);

    /**
     * Posts to the path held in WS_CAR_MONTH_CONSUMPTION, which is "evolution".
     */
    @POST(Config.VERSION_1 + Config.WS_CAR_MONTH_CONSUMPTION)
    Call<CarStatisticsResponse> carStatistics(@Body CarStatisticsParams params);

    /**
     * Accepts CarUpdateParams, which extends CarRegisterParams, so the update body has every
     * registration field plus idVehicle.
     */
    @POST(Config.VERSION_1 + Config.WS_CAR_UPDATE)
    Call<Mo2oBaseResponse> carUpdate(@Body CarUpdateParams params);

    @POST(Config.VERSION_1 + Config.WS_CAR_DEFAULT)
    Call<Mo2oBaseResponse> carDefault(@Body CarDefaultParams params);

    @POST(Config.VERSION_1 + Config.WS_CAR_DELETE)
    Call<Mo2oBaseResponse> carDelete(@Body CarDeleteParams params);
    //  endregion

    //  region TYPE GAS
    @POST(Config.VERSION_1 + Config.WS_TYPE_GAS)
    Call<ListGasTypesResponse> getTypeGas(@Body EmptyParams params);
    //  endregion

    // region FRIENDS
    @POST(Config.VERSION_1 + Config.WS_FRIEND_REGISTER)
    Call<Mo2oBaseResponse> friendRegister(@Body FriendRegisterParams params);


    @POST(Config.VERSION_1 + Config.WS_FRIEND_DELETE)
    Call<Mo2oBaseResponse> friendDelete(@Body FriendDeleteParams params);
    // endregion


    //  region PAY CARD
    @POST(Config.VERSION_1 + Config.WS_PAY_CARD_URLS_REGISTRATION)
    Call<PayCardUrlsResponse> payCardUrlsRegistration(@Body EmptyParams params);

    /**
     * payCardList and loyaltyCardList share CardListResponse, and payCardDelete and
     * loyaltyCardDelete share CardDeleteParams. A change to either shared type affects both kinds
     * of card.
     */
    @POST(Config.VERSION_1 + Config.WS_PAY_CARD_LIST)
    Call<CardListResponse> payCardList(@Body EmptyParams params);


    @POST(Config.VERSION_1 + Config.WS_PAY_CARD_DELETE)
    Call<Mo2oBaseResponse> payCardDelete(@Body CardDeleteParams params);


    @POST(Config.VERSION_1 + Config.WS_PAY_CARD_SELECTED)
    Call<Mo2oBaseResponse> payCardSelected(@Body PayCardSelectedParams params);
    //  endregion

    //  region LOYALTY CARD
    @POST(Config.VERSION_1 + Config.WS_LOYALTY_CARD_NEW)
    Call<Mo2oBaseResponse> loyaltyCardNew(@Body LoyaltyCardNewParams params);

    @POST(Config.VERSION_1 + Config.WS_LOYALTY_CARD_LIST)
    Call<CardListResponse> loyaltyCardList(@Body EmptyParams params);

    @POST(Config.VERSION_1 + Config.WS_LOYALTY_CARD_UPDATE)
    Call<Mo2oBaseResponse> loyaltyCardUpdate(@Body LoyaltyCardUpdateParams params);

    @POST(Config.VERSION_1 + Config.WS_LOYALTY_CARD_DELETE)
    Call<Mo2oBaseResponse> loyaltyCardDelete(@Body CardDeleteParams params);
    //  endregion


    //  region BILLING
    @POST(Config.VERSION_1 + Config.WS_BILLING)
    Call<BillingResponse> getBill(@Body BillingParams requestBody);

    /**
     * getBill, getListBills and getBillPdf all post to the same WS_BILLING path. They differ only
     * in body (BillingParams or EmptyParams) and in how the response is read.
     */
    @POST(Config.VERSION_1 + Config.WS_BILLING)
    Call<BillingResponse> getListBills(@Body EmptyParams emptyParams);

    @POST(Config.VERSION_1 + Config.WS_BILLING)
    @Streaming
    Call<ResponseBody> getBillPdf(@Body BillingParams requestBody);
    //  endregion

    //  region IMAGE
    @Multipart
    @POST(Config.VERSION_1 + Config.WS_UPLOAD_PHOTO)
    Call<UploadPhotoResponse> uploadPhoto(@Part MultipartBody.Part imgJpg);
    //  endregion

    //  region OTHER
    @POST(Config.VERSION_1 + Config.WS_CHECK_CODE)
    Call<CheckCodeResponse> checkCode(@Body CheckCodeParams params);

    /**
     * Returns only Mo2oBaseResponse, as most calls that change data do.
     */
    @POST(Config.VERSION_1 + Config.WS_LOGOUT)
    Call<Mo2oBaseResponse> logout(@Body EmptyParams params);
    //  endregion
}
