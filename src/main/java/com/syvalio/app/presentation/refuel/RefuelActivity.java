/*
 * Screen where the user sets up and starts a refuel at a station. onCreate turns the launch intent
 * into RefuelExtraParams (a station, a beacon, or the intent's data string), builds a
 * RefuelPresenter from injected interactors and starts it with the cached user. After that the
 * activity only passes things on: click handlers and the pump, amount and list callbacks forward
 * to the presenter, and the presenter calls back through the RefuelView methods to fill views,
 * show dialogs or navigate. The lifecycle callbacks relay resume and pause to the presenter. The
 * loading callbacks toggle a flag that blocks Back, and a lazily created Espresso idling resource
 * records when the car and pay card have been filled.
 */
package com.syvalio.app.presentation.refuel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.test.espresso.IdlingResource;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.syvalio.app.R;
import com.syvalio.app.data.cache.MemoryCache;
import com.syvalio.app.domain.model.Car;
import com.syvalio.app.domain.model.FuellingPoint;
import com.syvalio.app.domain.model.RefuelExtraParams;
import com.syvalio.app.domain.model.SFBeacon;
import com.syvalio.app.domain.model.Station;
import com.syvalio.app.domain.model.User;
import com.syvalio.app.injection.AppInjector;
import com.syvalio.app.injection.InteractorsInjector;
import com.syvalio.app.presentation.base.ToolbarActivity;
import com.syvalio.app.presentation.car.CarNewActivity;
import com.syvalio.app.presentation.card.pay.register.PayCardRegisterActivity;
import com.syvalio.app.presentation.home.HomeActivity;
import com.syvalio.app.presentation.idleResource.RefuelIdlingResource;
import com.syvalio.app.presentation.refuel.summary.SummaryRefuelDialogFragment;
import com.syvalio.app.presentation.user.edit.UserEditActivity;
import com.syvalio.app.presentation.user.login.LoginActivity;
import com.syvalio.app.presentation.utils.CarUsageUtils;
import com.syvalio.app.presentation.utils.CustomAppValues;
import com.syvalio.app.presentation.views.SFAlertDialog;
import com.syvalio.app.presentation.views.SFButtonPrimaryColor;
import com.syvalio.app.presentation.views.SFEditText;
import com.syvalio.app.presentation.views.SFSwitchCompat;
import com.syvalio.app.presentation.views.SFTextView;
import com.syvalio.app.presentation.views.SFTextViewBold;
import com.syvalio.app.presentation.views.SFTextViewThin;

public class RefuelActivity extends ToolbarActivity<RefuelPresenter> implements RefuelView {

    /**
     * Delay, in milliseconds, before setPump moves the selector to the requested index.
     */
    public static final int DELAY_SELECT_PUMP_MILLIS = 400;
    /**
     * Intent key under which every getIntent overload stores a RefuelExtraParams; getExtraParams
     * reads the same key back.
     */
    public static final String EXTRA_PARAMS = "extra_params";

    @BindView(R.id.refuel_button)
    Button refuelButton;
    @BindView(R.id.car_layout)
    View carLayout;
    @BindView(R.id.car_text)
    SFTextViewBold carText;
    @BindView(R.id.car_usage_text)
    SFTextView usageText;
    @BindView(R.id.car_schedule_text)
    SFTextView scheduleText;
    @BindView(R.id.refuel_pump_pager)
    PumpSelector pumpSelector;
    @BindView(R.id.refuel_station_name_text)
    SFTextView stationNameText;
    @BindView(R.id.refuel_station_address_text)
    SFTextViewThin stationAddressText;
    @BindView(R.id.refuel_card_text)
    SFTextView cardText;
    @BindView(R.id.refuel_gas_text)
    SFTextView gasText;
    @BindView(R.id.refuel_gas_price_text)
    SFTextView gasPriceText;
    @BindView(R.id.sfSnackbar)
    SFSnackBar snackBar;
    @BindView(R.id.amount_buttons_edittext)
    SFEditTextWithButtons amountEditText;
    @BindView(R.id.refuel_fill_tank_switch)
    SFSwitchCompat fillTankSwitch;
    @BindView(R.id.refuel_assistance)
    SFButtonPrimaryColor AssistanceButton;
    @BindView(R.id.refuel_promo_input)
    TextInputLayout promoInput;
    @BindView(R.id.refuel_promo_edit)
    SFEditText promoEdit;
    @BindView(R.id.refuel_text_max)
    TextView maxQuantityText;
    @BindView(R.id.scrollView)
    View scrollView;

