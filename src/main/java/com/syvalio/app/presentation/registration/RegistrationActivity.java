/*
 * Runs registration as a sequence of fragments swapped into one container: user details, then a
 * pay card form and its success page, then a car form and its confirmation page. Each set...Mode
 * method replaces the fragment and updates the header icon, subtitle and step dots. It also
 * records the step in mStep, which back handling reads. The pay card and car fragments advance the
 * flow through the CarEditContainer and PayCardRegisterContainer callbacks. Finishing the car
 * step, or pressing back on any step after the user step, opens HomeActivity in a fresh task.
 */
package com.syvalio.app.presentation.registration;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvalio.app.R;
import com.syvalio.app.presentation.base.BaseActivity;
import com.syvalio.app.presentation.car.CarRegisteredFragment;
import com.syvalio.app.presentation.car.edit.CarEditContainer;
import com.syvalio.app.presentation.car.edit.CarEditFragment;
import com.syvalio.app.presentation.card.pay.register.PayCardRegisterContainer;
import com.syvalio.app.presentation.card.pay.register.PayCardRegisterFragment;
import com.syvalio.app.presentation.card.pay.register.PayCardSucessRegisterFragment;
import com.syvalio.app.presentation.home.HomeActivity;
import com.syvalio.app.presentation.user.register.UserRegisterFragment;
import com.syvalio.app.presentation.utils.CustomAppValues;
import com.syvalio.app.presentation.views.SFAlertDialog;

public class RegistrationActivity extends BaseActivity implements CarEditContainer, PayCardRegisterContainer {

    /**
     * The step values are only compared for equality; their numeric order is not used in this
     * class.
     */
    private static final int STEP_USER=0;
    private static final int STEP_PAYCARD_1=1;
    private static final int STEP_PAYCARD_2=2;
    private static final int STEP_CAR_1=3;
    private static final int STEP_CAR_2=4;

    @BindView(R.id.register_steps_image)        ImageView mStepsImage;
    @BindView(R.id.register_dot1_image)         ImageView mDot1Image;
    @BindView(R.id.register_dot2_image)         ImageView mDot2Image;
    @BindView(R.id.register_dot3_image)         ImageView mDot3Image;
    @BindView(R.id.register_subtitle_text)      TextView mSubTitleTextView;
    @BindView(R.id.register_container)          FrameLayout mFragmentContainer;

