/*
 * Looks up each form view of the car screen in source, stores it in the matching field of
 * CarEditFragment, and wires listeners. Typing in plate, brand, model and amount calls one target
 * method per field. The editor action of model and tank, and clicks on the fill-tank switch and
 * the edit, delete, skip and add-activity buttons, each call one target method too. Every view
 * that gets a listener is also kept in a field of this class, because unbind() needs the same view
 * and, for text, the same watcher instance to detach it. The constructor must run on an inflated
 * layout, and unbind() may run only once.
 */
package com.syvalio.app.presentation.car.edit;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.syvalio.app.R;
import com.syvalio.app.presentation.views.SFEditText;
import com.syvalio.app.presentation.views.SFListPicker;
import com.syvalio.app.presentation.views.SFSwitchCompat;

/**
 * Binds CarEditFragment's form views to its fields and forwards their clicks, text changes and
 * editor actions to its handlers. unbind() clears the fields and removes every listener.
 */
public class CarEditFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind() sets it to null, and a null value is what marks the
     * binding as cleared.
     */
    private CarEditFragment target;

    /**
     * The plate edit text, kept so unbind() can remove view7f0800a0TextWatcher from it.
     */
    private View view7f0800a0;

    /**
     * Calls changedTextOnPlate; the same instance must be handed to removeTextChangedListener
     * later, so it is stored rather than left anonymous.
     */
    private TextWatcher view7f0800a0TextWatcher;

    /**
     * The brand edit text, paired with view7f0800a7TextWatcher.
     */
    private View view7f0800a7;

    private TextWatcher view7f0800a7TextWatcher;

    /**
     * The model edit text, which carries both an editor action listener and
     * view7f0800aeTextWatcher.
     */
    private View view7f0800ae;

    private TextWatcher view7f0800aeTextWatcher;

    /**
     * The tank edit text; it only has an editor action listener, so no watcher field goes with it.
     */
    private View view7f0800b5;

    /**
     * The default amount edit text, paired with view7f0800bcTextWatcher.
     */
    private View view7f0800bc;

    private TextWatcher view7f0800bcTextWatcher;

    /**
     * The fill-tank switch, the edit, delete and skip buttons and the add-activity button follow;
     * each has only a click listener.
     */
    private View view7f0800c3;

    private View view7f0800ca;

    private View view7f0800d1;

    private View view7f0800d8;

    private View view7f0800df;

    /**
     * Utils.findRequiredView throws when the id is missing from source, putting the given
     * description in the message, so a layout without any of these views fails here instead of at
     * first use.
     */
    public CarEditFragment_ViewBinding(final CarEditFragment target, View source) {
        this.target = target;

        // Reused for each view that needs both a target field and a listener, and then copied into
        // its own field below.
        View view;
        view = Utils.findRequiredView(source, R.id.car_plate_edittext, "field 'mPlateEdittext' and method 'changedTextOnPlate'");
        // castView throws, naming the field, if the view is not an SFEditText.
        target.mPlateEdittext = Utils.castView(view, R.id.car_plate_edittext, "field 'mPlateEdittext'", SFEditText.class);
        view7f0800a0 = view;
        // Only onTextChanged forwards; the handler gets no arguments, so any text it needs must be
        // read from mPlateEdittext.
        view7f0800a0TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A TextWatcher also fires for text set in code, not only for typing, so this runs
                // then too.
                target.changedTextOnPlate();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(view7f0800a0TextWatcher);
        // A layout with no listener is bound with one typed lookup, and nothing is kept for
        // unbind().
        target.mPlateInput = Utils.findRequiredViewAsType(source, R.id.car_plate_input, "field 'mPlateInput'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.car_brand_edittext, "field 'mBrandEdittext' and method 'changedTextOnBrand'");
        target.mBrandEdittext = Utils.castView(view, R.id.car_brand_edittext, "field 'mBrandEdittext'", SFEditText.class);
        view7f0800a7 = view;
        view7f0800a7TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.changedTextOnBrand();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(view7f0800a7TextWatcher);
        target.mBrandInput = Utils.findRequiredViewAsType(source, R.id.car_brand_input, "field 'mBrandInput'", TextInputLayout.class);
        // This view gets two listeners, so its description names the field and both methods.
        view = Utils.findRequiredView(source, R.id.car_model_edittext, "field 'mModelEdittext', method 'onEditorActionModel', and method 'changedTextOnModel'");
        target.mModelEdittext = Utils.castView(view, R.id.car_model_edittext, "field 'mModelEdittext'", SFEditText.class);
        view7f0800ae = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                // Only the action id p1 is passed on; the handler's boolean result tells the
                // TextView whether it consumed the action.
                return target.onEditorActionModel(p1);
            }
        });
        view7f0800aeTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.changedTextOnModel();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(view7f0800aeTextWatcher);
        target.mModelInput = Utils.findRequiredViewAsType(source, R.id.car_model_input, "field 'mModelInput'", TextInputLayout.class);
        // Km has no listener, so a typed lookup is enough and this class keeps no reference to it.
        target.mKmEdittext = Utils.findRequiredViewAsType(source, R.id.car_km_edittext, "field 'mKmEdittext'", SFEditText.class);
        target.mKmInput = Utils.findRequiredViewAsType(source, R.id.car_km_input, "field 'mKmInput'", TextInputLayout.class);
        // Tank reacts only to its editor action, not to text changes.
        view = Utils.findRequiredView(source, R.id.car_tank_edittext, "field 'mTankEdittext' and method 'onEditorActionTank'");
        target.mTankEdittext = Utils.castView(view, R.id.car_tank_edittext, "field 'mTankEdittext'", SFEditText.class);
        view7f0800b5 = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                // Like the model handler, this gets only the action id and its result decides
                // whether the action is consumed.
                return target.onEditorActionTank(p1);
            }
        });
        target.mTankInput = Utils.findRequiredViewAsType(source, R.id.car_tank_input, "field 'mTankInput'", TextInputLayout.class);
        target.mGasConsumptionEdittext = Utils.findRequiredViewAsType(source, R.id.car_gas_consumption_edittext, "field 'mGasConsumptionEdittext'", SFEditText.class);
        target.mGasConsumptionInput = Utils.findRequiredViewAsType(source, R.id.car_gas_consumption_input, "field 'mGasConsumptionInput'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.car_default_amount_edittext, "field 'mAmountEditText' and method 'changedTextOnAmount'");
        target.mAmountEditText = Utils.castView(view, R.id.car_default_amount_edittext, "field 'mAmountEditText'", SFEditText.class);
        view7f0800bc = view;
        view7f0800bcTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.changedTextOnAmount();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(view7f0800bcTextWatcher);
        target.mAmountInput = Utils.findRequiredViewAsType(source, R.id.car_default_amount_input, "field 'mAmountInput'", TextInputLayout.class);
        // The gas type picker is bound as an SFListPicker without any listener here.
        target.mGasTypePicker = Utils.findRequiredViewAsType(source, R.id.car_gas_type_input, "field 'mGasTypePicker'", SFListPicker.class);
        view = Utils.findRequiredView(source, R.id.car_fill_tank_switch, "field 'mFillTankSwitch' and method 'onClickFillTankSwitch'");
        target.mFillTankSwitch = Utils.castView(view, R.id.car_fill_tank_switch, "field 'mFillTankSwitch'", SFSwitchCompat.class);
        view7f0800c3 = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the
        // main thread's next pass, so a quick double tap calls onClickFillTankSwitch once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFillTankSwitch();
            }
        });
        // The edit, delete and skip handlers below take no arguments; the clicked view p0 is
        // ignored.
        view = Utils.findRequiredView(source, R.id.car_edit_button, "field 'mEditButton' and method 'onClickEdit'");
        target.mEditButton = Utils.castView(view, R.id.car_edit_button, "field 'mEditButton'", Button.class);
        view7f0800ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEdit();
            }
        });
        view = Utils.findRequiredView(source, R.id.car_delete_button, "field 'mDeleteButton' and method 'onClickDelete'");
        target.mDeleteButton = Utils.castView(view, R.id.car_delete_button, "field 'mDeleteButton'", Button.class);
        view7f0800d1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDelete();
            }
        });
        // The skip control is a TextView, but it is clicked like the buttons.
        view = Utils.findRequiredView(source, R.id.car_skip_button, "field 'mSkipText' and method 'onClickSkip'");
        target.mSkipText = Utils.castView(view, R.id.car_skip_button, "field 'mSkipText'", TextView.class);
        view7f0800d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSkip();
            }
        });
        // findRequiredView returns a plain View with no cast, so this field's type has to accept a
        // View.
        target.mUsualRefuelLayout = Utils.findRequiredView(source, R.id.register_car_usual_refuel_layout, "field 'mUsualRefuelLayout'");
        target.mActivitiesContainer = Utils.findRequiredViewAsType(source, R.id.car_activities_container, "field 'mActivitiesContainer'", LinearLayout.class);
        target.mAddActivityLayout = Utils.findRequiredView(source, R.id.car_add_activity_layout, "field 'mAddActivityLayout'");
        view = Utils.findRequiredView(source, R.id.car_add_activity_button, "field 'mAddActivityButton' and method 'onClickAddActivity'");
        // Stored as the plain View, with no castView check.
        target.mAddActivityButton = view;
        view7f0800df = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAddActivity();
            }
        });
    }

    /**
     * Clears the target's fields first, then detaches listeners using the views and watchers kept
     * in this class.
     */
    @Override
    public void unbind() {
        CarEditFragment target = this.target;
        // Unbinding is allowed exactly once. A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the other steps makes any later call fail the check above, even if
        // a step below throws.
        this.target = null;

        // Drops the fragment's references to its views, so code reading these fields after unbind
        // gets null.
        target.mPlateEdittext = null;
        target.mPlateInput = null;
        target.mBrandEdittext = null;
        target.mBrandInput = null;
        target.mModelEdittext = null;
        target.mModelInput = null;
        target.mKmEdittext = null;
        target.mKmInput = null;
        target.mTankEdittext = null;
        target.mTankInput = null;
        target.mGasConsumptionEdittext = null;
        target.mGasConsumptionInput = null;
        target.mAmountEditText = null;
        target.mAmountInput = null;
        target.mGasTypePicker = null;
        target.mFillTankSwitch = null;
        target.mEditButton = null;
        target.mDeleteButton = null;
        target.mSkipText = null;
        target.mUsualRefuelLayout = null;
        target.mActivitiesContainer = null;
        target.mAddActivityLayout = null;
        target.mAddActivityButton = null;

        ((TextView) view7f0800a0).removeTextChangedListener(view7f0800a0TextWatcher);
        // Nulled only after removeTextChangedListener has used it; nulling first would pass null
        // and leave the original watcher on the view.
        view7f0800a0TextWatcher = null;
        view7f0800a0 = null;
        ((TextView) view7f0800a7).removeTextChangedListener(view7f0800a7TextWatcher);
        view7f0800a7TextWatcher = null;
        view7f0800a7 = null;
        ((TextView) view7f0800ae).setOnEditorActionListener(null);
        ((TextView) view7f0800ae).removeTextChangedListener(view7f0800aeTextWatcher);
        view7f0800aeTextWatcher = null;
        // Both listeners of the model view, the editor action and the watcher, are removed just
        // above.
        view7f0800ae = null;
        ((TextView) view7f0800b5).setOnEditorActionListener(null);
        // The tank view had only an editor action listener to clear.
        view7f0800b5 = null;
        ((TextView) view7f0800bc).removeTextChangedListener(view7f0800bcTextWatcher);
        view7f0800bcTextWatcher = null;
        view7f0800bc = null;
        // A null click listener removes the debounced handler from the view.
        view7f0800c3.setOnClickListener(null);
        view7f0800c3 = null;
        view7f0800ca.setOnClickListener(null);
        view7f0800ca = null;
        view7f0800d1.setOnClickListener(null);
        view7f0800d1 = null;
        view7f0800d8.setOnClickListener(null);
        view7f0800d8 = null;
        view7f0800df.setOnClickListener(null);
        view7f0800df = null;
    }
}
