/*
 * Gson writes the field under its own name, so renaming termsAndConditions changes the JSON key.
 */
package com.syvalio.app.data.api.request;

/**
 * Body for setConditions.
 */
public class AcceptLegalConditionsParams {
    private boolean termsAndConditions;

    public AcceptLegalConditionsParams(boolean termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
    }
}