    /**
     * Set right after each fragment replacement is queued; commit is asynchronous, so the step can
     * change before the new fragment is on screen.
     */
    private int mStep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        ButterKnife.bind(this);
        setUserMode();
    }

    @Override
    public void onBackPressed() {
        // On the pay card form, the last fragment in the manager is taken to be the
        // PayCardRegisterFragment and receives the back press first; any other fragment in that
        // position would fail the cast. The activity then still goes home, because the step is not
        // STEP_USER.
        if (mStep==STEP_PAYCARD_1) {
            PayCardRegisterFragment fragment=(PayCardRegisterFragment) getSupportFragmentManager().getFragments().get(
                    getSupportFragmentManager().getFragments().size()-1
            );
            fragment.onBackPressed();
        }
        if (mStep==STEP_USER) {
            super.onBackPressed();
        } else {
            goToHome();
        }
    }

    public void setUserMode() {
        // Zero dots and active step 0 hide every dot and leave their colours as they were.
        setHeader(R.drawable.ic_register_user, getString(R.string.syvalio_user), 0, 0);

        getSupportFragmentManager().beginTransaction().replace(R.id.register_container, new UserRegisterFragment()).commit();
        mStep=STEP_USER;
    }

    public void setPaycardFormMode() {
        setHeader(R.drawable.ic_register_card, getString(R.string.register_card_title), 2, 1);
        getSupportFragmentManager().beginTransaction().replace(R.id.register_container, PayCardRegisterFragment.getInstance(true)).commit();
        mStep=STEP_PAYCARD_1;
        // The prompt opens over the form just queued; its negative button skips the pay card step
        // and moves on to the car form, while its positive button only closes the prompt.
        showRegisterCardMessage();
    }



    public void setPaycardRegisteredMode() {
        setHeader(R.drawable.ic_register_card, getString(R.string.register_card_title), 2, 2);
        getSupportFragmentManager().beginTransaction().replace(R.id.register_container, new PayCardSucessRegisterFragment()).commit();
        mStep=STEP_PAYCARD_2;
    }

    private void showRegisterCardMessage() {
        final SFAlertDialog dialog=new SFAlertDialog(this,
                false,
                R.drawable.ic_add_card,
                getString(R.string.card_list_addPayCard),
                getString(R.string.card_list_alertAddPaycard),
                "");
        dialog.setOnPositiveClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setOnNegativeClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
                setCarFormMode();
            }
        });
        dialog.show();

    }

    public void setCarFormMode() {
        setHeader(R.drawable.ic_register_car, getString(R.string.register_car_title), 2, 1);
        getSupportFragmentManager().beginTransaction().replace(R.id.register_container, CarEditFragment.getFragment(true, true)).commit();
        mStep=STEP_CAR_1;
    }

    public void setCarActivatedMode() {
        setHeader(R.drawable.ic_register_car, getString(R.string.register_car_title), 2, 2);
        getSupportFragmentManager().beginTransaction().replace(R.id.register_container, new CarRegisteredFragment()).commit();
        mStep=STEP_CAR_2;
    }

    public void goToHome() {
        Intent intent=new Intent(this, HomeActivity.class);
        // CLEAR_TASK together with NEW_TASK discards the whole current task, so back from home
        // cannot return into registration; finish is also called on this activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        this.finish();
    }

    private void setColorBlue(ImageView image) {
        // The dot's background must be a GradientDrawable, and its colour is changed in place to
        // the value of CustomAppValues.getPrimaryColor.
        GradientDrawable drawable=(GradientDrawable)image.getBackground();
        drawable.setColor(CustomAppValues.getPrimaryColor());
    }

    private void setColorGrey(ImageView image) {
        GradientDrawable drawable=(GradientDrawable)image.getBackground();
        drawable.setColor(ContextCompat.getColor(this, R.color.sf_grey));
    }

    /**
     * numSteps shows that many dots from the left, from 0 to 3, and stepActive highlights dot 1, 2
     * or 3 while greying the other two; values outside those ranges leave visibility or colours
     * unchanged. For example, (2, 1) shows dots 1 and 2 and highlights dot 1, and (2, 2) keeps the
     * same dots but highlights dot 2.
     */
    private void setHeader(int headerResource, String step, int numSteps, int stepActive) {
        mStepsImage.setImageResource(headerResource);
        mSubTitleTextView.setText(step);
        switch (numSteps) {
            case 0:
                mDot1Image.setVisibility(View.GONE);
                mDot2Image.setVisibility(View.GONE);
                mDot3Image.setVisibility(View.GONE);
                break;
            case 1:
                mDot1Image.setVisibility(View.VISIBLE);
                mDot2Image.setVisibility(View.GONE);
                mDot3Image.setVisibility(View.GONE);
                break;
            case 2:
                mDot1Image.setVisibility(View.VISIBLE);
                mDot2Image.setVisibility(View.VISIBLE);
                mDot3Image.setVisibility(View.GONE);
                break;
            case 3:
                mDot1Image.setVisibility(View.VISIBLE);
                mDot2Image.setVisibility(View.VISIBLE);
                mDot3Image.setVisibility(View.VISIBLE);
                break;
        }
        switch (stepActive) {
            case 1:
                setColorBlue(mDot1Image);
                setColorGrey(mDot2Image);
                setColorGrey(mDot3Image);
                break;
            case 2:
                setColorGrey(mDot1Image);
                setColorBlue(mDot2Image);
                setColorGrey(mDot3Image);
                break;
            case 3:
                setColorGrey(mDot1Image);
                setColorGrey(mDot2Image);
                setColorBlue(mDot3Image);
                break;
        }
    }

    @Override
    public void editCarSuccess() {
        setCarActivatedMode();
    }
    @Override
    public void editCarFinish() {
        goToHome();
    }

    @Override
    public void registerPayCardSuccess() {
        setPaycardRegisteredMode();
    }

    @Override
    public void registerPayCardFinish() {
        setCarFormMode();
    }


}
