package com.syvalio.app.presentation.billing.detail;

import com.syvalio.app.presentation.base.BaseView;

import java.io.File;

import me.panavtec.threaddecoratedview.views.qualifiers.ThreadDecoratedView;

/**
 * One bill, which the user can export as a PDF.
 */
@ThreadDecoratedView
public interface BillDetailView extends BaseView {
    void pdfSentSucess(File file);
}
