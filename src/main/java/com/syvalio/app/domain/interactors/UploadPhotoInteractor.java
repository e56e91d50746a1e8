/*
 * Runs one photo upload as a background task. setParams stores the file and callback, then
 * BaseInteractor.run calls doLogic, which gives the file to UserRepository.uploadPhoto and passes
 * the returned URL to success.
 */
package com.syvalio.app.domain.interactors;

import com.syvalio.app.data.UserRepository;
import com.syvalio.app.domain.interactors.base.BaseInteractor;
import com.syvalio.app.domain.interactors.base.BaseInteractorCallback;

import java.io.File;

/**
 * Uploads a new profile photo; the answer is its URL.
 */
public class UploadPhotoInteractor extends BaseInteractor<UploadPhotoInteractor.Callback> {

    private UserRepository userRepository;
    private File photo;

    public UploadPhotoInteractor(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    public void setParams(File photo, Callback callback) {
        this.photo = photo;
        this.callback = callback;
    }

    @Override
    public void doLogic() throws Exception {
        // success runs only after uploadPhoto returns; if it throws, success is skipped and
        // BaseInteractor.run reports the failure instead.
        callback.success(userRepository.uploadPhoto(photo));
    }

    public interface Callback extends BaseInteractorCallback {
        void success(String url);
    }
}
