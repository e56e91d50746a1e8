/*
 * Tappable field that lets the user pick a date or a time of day and shows the result in the
 * primary colour. setDatePicker or setTimePicker chooses the mode and seeds mCalendar. A tap then
 * opens either an AlertDialog wrapping a DatePicker or a TimePickerDialog, and both write back
 * into mCalendar and call setValueMode. setValue fills the field from a string, getDate returns
 * the picked Calendar, and setError and setEnable restyle the hint, the value text and the
 * divider.
 */
package com.syvalio.app.presentation.views;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvalio.app.R;
import com.syvalio.app.presentation.utils.CustomAppValues;
import com.syvalio.app.presentation.utils.DateUtils;

import java.util.Calendar;

public class SFCalendarPicker extends RelativeLayout {

    @BindView(R.id.sfspinner_error_text)
    TextView mErrorText;
    @BindView(R.id.sfspinner_value_text)
    TextView mValueText;
    @BindView(R.id.sfspinner_hint_text)
    TextView mHintText;
    @BindView(R.id.sfspinner_arrow_image)
    View mArrow;
    @BindView(R.id.divider)
    View mDivider;

    /**
     * True for date mode and false for time mode. It decides which dialog a tap opens and how
     * setValue parses its string, and it defaults to time mode.
     */
    private boolean mIsCalendar;

    private boolean mIsEnable = true;

    /**
     * Working Calendar that the dialogs start from and write into; setData replaces it with the
     * caller's instance.
     */
    private Calendar mCalendar = Calendar.getInstance();

    /**
     * Stays null until setValueMode runs, so getDate returns null for an untouched field, and
     * setEnable greys the value text in that case.
     */
    private Calendar mResultCalendar;

    private Callback callback;

    public SFCalendarPicker(Context context) {
        super(context);
        setUI();
    }

