/*
 * Asks the user repository for the PDF file of the bill stored by setParams and hands the
 * resulting File to the callback.
 */
package com.syvalio.app.domain.interactors;

import com.syvalio.app.data.UserRepository;
import com.syvalio.app.domain.interactors.base.BaseInteractor;
import com.syvalio.app.domain.interactors.base.BaseInteractorCallback;
import com.syvalio.app.domain.model.Bill;

import java.io.File;

/**
 * Saves the PDF of a bill; a null file means it could not be had.
 */
public class RequestPdfInteractor extends BaseInteractor<RequestPdfInteractor.Callback> {

    private UserRepository userRepository;
    private Bill bill;

    public RequestPdfInteractor(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    public void setParams(Bill bill, Callback callback) {
        this.bill = bill;
        this.callback = callback;
    }

    @Override
    public void doLogic() throws Exception {
        // Passed on unchanged, so the receiver has to check it before use; an exception from
        // requestPdf skips success.
        callback.success(userRepository.requestPdf(bill));
    }

    public interface Callback extends BaseInteractorCallback {
        void success(File pdf);
    }
}
