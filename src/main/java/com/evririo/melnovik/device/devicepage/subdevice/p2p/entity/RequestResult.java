/*
 * Builds the record of one request and its response. The url and body go into a new HttpRequest,
 * and the code is copied from the response.
 */
package com.evririo.melnovik.device.devicepage.subdevice.p2p.entity;

import androidx.annotation.NonNull;

/**
 * A request together with the code and message of its response.
 * Only string results carry a message; others report their code.
 */
public class RequestResult {

    public HttpRequest request;
    public ResponseResult respond;
    public int code;
    public String message;

    public RequestResult(@NonNull String url, @NonNull ResponseResult respond) {
        this(url, null, respond);

    }

    public RequestResult(@NonNull String url, String body, ResponseResult respond) {
        request = new HttpRequest(url, body);
        this.respond = respond;
        // respond is dereferenced here, so a null response throws NullPointerException. For a
        // non-string response with code 500, the message becomes "error code: 500".
        this.code = this.respond.getResultCode();
        if (this.respond instanceof StringResult) {
            this.message = ((StringResult) this.respond).getValue();
        } else {
            this.message = "error code: " + code;

        }


    }

    public ResponseResult getRespond() {
        return respond;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public HttpRequest getRequest() {
        return request;
    }
}
