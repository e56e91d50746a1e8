package com.syvalio.app.data.exceptions;

/**
 * A failure whose message is shown to the user as it is.
 */
public class SFDefaultException extends Exception {

    public SFDefaultException(String message) {
        super(message);
    }
}
