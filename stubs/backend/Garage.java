/*
 * Part of the stand-in for the app's back-end server, which can't be had here: the user's cars,
 * their odometer readings and the monthly evolution (litres refuelled per day from the car's
 * finished supplies, odometer reading per day). A user's first car is the default one.
 */
package backend;

import com.google.gson.Gson;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;

final class Garage {

    private static final Gson GSON = new Gson();

    record Usage(String usage, String startHour, String endHour, List<String> days) {
    }

    private record Reading(LocalDate day, int km) {
    }

    /**
     * Built by Gson from the car-register and car-update bodies, which carry the same names.
     */
    static final class Car {
        int id;
        String plate;
        String brand;
        String model;
        int tankCapacity;
        int gasType;
        float gasConsumption;
        int kilometers;
        int defaultAmount;
        boolean selected;
        List<Usage> schedule = new ArrayList<>();
        private transient List<Reading> readings = new ArrayList<>();

        String displayName() {
            String name = ((brand == null ? "" : brand) + " " + (model == null ? "" : model)).trim();
            return name.isEmpty() ? plate : name;
        }

        private void odometer(int km) {
            kilometers = km;
            readings.add(new Reading(LocalDate.now(), km));
        }
    }

    private record DayLiters(float liters, int day) {
    }

    private record DayKm(int km, int day) {
    }

    private record MonthData(List<DayLiters> consumption, List<DayKm> distance, int previousDistance) {
    }

    private final Catalog catalog;
    private final Supplies supplies;
    private int lastId;

    Garage(Catalog catalog, Supplies supplies) {
        this.catalog = catalog;
        this.supplies = supplies;
    }

    void addRoutes(BackendServer server) {
        BackendServer.Access member = BackendServer.Access.MEMBER;
        server.api("car-register", member, this::register);
        server.api("car-list", member, call -> Reply.ok(call.account.cars));
        server.api("car-update", member, this::update);
        server.api("car-delete", member, this::delete);
        server.api("car-default", member, this::makeDefault);
        server.api("store-kilometers", member, this::storeKilometers);
        server.api("evolution", member, this::evolution);
    }

    static Optional<Car> car(Accounts.Account account, int id) {
        return account.cars.stream().filter(c -> c.id == id).findFirst();
    }

    private static String plateKey(String plate) {
        return plate == null ? "" : plate.replaceAll("[\\s-]", "").toUpperCase();
    }

    /**
     * The plate may be empty: the sign-up's short car form asks for none.
     */
    private String invalid(Accounts.Account account, Car car, int ownId) {
        if (catalog.gasType(car.gasType).isEmpty()) {
            return "El tipo de combustible no es válido";
        }
        if (car.kilometers < 0) {
            return "Los kilómetros no pueden ser negativos";
        }
        boolean taken = !plateKey(car.plate).isEmpty()
                && account.cars.stream().anyMatch(c -> c.id != ownId && plateKey(c.plate).equals(plateKey(car.plate)));
        return taken ? "Ya tienes un vehículo con esa matrícula" : null;
    }

    private Reply register(Call call) {
        Car car = GSON.fromJson(call.body, Car.class);
        String error = invalid(call.account, car, 0);
        if (error != null) {
            return Reply.fail(error);
        }
        car.id = ++lastId;
        car.selected = call.account.cars.isEmpty();
        car.odometer(car.kilometers);
        call.account.cars.add(car);
        return Reply.ok(null);
    }

    private Reply update(Call call) {
        Optional<Car> old = car(call.account, call.integer("idVehicle"));
        if (old.isEmpty()) {
            return Reply.fail("El vehículo no existe");
        }
        Car car = GSON.fromJson(call.body, Car.class);
        String error = invalid(call.account, car, old.get().id);
        if (error != null) {
            return Reply.fail(error);
        }
        car.id = old.get().id;
        car.selected = old.get().selected;
        car.readings = old.get().readings;
        if (car.kilometers != old.get().kilometers) {
            car.odometer(car.kilometers);
        }
        call.account.cars.set(call.account.cars.indexOf(old.get()), car);
        return Reply.ok(null);
    }

    private Reply delete(Call call) {
        Optional<Car> car = car(call.account, call.integer("idVehicle"));
        if (car.isEmpty()) {
            return Reply.fail("El vehículo no existe");
        }
        call.account.cars.remove(car.get());
        return Reply.ok(null);
    }

    private Reply makeDefault(Call call) {
        int id = call.integer("idVehicle");
        if (car(call.account, id).isEmpty()) {
            return Reply.fail("El vehículo no existe");
        }
        call.account.cars.forEach(c -> c.selected = c.id == id);
        return Reply.ok(null);
    }

    private Reply storeKilometers(Call call) {
        Optional<Car> car = car(call.account, call.integer("idVehicle"));
        if (car.isEmpty()) {
            return Reply.fail("El vehículo no existe");
        }
        int km = call.integer("kilometers");
        if (km < car.get().kilometers) {
            return Reply.fail("Los kilómetros no pueden ser menos que la última lectura (" + car.get().kilometers + " km)");
        }
        car.get().odometer(km);
        return Reply.ok(null);
    }

    /**
     * previousDistance is the last reading before the month, or the month's first reading when
     * there is none before it, so the month's distance counts from a known reading.
     */
    private Reply evolution(Call call) {
        Optional<Car> car = car(call.account, call.integer("idVehicle"));
        int month = call.integer("month");
        if (car.isEmpty()) {
            return Reply.fail("El vehículo no existe");
        }
        if (month < 1 || month > 12) {
            return Reply.fail("El mes no es válido");
        }
        YearMonth asked = YearMonth.of(call.integer("year"), month);

        Map<Integer, Float> liters = new TreeMap<>();
        for (Supplies.Supply sold : supplies.sold(call.account)) {
            if (sold.car.id == car.get().id && YearMonth.from(sold.finishedAt()).equals(asked)) {
                liters.merge(sold.finishedAt().getDayOfMonth(), (float) sold.bill.numLiters(), Float::sum);
            }
        }
        Map<Integer, Integer> km = new TreeMap<>();
        int previous = -1;
        for (Reading reading : car.get().readings) {
            YearMonth when = YearMonth.from(reading.day);
            if (when.isBefore(asked)) {
                previous = reading.km;
            } else if (when.equals(asked)) {
                km.put(reading.day.getDayOfMonth(), reading.km);
                previous = previous < 0 ? reading.km : previous;
            }
        }
        MonthData data = new MonthData(
                liters.entrySet().stream().map(e -> new DayLiters(e.getValue(), e.getKey())).toList(),
                km.entrySet().stream().map(e -> new DayKm(e.getValue(), e.getKey())).toList(),
                Math.max(previous, 0));
        return Reply.ok(Map.of("data", data));
    }
}
