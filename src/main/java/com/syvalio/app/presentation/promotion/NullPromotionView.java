/*
 * A no-op PromotionView: each method body is empty, so a presenter can keep calling its view once
 * the dialog is gone and nothing is shown.
 */
package com.syvalio.app.presentation.promotion;

/**
 * Ignores every call; stands in for a detached PromotionView.
 */
public class NullPromotionView implements PromotionView {

    @Override
    public void codeEmpty() {
    }

    @Override
    public void codeApplied() {
    }

    @Override
    public void withoutCode() {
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
