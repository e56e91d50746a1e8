package com.syvalio.app.presentation.base;

import android.os.Handler;
import android.os.Looper;

import com.syvalio.app.domain.executor.InteractorExecutor;

import me.panavtec.threaddecoratedview.views.ThreadSpec;
import me.panavtec.threaddecoratedview.views.ViewInjector;

/**
 * Base of the presenters. The view it talks to is its Decorated view, which hands every call to
 * the main thread, so interactor callbacks may call it from their worker thread. Once the screen
 * is gone, detachView() swaps in the Null view, which ignores every call.
 */
public abstract class BasePresenter<V extends BaseView> {

    private volatile boolean detached;

    private final ThreadSpec mainThread = new ThreadSpec() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable action) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                action.run();
            } else {
                handler.post(() -> {
                    // A call posted before detachView() that runs after it is dropped, as the Null
                    // view drops the later ones.
                    if (!detached) {
                        action.run();
                    }
                });
            }
        }
    };

    protected InteractorExecutor executor;
    protected V view;

    protected BasePresenter(InteractorExecutor executor, V view) {
        this.executor = executor;
        this.view = ViewInjector.inject(view, mainThread);
    }

    public void detachView() {
        detached = true;
        view = ViewInjector.nullObjectPatternView(view);
    }
}
