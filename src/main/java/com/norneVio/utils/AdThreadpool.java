/*
 * Holds a lazily created shared pool of 6 core and 12 maximum threads with a 50-slot queue. The
 * image cache and picture loader run their disk and network work on it.
 */
package com.norneVio.utils;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AdThreadpool {
    public ThreadPoolExecutor executor;
    public static AdThreadpool instance;
    public static AdThreadpool getInstace(){
        if(instance == null){
            instance  = new AdThreadpool(6,12);
        }
        return instance;
    }
    public AdThreadpool(){
    }
    public AdThreadpool(int coreCount,int maxCount){
        // Tasks queue once the core threads are busy, and extra threads start only when the queue
        // is full. Idle extra threads exit after 10 seconds. When 12 threads are busy and 50 tasks
        // are waiting, execute throws RejectedExecutionException.
        executor = new ThreadPoolExecutor(coreCount, maxCount, 10, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(50));
    }
    public void execute(Runnable runnable){
        executor.execute(runnable);
    }
    public void cancel(Runnable runnable){
        // remove only drops a task that is still queued and has no effect on one that is already
        // running.
        executor.remove(runnable);
    }
}
