package app.reader;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import java.util.TimerTask;

/**
 * Timer task that publishes the player's position while the player state allows it.
 */
public final class PositionSaveTask extends TimerTask {
    public final AudioBookPlayer player;
    public final CoroutineScope scope;

    public PositionSaveTask(AudioBookPlayer player, CoroutineScope scope) {
        super();
        this.player = player;
        this.scope = scope;
    }

    @Override
    public final void run() {
        AudioBookPlayer player = this.player;
        // Nothing is published while paused, so the flow keeps the last playing position.
        if (player.getPlaybackStateFlow().getValue().isPlaying()) {
            PositionSaveCoroutine coroutine = new PositionSaveCoroutine(player, null);
            // Default context and start mode are used.
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
        }
    }
}
