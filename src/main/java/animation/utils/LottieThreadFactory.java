/*
 * Creates threads for a pool and names each one lottie-<pool>-thread-<n>. The pool number comes
 * from a static counter that goes up once per factory, and n comes from a per-factory counter.
 * Each thread is non-daemon, runs at maximum priority, and joins the security manager's thread
 * group or else the constructing thread's group.
 */
package animation.utils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class LottieThreadFactory implements ThreadFactory {
    public static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
    public final ThreadGroup group;
    public final AtomicInteger threadNumber = new AtomicInteger(1);
    public final String namePrefix;

    public LottieThreadFactory() {
        final SecurityManager s = System.getSecurityManager();
        group = (s != null) ? s.getThreadGroup() :
                Thread.currentThread().getThreadGroup();
        // The first factory built uses the prefix lottie-1-thread-, and the next one uses
        // lottie-2-thread-.
        namePrefix = "lottie-" +
                POOL_NUMBER.getAndIncrement() +
                "-thread-";
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread t = new Thread(group, r,
                namePrefix + threadNumber.getAndIncrement(),
                0);
        t.setDaemon(false);
        t.setPriority(Thread.MAX_PRIORITY);
        return t;
    }
}
