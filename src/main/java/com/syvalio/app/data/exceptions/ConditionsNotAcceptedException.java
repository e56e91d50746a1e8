package com.syvalio.app.data.exceptions;

/**
 * The user is known but has not accepted the current terms and conditions.
 */
public class ConditionsNotAcceptedException extends SFDefaultException {

    public ConditionsNotAcceptedException() {
        super("conditions not accepted");
    }
}
