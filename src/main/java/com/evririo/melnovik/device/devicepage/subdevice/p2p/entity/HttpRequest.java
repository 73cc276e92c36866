/*
 * Holds the URL and optional body of a request recorded inside a RequestResult.
 */
package com.evririo.melnovik.device.devicepage.subdevice.p2p.entity;

public class HttpRequest {
    public String url;
    public String body;

    public String getBody() {
        return body;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The body is null for URL-only requests.
     */
    public HttpRequest(String url) {
        this(url, null);
    }

    public HttpRequest(String url, String body) {
        this.url = url;
        this.body = body;
    }
}
