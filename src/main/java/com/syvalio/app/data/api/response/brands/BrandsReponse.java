/*
 * Maps the brand answer, where the envelope's "response" object wraps a "brands" array that Gson
 * turns into Brand items.
 */
package com.syvalio.app.data.api.response.brands;

import com.syvalio.app.data.api.response.base.Mo2oBaseResponse;
import com.syvalio.app.domain.model.Brand;

import java.util.List;

/**
 * Station brands, for the filter.
 */
public class BrandsReponse extends Mo2oBaseResponse {
    /**
     * Null when the JSON has no "response" key; brands stays null when its own key is missing.
     */
    private BrandsData response;

    public BrandsData getResponse() {
        return response;
    }

    public static class BrandsData {
        private List<Brand> brands;

        public List<Brand> getBrands() {
            return brands;
        }
    }
}
