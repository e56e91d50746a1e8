package com.syvalio.app.presentation.billing;

import com.syvalio.app.domain.model.Billing;
import com.syvalio.app.presentation.base.BaseAuthView;

import java.util.List;

import me.panavtec.threaddecoratedview.views.qualifiers.ThreadDecoratedView;

/**
 * The list of the user's bills, grouped by month.
 */
@ThreadDecoratedView
public interface BillingView extends BaseAuthView {
    void emptyBills();

    void showBills(List<Billing> bills);
}
