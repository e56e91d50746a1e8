/*
 * Keeps the refuel choices as presenter state and fills them from interactor callbacks as they
 * arrive. Those choices are station, pump index, car, card, fuel and amount. start picks the
 * station source once. resume checks the billing data, then asks for cars, cards and a pump scan,
 * each guarded so it does not repeat while pending or after it succeeds. The view reports taps and
 * list picks through the onClick and selected methods. onClickRefuel checks the state in a fixed
 * order before confirmRefuel builds a Supply and starts it.
 */
package com.syvalio.app.presentation.refuel;

import com.syvalio.app.domain.executor.InteractorExecutor;
import com.syvalio.app.domain.interactors.CarListActiveInteractor;
import com.syvalio.app.domain.interactors.GetStationInteractor;
import com.syvalio.app.domain.interactors.PayCardListInteractor;
import com.syvalio.app.domain.interactors.StartSupplyInteractor;
import com.syvalio.app.domain.interactors.StationBeaconInteractor;
import com.syvalio.app.domain.model.Car;
import com.syvalio.app.domain.model.Card;
import com.syvalio.app.domain.model.GasPrice;
import com.syvalio.app.domain.model.RefuelExtraParams;
import com.syvalio.app.domain.model.Station;
import com.syvalio.app.domain.model.Supply;
import com.syvalio.app.domain.model.User;
import com.syvalio.app.presentation.base.BasePresenter;
import com.syvalio.app.presentation.utils.DeeplinkParser;
import com.syvalio.app.presentation.utils.TextValidator;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Refuel at a station: finds the station (given, from a beacon or from a link), the pump, the
 * user's car and pay card and the fuel, checks the choices and asks the station to open the pump.
 * While the pump is unknown it scans for the beacons of the station's pumps.
 */
class RefuelPresenter extends BasePresenter<RefuelView> {

    /**
     * Smallest amount accepted with fill-tank off. Together with MAX_AMOUNT it means 1 to 160
     * inclusive passes.
     */
    static final int MIN_AMOUNT = 1;
    /**
     * Also what fill-the-tank asks the station for.
     */
    static final int MAX_AMOUNT = 160;

    private CarListActiveInteractor carListActiveInteractor;
    private PayCardListInteractor payCardListInteractor;
    private StartSupplyInteractor startSupplyInteractor;
    private StationBeaconInteractor stationBeaconInteractor;
    private DeeplinkParser deeplinkParser;
    private GetStationInteractor getStationInteractor;

    /**
     * Set by start. While it is null, resume does nothing.
     */
    private User user;
    private Station station;
    /**
     * Index in the station's fuelling points, -1 until one is chosen.
     */
    private int pump = -1;
    /**
     * True from scanPump until beaconCallback answers or onPause stops the scan. It keeps scans
     * from overlapping; the lookup for a start beacon does not set it.
     */
    private boolean scanning;
    private List<Car> cars;
    private Car car;
    /**
     * Set from a request until its answer holds no car, so resume asks again only after the user
     * was sent to add one.
     */
    private boolean carsRequested;
    private List<Card> cards;
    private Card card;
    /**
     * Same rule as carsRequested, for pay cards.
     */
    private boolean cardsRequested;
    private GasPrice gasPrice;
    /**
     * Starts true, so until a car with a default amount is chosen, the request asks for
     * MAX_AMOUNT.
     */
    private boolean fillTank = true;
    /**
     * Whole units, typed or taken from the car; 0 when the text is not a number.
     */
    private int amount;

    RefuelPresenter(InteractorExecutor executor, CarListActiveInteractor carListActiveInteractor,
                    PayCardListInteractor payCardListInteractor, StartSupplyInteractor startSupplyInteractor,
                    StationBeaconInteractor stationBeaconInteractor, DeeplinkParser deeplinkParser,
                    GetStationInteractor getStationInteractor, RefuelView view) {
        super(executor, view);
        this.carListActiveInteractor = carListActiveInteractor;
        this.payCardListInteractor = payCardListInteractor;
        this.startSupplyInteractor = startSupplyInteractor;
        this.stationBeaconInteractor = stationBeaconInteractor;
        this.deeplinkParser = deeplinkParser;
        this.getStationInteractor = getStationInteractor;
    }