    /**
     * The three modal dialogs below are created on first need and then reused, so repeated
     * presenter calls never stack duplicate dialogs.
     */
    private SFAlertDialog noPayCardModalDialog;
    private SFAlertDialog noCarModalDialog;
    private SFAlertDialog emptyFieldBillingModalDialog;
    /**
     * Stays null unless a test calls getIdlingResource, so the idle-state updates in
     * fillSelectedCar and fillSelectedPayCard are skipped in normal runs.
     */
    private RefuelIdlingResource idlingResource;

    /**
     * Read once from MemoryCache in onCreate; it is passed to presenter.start and checked in
     * fillStation for the assistance button.
     */
    private User mUser;
    /**
     * True between showLoading and hideLoading, while onBackPressed ignores Back.
     */
    private boolean mIsRefueling = false;

    /**
     * The three factories differ only in how the RefuelExtraParams is built; they all produce an
     * explicit intent for this activity.
     */
    public static Intent getIntent(Context context, Station station) {
        Intent intent = new Intent(context, RefuelActivity.class);
        intent.putExtra(EXTRA_PARAMS, new RefuelExtraParams(station));
        return intent;
    }

    public static Intent getIntent(Context context, SFBeacon beacon) {
        Intent intent = new Intent(context, RefuelActivity.class);
        intent.putExtra(EXTRA_PARAMS, new RefuelExtraParams(beacon));
        return intent;
    }

    public static Intent getIntent(Context context, RefuelExtraParams params) {
        Intent intent = new Intent(context, RefuelActivity.class);
        intent.putExtra(EXTRA_PARAMS, params);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        showArrowBack();
        setToolbarTitle(getString(R.string.refuel_title));
        // Label text plus the presenter's maximum plus the currency string, so the shown cap
        // always matches the limit given to amountEditText on the next line.
        maxQuantityText.setText(getString(R.string.refuel_quantity_max) + " " + RefuelPresenter.MAX_AMOUNT + getText(R.string.syvalio_euro));
        amountEditText.setMax(RefuelPresenter.MAX_AMOUNT);
        gasText.setTextColor(CustomAppValues.getPrimaryColor());
        cardText.setTextColor(CustomAppValues.getPrimaryColor());
        amountEditText.setDefaultColor(CustomAppValues.getPrimaryColor());
        carLayout.setElevation(0);
        // Starts in fill-tank mode: the amount field is disabled and the switch is checked.
        disableManualPrice();

        // The user must be read before the presenter starts, because start receives it and
        // fillStation dereferences it.
        mUser = MemoryCache.getInstance().getUser();

        // The presenter gets the activity as its RefuelView, so every view method below may be
        // called from presenter code as soon as start runs.
        presenter = new RefuelPresenter(
                InteractorsInjector.getInteractorExecutor(),
                InteractorsInjector.getCarListActiveInteractor(getApplicationContext()),
                InteractorsInjector.getPayCardListInteractor(getApplicationContext()),
                InteractorsInjector.getStartSupplyInteractor(getApplicationContext()),
                InteractorsInjector.getStationBeaconInteractor(this),
                AppInjector.getDeeplinkParser(getApplicationContext()),
                InteractorsInjector.getGetStationInteractor(getApplicationContext()),
                this);
        presenter.start(getExtraParams(), mUser);
        // The amount callback is set only after the presenter exists. Each change is sent as a
        // decimal string, for example 25 becomes "25".
        amountEditText.setCallback(new SFEditTextWithButtons.Callback() {
            @Override
            public void onAmountChange(int amount) {
                presenter.onTextQuantityChange(String.valueOf(amount));
            }
        });
    }

