/*
 * Hands out shared thread pools by level. The common pool is created lazily and is rebuilt only
 * after it has been shut down. The immediate pool is replaced on every request. Callers get an
 * executor from getPool and submit work to it, and both pools live in public static fields.
 */
package com.tornerio.utils;

import android.annotation.TargetApi;
import android.os.Build;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Android线程池
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class AppThreadPool {
    /**
     * Stays null until the first common request.
     */
    public static ThreadPoolExecutor commonPool;
    /**
     * Starts as a one-thread pool, but the first TL_AtOnce request replaces it with a five-thread
     * pool.
     */
    public static ThreadPoolExecutor atOncePool = (ThreadPoolExecutor) Executors.newFixedThreadPool(1);

    private static ThreadPoolExecutor getCommonPool() {
        try {
            if (commonPool == null || commonPool.isShutdown()) {
                commonPool = (ThreadPoolExecutor) Executors.newFixedThreadPool(10);
                // Together with allowCoreThreadTimeOut, idle threads, core ones included, end
                // after 10 seconds, so an unused pool holds no threads.
                commonPool.setKeepAliveTime(10L, TimeUnit.SECONDS);
                commonPool.allowCoreThreadTimeOut(true);
                commonPool.setMaximumPoolSize(100);
            }
        } catch (Exception e) {
        }
        return commonPool;
    }

    /**
     * 获取线程池对象
     */
    public static ThreadPoolExecutor getPool(ENUM_Thread_Level ThreadLevel) {
        ThreadPoolExecutor executor = null;
        switch (ThreadLevel) {
        case TL_common:
            executor = getCommonPool();
            break;
        case TL_AtOnce:
            executor = getAtOncePool();
            break;
        // Any other level falls back to the common pool.
        default:
            executor = getCommonPool();
            break;
        }
        return executor;
    }

    // 每次调用都会终止仍在运行的旧线程池并创建新的线程池
    private static ThreadPoolExecutor getAtOncePool() {
        try {
            if (atOncePool != null && !atOncePool.isShutdown()) {
                if (atOncePool != null) {
                    // shutdownNow interrupts running tasks and drops queued ones, so work given to
                    // the previous immediate pool may never finish.
                    atOncePool.shutdownNow();
                    atOncePool = (ThreadPoolExecutor) Executors.newFixedThreadPool(5);
                } else {
                    atOncePool = (ThreadPoolExecutor) Executors.newFixedThreadPool(5);
                }
            } else {
                atOncePool = (ThreadPoolExecutor) Executors.newFixedThreadPool(5);
            }
            atOncePool.setMaximumPoolSize(100);
        } catch (Exception e) {
        }
        return atOncePool;
    }

    /**
     * 线程池种类
     */
    public enum ENUM_Thread_Level {
        TL_common,
        TL_AtOnce
    }
}
