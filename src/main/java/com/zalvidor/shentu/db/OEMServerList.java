/*
 * Holds the servers from config.xml by id. putServer is package-private, so only db code fills the
 * map, and a repeated id replaces the earlier server.
 */
package com.zalvidor.shentu.db;

import com.zalvidor.shentu.model.Server;

import java.util.HashMap;
import java.util.Map;

public class OEMServerList {
    private static final OEMServerList sInstance = new OEMServerList();

    private final Map<Integer, Server> mServers = new HashMap<Integer, Server>();

    public static OEMServerList getInstance() {
        return sInstance;
    }

    public synchronized Server getServerById(int id) {
        // Null when no server has this id.
        return mServers.get(id);
    }

    synchronized void putServer(Server server) {
        mServers.put(server.getId(), server);
    }
}
