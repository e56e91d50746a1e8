/*
 * Part of the stand-in for the app's back-end server, which can't be had here: the user's pay
 * cards and the merchant page where a card is entered. card-register opens an order and answers
 * the page's address with the form fields to post to it; the page checks the card (Luhn number,
 * expiry MM/YY not past, CVV of 3 or 4 digits, holder's name) and sends the browser to
 * {base}/merchant/ok?order=N, or to {base}/merchant/ko?order=N&error=name|number|expiry|cvv.
 */
package backend;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.YearMonth;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Cards {

    private static final Pattern EXPIRY = Pattern.compile("(\\d{2})/(\\d{2})");
    private static final Map<String, String> ERRORS = Map.of(
            "name", "Falta el nombre del titular",
            "number", "El número de tarjeta no es válido",
            "expiry", "La fecha de caducidad no es válida o la tarjeta está caducada",
            "cvv", "El CVV no es válido");

    static final class Card {
        int id;
        String name;
        String number;
        boolean selected;
    }

    private record Order(Accounts.Account account, String urlOk, String urlKo) {
    }

    private final Map<String, Order> orders = new HashMap<>();
    private int lastCard;
    private int lastOrder;

    void addRoutes(BackendServer server) {
        BackendServer.Access member = BackendServer.Access.MEMBER;
        server.api("card-register", member, this::register);
        server.api("card-list", member, call -> Reply.ok(call.account.cards));
        server.api("card-delete", member, this::delete);
        server.api("card-default", member, this::makeDefault);
        server.page("POST", "/merchant/card", this::cardForm);
        server.page("POST", "/merchant/pay", this::pay);
        server.page("GET", "/merchant/ok", call -> Reply.page(200, "Tarjeta registrada",
                "<p>Tu tarjeta se ha guardado.</p>"));
        server.page("GET", "/merchant/ko", call -> Reply.page(200, "No se ha registrado la tarjeta",
                "<p>" + ERRORS.getOrDefault(call.field("error"), "Operación no completada") + "</p>"));
    }

    static Optional<Card> card(Accounts.Account account, int id) {
        return account.cards.stream().filter(c -> c.id == id).findFirst();
    }

    private static String encoded(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    private Reply register(Call call) {
        String order = String.valueOf(++lastOrder);
        Order opened = new Order(call.account, call.base + "/merchant/ok", call.base + "/merchant/ko");
        orders.put(order, opened);
        String parameters = "order=" + order + "&urlOk=" + encoded(opened.urlOk) + "&urlKo=" + encoded(opened.urlKo);
        return Reply.ok(Map.of("merchantUrl", call.base + "/merchant/card", "parameters", parameters));
    }

    private Reply cardForm(Call call) {
        String order = call.field("order");
        if (!orders.containsKey(order)) {
            return Reply.page(404, "Pedido no encontrado", "<p>El pedido no existe o ya se ha usado.</p>");
        }
        return Reply.page(200, "Nueva tarjeta",
                "<form method=\"post\" action=\"/merchant/pay\">"
                        + "<input type=\"hidden\" name=\"order\" value=\"" + order + "\">"
                        + "<p><label>Titular<br><input name=\"name\" autocomplete=\"cc-name\"></label></p>"
                        + "<p><label>Número de tarjeta<br><input name=\"number\" inputmode=\"numeric\" autocomplete=\"cc-number\"></label></p>"
                        + "<p><label>Caducidad (MM/AA)<br><input name=\"expiry\" placeholder=\"MM/AA\" autocomplete=\"cc-exp\"></label></p>"
                        + "<p><label>CVV<br><input name=\"cvv\" inputmode=\"numeric\" autocomplete=\"cc-csc\"></label></p>"
                        + "<p><button type=\"submit\">Guardar tarjeta</button></p></form>");
    }

    private Reply pay(Call call) {
        String orderId = call.field("order");
        Order order = orders.remove(orderId);
        if (order == null) {
            return Reply.page(404, "Pedido no encontrado", "<p>El pedido no existe o ya se ha usado.</p>");
        }
        String number = call.field("number").replaceAll("[\\s-]", "");
        String error = call.field("name").isEmpty() ? "name"
                : !number.matches("\\d{13,19}") || !luhn(number) ? "number"
                : !current(call.field("expiry")) ? "expiry"
                : !call.field("cvv").matches("\\d{3,4}") ? "cvv"
                : null;
        if (error != null) {
            return Reply.redirect(order.urlKo + "?order=" + orderId + "&error=" + error);
        }
        Card card = new Card();
        card.id = ++lastCard;
        card.name = call.field("name");
        card.number = "**** **** **** " + number.substring(number.length() - 4);
        card.selected = order.account.cards.isEmpty();
        order.account.cards.add(card);
        return Reply.redirect(order.urlOk + "?order=" + orderId);
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int digit = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    private static boolean current(String expiry) {
        Matcher matcher = EXPIRY.matcher(expiry);
        if (!matcher.matches()) {
            return false;
        }
        int month = Integer.parseInt(matcher.group(1));
        return month >= 1 && month <= 12
                && !YearMonth.of(2000 + Integer.parseInt(matcher.group(2)), month).isBefore(YearMonth.now());
    }

    private Reply delete(Call call) {
        Optional<Card> card = card(call.account, call.integer("idCard"));
        if (card.isEmpty()) {
            return Reply.fail("La tarjeta no existe");
        }
        call.account.cards.remove(card.get());
        if (card.get().selected && !call.account.cards.isEmpty()) {
            call.account.cards.get(0).selected = true;
        }
        return Reply.ok(null);
    }

    private Reply makeDefault(Call call) {
        int id = call.integer("idCard");
        if (card(call.account, id).isEmpty()) {
            return Reply.fail("La tarjeta no existe");
        }
        call.account.cards.forEach(c -> c.selected = c.id == id);
        return Reply.ok(null);
    }
}
