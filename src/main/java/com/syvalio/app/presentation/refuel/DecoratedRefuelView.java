/*
 * Wraps a RefuelView so that each view call is handed to a ThreadSpec instead of running directly.
 * Every method packs its call, with the same arguments, into a Runnable that calls the same method
 * on the wrapped view. The thread it runs on, and whether it runs at once or later, depends only
 * on the ThreadSpec given to the constructor. Callers can therefore call the view from any thread
 * and leave the choice of thread to the ThreadSpec.
 */
package com.syvalio.app.presentation.refuel;

import com.syvalio.app.domain.model.Car;
import com.syvalio.app.domain.model.Station;

import me.panavtec.threaddecoratedview.views.ThreadSpec;

public class DecoratedRefuelView implements RefuelView {
    /**
     * The view that does the real work; each Runnable built below ends in a call on it.
     */
    private final RefuelView undecoratedView;
    /**
     * Decides where and when each forwarded call runs; this class never calls the wrapped view
     * except through it.
     */
    private final ThreadSpec threadSpec;

    /**
     * Both references are stored as given and used for the life of the wrapper.
     */
    public DecoratedRefuelView(final RefuelView refuelView, final ThreadSpec threadSpec) {
        this.undecoratedView = refuelView;
        this.threadSpec = threadSpec;
    }

    /**
     * ********************************************************************************************
     * DECORATED METHODS
     * ********************************************************************************************
     */

    @Override
    public void fillStation(final Station station) {
        // The argument is final so the anonymous Runnable can capture it; the wrapped view
        // receives the same Station reference whenever the Runnable runs.
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.fillStation(station);
            }
        });
    }


    @Override
    public void enableManualPrice() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                // Forwarding keeps no state here, so calls reach the wrapped view in whatever
                // order the ThreadSpec runs them.
                undecoratedView.enableManualPrice();
            }
        });
    }

    @Override
    public void disableManualPrice() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.disableManualPrice();
            }
        });
    }

    @Override
    public void setManualQuantity(final int qtty) {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                // An int is captured by value, so the quantity the wrapped view sees is the one
                // passed in this call.
                undecoratedView.setManualQuantity(qtty);
            }
        });
    }


    @Override
    public void fillSelectedCar(final Car car) {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.fillSelectedCar(car);
            }
        });
    }

    @Override
    public void showListCars(final String[] cars) {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                // The array reference is captured, so the wrapped view sees the array's contents
                // as they are when the Runnable runs, not when this method was called.
                undecoratedView.showListCars(cars);
            }
        });
    }


    @Override
    public void fillSelectedPayCard(final String payCard) {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.fillSelectedPayCard(payCard);
            }
        });
    }

    @Override
    public void showListPayCards(final String[] payCards) {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.showListPayCards(payCards);
            }
        });
    }


    @Override
    public void fillGasPrice(final String gas, final String price) {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                // Both strings are passed on in the same order, gas first and price second.
                undecoratedView.fillGasPrice(gas, price);
            }
        });
    }

    @Override
    public void showListGasPrice(final String[] priceGasList) {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.showListGasPrice(priceGasList);
            }
        });
    }

    @Override
    public void setPump(final int pump) {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.setPump(pump);
            }
        });
    }

    @Override
    public void paymentSucess(final String transactionId) {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                // The transaction id is forwarded unchanged.
                undecoratedView.paymentSucess(transactionId);
            }
        });
    }

    @Override
    public void showWarningFuel() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.showWarningFuel();
            }
        });
    }

    @Override
    public void showWarningSelecteFuellingPoint() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.showWarningSelecteFuellingPoint();
            }
        });
    }

    @Override
    public void showMessageCurrentFuellingPoint(final int num) {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                // The number given here reaches the wrapped view as the same int.
                undecoratedView.showMessageCurrentFuellingPoint(num);
            }
        });
    }

    @Override
    public void showErrorNoCars() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.showErrorNoCars();
            }
        });
    }

    @Override
    public void showErrorNoPayCards() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.showErrorNoPayCards();
            }
        });
    }


    @Override
    public void showErrorNoFuelSelected() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.showErrorNoFuelSelected();
            }
        });
    }

    @Override
    public void showErrorAmount() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                // Methods without arguments capture nothing but the wrapped view field.
                undecoratedView.showErrorAmount();
            }
        });
    }

    @Override
    public void showErrorFuellingPointNoSelected() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.showErrorFuellingPointNoSelected();
            }
        });
    }

    @Override
    public void showErrorNoResponseFromStation() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.showErrorNoResponseFromStation();
            }
        });
    }

    /**
     * ********************************************************************************************
     * NAVIGATION METHODS
     * ********************************************************************************************
     */
    @Override
    public void goToLogin() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                // Navigation calls go through the ThreadSpec like the rest, so the wrapped view
                // starts the navigation on the thread the ThreadSpec chooses.
                undecoratedView.goToLogin();
            }
        });
    }

    @Override
    public void goToCalling(final Station station) {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                // The same Station reference passed to goToCalling is handed to the wrapped view.
                undecoratedView.goToCalling(station);
            }
        });
    }

    @Override
    public void showErrorEmptyBillingField() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.showErrorEmptyBillingField();
            }
        });
    }

    @Override
    public void showLoading() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                // If the ThreadSpec runs calls in the order it receives them, a showLoading
                // followed by a hideLoading reaches the wrapped view in that order.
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
    public void error(final String msg) {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                // The message string is forwarded as is, including null.
                undecoratedView.error(msg);
            }
        });
    }

    @Override
    public void logoutUser() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                // Like every other method, this returns as soon as the ThreadSpec has the
                // Runnable; the wrapped view's own call may happen afterwards.
                undecoratedView.logoutUser();
            }
        });
    }

}
