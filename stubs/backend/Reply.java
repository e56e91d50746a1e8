/*
 * Part of the stand-in for the app's back-end server, which can't be had here: one answer of the
 * server. API answers are the envelope {"code","msg","response"}, code 100 meaning success; pages,
 * images and PDFs go out as raw bytes.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;

final class Reply {

    static final int OK = 100;
    static final int FAILED = 700;
    static final int WRONG_PASSWORD = 701;
    static final int NOT_READY = 702;
    static final int TERMS_NOT_ACCEPTED = 880;
    static final int NO_SESSION = 993;
    static final int WRONG_USER_OR_PASSWORD = 995;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final int status;
    final String type;
    final byte[] body;
    final String location;
    final String cookie;

    private Reply(int status, String type, byte[] body, String location, String cookie) {
        this.status = status;
        this.type = type;
        this.body = body;
        this.location = location;
        this.cookie = cookie;
    }

    static Reply ok(Object response) {
        return envelope(200, OK, "OK", response);
    }

    static Reply fail(String msg) {
        return fail(FAILED, msg);
    }

    static Reply fail(int code, String msg) {
        return envelope(200, code, msg, null);
    }

    static Reply envelope(int status, int code, String msg, Object response) {
        String json = GSON.toJson(new Envelope(code, msg, response));
        return new Reply(status, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8), null, null);
    }

    static Reply raw(int status, String type, byte[] body) {
        return new Reply(status, type, body, null, null);
    }

    static Reply page(int status, String title, String bodyHtml) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head>"
                + "<body style=\"font-family:sans-serif;margin:24px\"><h2>" + title + "</h2>" + bodyHtml + "</body></html>";
        return raw(status, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static Reply redirect(String url) {
        return new Reply(302, null, new byte[0], url, null);
    }

    Reply withCookie(String cookie) {
        return new Reply(status, type, body, location, cookie);
    }

    private record Envelope(int code, String msg, Object response) {
    }
}
