/*
 * Wires the app's use cases together through static factories. Each interactor getter builds a new
 * interactor on the repositories and helpers it needs, while getInteractorExecutor hands out one
 * shared InteractorExecutor. A caller takes an interactor here, sets its parameters (through
 * setParams where it has one) and gives it to the executor, which runs it as a Runnable. Because
 * every interactor is new on each call, parameters and callbacks set on one never reach another.
 * Repositories come from each class's getInstance with the context and an API service, so any
 * sharing between interactors is decided there.
 */
package com.syvalio.app.injection;

import android.app.Activity;
import android.content.Context;

import com.syvalio.app.data.BeaconDelegateKontakt;
import com.syvalio.app.data.CarRepository;
import com.syvalio.app.data.CardRepository;
import com.syvalio.app.data.DeviceRepository;
import com.syvalio.app.data.SFPreferencesRepository;
import com.syvalio.app.data.StationRepository;
import com.syvalio.app.data.UserRepository;
import com.syvalio.app.data.api.service.Mo2oApiService;
import com.syvalio.app.data.api.service.Mo2oApiServiceProvider;
import com.syvalio.app.domain.executor.InteractorExecutor;
import com.syvalio.app.domain.interactors.AcceptConditionsInteractor;
import com.syvalio.app.domain.interactors.BeaconsRegionsInteractor;
import com.syvalio.app.domain.interactors.BillsListInteractor;
import com.syvalio.app.domain.interactors.BrandListInteractor;
import com.syvalio.app.domain.interactors.CancelSupplyInteractor;
import com.syvalio.app.domain.interactors.CarDeleteInteractor;
import com.syvalio.app.domain.interactors.CarListActiveInteractor;
import com.syvalio.app.domain.interactors.CarNewInteractor;
import com.syvalio.app.domain.interactors.CarSetDefaultInteractor;
import com.syvalio.app.domain.interactors.CarStatisticsInteractor;
import com.syvalio.app.domain.interactors.CarUpdateInteractor;
import com.syvalio.app.domain.interactors.ChangePassInteractor;
import com.syvalio.app.domain.interactors.CheckCodeInteractor;
import com.syvalio.app.domain.interactors.GasTypeListInteractor;
import com.syvalio.app.domain.interactors.GetLocationInteractor;
import com.syvalio.app.domain.interactors.GetPreferencesInteractor;
import com.syvalio.app.domain.interactors.GetSaleSummaryInteractor;
import com.syvalio.app.domain.interactors.GetStationInteractor;
import com.syvalio.app.domain.interactors.GetUserInteractor;
import com.syvalio.app.domain.interactors.InboxInteractor;
import com.syvalio.app.domain.interactors.LoginInteractor;
import com.syvalio.app.domain.interactors.LoginSocialMediaInteractor;
import com.syvalio.app.domain.interactors.LogoutInteractor;
import com.syvalio.app.domain.interactors.PayCardDeleteInteractor;
import com.syvalio.app.domain.interactors.PayCardListInteractor;
import com.syvalio.app.domain.interactors.PayCardSetSelectedInteractor;
import com.syvalio.app.domain.interactors.PayCardUrlsInteractor;
import com.syvalio.app.domain.interactors.RequestPdfInteractor;
import com.syvalio.app.domain.interactors.ResetPassInteractor;
import com.syvalio.app.domain.interactors.SavePreferencesInteractor;
import com.syvalio.app.domain.interactors.StartSupplyInteractor;
import com.syvalio.app.domain.interactors.StationBeaconInteractor;
import com.syvalio.app.domain.interactors.StationPricesInteractor;
import com.syvalio.app.domain.interactors.StationsListInteractor;
import com.syvalio.app.domain.interactors.UploadPhotoInteractor;
import com.syvalio.app.domain.interactors.UserNewInteractor;
import com.syvalio.app.domain.interactors.UserUpdateInteractor;

/**
 * Builds each interactor on the repositories it needs. The executor is one for the whole app.
 */
public class InteractorsInjector {

    /**
     * Created lazily by getInteractorExecutor and then kept in this static field; read it only
     * through that method, because it is null until the first call.
     */
    private static InteractorExecutor sInteractorExecutor;

