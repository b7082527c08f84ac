/*
 * Putting this in an Intent serializes the map field, so the map passed to setMap must itself be
 * serializable, as HashMap is.
 */
package com.tornerio.utils;

import java.io.Serializable;
import java.util.Map;

/**
 * Carries a string map through an Intent or Bundle.
 */
public class SerializableMap implements Serializable {

    private static final long serialVersionUID = 1L;

    private Map<String, String> map;

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
