/*
 * Submits each interactor to a cached thread pool, which starts threads on demand and reuses idle
 * ones. It keeps the futures of cancellable runs so that stopInteractors can interrupt them all
 * together. Both methods that touch the future list are synchronized on the executor.
 */
package com.syvalio.app.domain.executor;

import com.syvalio.app.domain.interactors.base.BaseInteractor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs interactors on worker threads. An interactor run as cancellable is stopped by
 * stopInteractors(), and its callback then hears nothing more.
 */
public class InteractorExecutor {

    private final ExecutorService executorService = Executors.newCachedThreadPool();
    private final List<Future<?>> cancellable = new ArrayList<>();

    public void execute(BaseInteractor interactor) {
        // The one-argument form always registers the run as cancellable.
        execute(interactor, true);
    }

    public synchronized void execute(BaseInteractor interactor, boolean isCancellable) {
        Future<?> future = executorService.submit(interactor);
        if (isCancellable) {
            // Finished futures are pruned on each cancellable submit, so the list holds only runs
            // that are still queued or running, plus this new one.
            Iterator<Future<?>> iterator = cancellable.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().isDone()) {
                    iterator.remove();
                }
            }
            cancellable.add(future);
        }
    }

    public synchronized void stopInteractors() {
        for (Future<?> future : cancellable) {
            // cancel(true) interrupts a running worker and stops a queued one from starting; a
            // future that has already finished is unaffected.
            future.cancel(true);
        }
        // Cleared so later submissions start a fresh list. Runs submitted as not cancellable were
        // never listed and keep running.
        cancellable.clear();
    }
}
