package com.syvalio.app.presentation.billing.detail;

import com.syvalio.app.domain.executor.InteractorExecutor;
import com.syvalio.app.domain.interactors.RequestPdfInteractor;
import com.syvalio.app.domain.model.Bill;
import com.syvalio.app.presentation.base.BasePresenter;

import java.io.File;

/**
 * Asks the server for the bill's PDF and hands the saved file to the view.
 */
public class BillDetailPresenter extends BasePresenter<BillDetailView> {

    private RequestPdfInteractor requestPdfInteractor;
    private Bill bill;

    public BillDetailPresenter(InteractorExecutor executor, RequestPdfInteractor requestPdfInteractor, Bill bill,
                               BillDetailView view) {
        super(executor, view);
        this.requestPdfInteractor = requestPdfInteractor;
        this.bill = bill;
    }

    public void requestPdf() {
        view.showLoading();
        requestPdfInteractor.setParams(bill, new RequestPdfInteractor.Callback() {
            @Override
            public void success(File pdf) {
                view.hideLoading();
                // No file: the server did not give the PDF or it could not be saved, and the user
                // is asked to try again.
                if (pdf == null) {
                    view.connectionError();
                } else {
                    view.pdfSentSucess(pdf);
                }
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
        executor.execute(requestPdfInteractor);
    }
}
