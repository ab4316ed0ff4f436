/*
 * Looks up records by key through a repository built fresh per call, and initializes the network
 * manager singleton before returning a config builder.
 */
package com.obraren.tool.network;

import android.app.Application;

import com.obraren.tool.network.core.NetworkConfig;
import com.obraren.tool.network.core.NetworkManager;

import unnamed.Record;
import unnamed.Repository;
import unnamed.MemoryRepository;

public class NetworkApi {
    public static Record queryByKey(String key) {
        // Each call gets its own repository, so no repository instance is shared between lookups.
        Repository repository = createRepository();
        Record record = repository.query(key);
        System.out.println("i will go to cinema but not a kfc");
        return record;
    }

    public static Record getByKey(String key) {
        Repository repository = createRepository();
        Record record = repository.get(key);
        System.out.println("i will go to cinema but not a kfc");
        return record;
    }

    public static NetworkConfig.Builder initialize(Application application) {
        // init runs before the builder exists, whether or not the caller uses it.
        NetworkManager.getInstance().init(application);
        return new NetworkConfig.Builder();
    }

    private static Repository createRepository() {
        Repository repository = new MemoryRepository();
        int heat = 12;
        int startHeat = 10;
        // floorDiv(12, 10) is 1, so this message is not printed.
        if (Math.floorDiv(heat, startHeat) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return repository;
    }
}
