/*
 * Shows a completed card registration screen whose continue button asks the hosting activity to
 * finish the flow. The host must implement PayCardRegisterContainer, because onClickContinue casts
 * getActivity to it.
 */
package com.syvalio.app.presentation.card.pay.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvalio.app.R;
import com.syvalio.app.presentation.base.BaseFragment;

/**
 * @Fragment: PayCardSucessRegisterFragment
 * @Description: Fragment used to show a complete register of pay card. Very simple fragment
 * */

public class PayCardSucessRegisterFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
            Bundle bundle) {
        final View rootView = layoutInflater.inflate(
                R.layout.fragment_registered_paycard, viewGroup, false);
        // Binding hooks the continue button to onClickContinue. No fields are bound.
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    /**
     * Calls registerPayCardFinish, not registerPayCardSuccess, so PayCardRegisterActivity as host
     * finishes without setting RESULT_CODE.
     */
    @OnClick(R.id.register_continue_button)
    public void onClickContinue() {
        ((PayCardRegisterContainer) getActivity()).registerPayCardFinish();
    }
}
