/*
 * Holds string settings from config.xml's value tags, keyed by name. Only the db package can add
 * them, and lookups are synchronized with those writes.
 */
package com.zalvidor.shentu.db;

import java.util.HashMap;
import java.util.Map;

public class ServerList {
    private static final ServerList sInstance = new ServerList();

    private final Map<String, String> mValues = new HashMap<String, String>();

    public static ServerList getInstance() {
        return sInstance;
    }

    public synchronized String getMapValue(String key) {
        // Null for a name that config.xml never set.
        return mValues.get(key);
    }

    synchronized void putMapValue(String key, String value) {
        mValues.put(key, value);
    }
}
