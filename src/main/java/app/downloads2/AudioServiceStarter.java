/*
 * Starts and binds the audio playback service once both the loan and stream URL states hold
 * values, passing it an intent with the cover URL, loan, width in pixels and stream URL. invoke
 * builds a fresh instance through create and calls invokeSuspend directly; invokeSuspend never
 * suspends, so all work finishes before invoke returns Unit. The AudioSession from the view model
 * holds the service connection, and while one is set, later runs still build the intent but skip
 * binding and starting.
 */
package app.downloads2;

import app.audio.AudioLoanViewModel;
import app.audio.AudioServiceConnection;
import app.audio.AudioSession;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import androidx.media3.common.util.Util;
import androidx.compose.runtime.MutableState;
import app.support.GroupListUtils;
import androidx.compose.ui.unit.Density;

import com.dorbelia.core.models.CoverSize;
import com.dorbelia.core.models.Loan;
import com.dorbelia.library.audio_book.AudioPlayerService;

import android.content.Context;
import android.content.Intent;

/**
 * A coroutine that starts the audio playback service and binds to it.
 */
public final class AudioServiceStarter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState loanState;
    public final MutableState streamUrlState;
    public final AudioLoanViewModel playbackHolder;
    public final Context context;
    public final float widthDp;
    public final Density sizeConverter;

    /**
     * Constructs a new [AudioServiceStarter] instance.
     *
     * @param loanState The state holding the loan to play.
     * @param streamUrlState The state holding the stream URL.
     * @param context The context used to build the service intent.
     * @param playbackHolder The view model holding the loan and the audio session.
     * @param sizeConverter Converts the width to pixels.
     * @param widthDp The width, passed to the service in pixels.
     * @param continuation Continuation of the current coroutine.
     */
    public AudioServiceStarter(MutableState loanState, MutableState streamUrlState, Context context, AudioLoanViewModel playbackHolder, Density sizeConverter, float widthDp, Continuation continuation) {
        // Arity 2 matches Function2, whose two arguments are the scope and the completion.
        super(2, continuation);
        this.loanState = loanState;
        this.streamUrlState = streamUrlState;
        this.context = context;
        this.playbackHolder = playbackHolder;
        this.sizeConverter = sizeConverter;
        this.widthDp = widthDp;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies every captured value into a new instance tied to the given continuation; the
        // first argument is ignored.
        return new AudioServiceStarter(this.loanState, this.streamUrlState, this.context, this.playbackHolder, this.sizeConverter, this.widthDp, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        AudioServiceStarter audioServiceStarter = (AudioServiceStarter) this.create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is discarded, and invoke always returns Unit.
        audioServiceStarter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c.x0(result);
        Loan loan = (Loan) this.loanState.getValue();
        // A null loan or a null stream URL ends the run with Unit, and nothing is started.
        if (loan != null) {
            String streamUrl = (String) this.streamUrlState.getValue();
            if (streamUrl != null) {
                Intent serviceIntent = new Intent(this.context, AudioPlayerService.class);
                AudioLoanViewModel audioLoanViewModel = this.playbackHolder;
                // The material id used for the cover comes from the view model's loan flow, not
                // from loanState.
                String materialId = GroupListUtils.requireBehaviorSubjectValue(audioLoanViewModel.getLoanFlow()).getMaterialId();
                String coverUrl = audioLoanViewModel.getCoverUtil().buildCoverUrl(materialId, CoverSize.Large);
                serviceIntent.putExtra("coverUrl", coverUrl);
                serviceIntent.putExtra("loan", loan);
                serviceIntent.putExtra("widthPixels", C1.B_2Kt.d0(this.sizeConverter, this.widthDp));
                serviceIntent.putExtra("streamUrl", streamUrl);
                LoanSyncJob loader = new LoanSyncJob(audioLoanViewModel);
                AudioSession audioSession = audioLoanViewModel.getAudioSession();
                // Calling getClass on a null session throws NullPointerException here, before any
                // connection is created.
                audioSession.getClass();

                if (audioSession.getServiceConnection() == null) {
                    AudioServiceConnection audioServiceConnection = new AudioServiceConnection(audioSession, audioSession, loader);
                    // The connection is stored before binding, so any later run that reaches the
                    // null check skips this block.
                    audioSession.setServiceConnection(audioServiceConnection);
                    Context appContext = audioSession.getAppContext();
                    // Flag 1 is Context.BIND_AUTO_CREATE, so binding creates the service if it is
                    // not already running.
                    appContext.bindService(serviceIntent, audioServiceConnection, 1);
                    audioSession.setServiceIntent(serviceIntent);
                    // From API 26, a service started from the background must use
                    // startForegroundService and then call startForeground promptly, or the system
                    // stops it.
                    if (Util.SDK_INT >= 26) {
                        appContext.startForegroundService(serviceIntent);
                    } else {
                        appContext.startService(serviceIntent);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