    /**
     * A missing user goes to login before anything is shown.
     */
    public void start(RefuelExtraParams params, User user) {
        this.user = user;
        if (user == null) {
            // Nothing is stored or requested, and later resume calls return early because user is
            // null.
            view.goToLogin();
            return;
        }
        // The station source is chosen in this order: a station object, then a beacon, then the
        // deeplink's station id.
        if (params.getStation() != null) {
            showStation(params.getStation());
        } else if (params.getBeacon() != null) {
            // With a beacon, the station stays null until beaconCallback answers. That is why its
            // failures are shown, unlike those of a scan.
            view.showLoading();
            stationBeaconInteractor.setParams(params.getBeacon(), beaconCallback);
            executor.execute(stationBeaconInteractor);
        } else {
            requestStation(deeplinkParser.getStationId(params.getDeeplink()));
        }
    }

    /**
     * Runs on first show too. Cars and cards are asked for until there are some, as the screens
     * that add them give no result back.
     */
    public void resume() {
        if (user == null) {
            return;
        }
        // A blank address, zip, city or state stops resume before any request. The check runs on
        // every resume, so once the fields are filled the next resume continues.
        if (TextValidator.isEmpty(user.getAddress()) || TextValidator.isEmpty(user.getZipCode())
                || TextValidator.isEmpty(user.getCity()) || TextValidator.isEmpty(user.getState())) {
            view.showErrorEmptyBillingField();
            return;
        }
        // Each request guards itself, so calling all three on every resume sends nothing new once
        // they have succeeded.
        requestCars();
        requestPayCards();
        scanPump();
    }

    public void onPause() {
        // Only a scan that scanPump started is stopped. Clearing the flag lets the next resume
        // scan again if no pump has been taken.
        if (scanning) {
            scanning = false;
            stationBeaconInteractor.stop();
        }
    }

    private void requestStation(String idStation) {
        view.showLoading();
        getStationInteractor.setParams(idStation, new GetStationInteractor.Callback() {
            @Override
            public void success(Station station) {
                view.hideLoading();
                showStation(station);
                // resume may have run before the station arrived, when scanPump does nothing, so
                // the scan is tried again here. The guards stop a duplicate.
                scanPump();
            }

            @Override
            public void connectionError() {
                view.hideLoading();
                view.connectionError();
            }

            @Override
            public void error(String message) {
                view.hideLoading();
                view.error(message);
            }
        });
        executor.execute(getStationInteractor);
    }

    private void showStation(Station station) {
        this.station = station;
        view.fillStation(station);
        // The car may already be known, so the fuel is matched as soon as the station arrives.
        // selectCar does the same when the car comes second.
        selectCarFuel();
    }

    private void scanPump() {
        // A scan needs a known station, no pump yet and no scan running. For example, after
        // selectedPump(2) no further scan starts.
        if (station != null && pump < 0 && !scanning) {
            scanning = true;
            view.showWarningSelecteFuellingPoint();
            // A null beacon marks this as the scan case. It shares beaconCallback with the start
            // beacon lookup.
            stationBeaconInteractor.setParams(null, beaconCallback);
            executor.execute(stationBeaconInteractor);
        }
    }

    /**
     * Answers both the beacon the screen was opened with and a scan. A scan's failures and the
     * beacons of other stations are ignored.
     */
    private final StationBeaconInteractor.Callback beaconCallback = new StationBeaconInteractor.Callback() {
        @Override
        public void success(Station found, int fuellingPointIndex) {
            // Any answer ends the scan, so a later resume can start another if no pump was taken.
            scanning = false;
            // A found station is shown only when none is known, so a scan never replaces the
            // current station.
            if (station == null) {
                view.hideLoading();
                showStation(found);
            }
            // A pump is taken once, and only for a non-negative index. For example, with pump at
            // -1 and index 1 for this station, pump becomes 1 and the view shows point 1's
            // position number.
            if (pump < 0 && fuellingPointIndex >= 0 && found.getIdStation().equals(station.getIdStation())) {
                pump = fuellingPointIndex;
                view.setPump(fuellingPointIndex);
                view.showMessageCurrentFuellingPoint(
                        station.getFuellingPointData().get(fuellingPointIndex).getFuelPositionNumber());
            }
        }

        @Override
        public void bluetoothDisable() {
            // With Bluetooth off only the scan ends; the pump can still be chosen through
            // selectedPump.
            scanning = false;
        }

        @Override
        public void connectionError() {
            scanning = false;
            // Errors are shown only for the start beacon lookup, when there is no station yet.
            if (station == null) {
                view.hideLoading();
                view.connectionError();
            }
        }

        @Override
        public void error(String message) {
            scanning = false;
            if (station == null) {
                view.hideLoading();
                view.error(message);
            }
        }
    };

