package com.syvalio.app.data.api.response.payCardUrls;

import com.syvalio.app.data.api.response.base.Mo2oBaseResponse;
import com.syvalio.app.domain.model.Checkout;

/**
 * Where and what to post to register a new pay card on the merchant page.
 */
public class PayCardUrlsResponse extends Mo2oBaseResponse {
    private Checkout response;

    public Checkout getResponse() {
        return response;
    }
}
