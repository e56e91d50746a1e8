package com.syvalio.app.data.exceptions;

/**
 * The session is no longer valid; the user has to log in again.
 */
public class InvalidTokenException extends SFDefaultException {

    public InvalidTokenException(String message) {
        super(message);
    }
}
