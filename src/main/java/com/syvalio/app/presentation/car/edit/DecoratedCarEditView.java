/*
 * Wraps another CarEditView and turns each of its calls into a Runnable given to
 * threadSpec.execute, which then decides where and when the wrapped view runs. Each method returns
 * as soon as threadSpec.execute returns, and no value flows back to the caller. The decorator
 * keeps no state beyond the two references set in its constructor. Arguments are captured by the
 * Runnable as they are, so the wrapped view receives the very objects the caller passed.
 */
package com.syvalio.app.presentation.car.edit;

import com.syvalio.app.domain.model.Car;
import com.syvalio.app.domain.model.CarUsage;

import java.util.LinkedHashMap;
import java.util.List;

import me.panavtec.threaddecoratedview.views.ThreadSpec;

/**
 * Hands every CarEditView call to threadSpec, which runs it on the main thread.
 */
public class DecoratedCarEditView implements CarEditView {
    /**
     * The view that does the real work; every Runnable built here calls exactly one of its
     * methods, with the arguments unchanged.
     */
    private final CarEditView undecoratedView;
    /**
     * Receives every Runnable; this class never calls undecoratedView directly.
     */
    private final ThreadSpec threadSpec;

    /**
     * Neither argument is checked here: a null threadSpec makes the first call on this view throw
     * NullPointerException, while a null undecoratedView throws only once a Runnable runs.
     */
    public DecoratedCarEditView(CarEditView undecoratedView, ThreadSpec threadSpec) {
        this.undecoratedView = undecoratedView;
        this.threadSpec = threadSpec;
    }

    @Override
    public void setNewCarMode() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.setNewCarMode();
            }
        });
    }

    @Override
    public void setUpdateMode() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.setUpdateMode();
            }
        });
    }

    @Override
    public void registerSuccess() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.registerSuccess();
            }
        });
    }

    @Override
    public void plateWrong() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.plateWrong();
            }
        });
    }

    @Override
    public void brandEmpty() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.brandEmpty();
            }
        });
    }

    @Override
    public void modelEmpty() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.modelEmpty();
            }
        });
    }

    @Override
    public void defaultAmountEmpty() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.defaultAmountEmpty();
            }
        });
    }

    @Override
    public void gasTypeEmpty() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.gasTypeEmpty();
            }
        });
    }

    @Override
    public void listGasTypes(final LinkedHashMap<String, String> gasTypes) {
        // The map is passed on by reference, not copied, so entries the caller changes before the
        // Runnable runs are what the wrapped view lists; the insertion order of the LinkedHashMap
        // reaches it intact.
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.listGasTypes(gasTypes);
            }
        });
    }

    @Override
    public void deleteSuccess() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.deleteSuccess();
            }
        });
    }

    @Override
    public void fillData(final String plate, final String brand, final String model, final int tank, final int km, final float consumption, final int defaultRefuelAmount, final List<CarUsage> carUsage) {
        // All eight values are captured together in one Runnable: the six primitives are fixed at
        // call time, while carUsage stays the caller's own list.
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.fillData(plate, brand, model, tank, km, consumption, defaultRefuelAmount, carUsage);
            }
        });
    }

    @Override
    public void onUpdateFinish(final Car car) {
        // The wrapped view gets the same Car object, so changes made to it before the Runnable
        // runs are visible there.
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.onUpdateFinish(car);
            }
        });
    }

    @Override
    public void showLoading() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.showLoading();
            }
        });
    }

    @Override
    public void hideLoading() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.hideLoading();
            }
        });
    }

    @Override
    public void connectionError() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.connectionError();
            }
        });
    }

    @Override
    public void error(final String message) {
        // message is handed on unchanged, null included.
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.error(message);
            }
        });
    }
}
