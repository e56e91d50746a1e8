/*
 * Exercises the car screens end to end against the test server as a newly logged-in user. The
 * tests cover the cars tab, the new car form, the statistics and data tabs of the car screen, and
 * the car step of sign-up. Most tests act on the UI, then read the stored state back through the
 * service's car list and compare it with the form.
 */
package com.syvalio.app.presentation.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvalio.app.R;
import com.syvalio.app.data.CarRepository;
import com.syvalio.app.data.CardRepository;
import com.syvalio.app.data.StationRepository;
import com.syvalio.app.data.api.request.EmptyParams;
import com.syvalio.app.domain.model.Car;
import com.syvalio.app.domain.model.Supply;
import com.syvalio.app.presentation.car.statistics.StatisticsFragment;
import com.syvalio.app.presentation.home.HomeActivity;
import com.syvalio.app.presentation.registration.RegistrationActivity;
import com.syvalio.app.presentation.utils.CustomAppValues;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class CarScreensTest extends CarsCardsTestBase {

    /**
     * Reads the user's cars straight from the service, so assertions do not depend on what the
     * screen has cached.
     */
    private List<Car> serverCars() throws Exception {
        return service.carList(new EmptyParams()).execute().body().getResponse();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Picks the first gas type, once the server's gas types have come.
     */
    private static void pickGasType(Activity activity) throws InterruptedException {
        // The gas type input is clicked only after the loading dialog has closed, because the list
        // dialog is built from the gas types sent by the server.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(activity.findViewById(R.id.car_gas_type_input));
        // Clicks the first row of the list dialog that opened last.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
    }

    /**
     * The car travels to the screen as the serializable extra named extracar.
     */
    private CarActivity openCar(Car car) {
        return Robolectric.buildActivity(CarActivity.class,
                new Intent(context, CarActivity.class).putExtra("extracar", car)).setup().get();
    }

    @Test
    public void carsTabMarksTheDefaultCarMakesAnotherOneTheDefaultAndOpensACar() throws Exception {
        logInNewUser();
        // The first car added becomes the default, and the second does not.
        addCar("1234BCD");
        addCar("5678FGH");
        HomeActivity home = openSection(R.id.main_bottom_bar_button_car);
        LinearLayout rows = home.findViewById(R.id.cars_list_layout);
        // Rows are built after the server answers, so the count is checked in a wait before any
        // row is read.
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("Ardea Lince", text(rows.getChildAt(0), R.id.item_car_name_text));
        assertEquals("Predeterminado", text(rows.getChildAt(0), R.id.item_car_default_text));
        assertEquals("Usar por defecto", text(rows.getChildAt(1), R.id.item_car_default_text));

        click(rows.getChildAt(1).findViewById(R.id.item_car_default_text));
        // After the second row's default label is clicked, the list is rebuilt, so both the row
        // count and the new label are checked in one condition.
        waitFor(() -> rows.getChildCount() == 2 && "Predeterminado".equals(text(rows.getChildAt(1), R.id.item_car_default_text)));
        // The server now marks the second car as the default.
        assertTrue(serverCars().get(1).isDefault());

        click(rows.getChildAt(0));
        assertEquals(CarActivity.class.getName(), startedActivity(home));
        // The opened car is the first row's car, as the plate check shows.
        Car opened = (Car) shadowOf(home).getNextStartedActivity().getSerializableExtra("extracar");
        assertEquals("1234BCD", opened.getPlate());
    }

    @Test
    public void newCarFromCarNewActivityIsRegisteredWithItsUsage() throws Exception {
        logInNewUser();
        CarNewActivity activity = Robolectric.buildActivity(CarNewActivity.class).setup().get();
        type(activity, R.id.car_plate_edittext, "1234BCD");
        type(activity, R.id.car_brand_edittext, "Ardea");
        type(activity, R.id.car_model_edittext, "Garza");
        // The consumption is typed with a decimal comma and is stored as 7.5.
        type(activity, R.id.car_gas_consumption_edittext, "7,5");
        pickGasType(activity);
        // The fill-tank switch is clicked before the default amount is typed, and the server keeps
        // an amount of 40.
        click(activity.findViewById(R.id.car_fill_tank_switch));
        type(activity, R.id.car_default_amount_edittext, "40");
        click(activity.findViewById(R.id.car_add_activity_button));
        type(activity, R.id.car_usage_edittext, "Trabajo");
        LinearLayout days = activity.findViewById(R.id.car_usage_days_layout);
        // Day buttons 0 and 4 are clicked, and the stored days come back as "1" and "5", so a day
        // is saved as its index plus one.
        click(days.getChildAt(0).findViewById(R.id.view_day_button));
        click(days.getChildAt(4).findViewById(R.id.view_day_button));
        GradientDrawable tuesday = (GradientDrawable) days.getChildAt(1).findViewById(R.id.view_day_button).getBackground();
        // The unclicked day at index 1 has a background filled with the primary colour.
        assertEquals(CustomAppValues.getPrimaryColor(), tuesday.getColor().getDefaultColor());

        click(activity.findViewById(R.id.car_edit_button));
        waitFor(activity::isFinishing);
        // The form closes with its own result code once the server has saved the car.
        assertEquals(CarNewActivity.RESULT_CODE, shadowOf(activity).getResultCode());
        Car car = serverCars().get(0);
        assertEquals("Garza", car.getModel());
        assertEquals(7.5f, car.getGasConsumption(), 0);
        assertEquals(40, car.getDefaultAmount());
        assertEquals("Trabajo", car.getCarUsageList().get(0).getUsage());
        assertEquals(List.of("1", "5"), car.getCarUsageList().get(0).getDays());
    }

    @Test
    public void performanceTabShowsTheMonthsLitresKilometresAndAverage() throws Exception {
        logInNewUser();
        // A pay card is needed because the refuel below pays with the first card on the list.
        enterCard("4111111111111111");
        Car car = addCar("1234BCD");
        int card = CardRepository.getInstance(context, service).getPayCards().get(0).getId();
        // Records one supply for the car; the device fields that follow are passed through as they
        // are.
        StationRepository.getInstance(context, service).startSupply(new Supply(1001, 1, 30, 1, card, null, car.getId()),
                "device-1", "ANDROID_APP", "maker", "model", "1.2.33", "ANDROID", "15");
        // Sets the car's kilometres so that the statistics tab shows a distance.
        CarRepository.getInstance(context, service).kmUpdate(car.getId(), 1250);

        CarActivity activity = openCar(car);
        // The kilometre text fills last, so waiting on it ensures the other values have come.
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.statistics_km_text).length() > 0);
        assertEquals("19 l", text(activity.getWindow().getDecorView(), R.id.statistics_liters_text));
        assertEquals("250 km", text(activity.getWindow().getDecorView(), R.id.statistics_km_text));
        // 19 litres over 250 km is 19 / 250 × 100 = 7.6 litres per 100 km.
        assertEquals("7.6 l/100 km", text(activity.getWindow().getDecorView(), R.id.statistics_average_text));
        // The month is shown as a word followed by a four-digit year.
        assertTrue(text(activity.getWindow().getDecorView(), R.id.statistics_month_text).matches("\\p{L}+ \\d{4}"));
    }

    @Test
    public void dataTabSavesTheCarAndDeletesItOnceConfirmed() throws Exception {
        logInNewUser();
        CarActivity activity = openCar(addCar("1234BCD"));
        click(activity.findViewById(R.id.car_data_tab));
        waitFor(() -> activity.findViewById(R.id.car_edit_button) != null
                && "Guardar".equals(text(activity.getWindow().getDecorView(), R.id.car_edit_button)));
        assertEquals("1234BCD", text(activity.getWindow().getDecorView(), R.id.car_plate_edittext));
        // Typing waits until the loading dialog is gone, so the loaded data cannot overwrite the
        // edit.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        type(activity, R.id.car_model_edittext, "Milano");
        click(activity.findViewById(R.id.car_edit_button));
        waitFor(activity::isFinishing);
        assertEquals("Milano", serverCars().get(0).getModel());
        // Saving an edit keeps the car's default flag.
        assertTrue(serverCars().get(0).isDefault());

        CarActivity again = openCar(serverCars().get(0));
        click(again.findViewById(R.id.car_data_tab));
        waitFor(() -> again.findViewById(R.id.car_delete_button) != null);
        click(again.findViewById(R.id.car_delete_button));
        // Deleting asks for confirmation in an alert with this title, and only its positive button
        // removes the car.
        click(alert("Eliminar vehículo").findViewById(R.id.alert_positive_button));
        waitFor(again::isFinishing);
        assertTrue(serverCars().isEmpty());
    }

    @Test
    public void turningTheCarScreenOnItsDataTabShowsTheCarAgain() throws Exception {
        logInNewUser();
        ActivityController<CarActivity> screen = Robolectric.buildActivity(CarActivity.class,
                new Intent(context, CarActivity.class).putExtra("extracar", addCar("1234BCD"))).setup();
        click(screen.get().findViewById(R.id.car_data_tab));
        waitFor(() -> screen.get().findViewById(R.id.car_edit_button) != null);
        CarActivity turned = screen.recreate().get();
        // A fixed wait gives the recreated screen time to restore its fragments.
        waitMillis(1500);
        // After recreation, the detail container holds the statistics fragment, not the data tab
        // that was open before.
        assertTrue(turned.getSupportFragmentManager().findFragmentById(R.id.car_detail_container) instanceof StatisticsFragment);
    }

    @Test
    public void signUpCarStepRegistersALightCarAndEndsAtHome() throws Exception {
        logInNewUser();
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        // Switches the registration screen to its car form, and idling applies the change before
        // the plate input is checked.
        activity.setCarFormMode();
        shadowOf(Looper.getMainLooper()).idle();
        // The sign-up car form hides the plate field, so the car is saved without a plate.
        assertEquals(View.GONE, activity.findViewById(R.id.car_plate_input).getVisibility());
        type(activity, R.id.car_brand_edittext, "Ardea");
        type(activity, R.id.car_model_edittext, "Lince");
        pickGasType(activity);
        click(activity.findViewById(R.id.car_edit_button));
        waitFor(() -> activity.findViewById(R.id.register_car_end_button) != null);
        Car car = serverCars().get(0);
        assertEquals("Lince", car.getModel());
        // With no amount entered, the car is saved with a default amount of 0.
        assertEquals(0, car.getDefaultAmount());

        click(activity.findViewById(R.id.register_car_end_button));
        // The end button leads to the home screen.
        assertEquals(HomeActivity.class.getName(), startedActivity(activity));
    }
}
