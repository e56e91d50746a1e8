package com.syvalio.app.domain.interactors.base;

import com.syvalio.app.data.exceptions.SFDefaultException;

import java.io.InterruptedIOException;

/**
 * One use case, run by the InteractorExecutor on a worker thread. A failure that doLogic throws
 * reaches a BaseInteractorCallback: an SFDefaultException as error(message), any other one (no
 * connection, an answer that can't be read) as connectionError(). A stopped interactor reports
 * nothing.
 */
public abstract class BaseInteractor<C> implements Runnable {

    protected C callback;

    public abstract void doLogic() throws Exception;

    @Override
    public void run() {
        try {
            doLogic();
        } catch (SFDefaultException e) {
            if (callback instanceof BaseInteractorCallback) {
                ((BaseInteractorCallback) callback).error(e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            boolean stopped = e instanceof InterruptedException || e instanceof InterruptedIOException
                    || Thread.currentThread().isInterrupted();
            if (callback instanceof BaseInteractorCallback && !stopped) {
                ((BaseInteractorCallback) callback).connectionError();
            }
        }
    }
}
