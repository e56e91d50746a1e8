package com.syvalio.app.data.api.response.startSupply;

import com.syvalio.app.data.api.response.base.Mo2oBaseResponse;

/**
 * The supply that the server started; its id is then polled with ackSupply.
 */
public class StartSupplyResponse extends Mo2oBaseResponse {
    private SupplyData response;

    public SupplyData getResponse() {
        return response;
    }

    public static class SupplyData {
        private StartedSupply supply;

        public StartedSupply getSupply() {
            return supply;
        }
    }

    public static class StartedSupply {
        private String id;

        public String getId() {
            return id;
        }
    }
}
