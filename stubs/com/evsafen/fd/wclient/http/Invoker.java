package com.evsafen.fd.wclient.http;

import java.io.IOException;

/**
 * Stand-in for the company's HTTP client library: sends one prepared request.
 */
public interface Invoker {
    Response invoke() throws IOException;
}