    public SFCalendarPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUI();
    }

    public SFCalendarPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUI();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private void setUI() {
        inflate(getContext(), R.layout.view_list_picker, this);
        ButterKnife.bind(this);
        setOnClickListener(mOnClickListener);
        // The view_list_picker layout is also used by the list picker; its arrow is hidden here.
        mArrow.setVisibility(View.GONE);
    }

    private void setData(String title, Calendar calendar) {
        // The title goes into both views: the value text shows it as a placeholder, while the hint
        // above stays invisible until a value exists.
        mHintText.setVisibility(INVISIBLE);
        mHintText.setText(title);
        mValueText.setText(title);
        this.mCalendar = calendar;
    }

    private void setValueMode() {
        mHintText.setVisibility(VISIBLE);
        mValueText.setTextColor(CustomAppValues.getPrimaryColor());
        setError(null);
        // This shares the Calendar object rather than copying it, so getDate reflects later picks
        // that mutate mCalendar.
        mResultCalendar = mCalendar;
    }

    public void setDatePicker(String title, Calendar calendar) {
        setData(title, calendar);
        mIsCalendar = true;
    }

    public void setTimePicker(String title, Calendar calendar) {
        setData(title, calendar);
        mIsCalendar = false;
    }

    public Calendar getDate() {
        return mResultCalendar;
    }

    public void setError(String error) {
        // A null or empty message clears the error and returns the divider to grey; anything else
        // shows the text and turns the divider red.
        if (error != null && !error.isEmpty()) {
            mErrorText.setText(error);
            mErrorText.setVisibility(VISIBLE);
            mDivider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.sf_red));
        } else {
            mErrorText.setText("");
            mErrorText.setVisibility(GONE);
            mDivider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.sf_grey));
        }
    }

    public void setPickerClickable(boolean clickable) {
        if (clickable) {
            setOnClickListener(mOnClickListener);
        } else {
            setOnClickListener(null);
        }
        mDivider.setBackgroundColor(ContextCompat.getColor(getContext(), clickable ? R.color.sf_grey : R.color.sf_grey_light));
    }


    public void setEnable(boolean enable) {
        // The click listener is set in both branches. When disabled, taps still arrive, but
        // onClick does nothing because mIsEnable is false.
        setOnClickListener(mOnClickListener);
        this.mIsEnable = enable;
        if (enable) {
            if (mResultCalendar == null) {
                mValueText.setTextColor(ContextCompat.getColor(getContext(), R.color.sf_grey));
            } else {
                mValueText.setTextColor(CustomAppValues.getPrimaryColor());
            }
            mHintText.setTextColor(ContextCompat.getColor(getContext(), R.color.sf_grey));
            mDivider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.sf_grey));
        } else {
            mValueText.setTextColor(ContextCompat.getColor(getContext(), R.color.sf_grey_light));
            mHintText.setTextColor(ContextCompat.getColor(getContext(), R.color.sf_grey_light));
            mErrorText.setVisibility(View.GONE);
            mErrorText.setText("");
            mDivider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.sf_grey_light));
        }
    }

    public void setValue(String date) {
        // Null or empty input is ignored. The string is parsed according to the current mode, so
        // setDatePicker or setTimePicker should run first; otherwise mIsCalendar is false and the
        // string is read as a time.
        if (date != null && !date.isEmpty()) {
            if (mIsCalendar) {
                this.mCalendar = DateUtils.toCalendar(date);
            } else {
                this.mCalendar = DateUtils.hhMMtoCalendar(date);
            }
            mValueText.setText(date);
            setValueMode();
        }
    }

    private View.OnClickListener mOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mIsEnable)
                if (mIsCalendar) {
                    @SuppressLint("InflateParams") final DatePicker datePicker = (DatePicker) View.inflate(getContext(),
                            R.layout.fragment_date_picker, null);
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
                    dialog.setView(datePicker);
                    // Dates after the current moment cannot be chosen.
                    datePicker.setMaxDate(Calendar.getInstance().getTimeInMillis());
                    datePicker.init(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar
                            .get(Calendar.DAY_OF_MONTH), mOnDateChangedListener);

                    dialog.setPositiveButton(getContext().getString(R.string.syvalio_accept), new DialogInterface
                            .OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // DatePicker months are zero-based like Calendar's, so they go into
                            // set unchanged but are shifted by one for display. Picking March
                            // gives 2, which is stored as 2 and formatted as 3.
                            int month = datePicker.getMonth();
                            int year = datePicker.getYear();
                            int day = datePicker.getDayOfMonth();
                            mCalendar.set(year, month, day);
                            mValueText.setText(DateUtils.formatToDateScreen(year, month + 1, day));
                            setValueMode();
                            // Only the date path notifies the Callback; a time pick updates the
                            // field without it.
                            if (callback != null) {
                                callback.onDateSelected(mCalendar);
                            }
                            dialogInterface.dismiss();
                        }
                    });
                    dialog.setNegativeButton(getContext().getString(R.string.syvalio_cancel), new DialogInterface
                            .OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    // The final true selects the 24-hour clock, which starts at the current hour
                    // and minute of mCalendar.
                    TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), mOnTimeSetListener, mCalendar.get(Calendar.HOUR_OF_DAY), mCalendar.get(Calendar.MINUTE), true);
                    timePickerDialog.show();
                }
        }
    };


    /**
     * This listener is passed to DatePicker.init but is empty, so the date is read only when the
     * accept button is pressed.
     */
    private DatePicker.OnDateChangedListener mOnDateChangedListener = new DatePicker.OnDateChangedListener() {
        @Override
        public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        }
    };

    private TimePickerDialog.OnTimeSetListener mOnTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {

            // Only the hour and minute change; the date fields of mCalendar are kept.
            mCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            mCalendar.set(Calendar.MINUTE, minute);
            mValueText.setText(DateUtils.formatTime(hourOfDay, minute));
            setValueMode();
        }
    };

    public interface Callback {
        void onDateSelected(Calendar date);
    }
}
