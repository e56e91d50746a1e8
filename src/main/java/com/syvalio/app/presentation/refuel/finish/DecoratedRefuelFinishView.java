/*
 * Wraps a RefuelFinishView so that every call passes through a ThreadSpec before it reaches the
 * wrapped view. Each method packs its arguments into a Runnable and hands it to
 * threadSpec.execute. Whether that runs at once, later or on another thread depends on the
 * ThreadSpec passed in. The wrapper keeps no state beyond the two final references.
 */
package com.syvalio.app.presentation.refuel.finish;

import com.syvalio.app.domain.model.Bill;
import com.syvalio.app.domain.model.SaleSummary;

import me.panavtec.threaddecoratedview.views.ThreadSpec;

public class DecoratedRefuelFinishView implements RefuelFinishView {

    private final RefuelFinishView undecoratedView;
    private final ThreadSpec threadSpec;

    public DecoratedRefuelFinishView(RefuelFinishView undecoratedView, ThreadSpec threadSpec) {
        this.undecoratedView = undecoratedView;
        this.threadSpec = threadSpec;
    }

    @Override
    public void goToAcceptConditions() {
        // Nothing reaches the wrapped view here directly; it sees the call only when threadSpec
        // runs this Runnable.
        threadSpec.execute(new Runnable() {
            @Override public void run() {
                undecoratedView.goToAcceptConditions();
            }
        });
    }

    @Override
    public void showBill(final Bill bill) {
        threadSpec.execute(new Runnable() {
            @Override public void run() {
                undecoratedView.showBill(bill);
            }
        });
    }

    @Override
    public void tagTransaction(final String idSupplyTransaction, final int impVentaTexto, final SaleSummary saleSummary) {
        threadSpec.execute(new Runnable() {
            @Override public void run() {
                undecoratedView.tagTransaction(idSupplyTransaction, impVentaTexto, saleSummary);
            }
        });
    }

    @Override
    public void setUserName(final String userName) {
        threadSpec.execute(new Runnable() {
            @Override public void run() {
                undecoratedView.setUserName(userName);
            }
        });
    }

    @Override
    public void showLoading() {
        threadSpec.execute(new Runnable() {
            @Override public void run() {
                undecoratedView.showLoading();
            }
        });
    }

    @Override
    public void hideLoading() {
        threadSpec.execute(new Runnable() {
            @Override public void run() {
                undecoratedView.hideLoading();
            }
        });
    }

    @Override
    public void connectionError() {
        threadSpec.execute(new Runnable() {
            @Override public void run() {
                undecoratedView.connectionError();
            }
        });
    }

    @Override
    public void error(final String msgError) {
        // The message captured at call time is the one delivered, even if delivery happens later.
        threadSpec.execute(new Runnable() {
            @Override public void run() {
                undecoratedView.error(msgError);
            }
        });
    }

    @Override
    public void logoutUser() {
        threadSpec.execute(new Runnable() {
            @Override public void run() {
                undecoratedView.logoutUser();
            }
        });
    }
}
