/*
 * Builds one editable usage row in code. The constructor inflates the row layout, sets up two time
 * pickers, adds one day toggle per entry of the day-name array, and wires the remove button to the
 * callback. When a CarUsage is given, it then fills the row from it. getCarUsage reads the current
 * state back into a new CarUsage, with hours formatted by DateUtils and days as the values of the
 * selected toggles, and isEmtpy reports whether none of these parts holds a value.
 */
package com.syvalio.app.presentation.car.edit;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.syvalio.app.R;
import com.syvalio.app.domain.model.CarUsage;
import com.syvalio.app.presentation.utils.DateUtils;
import com.syvalio.app.presentation.views.SFCalendarPicker;
import com.syvalio.app.presentation.views.SFStateButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * One usage row of the car form: what the car is used for, from and to which hour and on which
 * weekdays (a toggle per day, Monday first), with a button that removes the row.
 */
public class CarUsageView extends LinearLayout {

    private EditText mUsageEdit;
    private SFCalendarPicker mStartPicker;
    private SFCalendarPicker mEndPicker;
    /**
     * Day toggles in the array's order; both getDays and filling from a CarUsage walk this list.
     */
    private List<SFStateButton> mDayButtons = new ArrayList<>();

    public CarUsageView(Context context, Callback callback) {
        // Passes no usage, so the filling step at the end of the main constructor is skipped.
        this(null, context, callback);
    }

    public CarUsageView(CarUsage carUsage, Context context, final Callback callback) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_car_usage, this);
        mUsageEdit = findViewById(R.id.car_usage_edittext);
        mStartPicker = findViewById(R.id.car_usage_start_picker);
        mEndPicker = findViewById(R.id.car_usage_end_picker);
        // Picker labels come from string resources; filling from carUsage below may replace the
        // values.
        mStartPicker.setTimePicker(context.getString(R.string.car_usage_start), Calendar.getInstance());
        mEndPicker.setTimePicker(context.getString(R.string.car_usage_end), Calendar.getInstance());

        LinearLayout daysLayout = findViewById(R.id.car_usage_days_layout);
        String[] dayNames = context.getResources().getStringArray(R.array.car_usage_days);
        for (int i = 0; i < dayNames.length; i++) {
            // ISO day numbers: "1" is Monday, "7" Sunday.
            SFStateButton dayButton = new SFStateButton(context, dayNames[i], String.valueOf(i + 1));
            // Width 0 with weight 1 gives every day button an equal share of the row.
            daysLayout.addView(dayButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            mDayButtons.add(dayButton);
        }

        findViewById(R.id.car_usage_remove_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row passes itself, so the callback knows which row to remove; the row does
                // not remove itself.
                callback.remove(CarUsageView.this);
            }
        });

        if (carUsage != null) {
            mUsageEdit.setText(carUsage.getUsage());
            mStartPicker.setValue(carUsage.getStartHour());
            mEndPicker.setValue(carUsage.getEndHour());
            for (SFStateButton dayButton : mDayButtons) {
                // A day is on only if the usage's day list holds its value, so days ["1", "3"]
                // turn on the first and third toggles; a null list turns every toggle off.
                dayButton.setSelectedMode(carUsage.getDays() != null && carUsage.getDays().contains(dayButton.getValue()));
            }
        }
    }

    /**
     * True while nothing of the row is filled in: no usage, no hours and no day.
     */
    public boolean isEmtpy() {
        // Text is trimmed first, so a usage of only spaces still counts as empty.
        return mUsageEdit.getText().toString().trim().isEmpty() && mStartPicker.getDate() == null
                && mEndPicker.getDate() == null && getDays().isEmpty();
    }

    public CarUsage getCarUsage() {
        // Usage text is trimmed, and an hour with no date set becomes null.
        return new CarUsage(mUsageEdit.getText().toString().trim(), toHour(mStartPicker.getDate()),
                toHour(mEndPicker.getDate()), getDays());
    }

    private List<String> getDays() {
        List<String> days = new ArrayList<>();
        for (SFStateButton dayButton : mDayButtons) {
            if (dayButton.isSelected()) {
                // Values are collected in toggle order, whatever order they were selected in.
                days.add(dayButton.getValue());
            }
        }
        return days;
    }

    private static String toHour(Calendar calendar) {
        // A set calendar gives its 24-hour hour and minute to DateUtils.formatTime, so 20:05
        // passes 20 and 5; null stays null.
        return calendar == null ? null
                : DateUtils.formatTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    /**
     * Implemented by whatever holds the rows; remove is only called from the row's remove button.
     */
    public interface Callback {
        void remove(CarUsageView carUsageView);
    }
}
