/*
 * Request fields kept in insertion order; getMap returns the live map, so edits to it change what
 * is sent.
 */
package com.solmelio.gansu.dao.model.params.subscribe;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommonParams {
    private final Map<String, String> map = new LinkedHashMap<>();

    public Map<String, String> getMap() {
        return map;
    }

    public void put(String key, String value) {
        map.put(key, value);
    }
}
