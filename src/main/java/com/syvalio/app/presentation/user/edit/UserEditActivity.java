/*
 * Loads the user's profile through UserEditPresenter, shows it read-only, then switches to an edit
 * mode where the same button saves instead. onCreate binds the views and their listeners, then
 * builds the presenter and calls start. The presenter answers through the UserEditView methods:
 * fillData, the two mode setters, one error method per field, updateSuccess and the loading and
 * error calls. mUpdateMode is written only by setEditable and decides what the button does. Photos
 * come through PhotoUtils: activity results are forwarded to it, and each file it reports is
 * passed to presenter.uploadPhoto.
 */
package com.syvalio.app.presentation.user.edit;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.material.textfield.TextInputLayout;
import com.syvalio.app.R;
import com.syvalio.app.data.cache.MemoryCache;
import com.syvalio.app.domain.model.User;
import com.syvalio.app.injection.InteractorsInjector;
import com.syvalio.app.presentation.acceptConditions.AcceptConditionsActivity;
import com.syvalio.app.presentation.base.ToolbarActivity;
import com.syvalio.app.presentation.user.edit.pass.ChangePassDialogFragment;
import com.syvalio.app.presentation.utils.DateUtils;
import com.syvalio.app.presentation.utils.ImageUtils;
import com.syvalio.app.presentation.utils.PhotoUtils;
import com.syvalio.app.presentation.views.SFCalendarPicker;
import com.syvalio.app.presentation.views.SFSwitchCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;

/**
 * The user's profile and billing data, shown and then edited; also the photo and the password.
 * Each saved change is returned to the caller as result 717 with the name (and the photo URL).
 */
