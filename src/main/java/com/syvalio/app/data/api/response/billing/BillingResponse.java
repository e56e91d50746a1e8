/*
 * Maps the billing answer, where the envelope's "response" object wraps a "saleData" array that
 * Gson turns into Bill items.
 */
package com.syvalio.app.data.api.response.billing;

import com.syvalio.app.data.api.response.base.Mo2oBaseResponse;
import com.syvalio.app.domain.model.Bill;

import java.util.List;

/**
 * The user's bills, or the one asked for.
 */
public class BillingResponse extends Mo2oBaseResponse {
    /**
     * Null when the JSON has no "response" key; saleData likewise stays null when its key is
     * absent.
     */
    private SaleData response;

    public SaleData getResponse() {
        return response;
    }

    public static class SaleData {
        private List<Bill> saleData;

        public List<Bill> getSaleData() {
            return saleData;
        }
    }
}
