/*
 * Tab header with a title, an icon and a pointer arrow, drawn in the configured primary colours.
 * Each tab starts selected after inflation. setSelectedTab switches between the primary background
 * with a visible arrow and the lighter primary background with the arrow hidden.
 */
package com.syvalio.app.presentation.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvalio.app.R;
import com.syvalio.app.presentation.utils.CustomAppValues;

public class SFTab extends RelativeLayout {

    @BindView(R.id.sf_tab_container_layout)
    LinearLayout mContainerLayout;
    @BindView(R.id.sf_tab_title_text)
    SFTextView mTitleText;
    @BindView(R.id.sf_tab_icon)
    ImageView mIcon;
    @BindView(R.id.sf_tab_image_arrow)
    ImageView mImageArrow;

    /**
     * Only this constructor sets a title.
     */
    public SFTab(Context context, String title) {
        super(context);
        setUI();
        setText(title);
    }

    public SFTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUI();
    }

    public SFTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUI();
    }

    private void setUI() {
        inflate(getContext(), R.layout.view_tab, this);
        ButterKnife.bind(this, this);

        // SRC_ATOP paints the arrow's opaque pixels in the primary colour while keeping its shape.
        mImageArrow.getDrawable().setColorFilter(CustomAppValues.getPrimaryColor(), PorterDuff.Mode.SRC_ATOP);

        setModeSelected();
    }

    private void setModeSelected() {
        mContainerLayout.setBackgroundColor(CustomAppValues.getPrimaryColor());
        mImageArrow.setVisibility(VISIBLE);
    }

    public void setText(String text) {
        mTitleText.setText(text);
    }

    public void setIcon(int idRes) {
        mIcon.setImageResource(idRes);
    }

    public void setSelectedTab(boolean isSelected) {
        if (isSelected) {
            setModeSelected();
        } else {
            mContainerLayout.setBackgroundColor(CustomAppValues.getPrimaryColorLight());
            // INVISIBLE rather than GONE keeps the arrow's space, so the tab's size is the same in
            // both states.
            mImageArrow.setVisibility(INVISIBLE);
        }
    }
}