public class UserEditActivity extends ToolbarActivity<UserEditPresenter>
        implements UserEditView, PhotoUtils.ImageActionListener {

    public static final int RESULT_CODE = 717;
    /**
     * EXTRA_NAME carries the name exactly as it reads in the field, untrimmed; EXTRA_URL is added
     * only when MemoryCache holds a user with a photo.
     */
    public static final String EXTRA_NAME = "extra_name";
    public static final String EXTRA_URL = "extra_url";

    private ImageView mPhotoImage;
    private TextInputLayout mNameInput, mMobileInput, mCountryInput, mStateInput, mCityInput, mCpInput,
            mAddressInput, mCompanyInput, mNifInput;
    private SFCalendarPicker mBirthdatePicker;
    private SFSwitchCompat mSendBillSwitch;
    private SFSwitchCompat mPromotionalSwitch;
    private Button mEditButton;
    private View mChangePassText;
    /**
     * True while the fields are enabled. The edit button reads it to choose between saving and
     * switching to edit mode.
     */
    private boolean mUpdateMode;
    /**
     * The birthdate in server form, set by fillData and by the picker callback; update sends this
     * string, not the text the picker shows.
     */
    private String mBirthdate;
    /**
     * Created in onCreate with this activity and this listener.
     */
    private PhotoUtils mPhotoUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showArrowBack();
        setToolbarTitle(getString(R.string.syvalio_user));
        mPhotoImage = findViewById(R.id.user_edit_photo_image);
        mNameInput = findViewById(R.id.user_edit_name_input);
        mMobileInput = findViewById(R.id.user_edit_mobile_input);
        mCountryInput = findViewById(R.id.user_edit_country_input);
        mStateInput = findViewById(R.id.user_edit_state_input);
        mCityInput = findViewById(R.id.user_edit_city_input);
        mCpInput = findViewById(R.id.user_edit_cp_input);
        mAddressInput = findViewById(R.id.user_edit_address_input);
        mCompanyInput = findViewById(R.id.user_edit_company_input);
        mNifInput = findViewById(R.id.user_edit_nif_input);
        mBirthdatePicker = findViewById(R.id.user_edit_birthdate_picker);
        mSendBillSwitch = findViewById(R.id.user_edit_send_bill_switch);
        mPromotionalSwitch = findViewById(R.id.user_edit_promotional_switch);
        mEditButton = findViewById(R.id.user_edit_button);
        mChangePassText = findViewById(R.id.user_edit_change_pass_text);

        // The picker opens on today's date. Each pick replaces mBirthdate with its server form, so
        // 5 March 1990 becomes "1990-03-05".
        mBirthdatePicker.setDatePicker(getString(R.string.syvalio_birthdate_required), Calendar.getInstance());
        mBirthdatePicker.setCallback(new SFCalendarPicker.Callback() {
            @Override
            public void onDateSelected(Calendar date) {
                mBirthdate = DateUtils.formatToDateServer(date);
            }
        });
        // Turning the switch on or off shows or hides company and NIF together.
        mSendBillSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showBillingFields(isChecked);
            }
        });
        mEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode a click clears old errors and sends every field to update.
                // Otherwise it only asks the presenter to switch, and the presenter calls
                // setUpdateMode back.
                if (mUpdateMode) {
                    // This must run before update, because update sets fresh errors during the
                    // call; errors from an earlier try would otherwise stay on fields that are now
                    // filled.
                    removeErrors();
                    // Company and NIF are sent even while hidden; the presenter checks them only
                    // when the switch is on.
                    presenter.update(text(mNameInput), mBirthdate, text(mMobileInput), text(mCountryInput),
                            text(mStateInput), text(mCityInput), text(mCpInput), text(mAddressInput),
                            mSendBillSwitch.isChecked(), text(mCompanyInput), text(mNifInput),
                            mPromotionalSwitch.isChecked());
                } else {
                    presenter.onClickEdit();
                }
            }
        });
        mChangePassText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ChangePassDialogFragment().show(getFragmentManager(), "");
            }
        });
        // PhotoUtils reports each image back through the three ImageActionListener methods below.
        mPhotoUtils = new PhotoUtils(this);
        mPhotoUtils.setImageActionListener(this);
        mPhotoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePhotoSource();
            }
        });

        // Built last, after every view and listener is ready: start calls showLoading at once, and
        // its later callbacks fill the views bound above.
        presenter = new UserEditPresenter(InteractorsInjector.getInteractorExecutor(),
                InteractorsInjector.getGetUserInteractor(getApplicationContext()),
                InteractorsInjector.getUserUpdateInteractor(getApplicationContext()),
                InteractorsInjector.getUploadPhotoInteractor(getApplicationContext()), this);
        presenter.start();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_user_edit;
    }

    /**
     * Reads a field's current text. It assumes each TextInputLayout wraps an EditText, since
     * getEditText is not checked for null.
     */
    private static String text(TextInputLayout input) {
        return input.getEditText().getText().toString();
    }

    /**
     * Mobile is absent from this list because the presenter never reports an error on it.
     */
    private void removeErrors() {
        for (TextInputLayout input : new TextInputLayout[]{mNameInput, mCountryInput, mStateInput, mCityInput,
                mCpInput, mAddressInput, mCompanyInput, mNifInput}) {
            removeErrorTextInputLayout(input);
        }
        mBirthdatePicker.setError(null);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden fields take no space in the layout.
     */
    private void showBillingFields(boolean show) {
        mCompanyInput.setVisibility(show ? View.VISIBLE : View.GONE);
        mNifInput.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void choosePhotoSource() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.user_edit_photo)
                .setItems(new String[]{getString(R.string.user_edit_photo_gallery), getString(R.string.user_edit_photo_camera)},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Index 0 is the first item, the gallery; any other index, here
                                // only 1, is the camera.
                                if (which == 0) {
                                    mPhotoUtils.selectImageFromGallery();
                                } else {
                                    mPhotoUtils.takePhotoWithCamera();
                                }
                            }
                        })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to PhotoUtils, and it decides which ones to act on.
        mPhotoUtils.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The picked image is copied into the file that is then uploaded.
     */
    @Override
    public void onImageSelectedFromGallery(Uri originalUri, File file) {
        // Copies the picked content in 4096-byte chunks until read returns -1. Try-with-resources
        // closes both streams, also on failure. On an IOException the generic error is shown and
        // nothing is uploaded.
        try (InputStream in = getContentResolver().openInputStream(originalUri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            error(getString(R.string.syvalio_error_unknown));
            return;
        }
        presenter.uploadPhoto(file);
    }

    @Override
    public void onImageTakenFromCamera(Uri originalUri, File file) {
        // The camera's file is uploaded as given, with no copy.
        presenter.uploadPhoto(file);
    }

    @Override
    public void onImageCropped(Uri resultUri, File file) {
        presenter.uploadPhoto(file);
    }

    @Override
    public void fillData(User user) {
        mNameInput.getEditText().setText(user.getName());
        mMobileInput.getEditText().setText(user.getMobile());
        mCountryInput.getEditText().setText(user.getCountry());
        mStateInput.getEditText().setText(user.getState());
        mCityInput.getEditText().setText(user.getCity());
        mCpInput.getEditText().setText(user.getZipCode());
        mAddressInput.getEditText().setText(user.getAddress());
        mCompanyInput.getEditText().setText(user.getCompany());
        mNifInput.getEditText().setText(user.getTaxId());
        mSendBillSwitch.setChecked(user.isSendBill());
        // Called directly as well as through setChecked, so the billing fields match the loaded
        // value even when setChecked leaves the switch's state unchanged.
        showBillingFields(user.isSendBill());
        mPromotionalSwitch.setChecked(user.isAllowPromotional());
        // The server value is kept as is, so saving without touching the picker sends the same
        // date back.
        mBirthdate = user.getBirthDate();
        // A null or empty date leaves the picker untouched. Calendar.MONTH counts from zero, hence
        // the +1: "1990-03-05" gives month 2, which is passed as 3 and shown as "05/03/1990".
        if (mBirthdate != null && !mBirthdate.isEmpty()) {
            Calendar birthdate = DateUtils.toCalendar(mBirthdate);
            mBirthdatePicker.setValue(DateUtils.formatToDateScreen(birthdate.get(Calendar.YEAR),
                    birthdate.get(Calendar.MONTH) + 1, birthdate.get(Calendar.DAY_OF_MONTH)));
        }
        // The int cast truncates the dimension to whole pixels.
        ImageUtils.loadIn(this, mPhotoImage, user.getPhoto(), (int) getResources().getDimension(R.dimen.user_photo_size));
    }

    @Override
    public void setViewDetailMode() {
        setEditable(false);
        mEditButton.setText(R.string.user_edit_edit);
    }

    @Override
    public void setUpdateMode() {
        setEditable(true);
        mEditButton.setText(R.string.syvalio_save);
    }

    /**
     * The mode and the enabled state of every input change together here, so the button and the
     * fields always agree.
     */
    private void setEditable(boolean editable) {
        mUpdateMode = editable;
        for (TextInputLayout input : new TextInputLayout[]{mNameInput, mMobileInput, mCountryInput, mStateInput,
                mCityInput, mCpInput, mAddressInput, mCompanyInput, mNifInput}) {
            input.setEnabled(editable);
        }
        mBirthdatePicker.setEnable(editable);
        mSendBillSwitch.setEnabled(editable);
        mPromotionalSwitch.setEnabled(editable);
    }

    @Override
    public void updateSuccess() {
        // The result is set but the activity stays open. Android hands the caller the last result
        // set before the activity finishes, so each later save or photo replaces it.
        Intent data = new Intent();
        data.putExtra(EXTRA_NAME, text(mNameInput));
        User user = MemoryCache.getInstance().getUser();
        if (user != null && user.getPhoto() != null) {
            data.putExtra(EXTRA_URL, user.getPhoto());
        }
        setResult(RESULT_CODE, data);
    }

    @Override
    public void goToAcceptConditions() {
        startActivity(AcceptConditionsActivity.getIntent(this));
        finish();
    }

    @Override
    public void nameEmpty() {
        // Each field callback puts its message on its own input; removeErrors clears all of them
        // before the next save.
        showEditTextError(mNameInput, getString(R.string.syvalio_error_emptyField));
    }

    @Override
    public void birthdateEmpty() {
        mBirthdatePicker.setError(getString(R.string.syvalio_error_emptyField));
    }

    @Override
    public void countryEmpty() {
        showEditTextError(mCountryInput, getString(R.string.syvalio_error_emptyField));
    }

    @Override
    public void stateEmpty() {
        showEditTextError(mStateInput, getString(R.string.syvalio_error_emptyField));
    }

    @Override
    public void cityEmpty() {
        showEditTextError(mCityInput, getString(R.string.syvalio_error_emptyField));
    }

    @Override
    public void pcEmpty() {
        showEditTextError(mCpInput, getString(R.string.syvalio_error_emptyField));
    }

    @Override
    public void addressEmpty() {
        showEditTextError(mAddressInput, getString(R.string.syvalio_error_emptyField));
    }

    @Override
    public void companyNameEmpty() {
        showEditTextError(mCompanyInput, getString(R.string.syvalio_error_emptyField));
    }

    @Override
    public void nifEmpty() {
        showEditTextError(mNifInput, getString(R.string.syvalio_error_emptyField));
    }

    @Override
    public void nifWrong() {
        // Same input as nifEmpty but a different message. The presenter's switch calls at most one
        // of the two per save.
        showEditTextError(mNifInput, getString(R.string.user_edit_nif_wrong));
    }

    @Override
    public void showLoading() {
        // Loading and error display are handed to the ToolbarActivity helpers.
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
