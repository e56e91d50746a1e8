/*
 * Draws one fuel price row: the constructor inflates the layout into this LinearLayout, binds the
 * name and price text views, fills them, and colours the price from an optional hex colour string.
 */
package com.syvalio.app.presentation.home.map;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvalio.app.R;

import java.text.DecimalFormat;

public class GasPriceView extends LinearLayout {

    @BindView(R.id.gas_name_text)
    protected TextView mGasNameText;

    @BindView(R.id.gas_price_text)
    protected TextView mGasPriceText;

    public GasPriceView(Context pContext, String pGasName, double pGasPrice, String pGasColor) {
        super(pContext);
        inflate(getContext(), R.layout.view_gas_price, this);
        ButterKnife.bind(this, this);
        mGasNameText.setText(pGasName);
        // The default DecimalFormat uses the default locale and at most three decimals, so 1.4599
        // shows as 1.46 in an English locale.
        mGasPriceText.setText(new DecimalFormat().format(pGasPrice));

        if ((pGasColor != null) && (pGasColor.length() != 0)) {
            try {
                // A colour without a leading hash gets one, so ff0000 becomes #ff0000; a null or
                // empty colour is skipped, and a string that cannot be parsed is logged while the
                // price keeps its default colour.
                if (pGasColor.charAt(0) != '#') {
                    pGasColor = "#" + pGasColor;
                }

                mGasPriceText.setTextColor(Color.parseColor(pGasColor));
            } catch (IllegalArgumentException ie) {
                ie.printStackTrace();
            }
        }
    }
}
