/*
 * Converts the current download status into a pair of string resource ids, title then message, and
 * stores it in errorMessageState. invokeSuspend first sets downloadingFlag to true when the status
 * is Downloading. Then, only while that flag is true, it writes the Finished pair, the Error pair,
 * or null for any other state. invoke makes a fresh instance through create and runs invokeSuspend
 * directly, which never suspends.
 */
package app.downloads2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Pair;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;

import com.dorbelia.core.models.DownloadState;
import com.dorbelia.core.models.DownloadStatus;
import com.dorbelia.library.R;

/**
 * A coroutine lambda that observes and processes download statuses.
 */
public final class DownloadStatusContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState downloadStatusState;
    public final MutableState downloadingFlag;
    public final MutableState errorMessageState;

    /**
     * Constructs a [DownloadStatusContinuation] with the given state variables.
     *
     * @param downloadStatusState The [MutableState] containing the download status.
     * @param downloadingFlag The [MutableState] containing the downloading flag.
     * @param errorMessageState The [MutableState] receiving the pair of string resources to show.
     * @param continuation The [Continuation] for the coroutine.
     */
    public DownloadStatusContinuation(MutableState downloadStatusState, MutableState downloadingFlag, MutableState errorMessageState, Continuation continuation) {
        super(2, continuation);
        this.downloadStatusState = downloadStatusState;
        this.downloadingFlag = downloadingFlag;
        this.errorMessageState = errorMessageState;
    }

    /**
     * A suspending function invoked by the coroutine.
     */
    @Override public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c.x0(result);

        DownloadStatus state = (DownloadStatus) this.downloadStatusState.getValue();
        DownloadState previousState = state != null ? state.getState() : null;
        DownloadState currentState = DownloadState.Downloading;

        // This code only ever sets the flag to true and never clears it, so one Downloading status
        // enables reporting for every later run that shares this state.
        if (previousState == currentState) {
            this.downloadingFlag.setValue(true);
        }

        // While the flag is false nothing is written; for example, a first run that already sees
        // Finished leaves errorMessageState unchanged.
        if ((Boolean) this.downloadingFlag.getValue()) {
            DownloadStatus latestStatus = (DownloadStatus) this.downloadStatusState.getValue();
            DownloadState latestState = latestStatus!= null?latestStatus.getState():null;
            // Stays null for a null status, for Downloading, or for any state besides Finished and
            // Error, which clears a previously stored pair.
            Pair pair = null;
            if(latestState!= null){
                // Trace: a run seeing Downloading sets the flag and writes null; a later run
                // seeing Finished writes the download-complete title and message ids.
                switch(latestState){
                    case Finished:
                        Integer titleId = new Integer(R.string.download_complete_title);
                        Integer messageId = new Integer(R.string.download_complete_message);
                        pair = new Pair(titleId, messageId);
                        break;
                    case Error:
                        titleId = new Integer(R.string.download_interrupted_title);
                        messageId = new Integer(R.string.download_interrupted_message);
                        pair = new Pair(titleId, messageId);
                        break;
                }
            }
            this.errorMessageState.setValue(pair);
        }
        return Unit.INSTANCE;
    }

    /** @return [DownloadStatusContinuation] */
    @Override public final Continuation create(Object scope, Continuation continuation) {
        return new DownloadStatusContinuation(this.downloadStatusState, this.downloadingFlag, this.errorMessageState, continuation);
    }

    /** @return [Object] */
    @Override public final Object invoke(Object scope, Object continuation) {
        // create ignores the scope, so this cast only checks its type.
        return ((DownloadStatusContinuation) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
