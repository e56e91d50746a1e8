/*
 * Shows the car form used both to register a new car and to edit or delete an existing one. The
 * chosen factory fills the arguments. onCreateView reads them, then builds and starts a
 * CarEditPresenter with the car and this view. Through the CarEditView callbacks the presenter
 * sets the mode, fills data, lists gas types and reports validation errors or results. The edit
 * button's label, set by setNewCarMode or setUpdateMode, decides on click whether the form is sent
 * as a create or an update. Outcomes reach the host activity through CarEditContainer or by
 * finishing it.
 */
package com.syvalio.app.presentation.car.edit;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputLayout;
import com.syvalio.app.R;
import com.syvalio.app.domain.model.Car;
import com.syvalio.app.domain.model.CarUsage;
import com.syvalio.app.injection.InteractorsInjector;
import com.syvalio.app.presentation.base.BaseFormFragment;
import com.syvalio.app.presentation.car.CarActivity;
import com.syvalio.app.presentation.utils.CustomAppValues;
import com.syvalio.app.presentation.utils.SFMetrics;
import com.syvalio.app.presentation.views.SFAlertDialog;
import com.syvalio.app.presentation.views.SFEditText;
import com.syvalio.app.presentation.views.SFListPicker;
import com.syvalio.app.presentation.views.SFSwitchCompat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class CarEditFragment extends BaseFormFragment<CarEditPresenter> implements CarEditView, CarUsageView.Callback {

    @BindView(R.id.car_plate_edittext)
    SFEditText mPlateEdittext;
    @BindView(R.id.car_plate_input)
    TextInputLayout mPlateInput;
    @BindView(R.id.car_brand_edittext)
    SFEditText mBrandEdittext;
    @BindView(R.id.car_brand_input)
    TextInputLayout mBrandInput;
    @BindView(R.id.car_model_edittext)
    SFEditText mModelEdittext;
    @BindView(R.id.car_model_input)
    TextInputLayout mModelInput;
    @BindView(R.id.car_km_edittext)
    SFEditText mKmEdittext;
    @BindView(R.id.car_km_input)
    TextInputLayout mKmInput;
    @BindView(R.id.car_tank_edittext)
    SFEditText mTankEdittext;
    @BindView(R.id.car_tank_input)
    TextInputLayout mTankInput;
    @BindView(R.id.car_gas_consumption_edittext)
    SFEditText mGasConsumptionEdittext;
    @BindView(R.id.car_gas_consumption_input)
    TextInputLayout mGasConsumptionInput;
    @BindView(R.id.car_default_amount_edittext)
    SFEditText mAmountEditText;
    @BindView(R.id.car_default_amount_input)
    TextInputLayout mAmountInput;
    @BindView(R.id.car_gas_type_input)
    SFListPicker mGasTypePicker;
    @BindView(R.id.car_fill_tank_switch)
    SFSwitchCompat mFillTankSwitch;
    @BindView(R.id.car_edit_button)
    Button mEditButton;
    @BindView(R.id.car_delete_button)
    Button mDeleteButton;
    @BindView(R.id.car_skip_button)
    TextView mSkipText;
    @BindView(R.id.register_car_usual_refuel_layout)
    View mUsualRefuelLayout;
    @BindView(R.id.car_activities_container)
    LinearLayout mActivitiesContainer;
    @BindView(R.id.car_add_activity_layout)
    View mAddActivityLayout;
    @BindView(R.id.car_add_activity_button)
    View mAddActivityButton;

    /**
     * Argument keys. An absent boolean reads as false and an absent car as null, so each factory
     * leaves the other factory's values at those defaults.
     */
    private static final String ARG_CAR = "car";
    private static final String ARG_CAN_SKIP = "can_skip";
    private static final String ARG_LIGHT_MODE = "light_mode";

    /**
     * Null when the fragment was built for a new car; otherwise used to preselect the gas type
     * and, on update, to supply the id.
     */
    private Car mCar;
    private boolean mCanSkipFragment = false;
    private boolean mLightMode = false;

    /**
     * Factory for editing an existing car. The car goes in the arguments, which a recreated
     * fragment keeps, and is handed to the presenter in onCreateView.
     */
    public static CarEditFragment getFragment(Car car) {
        CarEditFragment carEditFragment = new CarEditFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_CAR, car);
        carEditFragment.setArguments(arguments);
        return carEditFragment;
    }

    /**
     * Factory for a new car, with no car stored. canSkip shows the skip link in new-car mode;
     * lightMode hides the plate, tank, kilometre, consumption, activity and usual-refuel fields.
     */
    public static CarEditFragment getFragment(boolean canSkip, boolean lightMode) {
        CarEditFragment carEditFragment = new CarEditFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean(ARG_CAN_SKIP, canSkip);
        arguments.putBoolean(ARG_LIGHT_MODE, lightMode);
        carEditFragment.setArguments(arguments);
        return carEditFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The arguments are read again on every view creation, so a recreated view gets the same
        // car and modes.
        mCar = (Car) getArguments().getSerializable(ARG_CAR);
        mCanSkipFragment = getArguments().getBoolean(ARG_CAN_SKIP);
        mLightMode = getArguments().getBoolean(ARG_LIGHT_MODE);
        View view = inflater.inflate(R.layout.fragment_edit_car, container, false);
        ButterKnife.bind(this, view);

        ((GradientDrawable) mAddActivityButton.getBackground()).setColor(CustomAppValues.getPrimaryColor());

        // Only the consumption field is limited by the decimal filter defined at the end of this
        // class.
        mGasConsumptionEdittext.setFilters(new InputFilter[]{new CarEditFragment.DecimalDigitsInputFilter()});
        // The presenter receives the car from the arguments read above.
        mPresenter = new CarEditPresenter(InteractorsInjector.getInteractorExecutor(),
                InteractorsInjector.getCarNewInteractor(getActivity()),
                InteractorsInjector.getGasTypeListInteractor(getActivity().getApplicationContext()),
                InteractorsInjector.getCarDeleteInteractor(getActivity().getApplicationContext()),
                InteractorsInjector.getCarUpdateInteractor(getActivity().getApplicationContext()),
                mCar,
                this);
        mPresenter.start();

        // Light mode only hides views. The hidden fields still exist, and onClickEdit still reads
        // their contents and sends them.
        if (mLightMode) {
            mPlateInput.setVisibility(View.GONE);
            mTankInput.setVisibility(View.GONE);
            mKmInput.setVisibility(View.GONE);
            mGasConsumptionInput.setVisibility(View.GONE);
            mAddActivityLayout.setVisibility(View.GONE);
            mActivitiesContainer.setVisibility(View.GONE);
            mUsualRefuelLayout.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Disables the amount field and greys its text; used in new-car mode and when the fill-tank
     * switch is turned on.
     */
    private void setAmountDisable() {
        mAmountInput.setEnabled(false);
        mAmountEditText.setEnabled(false);
        mAmountEditText.setTextColor(ContextCompat.getColor(getActivity(), R.color.sf_grey_light));
    }

    @OnClick(R.id.car_edit_button)
    protected void onClickEdit() {
        // Collects the activity rows and skips any row that reports itself as empty, so blank rows
        // added with the add button are not sent.
        List<CarUsage> activities = new ArrayList<>();
        for (int i = 0; i < mActivitiesContainer.getChildCount(); i++) {
            CarUsageView child = (CarUsageView) mActivitiesContainer.getChildAt(i);
            if (!child.isEmtpy()) activities.add(child.getCarUsage());
        }
        // An empty amount is sent as 0, the same value fillData treats as "fill the tank"; for
        // example, "40" is sent as 40.
        int amount = 0;
        if (!mAmountEditText.getText().toString().isEmpty()) {
            amount = Integer.parseInt(mAmountEditText.getText().toString());
        }
        // The mode is read back from the button label: the add-car text means create, the save
        // text means update, and any other label does nothing.
        if (mEditButton.getText().equals(getString(R.string.syvalio_addCar))) {
            mPresenter.onCreate(
                    mPlateEdittext.getText().toString(),
                    mBrandEdittext.getText().toString(),
                    mModelEdittext.getText().toString(),
                    mTankEdittext.getText().toString(),
                    mGasTypePicker.getSelectedKey(),
                    mKmEdittext.getText().toString(),
                    mGasConsumptionEdittext.getText().toString(),
                    amount,
                    mFillTankSwitch.isChecked(),
                    activities
            );
        } else if (mEditButton.getText().equals(getString(R.string.syvalio_save))) {
            // An update needs the existing car's id, so this branch depends on mCar being set.
            mPresenter.onUpdate(
                    mCar.getId(),
                    mPlateEdittext.getText().toString(),
                    mBrandEdittext.getText().toString(),
                    mModelEdittext.getText().toString(),
                    mTankEdittext.getText().toString(),
                    mGasTypePicker.getSelectedKey(),
                    mKmEdittext.getText().toString(),
                    mGasConsumptionEdittext.getText().toString(),
                    amount,
                    mFillTankSwitch.isChecked(),
                    activities
            );
        }
    }

    @OnClick(R.id.car_delete_button)
    protected void onClickDelete(){
        // Deletion waits for confirmation. Only the positive button calls the presenter, and both
        // buttons dismiss the dialog first.
        final SFAlertDialog removeCarDialog = new SFAlertDialog(getActivity(), false,
                R.drawable.ic_big_error,
                getString(R.string.car_edit_delete),
                getString(R.string.car_alertDelete_description));
        removeCarDialog.setOnPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeCarDialog.dismiss();
                mPresenter.onDelete();
            }
        });
        removeCarDialog.setOnNegativeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeCarDialog.dismiss();
            }
        });
        removeCarDialog.show();
    }

    @OnClick(R.id.car_skip_button)
    protected void onClickSkip(){
        // Skipping logs a metrics event, then ends the step through the host's editCarFinish
        // without saving anything.
        SFMetrics.sendEvent(getContext(),
                SFMetrics.EVENT.STEP_SKIP_VEHICLE,
                SFMetrics.CATEGORY.PROCESS_REGISTER,
                SFMetrics.ACTION.STEP_SKIP_VEHICLE);
        ((CarEditContainer) getActivity()).editCarFinish();
    }

    @OnClick(R.id.car_add_activity_button)
    public void onClickAddActivity() {
        // Each tap adds a blank activity row. The row gets this fragment as its callback, so it
        // can ask to be removed through remove().
        mActivitiesContainer.addView(new CarUsageView(getActivity(), this));
    }

    @OnTextChanged(R.id.car_plate_edittext)
    protected void changedTextOnPlate() {
        // Typing in a field clears any error that an earlier validation put on it.
        removeErrorTextInputLayout(mPlateInput);
    }

    @OnTextChanged(R.id.car_brand_edittext)
    protected void changedTextOnBrand() {
        removeErrorTextInputLayout(mBrandInput);
    }

    @OnTextChanged(R.id.car_model_edittext)
    protected void changedTextOnModel() {
        removeErrorTextInputLayout(mModelInput);
    }

    @OnTextChanged(R.id.car_default_amount_edittext)
    protected void changedTextOnAmount() {
        removeErrorTextInputLayout(mAmountInput);
    }

    @OnClick(R.id.car_fill_tank_switch)
    public void onClickFillTankSwitch() {
        // The switch on means "fill the tank", so the fixed amount is greyed out. Turning it off
        // re-enables the field and paints its text in the app's primary colour.
        if (mFillTankSwitch.isChecked()) {
            setAmountDisable();
        } else {
            mAmountInput.setEnabled(true);
            mAmountEditText.setEnabled(true);
            mAmountEditText.setTextColor(CustomAppValues.getPrimaryColor());
        }
    }

    @OnEditorAction(R.id.car_tank_edittext)
    protected boolean onEditorActionTank(int actionId) {
        // On Next, opens the gas type picker and moves focus to the kilometre field. Returning
        // true stops the keyboard's own focus move.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            mGasTypePicker.performClick();
            mKmEdittext.requestFocus();
            return true;
        }
        return false;
    }

    @OnEditorAction(R.id.car_model_edittext)
    protected boolean onEditorActionModel(int actionId) {
        // Only in light mode, where the tank and kilometre fields are hidden, does Next from the
        // model field open the gas type picker directly. Otherwise the default Next handling runs.
        if (actionId == EditorInfo.IME_ACTION_NEXT && mLightMode) {
            mGasTypePicker.performClick();
            return true;
        }
        return false;
    }

    @Override
    public void setNewCarMode() {
        // New cars start with the amount field disabled. The skip link and its metrics event
        // appear only when the fragment was built with canSkip, and there is no delete button
        // because nothing exists yet to delete.
        setAmountDisable();
        if (mCanSkipFragment) {
            SFMetrics.sendEvent(getContext(),
                    SFMetrics.EVENT.STEP_VEHICLE,
                    SFMetrics.CATEGORY.PROCESS_REGISTER,
                    SFMetrics.ACTION.STEP_VEHICLE);
            mSkipText.setVisibility(View.VISIBLE);
        }
        mEditButton.setText(getString(R.string.syvalio_addCar));
        mDeleteButton.setVisibility(View.GONE);
    }

    @Override
    public void setUpdateMode() {
        // Only the label changes, and onClickEdit then reads it as the update branch.
        mEditButton.setText(getString(R.string.syvalio_save));
    }

    @Override
    public void registerSuccess() {
        // Logs the registration; the host activity, which must implement CarEditContainer, then
        // decides what follows.
        SFMetrics.sendEvent(getContext(),
                SFMetrics.EVENT.STEP_REGISTERED_VEHICLE,
                SFMetrics.CATEGORY.PROCESS_REGISTER,
                SFMetrics.ACTION.STEP_REGISTERED_VEHICLE);
        ((CarEditContainer) getActivity()).editCarSuccess();
    }


    @Override
    public void plateWrong() {
        // Each validation callback shows one message on the matching field, and the text-change
        // handlers above clear it again.
        showEditTextError(mPlateInput, getString(R.string.syvalio_error_invalidPlateNumber));
    }

    @Override
    public void brandEmpty() {
        showEditTextError(mBrandInput, getString(R.string.syvalio_error_emptyField));
    }

    @Override
    public void modelEmpty() {
        showEditTextError(mModelInput, getString(R.string.syvalio_error_emptyField));
    }

    @Override
    public void defaultAmountEmpty() {
        showEditTextError(mAmountInput, getString(R.string.syvalio_error_emptyField));
    }

    @Override
    public void gasTypeEmpty() {
        // The picker shows its own error, because it has no TextInputLayout around it.
        mGasTypePicker.setError(getString(R.string.syvalio_error_emptyField));
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void connectionError() {
        showErrorConnection();
    }

    @Override
    public void error(String errorMessage) {
        showError(errorMessage);
    }

    @Override
    public void listGasTypes(LinkedHashMap<String, String> gasTypes) {
        mGasTypePicker.setParams(getActivity().getString(R.string.register_car_gasType_required), gasTypes);
        // For an existing car, the car's gas type in string form is used as the key to select, so
        // the gas type map must use the same keys.
        if (mCar != null) {
            mGasTypePicker.setSelectedKey(String.valueOf(mCar.getGasType()));
        }
    }

    @Override
    public void deleteSuccess() {
        // Finishing the host activity closes the screen that showed the deleted car.
        getActivity().finish();
    }

    @Override
    public void fillData(String plate, String brand, String model, int tank, int km, float consumption, int defaultRefuelAmount, List<CarUsage> carUsage) {
        mPlateEdittext.setText(plate);
        mBrandEdittext.setText(brand);
        mModelEdittext.setText(model);
        mTankEdittext.setText(String.valueOf(tank));
        mKmEdittext.setText(String.valueOf(km));
        // A whole number loses its trailing ".0", so 7.0 shows as "7" while 7.5 stays "7.5".
        mGasConsumptionEdittext.setText(String.valueOf(consumption).replace(".0",""));
        // An amount of 0 stands for "fill the tank": the switch is checked and the amount field is
        // disabled and left blank. An amount of 35 would leave the switch off and show "35".
        mFillTankSwitch.setChecked(defaultRefuelAmount == 0);
        mAmountEditText.setEnabled(!mFillTankSwitch.isChecked());
        mAmountEditText.setText(defaultRefuelAmount != 0 ? String.valueOf(defaultRefuelAmount) : "");

        // A null list adds no rows. Each usage becomes a row that has this fragment as its remove
        // callback.
        if (carUsage != null) {
            for (CarUsage usage: carUsage) {
                final CarUsageView carUsageView = new CarUsageView(usage, getActivity(), this);
                mActivitiesContainer.addView(carUsageView);
            }
        }
    }

    /**
     * Hands the saved car to the host and then closes it; the host must be a CarActivity for the
     * cast to succeed.
     */
    @Override
    public void onUpdateFinish(Car car) {
        ((CarActivity) getActivity()).setCar(car);
        getActivity().finish();
    }

    @Override
    public void remove(CarUsageView carUsageView) {
        // A row calls this to remove itself from the container, so the next onClickEdit leaves it
        // out.
        mActivitiesContainer.removeView(carUsageView);
    }

    // Allows up to four integer digits and one decimal digit, with '.' or ',' as separator.
    private class DecimalDigitsInputFilter implements InputFilter {

        /**
         * Builds the text as it would look after the edit and tests that against the pattern.
         * Returning null accepts the edit as typed.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            StringBuilder builder = new StringBuilder(dest);
            builder.replace(dstart, dend, source.subSequence(start, end).toString());
            // Every part of the pattern is optional, so an empty field passes. "1234.5" passes,
            // but typing "3" after it, or typing a fifth integer digit, fails.
            if (!builder.toString().matches("(([0-9]{1})([0-9]{0,3})?)?([\\.,][0-9]{0,1})?")) {
                // A rejected deletion returns the removed characters, so they stay in place. For
                // example, deleting the "." from "1234.5" would leave five integer digits, so the
                // deletion is refused. A rejected insertion returns an empty string, so nothing is
                // added.
                if (source.length() == 0)
                    return dest.subSequence(dstart, dend);
                return "";
            }

            return null;
        }

    }
}
