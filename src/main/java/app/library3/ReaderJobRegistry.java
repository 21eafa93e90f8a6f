package app.library3;

import Hc.D_2;
import Hc.F_2;
import Hc.g0_2;
import Hc.p0_2;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide maps shared by every caller. Entries put here are never removed by the code shown.
 */
public final class ReaderJobRegistry {
    public static final ConcurrentHashMap openJobs = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap requests = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap completedJobs = new ConcurrentHashMap<>();

    /**
     * Starts at most one reader-opening job under the fixed key "open_reader". A new job replaces
     * the old one only when jobKey differs.
     */
    public static final void openReader(D_2 coroutineScope, String jobKey, xc.l_2 block) {
        ReaderAction key = ReaderAction.OpenReader;
        ConcurrentHashMap concurrentHashMap = openJobs;
        kc.h_2 pair = (kc.h_2)concurrentHashMap.get("open_reader");
        ConcurrentHashMap concurrentHashMap2 = completedJobs;
        if (pair != null) {
            g0_2 runningJob = (g0_2)pair.a;
            Object previousKey = pair.b;
            boolean sameKey = previousKey != null && previousKey.equals(jobKey);
            // Any entry in completedJobs under "open_reader" blocks every later open, even with a
            // new jobKey.
            boolean hasCompletedEntry = concurrentHashMap2.get("open_reader") != null;
            // Keep the current job if it has the same key or completedJobs holds an entry
            if (sameKey || hasCompletedEntry) {
                return;
            }
            key.toString();
            Objects.toString(previousKey);
            // Cancels the previous job before the new one is launched and stored.
            runningJob.e(null);
        }
        p0_2 job = F_2.x(coroutineScope, null, 0, new InvokeUnitCoroutine(block, null), 3);
        job.Q(new HexFormatLambda(1, 0));
        // The stored pair is the job with its jobKey; the key is what the same-key check compares
        // on the next call.
        concurrentHashMap.put("open_reader", new kc.h_2(job, jobKey));
    }
}
