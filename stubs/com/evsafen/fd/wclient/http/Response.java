package com.evsafen.fd.wclient.http;

/**
 * Stand-in for the company's HTTP client library: a response body read as text.
 */
public class Response {
    private final String body;

    public Response(String body) {
        this.body = body;
    }

    public String body() {
        return body;
    }
}
