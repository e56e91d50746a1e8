package com.syvalio.app.data.api.response.base;

/**
 * Envelope of every answer of the server: code 100 is success, any other code comes with the
 * message to show. The payload, when there is one, is under "response" in the subclasses.
 */
public class Mo2oBaseResponse {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
