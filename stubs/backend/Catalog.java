/*
 * Part of the stand-in for the app's back-end server, which can't be had here: the made-up data
 * file backend-data.json (stations with prices, services, fuelling points and their beacons;
 * brands; gas types; beacon regions; customization and promotion codes; seed users) and the
 * public calls that read it: stations near a point, one station, its prices, brands, gas types,
 * beacon regions, the station of a beacon and customization codes.
 */
package backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

final class Catalog {

    private static final List<String> SERVICE_FILTERS = List.of(
            "market", "vending", "restaurant", "automaticWash", "manualWash", "waterAndAir", "toilets");
    private static final double EARTH_RADIUS_KM = 6371.0;

    record Brand(String id, String name) {
    }

    record GasType(int id, String name) {
    }

    record GasPrice(int idTypeProduct, String name, double price, String color) {
    }

    record Beacon(String uuid, int major, int minor) {
    }

    record FuellingPoint(int fuelPositionNumber, Beacon beacon) {
    }

    record Station(long idStation, String brand, String name, String address, String country, String state,
                   double latitude, double longitude, Double distanceInKm, List<GasPrice> gasData,
                   Map<String, Boolean> services, List<FuellingPoint> fuellingPointData, String logo,
                   String phoneAssistance) {

        Station at(double km) {
            return new Station(idStation, brand, name, address, country, state, latitude, longitude,
                    Math.round(km * 100) / 100.0, gasData, services, fuellingPointData, logo, phoneAssistance);
        }

        Optional<GasPrice> price(int product) {
            return gasData.stream().filter(p -> p.idTypeProduct == product).findFirst();
        }

        boolean hasPump(int pump) {
            return fuellingPointData.stream().anyMatch(point -> point.fuelPositionNumber == pump);
        }
    }

    record Region(String uuid) {
    }

    record Code(String code, String primaryColor, String secondaryColor, String logoSplash, String logoHeader,
                double discountPerLiter) {
    }

    private record Customization(String primaryColor, String secondaryColor, String logoSplash, String logoHeader) {
    }

    record SeedUser(String email, String password, String name, boolean termsAndConditions) {
    }

    private record Data(List<Brand> brands, List<GasType> gasTypes, List<Station> stations,
                        List<Region> beaconRegions, List<Code> codes, List<SeedUser> users) {
    }

    private final Data data;

    private Catalog(Data data) {
        this.data = data;
    }

    static Catalog load() throws IOException {
        try (InputStream in = Catalog.class.getResourceAsStream("backend-data.json")) {
            if (in == null) {
                throw new IOException("backend-data.json is not on the class path");
            }
            return new Catalog(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class));
        }
    }

    List<SeedUser> seedUsers() {
        return data.users;
    }

    Optional<Station> station(long id) {
        return data.stations.stream().filter(s -> s.idStation == id).findFirst();
    }

    Optional<GasType> gasType(int id) {
        return data.gasTypes.stream().filter(t -> t.id == id).findFirst();
    }

    Optional<Code> code(String code) {
        return data.codes.stream().filter(c -> c.code.equalsIgnoreCase(code)).findFirst();
    }

    void addRoutes(BackendServer server) {
        BackendServer.Access open = BackendServer.Access.OPEN;
        server.api("stations", open, this::stations);
        server.api("station", open, this::oneStation);
        server.api("station-prices", open, this::prices);
        server.api("brands", open, call -> Reply.ok(Map.of("brands", data.brands)));
        server.api("gas-type-products", open, call -> Reply.ok(data.gasTypes));
        server.api("beacons", open, call -> Reply.ok(Map.of("beacons", data.beaconRegions)));
        server.api("beacon-information", open, this::beaconStation);
        server.api("customization", open, this::customization);
    }

    /**
     * Stations within distanceInKm of the point, filtered by brand, product and each service sent
     * as true; nearest first, or cheapest first (for the product asked, else the station's cheapest
     * product) with orderByPrice. A point of 0,0 means the position is unknown: then no radius
     * applies and every distance is 0, which the app shows as unknown.
     */
    private Reply stations(Call call) {
        double latitude = call.decimal("latitude");
        double longitude = call.decimal("longitude");
        boolean located = latitude != 0 || longitude != 0;
        int radius = call.integer("distanceInKm");
        String brand = call.text("brand");
        Integer product = call.has("idTypeProduct") ? call.integer("idTypeProduct") : null;

        Comparator<Station> order = Comparator.comparingDouble(Station::distanceInKm);
        if (call.flag("orderByPrice")) {
            order = Comparator.comparingDouble((Station s) -> cheapest(s, product)).thenComparing(order);
        }
        List<Station> found = data.stations.stream()
                .map(s -> s.at(located ? distance(latitude, longitude, s.latitude, s.longitude) : 0))
                .filter(s -> !located || s.distanceInKm <= radius)
                .filter(s -> brand.isEmpty() || brand.equals(s.brand))
                .filter(s -> product == null || s.price(product).isPresent())
                .filter(s -> SERVICE_FILTERS.stream().noneMatch(f -> call.flag(f) && !Boolean.TRUE.equals(s.services.get(f))))
                .sorted(order)
                .toList();
        return Reply.ok(found);
    }

    private static double cheapest(Station station, Integer product) {
        return station.gasData.stream()
                .filter(p -> product == null || p.idTypeProduct == product)
                .mapToDouble(GasPrice::price).min().orElse(Double.MAX_VALUE);
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.sqrt(a));
    }

    /**
     * idStation comes as a number or as the text of one (from a link).
     */
    private Optional<Station> requested(Call call) {
        try {
            return station(call.number("idStation"));
        } catch (NumberFormatException notANumber) {
            return Optional.empty();
        }
    }

    private Reply oneStation(Call call) {
        return requested(call)
                .map(s -> Reply.ok(Map.of("information", s.at(0))))
                .orElseGet(() -> Reply.fail("La estación no existe"));
    }

    private Reply prices(Call call) {
        return requested(call)
                .map(s -> Reply.ok(s.gasData))
                .orElseGet(() -> Reply.fail("La estación no existe"));
    }

    private Reply beaconStation(Call call) {
        String uuid = call.text("uuid");
        int major = call.integer("major");
        int minor = call.integer("minor");
        return data.stations.stream()
                .filter(s -> s.fuellingPointData.stream().map(FuellingPoint::beacon).anyMatch(b ->
                        b.uuid.equalsIgnoreCase(uuid) && b.major == major && b.minor == minor))
                .findFirst()
                .map(s -> Reply.ok(Map.of("information", s.at(0))))
                .orElseGet(() -> Reply.fail("No se ha reconocido ningún surtidor"));
    }

    private Reply customization(Call call) {
        return code(call.text("code"))
                .map(c -> Reply.ok(Map.of("customization",
                        new Customization(c.primaryColor, c.secondaryColor, c.logoSplash, c.logoHeader))))
                .orElseGet(() -> Reply.fail("El código no es válido"));
    }
}
