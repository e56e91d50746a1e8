/*
 * Base activity for screens with a custom toolbar. onCreate inflates the subclass's layout from
 * getLayout, binds the toolbar views, and tints the status bar and toolbar with the configured
 * primary color. It then installs the toolbar as the support action bar, caches that bar, and
 * loads the header logo into the right-hand image. Subclasses call showArrowBack, setToolbarTitle
 * and the other helpers only after super.onCreate, because those helpers use the bound views and
 * the cached bar.
 */
package com.syvalio.app.presentation.base;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvalio.app.R;
import com.syvalio.app.presentation.utils.CustomAppValues;
import com.syvalio.app.presentation.utils.ImageUtils;

public abstract class ToolbarActivity<P extends BasePresenter> extends BaseFormActivity<P> {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.toolbar_title)
    TextView mTitleText;

    @BindView(R.id.toolbar_subtitle)
    TextView mSubtitleText;

    @BindView(R.id.toolbar_left_image)
    ImageView mToolbarLeftImage;

    @BindView(R.id.toolbar_right_image)
    ImageView mToolbarRightImage;

    /**
     * Read in onCreate before binding, so the returned layout must contain every toolbar id bound
     * above, or the required-view lookups fail.
     */
    public abstract int getLayout();

    /**
     * Stays null until onCreate runs; showArrowBack does nothing while it is null.
     */
    private ActionBar mActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());

        // Must come after setContentView, since the views are looked up in the content just set.
        ButterKnife.bind(this);

        getWindow().setStatusBarColor(CustomAppValues.getPrimaryColor());
        mToolbar.setBackgroundColor(CustomAppValues.getPrimaryColor());

        setSupportActionBar(mToolbar);

        mActionBar = getSupportActionBar();
        // The logo size is read as a float dimension and truncated to whole pixels.
        ImageUtils.loadIn(this,mToolbarRightImage,CustomAppValues.getLogoHeader(), (int) getResources().getDimension(R.dimen.header_logo_size));

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled by showArrowBack arrives here as android.R.id.home and is handled
        // like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    protected void showArrowBack() {
        if (mActionBar != null) {
            mActionBar.setHomeButtonEnabled(true);
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setDisplayShowHomeEnabled(true);
            // Clears the activity's own title, so only the custom title view shows text in the
            // bar.
            setTitle("");
        }
    }

    protected void setToolbarTitle(String title) {
        mTitleText.setText(title);
    }

    protected void setTooltbarSubtitle(String subtitle) {
        mSubtitleText.setText(subtitle);
        // The view is made visible on every call, even when the subtitle is empty.
        mSubtitleText.setVisibility(View.VISIBLE);
    }

    protected void displaySyvalioLeftLogo() {
        mToolbarLeftImage.setVisibility(View.VISIBLE);
    }
}
