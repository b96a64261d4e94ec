package com.evsafen.api.json;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * Stand-in for the company's JSON library, handing on to Jackson.
 */
public class JsonUtil {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    public static String toJson(Object value) throws IOException {
        return MAPPER.writeValueAsString(value);
    }

    public static <T> T of(String json, Class<T> type) throws IOException {
        return MAPPER.readValue(json, type);
    }
}
