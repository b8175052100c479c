/*
 * Stand-in for Apache Cordova's CordovaPreferences (see CordovaActivity): the app's config.xml
 * preferences; this app sets none.
 */
package org.apache.cordova;

import java.util.HashMap;
import java.util.Map;

public class CordovaPreferences {

    private final Map<String, String> prefs = new HashMap<>();

    public boolean contains(String name) {
        return prefs.containsKey(name.toLowerCase());
    }

    public int getInteger(String name, int defaultValue) {
        String value = prefs.get(name.toLowerCase());
        return value == null ? defaultValue : (int) Long.decode(value).longValue();
    }
}
