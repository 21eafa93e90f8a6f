/*
 * Tracks the coroutine that opens the reader under the single map key "open_reader". When a
 * different key arrives, openReader cancels the recorded job, launches the block as a new job and
 * stores that job with its key in openJobs. A repeated key, or any entry in completedJobs under
 * "open_reader", makes the call return without launching. The completion hook runs the
 * HexFormatLambda cleanup only while the finishing job is still the recorded one.
 */
package app.library3;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide maps shared by every caller. A job's entries in openJobs and completedJobs are removed when
 * it ends (TaskCompletionHandler, HexFormatLambda for "open_reader"); runUnique removes its requests entry.
 */
public final class ReaderJobRegistry {
    public static final ConcurrentHashMap openJobs = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap requests = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap completedJobs = new ConcurrentHashMap<>();

    public static final void openReader(CoroutineScope coroutineScope, String jobKey, kotlin.jvm.functions.Function1 block) {
        ReaderAction key = ReaderAction.OpenReader;
        ConcurrentHashMap concurrentHashMap = openJobs;
        // The stored pair holds the running Job first and the caller's jobKey second; null means
        // no reader job is recorded.
        kotlin.Pair pair = (kotlin.Pair)concurrentHashMap.get("open_reader");
        ConcurrentHashMap concurrentHashMap2 = completedJobs;
        if (pair != null) {
            Job runningJob = (Job)pair.getFirst();
            Object previousKey = pair.getSecond();
            // A null stored key never matches, so a job started with a null jobKey is replaced by
            // the next call unless completedJobs holds an entry.
            boolean sameKey = previousKey != null && previousKey.equals(jobKey);
            boolean hasCompletedEntry = concurrentHashMap2.get("open_reader") != null;
            // Keep the current job if it has the same key or completedJobs holds an entry
            if (sameKey || hasCompletedEntry) {
                return;
            }
            key.toString();
            Objects.toString(previousKey);
            runningJob.cancel((java.util.concurrent.CancellationException) null);
        }
        Job job = BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InvokeUnitCoroutine(block));
        kotlin.jvm.functions.Function1 onDone = (kotlin.jvm.functions.Function1) new HexFormatLambda(1, 0);
        job.invokeOnCompletion((kotlin.jvm.functions.Function1) (Object cause) -> {
            kotlin.Pair current = (kotlin.Pair) openJobs.get("open_reader");
            // A cancelled predecessor finishes after its successor has been stored, so the
            // identity check keeps its cleanup from clearing the successor's entries. With no pair
            // recorded at all, the cleanup still runs.
            if (current == null || current.getFirst() == job) {
                onDone.invoke(cause);
            }
            return kotlin.Unit.INSTANCE;
        });
        // Storing the new pair overwrites the old job's pair, and that is what makes the old job's
        // completion check fail.
        concurrentHashMap.put("open_reader", new kotlin.Pair(job, jobKey));
    }
}
