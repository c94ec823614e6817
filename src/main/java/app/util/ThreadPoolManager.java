/*
 * Runs background tasks on one shared fixed-size pool reached through INSTANCE, logging the active
 * thread count after each submission.
 */
package app.util;

import app.util.log.Logger2;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {
    public ThreadPoolExecutor executor;
    /**
     * 核心线程数量
     */
    public int corePoolSize;
    /**
     * 最大线程数量
     */
    public int maxPoolSize;
    /**
     * 存活时长单位
     */
    public TimeUnit timeUnit = TimeUnit.HOURS;

    public static ThreadPoolManager INSTANCE = new ThreadPoolManager();

    public ThreadPoolManager(){
        corePoolSize = Runtime.getRuntime().availableProcessors() * 2 +1;
        maxPoolSize = corePoolSize;
        // Core and maximum sizes are equal and the queue is unbounded, so extra tasks wait in the
        // queue instead of adding threads; for example 4 processors give 9 threads.
        executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 1L, timeUnit, new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
    }


    public void execute(Runnable r) {
        executor.execute(r);
        Logger2.log("****** ThreadPoolManager count ****** " +executor.getActiveCount() +"/" +executor.getMaximumPoolSize(), 2);
    }

}
