/*
 * Builds a SaleSummary from six fields of the bill given to setParams, with no repository call,
 * and hands it to the callback.
 */
package com.syvalio.app.domain.interactors;

import com.syvalio.app.domain.interactors.base.BaseInteractor;
import com.syvalio.app.domain.interactors.base.BaseInteractorCallback;
import com.syvalio.app.domain.model.Bill;
import com.syvalio.app.domain.model.SaleSummary;

/**
 * What a finished refuel is tracked as, taken from its bill.
 */
public class GetSaleSummaryInteractor extends BaseInteractor<GetSaleSummaryInteractor.Callback> {

    private Bill bill;

    public void setParams(Bill bill, Callback callback) {
        this.bill = bill;
        this.callback = callback;
    }

    @Override
    public void doLogic() throws Exception {
        // The arguments go in the order gas type, station name, liters, coupon, paid, amount, and
        // that order must match SaleSummary's constructor.
        callback.success(new SaleSummary(bill.getGasType(), bill.getGasStationName(), bill.getNumLiters(),
                bill.getCoupon(), bill.getPaid(), bill.getAmount()));
    }

    public interface Callback extends BaseInteractorCallback {
        void success(SaleSummary saleSummary);
    }
}
