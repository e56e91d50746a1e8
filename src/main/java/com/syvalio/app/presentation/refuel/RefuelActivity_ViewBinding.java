/*
 * Connects a RefuelActivity to its layout. Each field gets the view with its id, and the lookup
 * throws at once if the id is missing or the view has another type. Seven views get listeners that
 * call the activity's handlers: six click listeners and one checked-change listener. unbind clears
 * the fields, removes those listeners and then lets the toolbar binding clear its part. It can run
 * only once.
 */
package com.syvalio.app.presentation.refuel;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.syvalio.app.R;
import com.syvalio.app.presentation.base.ToolbarActivity_ViewBinding;
import com.syvalio.app.presentation.views.SFButtonPrimaryColor;
import com.syvalio.app.presentation.views.SFEditText;
import com.syvalio.app.presentation.views.SFSwitchCompat;
import com.syvalio.app.presentation.views.SFTextView;
import com.syvalio.app.presentation.views.SFTextViewBold;
import com.syvalio.app.presentation.views.SFTextViewThin;

/**
 * Binds RefuelActivity's fields, its click handlers and the fill-tank switch listener. The
 * superclass binds the toolbar views.
 */
public class RefuelActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    /**
     * The bound activity. unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private RefuelActivity target;

    /**
     * Each of these keeps a view that got a listener, so unbind can remove it. Views that only
     * fill a field need no such reference.
     */
    private View view7f080250;
    private View view7f08024e;
    private View view7f080247;
    private View view7f080242;
    private View view7f08004d;
    private View view7f080093;
    private View view7f0801f1;

    /**
     * Binds against the window's decor view, so ids are searched across the whole activity layout.
     */
    public RefuelActivity_ViewBinding(RefuelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The superclass binds first, so the toolbar part is in place before these fields and
     * listeners.
     */
    public RefuelActivity_ViewBinding(final RefuelActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is not under source. The description names the field
        // and method so the error says what was missing.
        view = Utils.findRequiredView(source, R.id.refuel_button, "field 'refuelButton' and method 'onClickRefuel'");
        target.refuelButton = Utils.castView(view, R.id.refuel_button, "field 'refuelButton'", Button.class);
        view7f080250 = view;
        // The debouncing listener ignores further clicks until the main thread has run the
        // re-enable it posts, so a quick double tap reaches onClickRefuel once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRefuel();
            }
        });
        // Views that need no listener are only looked up and stored in the activity's fields; the
        // AsType form also checks their class.
        target.carLayout = Utils.findRequiredView(source, R.id.car_layout, "field 'carLayout'");
        target.carText = Utils.findRequiredViewAsType(source, R.id.car_text, "field 'carText'", SFTextViewBold.class);
        target.usageText = Utils.findRequiredViewAsType(source, R.id.car_usage_text, "field 'usageText'", SFTextView.class);
        target.scheduleText = Utils.findRequiredViewAsType(source, R.id.car_schedule_text, "field 'scheduleText'", SFTextView.class);
        // The pump selector is both stored as a PumpSelector and clickable as a whole, calling
        // onClickPump.
        view = Utils.findRequiredView(source, R.id.refuel_pump_pager, "field 'pumpSelector' and method 'onClickPump'");
        target.pumpSelector = Utils.castView(view, R.id.refuel_pump_pager, "field 'pumpSelector'", PumpSelector.class);
        view7f08024e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPump();
            }
        });
        target.stationNameText = Utils.findRequiredViewAsType(source, R.id.refuel_station_name_text, "field 'stationNameText'", SFTextView.class);
        target.stationAddressText = Utils.findRequiredViewAsType(source, R.id.refuel_station_address_text, "field 'stationAddressText'", SFTextViewThin.class);
        target.cardText = Utils.findRequiredViewAsType(source, R.id.refuel_card_text, "field 'cardText'", SFTextView.class);
        target.gasText = Utils.findRequiredViewAsType(source, R.id.refuel_gas_text, "field 'gasText'", SFTextView.class);
        target.gasPriceText = Utils.findRequiredViewAsType(source, R.id.refuel_gas_price_text, "field 'gasPriceText'", SFTextView.class);
        // The snackbar and the amount field use the app's own view classes, so a layout with a
        // plain view under these ids fails at bind time.
        target.snackBar = Utils.findRequiredViewAsType(source, R.id.sfSnackbar, "field 'snackBar'", SFSnackBar.class);
        target.amountEditText = Utils.findRequiredViewAsType(source, R.id.amount_buttons_edittext, "field 'amountEditText'", SFEditTextWithButtons.class);
        // The switch passes its new checked state to onClickFillTank instead of a click, so the
        // handler receives true or false.
        view = Utils.findRequiredView(source, R.id.refuel_fill_tank_switch, "field 'fillTankSwitch' and method 'onClickFillTank'");
        target.fillTankSwitch = Utils.castView(view, R.id.refuel_fill_tank_switch, "field 'fillTankSwitch'", SFSwitchCompat.class);
        view7f080247 = view;
        // Fires for setChecked from code too, but only when the state changes.
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onClickFillTank(p1);
            }
        });
        // The assistance view must be an SFButtonPrimaryColor, or castView throws with the
        // description's field name.
        view = Utils.findRequiredView(source, R.id.refuel_assistance, "field 'AssistanceButton' and method 'onClickAssistance'");
        target.AssistanceButton = Utils.castView(view, R.id.refuel_assistance, "field 'AssistanceButton'", SFButtonPrimaryColor.class);
        view7f080242 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAssistance();
            }
        });
        target.promoInput = Utils.findRequiredViewAsType(source, R.id.refuel_promo_input, "field 'promoInput'", TextInputLayout.class);
        target.promoEdit = Utils.findRequiredViewAsType(source, R.id.refuel_promo_edit, "field 'promoEdit'", SFEditText.class);
        target.maxQuantityText = Utils.findRequiredViewAsType(source, R.id.refuel_text_max, "field 'maxQuantityText'", TextView.class);
        // scrollView is stored as a plain View with no type check.
        target.scrollView = Utils.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        // These three layouts get click handlers but no field on the activity, so the view fields
        // here are their only reference in this class.
        view = Utils.findRequiredView(source, R.id.car_refuel_layout, "method 'onClickCar'");
        view7f08004d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCar();
            }
        });
        // A tap here calls onClickPayCard with no arguments; the activity decides what to do next.
        view = Utils.findRequiredView(source, R.id.pay_card_layout, "method 'onClickPayCard'");
        view7f080093 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPayCard();
            }
        });
        // The gas price row opens the handler for picking a fuel; it is debounced like the other
        // clicks.
        view = Utils.findRequiredView(source, R.id.refuel_gas_price_layout, "method 'onClickGasPrice'");
        view7f0801f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickGasPrice();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before the field is cleared, so the nulling below still
        // reaches the activity.
        RefuelActivity target = this.target;
        // A second call throws because the first left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are nulled so it holds no views after unbinding.
        target.refuelButton = null;
        target.carLayout = null;
        target.carText = null;
        target.usageText = null;
        target.scheduleText = null;
        target.pumpSelector = null;
        target.stationNameText = null;
        target.stationAddressText = null;
        target.cardText = null;
        target.gasText = null;
        target.gasPriceText = null;
        target.snackBar = null;
        target.amountEditText = null;
        target.fillTankSwitch = null;
        target.AssistanceButton = null;
        target.promoInput = null;
        target.promoEdit = null;
        target.maxQuantityText = null;
        target.scrollView = null;

        // Each listener is removed before its reference is dropped, so these views no longer call
        // into the activity.
        view7f080250.setOnClickListener(null);
        view7f080250 = null;
        view7f08024e.setOnClickListener(null);
        view7f08024e = null;
        ((CompoundButton) view7f080247).setOnCheckedChangeListener(null);
        view7f080247 = null;
        view7f080242.setOnClickListener(null);
        view7f080242 = null;
        view7f08004d.setOnClickListener(null);
        view7f08004d = null;
        view7f080093.setOnClickListener(null);
        view7f080093 = null;
        view7f0801f1.setOnClickListener(null);
        view7f0801f1 = null;

        // The toolbar binding is cleared last, after this class's fields and listeners.
        super.unbind();
    }
}
