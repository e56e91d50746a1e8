/*
 * Stand-in for the app's back-end server, which can't be had here. A small working server on the
 * JDK's HTTP server: every API call is POST {lang}/v1/{path} with a JSON body (image-upload is
 * multipart) and gets the envelope {"code","msg","response"}. Users, sessions, cars, pay cards,
 * supplies and sales live in memory; stations, brands, gas types, beacon regions, codes and seed
 * users come from backend-data.json beside this class.
 *
 * Start: mvn -B -q compile exec:java -Dexec.mainClass=backend.BackendServer (port 18642, or the
 * first argument, or the system property backend.port).
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    public static final int DEFAULT_PORT = 18642;

    private static HttpServer sServer;

    private final Map<String, Route> api = new HashMap<>();
    private final Map<String, Endpoint> pages = new HashMap<>();
    private final Accounts accounts;

    private BackendServer(Catalog catalog) {
        accounts = new Accounts(catalog);
        catalog.addRoutes(this);
        accounts.addRoutes(this);
        Supplies supplies = new Supplies(catalog);
        supplies.addRoutes(this);
        new Garage(catalog, supplies).addRoutes(this);
        new Cards().addRoutes(this);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", DEFAULT_PORT);
        start(port);
        System.out.println("Back-end stand-in serving at http://localhost:" + port + "/");
    }

    /**
     * Starts the one server of this JVM; once it runs, later calls leave it as it is.
     */
    public static synchronized void start(int port) throws IOException {
        if (sServer != null) {
            return;
        }
        BackendServer backend = new BackendServer(Catalog.load());
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", backend::serve);
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "backend");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        sServer = server;
    }

    interface Endpoint {
        Reply answer(Call call);
    }

    /**
     * OPEN needs no session; SESSION needs one; MEMBER needs one whose user has accepted the terms.
     */
    enum Access { OPEN, SESSION, MEMBER }

    private record Route(Access access, Endpoint endpoint) {
    }

    void api(String path, Access access, Endpoint endpoint) {
        api.put(path, new Route(access, endpoint));
    }

    void page(String method, String path, Endpoint endpoint) {
        pages.put(method + " " + path, endpoint);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = answer(exchange);
        } catch (RuntimeException badInput) {
            reply = Reply.envelope(400, Reply.FAILED, "Petición no válida", null);
        }
        if (reply.type != null) {
            exchange.getResponseHeaders().set("Content-Type", reply.type);
        }
        if (reply.location != null) {
            exchange.getResponseHeaders().set("Location", reply.location);
        }
        if (reply.cookie != null) {
            exchange.getResponseHeaders().add("Set-Cookie", reply.cookie);
        }
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply answer(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String type = Objects.requireNonNullElse(exchange.getRequestHeaders().getFirst("Content-Type"), "");
        String host = exchange.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null ? host : "localhost:" + exchange.getLocalAddress().getPort());
        byte[] raw = exchange.getRequestBody().readAllBytes();

        Map<String, String> form = form(exchange.getRequestURI().getRawQuery());
        JsonObject body = new JsonObject();
        byte[] upload = null;
        if (type.startsWith("multipart/form-data")) {
            upload = part(raw, type, "photo");
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            form.putAll(form(new String(raw, StandardCharsets.UTF_8)));
        } else if (raw.length > 0) {
            body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        String session = cookie(exchange.getRequestHeaders().getFirst("Cookie"));

        synchronized (this) {
            Accounts.Account account = accounts.bySession(session);
            Call call = new Call(body, form, upload, account, session, base);
            Endpoint page = pages.get(method + " " + path);
            if (page != null) {
                return page.answer(call);
            }
            String[] segments = path.split("/");
            Route route = method.equals("POST") && segments.length == 4 && segments[2].equals("v1")
                    ? api.get(segments[3]) : null;
            if (route == null) {
                return Reply.envelope(404, 404, "Servicio no encontrado", null);
            }
            if (route.access != Access.OPEN && account == null) {
                return Reply.envelope(401, Reply.NO_SESSION, "Tu sesión ha caducado. Vuelve a iniciar sesión.", null);
            }
            if (route.access == Access.MEMBER && !account.termsAccepted) {
                return Reply.fail(Reply.TERMS_NOT_ACCEPTED, "Debes aceptar los términos y condiciones");
            }
            return route.endpoint.answer(call);
        }
    }

    private static String cookie(String header) {
        if (header != null) {
            for (String pair : header.split(";")) {
                String[] nameValue = pair.trim().split("=", 2);
                if (nameValue.length == 2 && nameValue[0].equals(Accounts.COOKIE)) {
                    return nameValue[1];
                }
            }
        }
        return null;
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> fields = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] nameValue = pair.split("=", 2);
                fields.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                        nameValue.length == 2 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return fields;
    }

    /**
     * The bytes of the multipart part with that name, or null. ISO-8859-1 maps each byte to one
     * char, so the text form keeps binary content intact.
     */
    private static byte[] part(byte[] raw, String type, String name) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!boundary.find()) {
            return null;
        }
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + boundary.group(1)))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd > 0 && part.substring(0, headersEnd).contains("name=\"" + name + "\"")) {
                String content = part.substring(headersEnd + 4);
                return content.substring(0, Math.max(0, content.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }
}
