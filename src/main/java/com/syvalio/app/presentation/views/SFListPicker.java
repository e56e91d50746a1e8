/*
 * Tappable field that offers a fixed list of labelled choices in an AlertDialog and remembers the
 * key of the chosen one. setParams loads the title and a key-to-label map into parallel arrays. A
 * tap or setSelectedKey then looks labels up by index and shows the chosen label in the primary
 * colour. getSelectedKey returns the key to callers, and setError marks the field invalid.
 */
package com.syvalio.app.presentation.views;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvalio.app.R;
import com.syvalio.app.presentation.utils.CustomAppValues;

import java.util.LinkedHashMap;

public class SFListPicker extends RelativeLayout {

    @BindView(R.id.sfspinner_error_text)
    protected TextView mErrorText;
    @BindView(R.id.sfspinner_value_text)
    protected TextView mValueText;
    @BindView(R.id.sfspinner_hint_text)
    protected TextView mHintText;
    @BindView(R.id.divider)
    protected View mDivider;

    /**
     * Parallel arrays built from the same LinkedHashMap, so index i of each array belongs to one
     * entry, in insertion order.
     */
    private String[] mKeys;
    private String[] mValues;

    private String mSelectedKey;
    private String mTitleDialog;

    public SFListPicker(Context context) {
        super(context);
        setUI();
    }

    public SFListPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUI();
    }

    public SFListPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUI();
    }

    public void setParams(String title, LinkedHashMap<String, String> result) {
        mHintText.setVisibility(INVISIBLE);
        mHintText.setText(title);
        mValueText.setText(title);

        // Asterisks are removed for the dialog title only, so a title "Country*" shows as
        // "Country" in the dialog.
        mTitleDialog = title.replace("*", "");
        mValues = result.values().toArray(new String[result.size()]);
        mKeys = result.keySet().toArray(new String[result.size()]);
    }

    public String getSelectedKey() {
        return mSelectedKey;
    }

    public void setError(String error) {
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

    /**
     * setParams must come first, because the key is looked up in mKeys, and selectedKey must not
     * be null. An unknown key leaves the displayed text unchanged but is still stored as the
     * selection.
     */
    public void setSelectedKey(String selectedKey) {
        mHintText.setVisibility(VISIBLE);
        mValueText.setTextColor(CustomAppValues.getPrimaryColor());
        for (int i = 0; i < mKeys.length; i++) {
            if (selectedKey.equals(mKeys[i])) {
                mValueText.setText(mValues[i]);
                break;
            }
        }
        this.mSelectedKey = selectedKey;
    }

    public void pickerEnable(boolean pickerEnabled) {
        // Disabling removes the click listener, so no dialog opens, and lightens the divider.
        setOnClickListener(pickerEnabled ? mOnClickListener : null);
        mDivider.setBackgroundColor(ContextCompat.getColor(getContext(), pickerEnabled ? R.color.sf_grey : R.color
                .sf_grey_light));
    }

    private void setUI() {
        inflate(getContext(), R.layout.view_list_picker, this);
        ButterKnife.bind(this);
        setOnClickListener(mOnClickListener);
    }

    private OnClickListener mOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            // Set the dialog title
            builder.setTitle(mTitleDialog)
                    .setItems(mValues, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mHintText.setVisibility(VISIBLE);
                            mValueText.setTextColor(CustomAppValues.getPrimaryColor());
                            // which is the row index in mValues, so the same index in mKeys gives
                            // the matching key.
                            mValueText.setText(mValues[which]);
                            mSelectedKey = mKeys[which];
                            // A choice clears any error shown for this field.
                            setError(null);
                        }
                    });
            Dialog dialog = builder.create();
            dialog.show();
        }

    };

}
