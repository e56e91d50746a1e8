/*
 * Checks the car form's validation and the card registration's URL handling through their
 * presenters, with view stubs that only record what they are told. Both stubs write to the same
 * calls list, so each test asserts on the exact sequence of view calls, including the error
 * message. The car form test needs no server. The card test loads the registration page from the
 * server first, then feeds URLs to the presenter.
 */
package com.syvalio.app.presentation.car;

import static org.junit.Assert.assertEquals;

import com.syvalio.app.R;
import com.syvalio.app.domain.model.Car;
import com.syvalio.app.domain.model.CarUsage;
import com.syvalio.app.domain.model.Checkout;
import com.syvalio.app.injection.InteractorsInjector;
import com.syvalio.app.presentation.car.edit.CarEditPresenter;
import com.syvalio.app.presentation.car.edit.CarEditView;
import com.syvalio.app.presentation.card.pay.register.PayCardRegisterPresenter;
import com.syvalio.app.presentation.card.pay.register.PayCardRegisterView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The rules the car form and the card registration rest on, through their presenters; each view
 * call is noted by name.
 */
public class CarsCardsRulesTest extends CarsCardsTestBase {

    /**
     * Shared by both stubs; each entry is the view method's name, and error entries carry their
     * message after a space.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Records each car form callback by name and ignores its arguments.
     */
    private class FormView implements CarEditView {
        public void setNewCarMode() { calls.add("setNewCarMode"); }
        public void setUpdateMode() { calls.add("setUpdateMode"); }
        public void registerSuccess() { calls.add("registerSuccess"); }
        public void plateWrong() { calls.add("plateWrong"); }
        public void brandEmpty() { calls.add("brandEmpty"); }
        public void modelEmpty() { calls.add("modelEmpty"); }
        public void defaultAmountEmpty() { calls.add("defaultAmountEmpty"); }
        public void gasTypeEmpty() { calls.add("gasTypeEmpty"); }
        public void listGasTypes(LinkedHashMap<String, String> gasTypes) { calls.add("listGasTypes"); }
        public void deleteSuccess() { calls.add("deleteSuccess"); }
        public void fillData(String plate, String brand, String model, int tank, int km, float consumption,
                             int defaultRefuelAmount, List<CarUsage> carUsage) { calls.add("fillData"); }
        public void onUpdateFinish(Car car) { calls.add("onUpdateFinish"); }
        public void showLoading() { calls.add("showLoading"); }
        public void hideLoading() { calls.add("hideLoading"); }
        public void connectionError() { calls.add("connectionError"); }
        public void error(String message) { calls.add("error " + message); }
    }

    /**
     * Records each card page callback by name; the checkout passed to loadWebView is ignored.
     */
    private class PageView implements PayCardRegisterView {
        public void loadWebView(Checkout checkout) { calls.add("loadWebView"); }
        public void hideWebView() { calls.add("hideWebView"); }
        public void registerSuccess() { calls.add("registerSuccess"); }
        public void showLoading() { calls.add("showLoading"); }
        public void hideLoading() { calls.add("hideLoading"); }
        public void connectionError() { calls.add("connectionError"); }
        public void error(String message) { calls.add("error " + message); }
    }

    @Test
    public void carFormMarksEveryWrongFieldAndSendsNothing() {
        // The presenter is built from the real injected interactors, with null for the one
        // dependency that validation does not reach.
        CarEditPresenter presenter = new CarEditPresenter(InteractorsInjector.getInteractorExecutor(),
                InteractorsInjector.getCarNewInteractor(context), InteractorsInjector.getGasTypeListInteractor(context),
                InteractorsInjector.getCarDeleteInteractor(context), InteractorsInjector.getCarUpdateInteractor(context),
                null, new FormView());
        // A hyphenated plate, a brand of a single space, empty or null values for the rest and an
        // empty usage list make every check fail.
        presenter.onCreate("1234-BCD", " ", "", "", null, "", "", 0, false, new ArrayList<CarUsage>());
        // The exact list fixes the order of the marks and shows that no loading, success or server
        // call follows a failed check.
        assertEquals(List.of("plateWrong", "brandEmpty", "modelEmpty", "gasTypeEmpty", "defaultAmountEmpty"), calls);
    }

    /**
     * Only the result URLs named in the page's parameters end a registration, and only once.
     */
    @Test
    public void onlyTheFirstResultUrlEndsTheCardRegistration() throws Exception {
        logInNewUser();
        PayCardRegisterPresenter presenter = new PayCardRegisterPresenter(InteractorsInjector.getInteractorExecutor(),
                InteractorsInjector.getPayCardUrlsInteractor(context), InteractorsInjector.getPayCardDeleteInteractor(context),
                InteractorsInjector.getPayCardListInteractor(context), new PageView());
        presenter.start();
        // Waits until the page parameters have arrived, then clears the calls so that only the URL
        // handling is compared.
        waitFor(() -> calls.contains("loadWebView"));
        calls.clear();
        String server = context.getString(R.string.HOST);
        // A merchant path that is not a result URL changes nothing.
        presenter.urlReceived(server + "merchant/pay");
        // The failure URL hides the page and reports an error with an empty message, as the bare
        // "error " entry shows.
        presenter.urlReceived(server + "merchant/ko?order=1&error=cvv");
        // A success URL that comes after the first result adds no calls, so the registration
        // cannot end twice.
        presenter.urlReceived(server + "merchant/ok?order=1");
        assertEquals(List.of("hideWebView", "error "), calls);
    }
}
