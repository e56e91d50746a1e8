/*
 * Part of the stand-in for the app's back-end server, which can't be had here: refuels and the
 * sales they become. supply-start checks the station, pump, product, amount (1 to 160 €), the
 * user's card and car and the promotion code; the pump opens backend.pumpDelayMillis after the
 * start (default 1000), and supply-ack answers 100 only from then on. Unless it is cancelled, the
 * supply ends backend.saleDelayMillis after the pump opened (default 10000) and becomes a sale:
 * litres = amount / price, a promotion code takes its discount per litre off what is paid.
 * Both delays are system properties read at each supply-start.
 */
package backend;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

final class Supplies {

    static final String PUMP_DELAY = "backend.pumpDelayMillis";
    static final String SALE_DELAY = "backend.saleDelayMillis";

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    record Bill(int idSales, String ticket, String gasStationName, String gasStationAddress, String dateTime,
                String vehicleName, String gasType, int amount, double price, double numLiters, String cardNumber,
                String coupon, double discount, double paid, String idSupplyTransaction) {
    }

    static final class Supply {
        String id;
        Accounts.Account account;
        Catalog.Station station;
        int pump;
        Catalog.GasPrice price;
        int amount;
        Cards.Card card;
        Garage.Car car;
        Catalog.Code code;
        long opensAt;
        long endsAt;
        boolean cancelled;
        Bill bill;

        LocalDateTime finishedAt() {
            return LocalDateTime.ofInstant(Instant.ofEpochMilli(endsAt), ZoneId.systemDefault());
        }
    }

    private final Catalog catalog;
    private final Map<String, Supply> supplies = new LinkedHashMap<>();
    private int lastSupply;
    private int lastSale;

    Supplies(Catalog catalog) {
        this.catalog = catalog;
    }

    void addRoutes(BackendServer server) {
        BackendServer.Access member = BackendServer.Access.MEMBER;
        server.api("supply-start", member, this::start);
        server.api("supply-ack", member, this::ack);
        server.api("supply-cancel", member, this::cancel);
        server.api("sale", member, this::sale);
    }

    /**
     * The user's finished supplies, each with its sale, newest first.
     */
    List<Supply> sold(Accounts.Account account) {
        long now = System.currentTimeMillis();
        List<Supply> sold = new ArrayList<>();
        for (Supply supply : supplies.values()) {
            if (supply.account == account && !supply.cancelled && now >= supply.endsAt) {
                if (supply.bill == null) {
                    supply.bill = bill(supply, ++lastSale);
                }
                sold.add(supply);
            }
        }
        sold.sort(Comparator.comparingLong((Supply s) -> s.endsAt).thenComparingInt(s -> s.bill.idSales()).reversed());
        return sold;
    }

    private static double cents(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static Bill bill(Supply supply, int idSales) {
        double liters = cents(supply.amount / supply.price.price());
        double discount = supply.code == null ? 0 : cents(liters * supply.code.discountPerLiter());
        return new Bill(idSales, String.format("%d-%06d", supply.station.idStation(), idSales),
                supply.station.name(), supply.station.address(), supply.finishedAt().format(DATE_TIME),
                supply.car.displayName(), supply.price.name(), supply.amount, supply.price.price(), liters,
                supply.card.number, supply.code == null ? "" : supply.code.code(), discount,
                cents(supply.amount - discount), supply.id);
    }

    private Reply start(Call call) {
        Optional<Catalog.Station> station = catalog.station(call.number("idStation"));
        if (station.isEmpty()) {
            return Reply.fail("La estación no existe");
        }
        int pump = call.integer("pump");
        Optional<Catalog.GasPrice> price = station.get().price(call.integer("product"));
        Optional<Cards.Card> card = Cards.card(call.account, call.integer("creditCard"));
        Optional<Garage.Car> car = Garage.car(call.account, call.integer("idVehicle"));
        String promoCode = call.text("promoCode");
        Optional<Catalog.Code> code = catalog.code(promoCode);
        int amount = call.integer("amount");
        long now = System.currentTimeMillis();
        String error = !station.get().hasPump(pump) ? "El surtidor no existe en esta estación"
                : price.isEmpty() ? "Este combustible no se vende en esta estación"
                : amount < 1 || amount > 160 ? "El importe debe estar entre 1 y 160 €"
                : card.isEmpty() ? "La tarjeta de pago no es válida"
                : car.isEmpty() ? "El vehículo no es válido"
                : !promoCode.isEmpty() && code.isEmpty() ? "El código promocional no es válido"
                : supplies.values().stream().anyMatch(s -> s.station == station.get() && s.pump == pump
                        && !s.cancelled && now < s.endsAt) ? "El surtidor está ocupado"
                : null;
        if (error != null) {
            return Reply.fail(error);
        }
        Supply supply = new Supply();
        supply.id = String.valueOf(++lastSupply);
        supply.account = call.account;
        supply.station = station.get();
        supply.pump = pump;
        supply.price = price.get();
        supply.amount = amount;
        supply.card = card.get();
        supply.car = car.get();
        supply.code = code.orElse(null);
        supply.opensAt = now + Long.getLong(PUMP_DELAY, 1000);
        supply.endsAt = supply.opensAt + Long.getLong(SALE_DELAY, 10000);
        supplies.put(supply.id, supply);
        return Reply.ok(Map.of("supply", Map.of("id", supply.id)));
    }

    private Optional<Supply> own(Call call) {
        Supply supply = supplies.get(call.text("idSupply"));
        return supply != null && supply.account == call.account ? Optional.of(supply) : Optional.empty();
    }

    private Reply ack(Call call) {
        Optional<Supply> supply = own(call);
        if (supply.isEmpty()) {
            return Reply.fail("El repostaje no existe");
        }
        if (supply.get().cancelled) {
            return Reply.fail("El repostaje está cancelado");
        }
        return System.currentTimeMillis() < supply.get().opensAt
                ? Reply.fail(Reply.NOT_READY, "El surtidor aún no está listo")
                : Reply.ok(null);
    }

    private Reply cancel(Call call) {
        Optional<Supply> supply = own(call);
        if (supply.isEmpty()) {
            return Reply.fail("El repostaje no existe");
        }
        if (supply.get().cancelled) {
            return Reply.fail("El repostaje ya está cancelado");
        }
        if (System.currentTimeMillis() >= supply.get().endsAt) {
            return Reply.fail("El repostaje ya ha terminado");
        }
        supply.get().cancelled = true;
        return Reply.ok(null);
    }

    private Reply sale(Call call) {
        List<Supply> sold = sold(call.account);
        if (!call.has("idSales")) {
            return Reply.ok(Map.of("saleData", sold.stream().map(s -> s.bill).toList()));
        }
        int idSales = call.integer("idSales");
        Optional<Bill> bill = sold.stream().map(s -> s.bill).filter(b -> b.idSales() == idSales).findFirst();
        if (bill.isEmpty()) {
            return Reply.envelope(call.flag("pdf") ? 404 : 200, Reply.FAILED, "La factura no existe", null);
        }
        return call.flag("pdf")
                ? Reply.raw(200, "application/pdf", BillPdf.render(bill.get()))
                : Reply.ok(Map.of("saleData", List.of(bill.get())));
    }
}
