package com.evsafen.fd.wclient.http;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.StringJoiner;

import org.springframework.util.StreamUtils;

/**
 * Stand-in for the company's HTTP client library: makes real GET requests through the JDK's
 * HttpURLConnection.
 */
public class HttpClient {

    public Invoker newInvoker(Request request) {
        return () -> {
            StringJoiner query = new StringJoiner("&");
            for (Map.Entry<String, String> param : request.getQueryParams().entrySet()) {
                query.add(URLEncoder.encode(param.getKey(), "UTF-8") + "=" + URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            String url = request.getUrl();
            if (query.length() > 0) {
                url += (url.contains("?") ? "&" : "?") + query;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                int status = connection.getResponseCode();
                if (status / 100 != 2) {
                    throw new IOException("GET " + url + " answered " + status);
                }
                try (InputStream in = connection.getInputStream()) {
                    return new Response(StreamUtils.copyToString(in, StandardCharsets.UTF_8));
                }
            } finally {
                connection.disconnect();
            }
        };
    }
}
