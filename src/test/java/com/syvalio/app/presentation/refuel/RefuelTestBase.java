package com.syvalio.app.presentation.refuel;

import android.app.Dialog;
import android.widget.TextView;

import com.syvalio.app.R;
import com.syvalio.app.data.CarRepository;
import com.syvalio.app.data.StationRepository;
import com.syvalio.app.domain.model.Car;
import com.syvalio.app.domain.model.Station;
import com.syvalio.app.domain.model.User;
import com.syvalio.app.presentation.ScreenTestBase;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * A logged-in user with a billing address, a pay card and a car that runs on Gasolina 95 (product
 * 1) and usually takes 30 €, about to refuel at station 1001.
 */
public abstract class RefuelTestBase extends ScreenTestBase {

    protected Station station;

    @Before
    public void logInReadyToRefuel() throws Exception {
        String email = newEmail();
        users.register(new User("Ana Ruiz", email, "1990-05-01", PASSWORD, false, "Madrid", "Madrid", "28014", "Calle Mayor 1"));
        users.login(email, PASSWORD, null, "device-1");
        enterCard("4111111111111111");
        CarRepository.getInstance(context, service).register(new Car("1234 BCD", "Seat", "Ibiza", 45, 1, 5.5f, 1000, 30, new ArrayList<>()));
        station = StationRepository.getInstance(context, service).getFromId("1001");
    }

    /**
     * The title of the app's alert dialog on top, once one is shown.
     */
    public static String alertTitle() throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.alert_title_text) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.alert_title_text)).getText().toString();
    }
}