    /**
     * Explicit launches carry the serialized params under EXTRA_PARAMS. Any other launch, such as
     * one opened from a link, builds the params from the intent's data string instead. goToLogin
     * calls this again to hand the same params on.
     */
    private RefuelExtraParams getExtraParams() {
        if (getIntent().hasExtra(EXTRA_PARAMS)) {
            return (RefuelExtraParams) getIntent().getSerializableExtra(EXTRA_PARAMS);
        }
        return new RefuelExtraParams(getIntent().getDataString());
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while a supply request is in progress, so the user cannot leave
        // halfway through. Otherwise the default behaviour applies.
        if (!mIsRefueling) {
            super.onBackPressed();
        }
    }

    /**
     * Test hook: creates the idling resource on the first call and returns the same instance
     * afterwards.
     */
    public IdlingResource getIdlingResource() {
        if (idlingResource == null) {
            idlingResource = new RefuelIdlingResource();
        }
        return idlingResource;
    }

    /**
     * Used for connection errors, presenter errors and missing station replies. However the dialog
     * is dismissed, this activity finishes and HomeActivity is started, so these errors always end
     * the refuel flow.
     */
    private void showErrorWithDismiss(String message) {
        SFAlertDialog dialog = new SFAlertDialog(RefuelActivity.this, false, R.drawable.ic_big_error, message, "", getString(R.string.syvalio_accept));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
                startActivity(new Intent(RefuelActivity.this, HomeActivity.class));
            }
        });
        dialog.show();
    }

    @OnClick(R.id.car_refuel_layout)
    public void onClickCar() {
        presenter.onClickCar();
    }

    @OnCheckedChanged(R.id.refuel_fill_tank_switch)
    public void onClickFillTank(boolean checked) {
        presenter.onClickFillTank(checked);
    }

    @OnClick(R.id.pay_card_layout)
    public void onClickPayCard() {
        presenter.onClickPayCards();
    }

    @OnClick(R.id.refuel_pump_pager)
    public void onClickPump() {
    }

    @OnClick(R.id.refuel_gas_price_layout)
    public void onClickGasPrice() {
        presenter.onClickGasPrice(getString(R.string.refuel_euroWithLiters));
    }

    @OnClick(R.id.refuel_button)
    public void onClickRefuel() {
        // The promo code is read at click time and sent with the request. showWarningFuel reads it
        // again on confirmation.
        presenter.onClickRefuel(promoEdit.getText().toString());
    }

    @OnClick(R.id.refuel_assistance)
    public void onClickAssistance() {
        presenter.onClickCalling();
    }

    //===================================================================================
    // REFUEL VIEW
    //===================================================================================

    @Override
    public void fillStation(Station station) {
        stationNameText.setText(station.getName());
        // Builds the address as address, state and country joined by single spaces, using the
        // station's not-null getters.
        stationAddressText.setText(station.getAddressNotNull() + " " + station.getStateNotNull() + " " + station.getCountryNotNull());


        // The assistance button is shown only when the station's services report vending and the
        // user needs assistance. Nothing here sets it back to hidden.
        if (station.getServices().getVending() && mUser.isAssistanceRequired()) {
            AssistanceButton.setVisibility(View.VISIBLE);
        }

        // Each pump the user picks in the selector is reported to the presenter by its position.
        pumpSelector.initialize(station, new PumpSelector.Callback() {
            @Override
            public void onItemSelected(int position) {
                presenter.selectedPump(position);
            }
        });
    }

    @Override
    public void setPump(final int index) {
        // The selection is posted to the selector's queue with a 400 ms delay rather than applied
        // at once, so it lands after the current UI pass.
        pumpSelector.postDelayed(new Runnable() {
            @Override
            public void run() {
                pumpSelector.setCurrentItem(index);
            }
        }, DELAY_SELECT_PUMP_MILLIS);
    }

    @Override
    public void fillSelectedCar(Car car) {
        carText.setText(car.getName());

        // CarUsageUtils fills the usage and schedule labels from the car's current usage.
        CarUsageUtils.drawViewUsage(this, car.getCurrentCarUsage(), usageText, scheduleText);

        // Marks the car part idle for Espresso, only if a test has created the resource.
        if (idlingResource != null) {
            idlingResource.setCarIdleState(true);
        }
    }

    @Override
    public void showListCars(String[] array) {
        // The chosen row index goes back to the presenter. It is the position in the array the
        // presenter passed in, so both must use the same order.
        AlertDialog.Builder listAlert = new AlertDialog.Builder(this);
        listAlert.setTitle(getText(R.string.syvalio_cars))
                .setItems(array, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.selectedCar(which);
                    }
                });
        listAlert.create().show();
    }

    @Override
    public void fillSelectedPayCard(String cardName) {
        cardText.setText(cardName);

        // Marks the pay-card part idle for Espresso, in the same way as fillSelectedCar.
        if (idlingResource != null) {
            idlingResource.setPaycardIdleState(true);
        }
    }

    @Override
    public void showListPayCards(String[] array) {
        // Same pattern as showListCars: the tapped index is returned through
        // presenter.selectedPayCard.
        AlertDialog.Builder listAlert = new AlertDialog.Builder(this);
        listAlert.setTitle(getText(R.string.syvalio_cards))
                .setItems(array, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.selectedPayCard(which);
                    }
                });
        listAlert.create().show();
    }

    @Override
    public void setManualQuantity(int quantity) {
        amountEditText.setAmount(quantity);
    }

    @Override
    public void showLoading() {
        // Sets the flag that blocks Back before showing the progress dialog; hideLoading clears
        // it.
        mIsRefueling = true;
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        mIsRefueling = false;
        hideProgressDialog();
    }

    @Override
    public void connectionError() {
        showErrorWithDismiss(getString(R.string.syvalio_error_noConnection));
    }

    @Override
    public void error(String message) {
        showErrorWithDismiss(message);
    }

    /**
     * Manual mode enables the amount field and unchecks the fill-tank switch. disableManualPrice
     * does the reverse, so the two controls never disagree.
     */
    @Override
    public void enableManualPrice() {
        amountEditText.enable();
        fillTankSwitch.setChecked(false);
    }

    @Override
    public void disableManualPrice() {
        amountEditText.disable();
        fillTankSwitch.setChecked(true);
    }

    @Override
    public void fillGasPrice(String gas, String price) {
        gasText.setText(gas);
        // The price is followed by a space and the per-litre currency unit, the same string
        // onClickGasPrice sends to the presenter.
        gasPriceText.setText(price + " " + getString(R.string.refuel_euroWithLiters));
    }

    @Override
    public void showListGasPrice(String[] gasPrices) {
        // The tapped index is returned through presenter.selectedGasPrice.
        AlertDialog.Builder listAlert = new AlertDialog.Builder(this);
        listAlert.setTitle(getText(R.string.refuel_gas))
                .setItems(gasPrices, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.selectedGasPrice(which);
                    }
                });
        listAlert.create().show();
    }

    @Override
    public void showErrorNoCars() {
        // Built once. Close dismisses the dialog and finishes the activity. The positive action
        // opens CarNewActivity for a result with its own request code.
        if (noCarModalDialog == null) {
            noCarModalDialog = new SFAlertDialog(this, true, R.drawable.ic_error_no_car, getString(R.string.syvalio_noCars), "", getString(R.string.syvalio_addCar));
            noCarModalDialog.setOnCloseClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    noCarModalDialog.dismiss();
                    finish();
                }
            });
            noCarModalDialog.setOnPositiveClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    noCarModalDialog.dismiss();
                    startActivityForResult(new Intent(RefuelActivity.this, CarNewActivity.class), CarNewActivity.REQUEST_CODE);
                }
            });
        }
        // The isShowing check keeps a second call from reopening a dialog that is already visible.
        if (!noCarModalDialog.isShowing()) {
            noCarModalDialog.show();
        }
    }

    @Override
    public void showErrorNoPayCards() {
        // Same structure as the no-car dialog, but the positive action opens
        // PayCardRegisterActivity.
        if (noPayCardModalDialog == null) {
            noPayCardModalDialog = new SFAlertDialog(this, true, R.drawable.ic_error_no_paycard, getString(R.string.syvalio_noCards), "", getString(R.string.syvalio_addCard));
            noPayCardModalDialog.setOnCloseClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    noPayCardModalDialog.dismiss();
                    finish();
                }
            });
            noPayCardModalDialog.setOnPositiveClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    noPayCardModalDialog.dismiss();
                    startActivityForResult(new Intent(RefuelActivity.this, PayCardRegisterActivity.class), PayCardRegisterActivity.REQUEST_CODE);
                }
            });
        }
        if (!noPayCardModalDialog.isShowing()) {
            noPayCardModalDialog.show();
        }
    }

    @Override
    public void showWarningFuel() {
        // Unlike the cached dialogs, a new warning is built on every call. Confirming dismisses it
        // and sends confirmRefuel with the current promo code. Cancelling only dismisses it, so
        // nothing is sent.
        final SFAlertDialog warningFuel = new SFAlertDialog(RefuelActivity.this, false, R.drawable.ic_big_error, getString(R.string.syvalio_attention), getString(R.string.refuel_alertWarningFuel_description));
        warningFuel.setOnPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                warningFuel.dismiss();
                presenter.confirmRefuel(promoEdit.getText().toString());
            }
        });
        warningFuel.setOnNegativeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                warningFuel.dismiss();
            }
        });
        warningFuel.show();
    }

    @Override
    public void showErrorNoFuelSelected() {
        showError(getString(R.string.refuel_alertErrorFuel_description));
    }

    @Override
    public void showErrorAmount() {
        showError(getString(R.string.refuel_alertErrorAmount_description));
    }

    /**
     * The summary uses the pump currently shown by the selector and the fuel label's text. If the
     * selector returns no item for that position, no summary is shown.
     */
    @Override
    public void paymentSucess(String transactionId) {
        FuellingPoint fuellingPoint = pumpSelector.getItemAtPosition(pumpSelector.getCurrentItem());
        if (fuellingPoint != null) {
            SummaryRefuelDialogFragment.getFragment(gasText.getText().toString(), fuellingPoint.getFuelPositionNumber(), transactionId).show(getFragmentManager(), "");
        }
    }

    @Override
    public void goToLogin() {
        // The login screen gets the same launch params, and this activity finishes so it is not
        // left underneath.
        startActivity(LoginActivity.getIntent(this, getExtraParams()));
        finish();
    }

    @Override
    public void showErrorFuellingPointNoSelected() {
        RefuelActivity.this.showError(getString(R.string.refuel_alertErrorFuellingPoint_description));
    }

    @Override
    public void showWarningSelecteFuellingPoint() {
        showSnackBar(getString(R.string.refuel_alert_selectFuellingPoint));
    }

    @Override
    public void showMessageCurrentFuellingPoint(int fuellingPointNumber) {
        // The pump number is inserted into the formatted string resource.
        showSnackBar(getString(R.string.refuel_alert_checkFuellingPoint, fuellingPointNumber));
    }

    /**
     * The snackbar is recoloured with the configured secondary and primary colours before each
     * message.
     */
    private void showSnackBar(String message) {
        snackBar.setColors(CustomAppValues.getSecondaryColor(), CustomAppValues.getPrimaryColor());
        snackBar.showMessage(message);
    }

    @Override
    public void showErrorNoResponseFromStation() {
        showErrorWithDismiss(getString(R.string.refuel_alertErrorAck_description));
    }

    @Override
    public void goToCalling(Station station) {
        // ACTION_DIAL opens the dialer with the station's assistance number filled in as a tel:
        // URI. The user still has to place the call.
        startActivity(new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + station.getPhoneAssistance())));
    }

    @Override
    public void showErrorEmptyBillingField() {
        // Same cached pattern as the other modal dialogs. Here the positive action opens
        // UserEditActivity so the user can complete the billing profile, and close finishes the
        // activity.
        if (emptyFieldBillingModalDialog == null) {
            emptyFieldBillingModalDialog = new SFAlertDialog(this, true, R.drawable.ic_error_no_paycard, getString(R.string.billing_empty_field), "", getString(R.string.billing_profile_edit));
            emptyFieldBillingModalDialog.setOnCloseClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    emptyFieldBillingModalDialog.dismiss();
                    finish();
                }
            });
            emptyFieldBillingModalDialog.setOnPositiveClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    emptyFieldBillingModalDialog.dismiss();
                    startActivityForResult(new Intent(RefuelActivity.this, UserEditActivity.class), 318);
                }
            });
        }
        if (!emptyFieldBillingModalDialog.isShowing()) {
            emptyFieldBillingModalDialog.show();
        }
    }

    @Override
    public int getLayout() {
        // The layout that ToolbarActivity inflates, whose view ids the BindView fields above refer
        // to.
        return R.layout.activity_refuel;
    }
}
