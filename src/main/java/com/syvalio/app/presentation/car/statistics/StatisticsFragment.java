/*
 * Builds a car's performance screen: getFragment stores the Car in the arguments, and onCreateView
 * reads it back, binds the four text views and starts a presenter that fetches the figures. The
 * presenter first calls showMonth, then showSummary once the figures arrive. Loading and errors go
 * to inherited dialog helpers.
 */
package com.syvalio.app.presentation.car.statistics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvalio.app.R;
import com.syvalio.app.domain.model.Car;
import com.syvalio.app.injection.InteractorsInjector;
import com.syvalio.app.presentation.base.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The performance tab of a car: its litres refuelled, kilometres driven and average consumption
 * in the current month, with the month's name.
 */
public class StatisticsFragment extends BaseFragment<StatisticsPresenter> implements StatisticsView {

    /**
     * Key under which getFragment stores the Car and onCreateView reads it back; both must use
     * this same key.
     */
    private static final String ARG_CAR = "extracar";

    private TextView mMonthText;
    private TextView mLitersText;
    private TextView mKmText;
    private TextView mAverageText;

    public static StatisticsFragment getFragment(Car car) {
        Bundle arguments = new Bundle();
        // Arguments survive fragment recreation, which a constructor parameter would not;
        // putSerializable requires Car to be Serializable.
        arguments.putSerializable(ARG_CAR, car);
        StatisticsFragment fragment = new StatisticsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statistics, container, false);
        mMonthText = view.findViewById(R.id.statistics_month_text);
        mLitersText = view.findViewById(R.id.statistics_liters_text);
        mKmText = view.findViewById(R.id.statistics_km_text);
        mAverageText = view.findViewById(R.id.statistics_average_text);
        // The text views are bound above before start(), because start() calls showMonth right
        // away.
        mPresenter = new StatisticsPresenter(InteractorsInjector.getInteractorExecutor(),
                InteractorsInjector.getCarStatisticsInteractor(getActivity().getApplicationContext()),
                (Car) getArguments().getSerializable(ARG_CAR), this);
        mPresenter.start();
        return view;
    }

    @Override
    public void showMonth(int month, int year) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields, so only the year, the month and day 1 feed the date.
        calendar.clear();
        // Calendar months count from 0 while the presenter sends 1 to 12, so month 3 becomes index
        // 2; day 1 exists in every month.
        calendar.set(year, month - 1, 1);
        // "LLLL" gives the full stand-alone month name in Spanish, followed by the year.
        mMonthText.setText(new SimpleDateFormat("LLLL yyyy", new Locale("es", "ES")).format(calendar.getTime()));
    }

    @Override
    public void showSummary(int liters, int km, float averageConsumption) {
        mLitersText.setText(getString(R.string.car_statistics_liters_value, liters));
        mKmText.setText(getString(R.string.car_statistics_km_value, km));
        mAverageText.setText(getString(R.string.car_statistics_average_value, averageConsumption));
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
