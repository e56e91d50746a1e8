/*
 * Declares the calls the refuel-finish presenter makes on its screen beyond those of BaseAuthView.
 * The ThreadDecoratedView annotation goes with DecoratedRefuelFinishView, which forwards each call
 * through a ThreadSpec.
 */
package com.syvalio.app.presentation.refuel.finish;

import com.syvalio.app.domain.model.Bill;
import com.syvalio.app.domain.model.SaleSummary;
import com.syvalio.app.presentation.base.BaseAuthView;

import me.panavtec.threaddecoratedview.views.qualifiers.ThreadDecoratedView;

@ThreadDecoratedView
interface RefuelFinishView extends BaseAuthView {
    void goToAcceptConditions();

    void showBill(Bill bill);

    /**
     * impVentaTexto carries the bill's amount, as the presenter passes it.
     */
    void tagTransaction(String idSupplyTransaction, int impVentaTexto, SaleSummary saleSummary);

    void setUserName(String name);
}
