/*
 * Dialog contract for the code check: blank code, code accepted and skipped, plus the loading and
 * error calls from BaseView.
 */
package com.syvalio.app.presentation.promotion;

import com.syvalio.app.presentation.base.BaseView;

import me.panavtec.threaddecoratedview.views.qualifiers.ThreadDecoratedView;

/**
 * The promotion code dialog.
 */
@ThreadDecoratedView
public interface PromotionView extends BaseView {
    void codeEmpty();

    void codeApplied();

    void withoutCode();
}
