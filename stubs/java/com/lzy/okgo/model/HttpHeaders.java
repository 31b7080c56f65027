// Stand-in for OkGo's com.lzy.okgo.model.HttpHeaders (library not served).
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request headers, sent in the order they were put.
 */
public class HttpHeaders {
    private final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        headersMap.put(key, value);
    }

    public Map<String, String> getHeadersMap() {
        return headersMap;
    }
}
