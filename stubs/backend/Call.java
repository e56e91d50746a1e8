/*
 * Part of the stand-in for the app's back-end server, which can't be had here: one request as the
 * server's parts see it, with its JSON body or form fields, the account of its session and the
 * address the client used to reach the server.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class Call {

    final JsonObject body;
    final Map<String, String> form;
    final byte[] upload;
    final Accounts.Account account;
    final String session;
    final String base;

    Call(JsonObject body, Map<String, String> form, byte[] upload, Accounts.Account account, String session, String base) {
        this.body = body;
        this.form = form;
        this.upload = upload;
        this.account = account;
        this.session = session;
        this.base = base;
    }

    boolean has(String key) {
        JsonElement value = body.get(key);
        return value != null && !value.isJsonNull();
    }

    String text(String key) {
        return has(key) ? body.get(key).getAsString().trim() : "";
    }

    int integer(String key) {
        return has(key) ? body.get(key).getAsInt() : 0;
    }

    long number(String key) {
        return has(key) ? body.get(key).getAsLong() : 0;
    }

    double decimal(String key) {
        return has(key) ? body.get(key).getAsDouble() : 0;
    }

    boolean flag(String key) {
        return has(key) && body.get(key).getAsBoolean();
    }

    String field(String key) {
        return form.getOrDefault(key, "").trim();
    }
}
