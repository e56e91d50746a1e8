/*
 * Maps the code-check answer, where the envelope's "response" object holds a single
 * "customization" object that Gson builds into a Customization.
 */
package com.syvalio.app.data.api.response.checkCode;

import com.syvalio.app.data.api.response.base.Mo2oBaseResponse;
import com.syvalio.app.domain.model.Customization;

/**
 * The colours and logos that a promotion code gives.
 */
public class CheckCodeResponse extends Mo2oBaseResponse {
    /**
     * Null when the JSON has no "response" key; customization inside it is null when that key is
     * missing.
     */
    private CustomizationData response;

    public CustomizationData getResponse() {
        return response;
    }

    public static class CustomizationData {
        private Customization customization;

        public Customization getCustomization() {
            return customization;
        }
    }
}
