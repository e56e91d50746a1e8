/*
 * Checks how BaseInteractor.run routes a failure in doLogic to its callback, and that an
 * interactor stopped through InteractorExecutor reports nothing. Failing throws a given exception
 * and records each callback in the shared heard list.
 */
package com.syvalio.app.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParseException;
import com.syvalio.app.data.exceptions.InvalidTokenException;
import com.syvalio.app.data.exceptions.SFDefaultException;
import com.syvalio.app.domain.executor.InteractorExecutor;
import com.syvalio.app.domain.interactors.base.BaseInteractor;
import com.syvalio.app.domain.interactors.base.BaseInteractorCallback;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class BaseInteractorTest {

    /**
     * Synchronized because the stopped interactor runs on the executor's thread.
     */
    private final List<String> heard = Collections.synchronizedList(new ArrayList<String>());

    private class Failing extends BaseInteractor<BaseInteractorCallback> {
        private final Exception failure;

        Failing(Exception failure) {
            this.failure = failure;
            // Assigns the inherited callback field, so run() has somewhere to report.
            callback = new BaseInteractorCallback() {
                @Override
                public void connectionError() {
                    heard.add("connectionError");
                }

                @Override
                public void error(String message) {
                    heard.add("error " + message);
                }
            };
        }

        @Override
        public void doLogic() throws Exception {
            throw failure;
        }
    }

    @Test
    public void eachFailureReachesItsCallback() {
        // run() is called on the test thread, so the four reports arrive in call order:
        // IOException and JsonParseException become connectionError, while SFDefaultException and
        // InvalidTokenException become error with their message.
        new Failing(new IOException("offline")).run();
        new Failing(new SFDefaultException("Usuario o contraseña incorrectos")).run();
        new Failing(new InvalidTokenException("caducada")).run();
        new Failing(new JsonParseException("not json")).run();
        assertEquals(List.of("connectionError", "error Usuario o contraseña incorrectos", "error caducada",
                "connectionError"), heard);
    }

    @Test
    public void aStoppedInteractorReportsNothing() throws Exception {
        final CountDownLatch started = new CountDownLatch(1);
        final CountDownLatch ended = new CountDownLatch(1);
        // failure is null but never thrown, since doLogic is overridden.
        BaseInteractor<BaseInteractorCallback> slow = new Failing(null) {
            @Override
            public void doLogic() throws Exception {
                started.countDown();
                try {
                    Thread.sleep(10000);
                } finally {
                    ended.countDown();
                }
            }
        };
        InteractorExecutor executor = new InteractorExecutor();
        executor.execute(slow);
        // Waiting for the start makes stopInteractors hit the running sleep rather than a queued
        // task.
        assertTrue(started.await(5, TimeUnit.SECONDS));
        executor.stopInteractors();
        // Ending within 5 s of a 10 s sleep shows that the thread was interrupted; the 100 ms
        // pause then lets any late callback land before heard is checked.
        assertTrue(ended.await(5, TimeUnit.SECONDS));
        Thread.sleep(100);
        assertTrue(heard.isEmpty());
    }
}
