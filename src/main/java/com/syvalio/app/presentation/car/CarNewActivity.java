/*
 * Hosts the car form for registering a new car and reports the outcome to the caller through the
 * activity result. The form is built with no car and with skip and light mode off. When the form
 * reports a successful save, editCarSuccess sets RESULT_CODE and closes the screen.
 */
package com.syvalio.app.presentation.car;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.syvalio.app.R;
import com.syvalio.app.presentation.base.ToolbarActivity;
import com.syvalio.app.presentation.car.edit.CarEditContainer;
import com.syvalio.app.presentation.car.edit.CarEditFragment;

public class CarNewActivity extends ToolbarActivity implements CarEditContainer {

    public final static int REQUEST_CODE = 320;
    public final static int RESULT_CODE = 737;

    @Override
    public int getLayout() {
        return R.layout.activity_new_car;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showArrowBack();
        setToolbarTitle(getString(R.string.syvalio_cars));

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.main_container, CarEditFragment.getFragment(false, false));
        fragmentTransaction.commit();
    }

    @Override
    public void editCarSuccess() {
        // A caller that started this screen with REQUEST_CODE can check for RESULT_CODE to learn
        // that a car was added.
        setResult(RESULT_CODE);
        finish();
    }

    @Override
    public void editCarFinish() {
    }
}