    /**
     * synchronized on the class, so two threads making the first call cannot both see null and
     * create two executors.
     */
    public static synchronized InteractorExecutor getInteractorExecutor() {
        // The check and the assignment both happen under the lock, so only the first call creates
        // the executor, and later calls return that same one.
        if (sInteractorExecutor == null) {
            sInteractorExecutor = new InteractorExecutor();
        }
        return sInteractorExecutor;
    }

    /**
     * Looked up again for every repository request; Mo2oApiServiceProvider decides whether the
     * same service comes back.
     */
    private static Mo2oApiService getApiService(Context context) {
        return Mo2oApiServiceProvider.getMo2oApiService(context);
    }

    /**
     * All four repository helpers pair the passed context with an API service from getApiService;
     * whatever context a caller hands in, Activity or application, goes straight to getInstance.
     */
    private static UserRepository getUserRepository(Context context) {
        return UserRepository.getInstance(context, getApiService(context));
    }

    private static StationRepository getStationRepository(Context context) {
        return StationRepository.getInstance(context, getApiService(context));
    }

    private static CarRepository getCarRepository(Context context) {
        return CarRepository.getInstance(context, getApiService(context));
    }

    private static CardRepository getCardRepository(Context context) {
        return CardRepository.getInstance(context, getApiService(context));
    }

    /**
     * DeviceRepository is built with new rather than getInstance, so each login interactor gets
     * its own; the same holds for the social-media login and start-supply interactors.
     */
    public static LoginInteractor getLoginInteractor(Context context) {
        return new LoginInteractor(getUserRepository(context), new DeviceRepository(context));
    }

    public static LoginSocialMediaInteractor getLoginSocialMediaInteractor(Context context) {
        return new LoginSocialMediaInteractor(getUserRepository(context), new DeviceRepository(context));
    }

    /**
     * Saving and reading preferences go through SFPreferencesRepository.getInstance, which needs
     * only the context and no API service.
     */
    public static SavePreferencesInteractor getSavePreferencesInteractor(Context context) {
        return new SavePreferencesInteractor(SFPreferencesRepository.getInstance(context));
    }

    public static GetPreferencesInteractor getGetPreferencesInteractor(Context context) {
        return new GetPreferencesInteractor(SFPreferencesRepository.getInstance(context));
    }

    public static UserNewInteractor getUserNewInteractor(Context context) {
        return new UserNewInteractor(getUserRepository(context));
    }

    /**
     * Changing the password and reading the user need only the user repository; neither gets the
     * DeviceRepository that the login interactors receive.
     */
    public static ChangePassInteractor getChangePassInteractor(Context context) {
        return new ChangePassInteractor(getUserRepository(context));
    }

    public static GetUserInteractor getGetUserInteractor(Context context) {
        return new GetUserInteractor(getUserRepository(context));
    }

    /**
     * Logout is the one interactor that gets the preferences repository next to the user
     * repository.
     */
    public static LogoutInteractor getLogoutInteractor(Context context) {
        return new LogoutInteractor(getUserRepository(context), SFPreferencesRepository.getInstance(context));
    }

    public static StationsListInteractor getStationsListInteractor(Context context) {
        return new StationsListInteractor(getStationRepository(context));
    }

    /**
     * Gets the context itself instead of a repository; InboxInteractor is built the same way.
     */
    public static GetLocationInteractor getGetLocationInteractor(Context context) {
        return new GetLocationInteractor(context);
    }

    public static StationPricesInteractor getStationPricesInteractor(Context context) {
        return new StationPricesInteractor(getStationRepository(context));
    }

    public static BillsListInteractor getBillsListInteractor(Context context) {
        return new BillsListInteractor(getUserRepository(context));
    }

    /**
     * Builds a GetSaleSummaryInteractor with no constructor arguments, the only interactor here
     * that needs neither a context nor a repository.
     */
    public static GetSaleSummaryInteractor getSaleTagInteractor(Context context) {
        return new GetSaleSummaryInteractor();
    }

    public static BeaconsRegionsInteractor getBeaconsRegionsInteractor(Context context) {
        return new BeaconsRegionsInteractor(getStationRepository(context));
    }

