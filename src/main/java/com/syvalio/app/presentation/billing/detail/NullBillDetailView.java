package com.syvalio.app.presentation.billing.detail;

import java.io.File;

/**
 * Ignores every call; stands in for a detached BillDetailView.
 */
public class NullBillDetailView implements BillDetailView {

    @Override
    public void pdfSentSucess(File file) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void connectionError() {
    }

    @Override
    public void error(String message) {
    }
}
