/*
 * Lazily creates one shared fixed thread pool, sized at twice the available processor count, and
 * queues Runnables onto it. create() is synchronized, so concurrent first calls build only one
 * instance.
 */
package com.velriro.lxq.manager.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PoolManager {

    private static PoolManager instance;
    private static ExecutorService service;

    private PoolManager() {
        service = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors()*2);
    }

    public static synchronized PoolManager create() {
        if (instance == null) {
            instance = new PoolManager();
        }
        return instance;
    }

    public void addTask(Runnable r) {
        service.execute(r);
    }
}
