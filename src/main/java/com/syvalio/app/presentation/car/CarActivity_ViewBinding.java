/*
 * Binds CarActivity's two tab views and their click handlers, on top of the toolbar bindings
 * handled by the parent binding. The constructor finds each view in the source, stores it on the
 * activity and wires its click to the matching tab method. unbind reverses this and may run only
 * once.
 */
package com.syvalio.app.presentation.car;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvalio.app.R;
import com.syvalio.app.presentation.base.ToolbarActivity_ViewBinding;
import com.syvalio.app.presentation.views.SFTab;

public class CarActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    private CarActivity target;

    private View view7f0800ad;
    private View view7f08009a;

    public CarActivity_ViewBinding(CarActivity target) {
        // Without an explicit source view, lookups start from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public CarActivity_ViewBinding(final CarActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws with this description if the layout lacks the id, so a missing
        // tab fails at bind time rather than as a null later.
        view = Utils.findRequiredView(source, R.id.car_performance_tab, "field 'mPerformanceTab' and method 'onClickPerformance'");
        target.mPerformanceTab = Utils.castView(view, R.id.car_performance_tab, "field 'mPerformanceTab'", SFTab.class);
        view7f0800ad = view;
        // The debouncing listener drops further clicks until the current one has been handled, so
        // a double tap does not replace the fragment twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPerformance();
            }
        });
        view = Utils.findRequiredView(source, R.id.car_data_tab, "field 'mDataTab' and method 'onClickData'");
        target.mDataTab = Utils.castView(view, R.id.car_data_tab, "field 'mDataTab'", SFTab.class);
        view7f08009a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickData();
            }
        });
    }

    @Override
    public void unbind() {
        CarActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPerformanceTab = null;
        target.mDataTab = null;

        view7f0800ad.setOnClickListener(null);
        view7f0800ad = null;
        view7f08009a.setOnClickListener(null);
        view7f08009a = null;

        // The parent's bindings are cleared last, after this class's own fields and listeners.
        super.unbind();
    }
}
