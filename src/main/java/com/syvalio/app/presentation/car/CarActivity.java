/*
 * Shows one car's details under two tabs, statistics and an edit form. start() puts the car into
 * the intent, and onCreate reads it back, binds the two tab views, fills the toolbar with the
 * car's brand and model and opens the statistics tab. Each tab click swaps the fragment in the
 * detail container. setCar lets a hosted fragment replace the car that later tab switches use.
 */
package com.syvalio.app.presentation.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvalio.app.R;
import com.syvalio.app.domain.model.Car;
import com.syvalio.app.presentation.base.ToolbarActivity;
import com.syvalio.app.presentation.car.edit.CarEditFragment;
import com.syvalio.app.presentation.car.statistics.StatisticsFragment;
import com.syvalio.app.presentation.views.SFTab;

public class CarActivity extends ToolbarActivity {
    private static final String EXTRA_CAR = "extracar";

    @BindView(R.id.car_performance_tab)
    SFTab mPerformanceTab;
    @BindView(R.id.car_data_tab)
    SFTab mDataTab;

    private Car mCar;

    public static void start(Context context, Car car) {
        Intent intent = new Intent(context, CarActivity.class);
        intent.putExtra(EXTRA_CAR, car);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_detail_car;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // The car comes from the extra written by start(); it must be read here, before the
        // subtitle line below uses its brand and model.
        mCar = (Car) getIntent().getSerializableExtra(EXTRA_CAR);

        mPerformanceTab.setText(getString(R.string.car_detail_performance));
        mPerformanceTab.setSelectedTab(true);
        mPerformanceTab.setIcon(R.drawable.ic_performance);

        mDataTab.setText(getString(R.string.car_detail_data));
        mDataTab.setSelectedTab(false);
        mDataTab.setIcon(R.drawable.ic_drawer_billing);
        showArrowBack();
        setToolbarTitle(getString(R.string.syvalio_cars));
        setTooltbarSubtitle(mCar.getBrand() + " " + mCar.getModel());
        // Opens the statistics tab by default by reusing the click handler, so the tab highlight
        // and the shown fragment stay in step.
        onClickPerformance();
    }

    @OnClick(R.id.car_performance_tab)
    public void onClickPerformance() {
        mPerformanceTab.setSelectedTab(true);
        mDataTab.setSelectedTab(false);
        // replace() discards whatever fragment the container held, so each tab switch builds a
        // fresh fragment from the current mCar.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.car_detail_container, StatisticsFragment.getFragment(mCar));
        fragmentTransaction.commit();
    }

    @OnClick(R.id.car_data_tab)
    public void onClickData() {
        CarEditFragment carEditFragment = CarEditFragment.getFragment(mCar);
        mPerformanceTab.setSelectedTab(false);
        mDataTab.setSelectedTab(true);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.car_detail_container, carEditFragment);
        fragmentTransaction.commit();
    }

    /**
     * Only the field changes; the fragment already shown keeps the car it was built with until the
     * next tab switch.
     */
    public void setCar(Car car) {
        mCar = car;
    }
}
