package com.zenritro.sdkui.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * Carries a map of sizes from one screen to the next inside a Bundle.
 */
public class SerializableMap implements Serializable {

    private Map<String, String> map;

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
