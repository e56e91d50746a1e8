/*
 * Wires the finish button of CarRegisteredFragment to its onClickFinish handler, and removes that
 * listener again on unbind. Nothing is stored on the fragment itself. Only the button is kept
 * here, so that unbind can detach its listener.
 */
package com.syvalio.app.presentation.car;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvalio.app.R;

public class CarRegisteredFragment_ViewBinding implements Unbinder {
    private CarRegisteredFragment target;

    private View view7f08028d;

    public CarRegisteredFragment_ViewBinding(final CarRegisteredFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.register_car_end_button, "method 'onClickFinish'");
        view7f08028d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFinish();
            }
        });
    }

    @Override
    public void unbind() {
        // Calling unbind a second time throws, because target is already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f08028d.setOnClickListener(null);
        view7f08028d = null;
    }
}
