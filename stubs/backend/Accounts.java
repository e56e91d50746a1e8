/*
 * Part of the stand-in for the app's back-end server, which can't be had here: users with their
 * passwords and profiles, and sessions. A session is the cookie SESSION, set by login and social
 * login (also when they answer 880 because the terms are not accepted yet) and ended by logout.
 * Users who first come through social login start with the terms not accepted, as do seed users
 * marked so in the data file. The terms are the pages /legal/conditions and /legal/privacy.
 */
package backend;

import com.google.gson.Gson;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class Accounts {

    static final String COOKIE = "SESSION";

    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * The user as the app reads it; the password is kept beside it, never in it.
     */
    static final class Profile {
        String name;
        String email;
        String birthDate;
        String gender;
        String mobile;
        boolean allowPromotional;
        String country;
        String state;
        String city;
        String zipCode;
        String address;
        String photo;
        boolean sendBill;
        String company;
        String taxId;
        boolean assistanceRequired;

        Profile completed(String email) {
            this.email = email;
            state = Objects.requireNonNullElse(state, "");
            city = Objects.requireNonNullElse(city, "");
            zipCode = Objects.requireNonNullElse(zipCode, "");
            address = Objects.requireNonNullElse(address, "");
            return this;
        }
    }

    static final class Account {
        final String email;
        String password;
        boolean termsAccepted;
        Profile profile;
        final List<Garage.Car> cars = new ArrayList<>();
        final List<Cards.Card> cards = new ArrayList<>();

        Account(String email, String password, boolean termsAccepted, Profile profile) {
            this.email = email;
            this.password = password;
            this.termsAccepted = termsAccepted;
            this.profile = profile.completed(email);
        }
    }

    private final Map<String, Account> users = new HashMap<>();
    private final Map<String, Account> sessions = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();

    Accounts(Catalog catalog) {
        for (Catalog.SeedUser seed : catalog.seedUsers()) {
            Profile profile = new Profile();
            profile.name = seed.name();
            profile.country = "724";
            add(new Account(seed.email(), seed.password(), seed.termsAndConditions(), profile));
        }
    }

    Account bySession(String session) {
        return session == null ? null : sessions.get(session);
    }

    void addRoutes(BackendServer server) {
        BackendServer.Access open = BackendServer.Access.OPEN;
        BackendServer.Access session = BackendServer.Access.SESSION;
        BackendServer.Access member = BackendServer.Access.MEMBER;
        server.api("register", open, this::register);
        server.api("login", open, this::login);
        server.api("login-social-media", open, this::socialLogin);
        server.api("resetPass", open, this::resetPass);
        server.api("get-user-data", member, call -> Reply.ok(Map.of("user", call.account.profile)));
        server.api("update", member, this::update);
        server.api("changePass", member, this::changePass);
        server.api("image-upload", member, this::uploadImage);
        server.api("setTermsAndConditions", session, this::acceptTerms);
        server.api("logout", session, this::logout);
        server.page("GET", "/images", this::image);
        server.page("GET", "/legal/conditions", call -> Reply.page(200, "Condiciones legales",
                "<p>Con la app pagas el repostaje desde el surtidor con tu tarjeta guardada. El importe se cobra"
                        + " al terminar y la factura queda en tu cuenta.</p>"));
        server.page("GET", "/legal/privacy", call -> Reply.page(200, "Política de privacidad",
                "<p>Guardamos tus datos de cuenta, vehículos, tarjetas y repostajes solo para prestarte el servicio."
                        + " Puedes cambiarlos o borrarlos desde tu perfil.</p>"));
    }

    private void add(Account account) {
        users.put(key(account.email), account);
    }

    private static String token(int bytes) {
        byte[] random = new byte[bytes];
        RANDOM.nextBytes(random);
        return HexFormat.of().formatHex(random);
    }

    private static String key(String email) {
        return email.trim().toLowerCase();
    }

    private Reply register(Call call) {
        String email = call.text("username").isEmpty() ? call.text("email") : call.text("username");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.fail("El correo electrónico no es válido");
        }
        if (call.text("password").isEmpty()) {
            return Reply.fail("La contraseña no puede estar vacía");
        }
        if (users.containsKey(key(email))) {
            return Reply.fail("Ya existe una cuenta con ese correo electrónico");
        }
        add(new Account(email, call.text("password"), call.flag("termsAndConditions"),
                GSON.fromJson(call.body, Profile.class)));
        return Reply.ok(null);
    }

    private Reply login(Call call) {
        Account account = users.get(key(call.text("username")));
        if (account == null || account.password == null || !account.password.equals(call.text("password"))) {
            return Reply.fail(Reply.WRONG_USER_OR_PASSWORD, "Usuario o contraseña incorrectos");
        }
        return openSession(account);
    }

    private Reply socialLogin(Call call) {
        String email = call.text("email");
        if (email.isEmpty()) {
            return Reply.fail("La cuenta no tiene correo electrónico");
        }
        Account account = users.get(key(email));
        if (account == null) {
            Profile profile = new Profile();
            profile.name = call.text("fullName");
            profile.country = "724";
            account = new Account(email, null, false, profile);
            add(account);
        }
        return openSession(account);
    }

    private Reply openSession(Account account) {
        String session = token(16);
        sessions.put(session, account);
        Reply reply = account.termsAccepted
                ? Reply.ok(Map.of("user", account.profile))
                : Reply.fail(Reply.TERMS_NOT_ACCEPTED, "Debes aceptar los términos y condiciones");
        return reply.withCookie(COOKIE + "=" + session + "; Path=/; HttpOnly");
    }

    private Reply logout(Call call) {
        sessions.remove(call.session);
        return Reply.ok(null).withCookie(COOKIE + "=; Path=/; Max-Age=0");
    }

    private Reply resetPass(Call call) {
        return users.containsKey(key(call.text("username")))
                ? Reply.ok(null)
                : Reply.fail("No existe ninguna cuenta con ese correo electrónico");
    }

    private Reply update(Call call) {
        call.account.profile = GSON.fromJson(call.body, Profile.class).completed(call.account.email);
        return Reply.ok(null);
    }

    private Reply changePass(Call call) {
        if (!call.text("currentPass").equals(call.account.password)) {
            return Reply.fail(Reply.WRONG_PASSWORD, "La contraseña actual no es correcta");
        }
        if (call.text("newPass").isEmpty()) {
            return Reply.fail("La contraseña nueva no puede estar vacía");
        }
        call.account.password = call.text("newPass");
        return Reply.ok(null);
    }

    private Reply acceptTerms(Call call) {
        if (!call.flag("termsAndConditions")) {
            return Reply.fail("Debes aceptar los términos y condiciones");
        }
        call.account.termsAccepted = true;
        return Reply.ok(null);
    }

    private Reply uploadImage(Call call) {
        if (call.upload == null || call.upload.length == 0) {
            return Reply.fail("No se ha recibido ninguna imagen");
        }
        String id = token(8);
        images.put(id, call.upload);
        call.account.profile.photo = call.base + "/images?id=" + id;
        return Reply.ok(Map.of("url", call.account.profile.photo));
    }

    private Reply image(Call call) {
        byte[] image = images.get(call.field("id"));
        if (image == null) {
            return Reply.page(404, "Imagen no encontrada", "");
        }
        boolean png = image.length > 3 && image[1] == 'P' && image[2] == 'N' && image[3] == 'G';
        return Reply.raw(200, png ? "image/png" : "image/jpeg", image);
    }
}
