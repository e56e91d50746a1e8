package com.syvalio.app.domain.interactors.base;

/**
 * The failures every interactor that talks to the server can report.
 */
public interface BaseInteractorCallback {
    void connectionError();

    void error(String message);
}
