/*
 * Shows the confirmation screen after a car is registered; its finish button hands control back to
 * the hosting activity.
 */
package com.syvalio.app.presentation.car;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvalio.app.R;
import com.syvalio.app.presentation.base.BaseFragment;
import com.syvalio.app.presentation.car.edit.CarEditContainer;

public class CarRegisteredFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_registered_car, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The host activity must implement CarEditContainer, otherwise the cast in this handler throws
     * ClassCastException.
     */
    @OnClick(R.id.register_car_end_button)
    public void onClickFinish() {
        ((CarEditContainer) getActivity()).editCarFinish();
    }
}