    private void requestCars() {
        // Skips while a request is pending or after one has returned an active car.
        if (carsRequested) {
            return;
        }
        carsRequested = true;
        view.showLoading();
        carListActiveInteractor.setParams(new CarListActiveInteractor.Callback() {
            @Override
            public void success(List<Car> carList, Car activeCar) {
                view.hideLoading();
                // The list is kept even without an active car, so onClickCar can still offer it.
                cars = carList;
                if (activeCar == null) {
                    carsRequested = false;
                    view.showErrorNoCars();
                } else {
                    selectCar(activeCar);
                }
            }

            @Override
            public void connectionError() {
                // Failures also clear the flag, so the next resume tries again.
                carsRequested = false;
                view.hideLoading();
                view.connectionError();
            }

            @Override
            public void error(String message) {
                carsRequested = false;
                view.hideLoading();
                view.error(message);
            }
        });
        executor.execute(carListActiveInteractor);
    }

    /**
     * A car without a usual amount fills the tank.
     */
    private void selectCar(Car selected) {
        car = selected;
        view.fillSelectedCar(selected);
        // For example, a default of 40 switches to manual entry with amount 40. Zero or less keeps
        // fill-tank on.
        if (selected.getDefaultAmount() > 0) {
            fillTank = false;
            amount = selected.getDefaultAmount();
            view.enableManualPrice();
            view.setManualQuantity(amount);
        } else {
            fillTank = true;
            view.disableManualPrice();
        }
        // Changing the car matches the fuel again. If the station has no fuel of the new car's
        // type, the earlier gasPrice stays.
        selectCarFuel();
    }

    /**
     * Chooses the car's fuel when the station sells it.
     */
    private void selectCarFuel() {
        if (station == null || car == null || station.getGasData() == null) {
            return;
        }
        for (GasPrice price : station.getGasData()) {
            // Types are compared with ==, and the first station fuel of the car's type is chosen.
            if (price.getIdTypeProduct() == car.getGasType()) {
                selectGasPrice(price);
                return;
            }
        }
    }

    private void selectGasPrice(GasPrice price) {
        gasPrice = price;
        // A default DecimalFormat uses the device locale and keeps up to three decimals, so 1.459
        // shows as 1.459 or 1,459.
        view.fillGasPrice(price.getName(), new DecimalFormat().format(price.getPrice()));
    }

    private void requestPayCards() {
        if (cardsRequested) {
            return;
        }
        cardsRequested = true;
        view.showLoading();
        payCardListInteractor.setParams(new PayCardListInteractor.Callback() {
            @Override
            public void success(List<Card> cardList) {
                view.hideLoading();
                cards = cardList;
                if (cardList.isEmpty()) {
                    cardsRequested = false;
                    view.showErrorNoPayCards();
                    return;
                }
                // The last card marked selected wins, and with none marked the first is used. For
                // example, A, B(selected), C(selected) picks C.
                Card selected = cardList.get(0);
                for (Card each : cardList) {
                    if (each.isSelected()) {
                        selected = each;
                    }
                }
                selectPayCard(selected);
            }

            @Override
            public void connectionError() {
                cardsRequested = false;
                view.hideLoading();
                view.connectionError();
            }

            @Override
            public void error(String message) {
                cardsRequested = false;
                view.hideLoading();
                view.error(message);
            }
        });
        executor.execute(payCardListInteractor);
    }

    private void selectPayCard(Card selected) {
        card = selected;
        view.fillSelectedPayCard(selected.getNumber());
    }

    public void onTextQuantityChange(String quantity) {
        try {
            // The text is trimmed first, so " 25 " gives 25. Text like "12a" leaves 0, which
            // onClickRefuel rejects unless fill-tank is on.
            amount = Integer.parseInt(quantity.trim());
        } catch (NumberFormatException e) {
            amount = 0;
        }
    }

    public void onClickCar() {
        // Before requestCars answers, or when it returned no cars, the user gets the no-cars error
        // instead of a list.
        if (cars == null || cars.isEmpty()) {
            view.showErrorNoCars();
            return;
        }
        // Names keep list order, so the index the view returns to selectedCar maps straight back
        // into cars.
        String[] names = new String[cars.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cars.get(i).getName();
        }
        view.showListCars(names);
    }

