/*
 * Drives the profile screen in four steps. start loads the user with GetUserInteractor, keeps it
 * in user, fills the view and sets it read-only. onClickEdit switches the view to edit mode.
 * update checks the fields, builds a new User from them plus values kept from the loaded user, and
 * runs UserUpdateInteractor. uploadPhoto runs UploadPhotoInteractor. Each interactor run shows
 * loading first, is queued on the executor, and hides loading in every callback. update sends
 * nothing until start has stored a user.
 */
package com.syvalio.app.presentation.user.edit;

import com.syvalio.app.domain.executor.InteractorExecutor;
import com.syvalio.app.domain.interactors.GetUserInteractor;
import com.syvalio.app.domain.interactors.UploadPhotoInteractor;
import com.syvalio.app.domain.interactors.UserUpdateInteractor;
import com.syvalio.app.domain.model.User;
import com.syvalio.app.presentation.base.BasePresenter;
import com.syvalio.app.presentation.utils.TextValidator;

import java.io.File;

/**
 * Shows the logged user's profile and billing data, checks the changes and saves them. Company and
 * NIF are required only when the user wants bills.
 */
class UserEditPresenter extends BasePresenter<UserEditView> {

    private GetUserInteractor getUserInteractor;
    private UserUpdateInteractor userUpdateInteractor;
    private UploadPhotoInteractor uploadPhotoInteractor;
    /**
     * Set only by start's success callback. It supplies the email, photo and gender, and the
     * company and NIF kept when bills are off.
     */
    private User user;

    UserEditPresenter(InteractorExecutor executor, GetUserInteractor getUserInteractor,
                      UserUpdateInteractor userUpdateInteractor, UploadPhotoInteractor uploadPhotoInteractor,
                      UserEditView view) {
        super(executor, view);
        this.getUserInteractor = getUserInteractor;
        this.userUpdateInteractor = userUpdateInteractor;
        this.uploadPhotoInteractor = uploadPhotoInteractor;
    }

    public void start() {
        view.showLoading();
        getUserInteractor.setCallback(new GetUserInteractor.Callback() {
            @Override
            public void success(User pUser) {
                user = pUser;
                view.hideLoading();
                view.fillData(pUser);
                view.setViewDetailMode();
            }

            @Override
            public void userNotLogued() {
                view.hideLoading();
            }

            @Override
            public void conditionsNotAccepted() {
                view.hideLoading();
                view.goToAcceptConditions();
            }

            @Override
            public void connectionError() {
                view.hideLoading();
                view.connectionError();
            }

            @Override
            public void error(String message) {
                view.hideLoading();
                view.error(message);
            }
        });
        // The callback is set before execution, so the interactor has it when it finishes.
        executor.execute(getUserInteractor);
    }

    public void onClickEdit() {
        view.setUpdateMode();
    }

    /**
     * Every empty or wrong field is reported before anything is sent.
     */
    public void update(String name, String birthDate, String mobile, String country, String state, String city,
                       String zipCode, String address, boolean sendBill, String company, String taxId,
                       boolean allowPromotional) {
        // Stays true only if no check below fails. For example, an empty name and an empty city
        // call both nameEmpty and cityEmpty, and then nothing is sent. Mobile is never checked and
        // may be empty.
        boolean correct = true;
        if (TextValidator.isEmpty(name)) {
            view.nameEmpty();
            correct = false;
        }
        if (TextValidator.isEmpty(birthDate)) {
            view.birthdateEmpty();
            correct = false;
        }
        if (TextValidator.isEmpty(country)) {
            view.countryEmpty();
            correct = false;
        }
        if (TextValidator.isEmpty(state)) {
            view.stateEmpty();
            correct = false;
        }
        if (TextValidator.isEmpty(city)) {
            view.cityEmpty();
            correct = false;
        }
        if (TextValidator.isEmpty(zipCode)) {
            view.pcEmpty();
            correct = false;
        }
        if (TextValidator.isEmpty(address)) {
            view.addressEmpty();
            correct = false;
        }
        if (sendBill) {
            if (TextValidator.isEmpty(company)) {
                view.companyNameEmpty();
                correct = false;
            }
            // Only TEXT_EMPTY and ID_FORMAT_ERROR count as errors; any other code passes.
            switch (TextValidator.isNifCifNieValid(taxId)) {
                case TextValidator.TEXT_EMPTY:
                    view.nifEmpty();
                    correct = false;
                    break;
                case TextValidator.ID_FORMAT_ERROR:
                    view.nifWrong();
                    correct = false;
                    break;
            }
        }
        // Also returns when valid fields arrive before start has stored the user; no message is
        // shown in that case.
        if (!correct || user == null) {
            return;
        }
        // Text fields are trimmed. The email comes from the loaded user, never from the form.
        User changed = new User(name.trim(), user.getEmail(), birthDate, null, allowPromotional, state.trim(),
                city.trim(), zipCode.trim(), address.trim());
        changed.setPhoto(user.getPhoto());
        changed.setGender(user.getGender());
        changed.setMobile(mobile.trim());
        changed.setCountry(country.trim());
        changed.setSendBill(sendBill);
        // With bills off, the company and NIF typed on screen are dropped and the stored ones are
        // kept. With bills on, the NIF is trimmed and upper-cased, so " ab12" becomes "AB12".
        changed.setCompany(sendBill ? company.trim() : user.getCompany());
        changed.setTaxId(sendBill ? taxId.trim().toUpperCase() : user.getTaxId());
        view.showLoading();
        userUpdateInteractor.setParams(changed, new UserUpdateInteractor.Callback() {
            @Override
            public void success() {
                // Returns the view to read-only mode, and updateSuccess sets the activity's
                // result.
                view.hideLoading();
                view.fillData(user);
                view.setViewDetailMode();
                view.updateSuccess();
            }

            @Override
            public void connectionError() {
                view.hideLoading();
                view.connectionError();
            }

            @Override
            public void error(String message) {
                view.hideLoading();
                view.error(message);
            }
        });
        executor.execute(userUpdateInteractor);
    }

    /**
     * Does not need a loaded user. On success it refills the view from user and calls
     * updateSuccess, which reads the photo URL from MemoryCache.
     */
    public void uploadPhoto(File photo) {
        view.showLoading();
        uploadPhotoInteractor.setParams(photo, new UploadPhotoInteractor.Callback() {
            @Override
            public void success(String url) {
                view.hideLoading();
                view.fillData(user);
                view.updateSuccess();
            }

            @Override
            public void connectionError() {
                view.hideLoading();
                view.connectionError();
            }

            @Override
            public void error(String message) {
                view.hideLoading();
                view.error(message);
            }
        });
        executor.execute(uploadPhotoInteractor);
    }
}
