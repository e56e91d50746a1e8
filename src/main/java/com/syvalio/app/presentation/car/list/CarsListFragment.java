/*
 * Inflates the list screen, wires the add button and builds the presenter with its interactors,
 * then asks that presenter for cars each time the fragment resumes. The presenter answers through
 * the CarsListView methods: showCars rebuilds one row per car inside a LinearLayout, and
 * showNoCars swaps in the empty layout. Loading and error calls go to inherited progress and error
 * helpers. Taps on rows and on the default action lead either back to the presenter or to another
 * activity.
 */
package com.syvalio.app.presentation.car.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syvalio.app.R;
import com.syvalio.app.domain.model.Car;
import com.syvalio.app.injection.InteractorsInjector;
import com.syvalio.app.presentation.base.BaseFragment;
import com.syvalio.app.presentation.car.CarActivity;
import com.syvalio.app.presentation.car.CarNewActivity;
import com.syvalio.app.presentation.utils.CustomAppValues;

import java.util.List;

/**
 * The cars tab of home: the user's cars, the default one marked and the others with the action
 * that makes them the default. A car opens its detail; the button adds a car. The list is asked
 * for on every resume, so it shows what those screens changed.
 */
public class CarsListFragment extends BaseFragment<CarsListPresenter> implements CarsListView {

    private LinearLayout mCarsLayout;
    private View mEmptyLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_cars, container, false);
        mCarsLayout = view.findViewById(R.id.cars_list_layout);
        mEmptyLayout = view.findViewById(R.id.cars_empty_layout);
        view.findViewById(R.id.cars_add_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CarNewActivity.class));
            }
        });
        // The presenter is created here so that onResume, which the fragment lifecycle runs after
        // onCreateView, finds it set; a new presenter is made each time the view is created.
        mPresenter = new CarsListPresenter(InteractorsInjector.getInteractorExecutor(),
                InteractorsInjector.getCarListActiveInteractor(getActivity().getApplicationContext()),
                InteractorsInjector.getCarSetDefaultInteractor(getActivity().getApplicationContext()), this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.requestCars();
    }

    @Override
    public void showCars(List<Car> cars) {
        // Both layouts are toggled because an earlier showNoCars may have hidden the list.
        mEmptyLayout.setVisibility(View.GONE);
        mCarsLayout.setVisibility(View.VISIBLE);
        // Clears the rows of the previous call; without this, every resume would append a second
        // copy of each car.
        mCarsLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (final Car car : cars) {
            // Passing mCarsLayout as parent with attachToRoot false gives the row its layout
            // params; addView below attaches it.
            View row = inflater.inflate(R.layout.item_car, mCarsLayout, false);
            ((TextView) row.findViewById(R.id.item_car_name_text)).setText(car.getName());
            ((TextView) row.findViewById(R.id.item_car_plate_text)).setText(car.getPlate());
            TextView defaultText = row.findViewById(R.id.item_car_default_text);
            if (car.isDefault()) {
                defaultText.setText(R.string.cars_list_default);
                defaultText.setTextColor(CustomAppValues.getPrimaryColor());
            } else {
                defaultText.setText(R.string.cars_list_setDefault);
                defaultText.setTextColor(ContextCompat.getColor(getActivity(), R.color.sf_grey));
                // The listener makes this text clickable, so a tap on it is taken by the text and
                // sets the default instead of opening the car; the default car's text has no
                // listener, so a tap there reaches the row.
                defaultText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.setDefaultCar(car);
                    }
                });
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CarActivity.start(getActivity(), car);
                }
            });
            mCarsLayout.addView(row);
        }
    }

    @Override
    public void showNoCars() {
        // Only hides the rows; they stay in mCarsLayout until the next showCars clears them.
        mCarsLayout.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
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
    public void error(String message) {
        showError(message);
    }
}