    public static CancelSupplyInteractor getCancelSupplyInteractor(Context context) {
        return new CancelSupplyInteractor(getStationRepository(context));
    }

    public static CarListActiveInteractor getCarListActiveInteractor(Context context) {
        return new CarListActiveInteractor(getCarRepository(context));
    }

    public static PayCardListInteractor getPayCardListInteractor(Context context) {
        return new PayCardListInteractor(getCardRepository(context));
    }

    /**
     * Starting a supply needs both the station repository and a new DeviceRepository built on the
     * caller's context.
     */
    public static StartSupplyInteractor getStartSupplyInteractor(Context context) {
        return new StartSupplyInteractor(getStationRepository(context), new DeviceRepository(context));
    }

    /**
     * Takes an Activity, not a Context: the station repository gets the application context, while
     * BeaconDelegateKontakt gets the Activity itself, so this interactor has to be built from a
     * live Activity.
     */
    public static StationBeaconInteractor getStationBeaconInteractor(Activity activity) {
        // getApplicationContext is used here so the repository lookup receives the same context
        // whichever Activity asks.
        return new StationBeaconInteractor(getStationRepository(activity.getApplicationContext()),
                new BeaconDelegateKontakt(activity));
    }

    public static GetStationInteractor getGetStationInteractor(Context context) {
        return new GetStationInteractor(getStationRepository(context));
    }

    public static CarNewInteractor getCarNewInteractor(Context context) {
        return new CarNewInteractor(getCarRepository(context));
    }

    public static GasTypeListInteractor getGasTypeListInteractor(Context context) {
        return new GasTypeListInteractor(getStationRepository(context));
    }

    public static CarDeleteInteractor getCarDeleteInteractor(Context context) {
        return new CarDeleteInteractor(getCarRepository(context));
    }

    public static CarUpdateInteractor getCarUpdateInteractor(Context context) {
        return new CarUpdateInteractor(getCarRepository(context));
    }

    public static PayCardUrlsInteractor getPayCardUrlsInteractor(Context context) {
        return new PayCardUrlsInteractor(getCardRepository(context));
    }

    public static PayCardDeleteInteractor getPayCardDeleteInteractor(Context context) {
        return new PayCardDeleteInteractor(getCardRepository(context));
    }

    public static PayCardSetSelectedInteractor getPayCardSetSelectedInteractor(Context context) {
        return new PayCardSetSelectedInteractor(getCardRepository(context));
    }

    public static RequestPdfInteractor getRequestPdfInteractor(Context context) {
        return new RequestPdfInteractor(getUserRepository(context));
    }

    public static CheckCodeInteractor getCheckCodeInteractor(Context context) {
        return new CheckCodeInteractor(getUserRepository(context));
    }

    public static ResetPassInteractor getResetPassInteractor(Context context) {
        return new ResetPassInteractor(getUserRepository(context));
    }

    public static AcceptConditionsInteractor getAcceptConditionsInteractor(Context context) {
        return new AcceptConditionsInteractor(getUserRepository(context));
    }

    /**
     * This and the photo-upload interactor below get only the user repository; setParams supplies
     * the User or File later.
     */
    public static UserUpdateInteractor getUserUpdateInteractor(Context context) {
        return new UserUpdateInteractor(getUserRepository(context));
    }

    public static UploadPhotoInteractor getUploadPhotoInteractor(Context context) {
        return new UploadPhotoInteractor(getUserRepository(context));
    }

    public static BrandListInteractor getBrandListInteractor(Context context) {
        return new BrandListInteractor(getStationRepository(context));
    }

    /**
     * Setting the default car and reading its statistics both go through the car repository, as do
     * the car list, create, update and delete interactors.
     */
    public static CarSetDefaultInteractor getCarSetDefaultInteractor(Context context) {
        return new CarSetDefaultInteractor(getCarRepository(context));
    }

    public static CarStatisticsInteractor getCarStatisticsInteractor(Context context) {
        return new CarStatisticsInteractor(getCarRepository(context));
    }

    /**
     * Like getGetLocationInteractor, this passes the caller's context straight in, so an Activity
     * handed here reaches InboxInteractor as is.
     */
    public static InboxInteractor getInboxInteractor(Context context) {
        return new InboxInteractor(context);
    }
}
