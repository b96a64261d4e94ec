package com.evsafen.fd.wclient.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the company's HTTP client library: a GET request to a URL with query parameters.
 */
public class Request {
    private final String url;
    private final Map<String, String> queryParams;

    private Request(String url, Map<String, String> queryParams) {
        this.url = url;
        this.queryParams = queryParams;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getQueryParams() {
        return queryParams;
    }

    public static class Builder {
        private String url;
        private final Map<String, String> queryParams = new LinkedHashMap<>();

        public static Builder get() {
            return new Builder();
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder addQueryParam(String name, String value) {
            queryParams.put(name, value);
            return this;
        }

        public Request build() {
            return new Request(url, queryParams);
        }
    }
}