    public void selectedCar(int index) {
        // The index must come from the list just shown. Selecting also reruns the amount and fuel
        // choice.
        selectCar(cars.get(index));
    }

    public void onClickFillTank(boolean checked) {
        // The typed amount is kept, so turning fill-tank off again reuses it.
        fillTank = checked;
        if (checked) {
            view.disableManualPrice();
        } else {
            view.enableManualPrice();
        }
    }

    public void onClickPayCards() {
        if (cards == null || cards.isEmpty()) {
            view.showErrorNoPayCards();
            return;
        }
        // Numbers keep the order of cards, so selectedPayCard's index maps back directly.
        String[] numbers = new String[cards.size()];
        for (int i = 0; i < numbers.length; i++) {
            numbers[i] = cards.get(i).getNumber();
        }
        view.showListPayCards(numbers);
    }

    public void selectedPayCard(int index) {
        selectPayCard(cards.get(index));
    }

    public void onClickGasPrice(String unitLabel) {
        // Nothing is shown before the station is known or when it lists no fuels.
        if (station == null || station.getGasData() == null) {
            return;
        }
        String[] prices = new String[station.getGasData().size()];
        for (int i = 0; i < prices.length; i++) {
            GasPrice price = station.getGasData().get(i);
            // For example, name Diesel, price 1.459 and label L give "Diesel  1.459 L", with two
            // spaces after the name.
            prices[i] = price.getName() + "  " + new DecimalFormat().format(price.getPrice()) + " " + unitLabel;
        }
        view.showListGasPrice(prices);
    }

    public void selectedGasPrice(int index) {
        // Any listed fuel can be chosen, even one that is not the car's. onClickRefuel then warns.
        selectGasPrice(station.getGasData().get(index));
    }

    public void selectedPump(int index) {
        // With a pump set, scanPump starts no new scan, and beaconCallback will not replace it
        // because it also checks pump.
        pump = index;
    }

    /**
     * A fuel that is not the car's asks for confirmation, which comes back as confirmRefuel.
     */
    public void onClickRefuel(String promo) {
        // Checks run in a fixed order and only the first failure is reported: pump, car, card,
        // fuel, amount, then fuel type.
        if (pump < 0) {
            view.showErrorFuellingPointNoSelected();
        } else if (car == null) {
            view.showErrorNoCars();
        } else if (card == null) {
            view.showErrorNoPayCards();
        } else if (gasPrice == null) {
            view.showErrorNoFuelSelected();
        } else if (!fillTank && (amount < MIN_AMOUNT || amount > MAX_AMOUNT)) {
            view.showErrorAmount();
        } else if (gasPrice.getIdTypeProduct() != car.getGasType()) {
            view.showWarningFuel();
        } else {
            confirmRefuel(promo);
        }
    }

    /**
     * Relies on onClickRefuel's checks: station, a pump index of 0 or more, car, card and gasPrice
     * must all be set.
     */
    public void confirmRefuel(String promo) {
        view.showLoading();
        // The pump index becomes the station's fuel position number here. A blank promo is sent as
        // null and others are trimmed, so " X1 " becomes "X1".
        Supply supply = new Supply(station.getIdStation(),
                station.getFuellingPointData().get(pump).getFuelPositionNumber(),
                fillTank ? MAX_AMOUNT : amount, gasPrice.getIdTypeProduct(), card.getId(),
                TextValidator.isEmpty(promo) ? null : promo.trim(), car.getId());
        startSupplyInteractor.setParams(supply, new StartSupplyInteractor.Callback() {
            @Override
            public void success(String idSupply) {
                view.hideLoading();
                view.paymentSucess(idSupply);
            }

            @Override
            public void ackFail() {
                // A missing answer from the station has its own message, apart from connection
                // errors.
                view.hideLoading();
                view.showErrorNoResponseFromStation();
            }

            @Override
            public void connectionError() {
                view.hideLoading();
                view.connectionError();
            }

            @Override
            public void error(String message) {
                view.hideLoading();
                view.error(message);
            }
        });
        executor.execute(startSupplyInteractor);
    }

    public void onClickCalling() {
        // The station is passed as is and may still be null if it has not loaded.
        view.goToCalling(station);
    }
}
