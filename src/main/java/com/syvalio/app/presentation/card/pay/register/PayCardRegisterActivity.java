/*
 * Hosts PayCardRegisterFragment without its skip option and turns the fragment's outcome into an
 * activity result. Success finishes with RESULT_CODE, which PayCardsListFragment checks together
 * with REQUEST_CODE. Every other exit finishes with the default result, and back or home first
 * tell the fragment to cancel any registration in progress.
 */
package com.syvalio.app.presentation.card.pay.register;

import android.os.Bundle;
import android.view.MenuItem;

import com.syvalio.app.R;
import com.syvalio.app.presentation.base.ToolbarActivity;

public class PayCardRegisterActivity extends ToolbarActivity implements PayCardRegisterContainer {

    /**
     * Request and result codes shared with PayCardsListFragment, which starts this activity with
     * REQUEST_CODE and shows its card-added dialog only for RESULT_CODE.
     */
    public static final int REQUEST_CODE = 330;
    public static final int RESULT_CODE = 777;

    private PayCardRegisterFragment mPayCardRegisterFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showArrowBack();
        setToolbarTitle(getString(R.string.syvalio_cards));
        // false hides the fragment's skip button and stops it from sending the registration-step
        // metric.
        mPayCardRegisterFragment = PayCardRegisterFragment.getInstance(false);
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container,
                mPayCardRegisterFragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                // The Up arrow cancels in the same way as the back key, then finishes directly.
                mPayCardRegisterFragment.onBackPressed();
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        mPayCardRegisterFragment.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void registerPayCardSuccess() {
        // Set before finish so the caller receives it in onActivityResult.
        setResult(RESULT_CODE);
        finish();
    }

    @Override
    public void registerPayCardFinish() {
        finish();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_new_paycard;
    }
}
