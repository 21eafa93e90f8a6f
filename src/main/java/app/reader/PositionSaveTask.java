package app.reader;

import app.library3.AudioPlayerState;
import app.coroutines.CoroutineLauncher;
import app.scope.ScopeHolder;

import java.util.TimerTask;

/**
 * Timer task that publishes the player's position while the player state allows it.
 */
public final class PositionSaveTask extends TimerTask {
    public final AudioBookPlayer player;
    public final ScopeHolder scope;

    public PositionSaveTask(AudioBookPlayer player, ScopeHolder scope) {
        super();
        this.player = player;
        this.scope = scope;
    }

    @Override
    public final void run() {
        AudioBookPlayer player = this.player;
        // Nothing is published while paused, so the flow keeps the last playing position.
        if (((AudioPlayerState) player.playerState.getValue()).isPlaying) {
            PositionSaveCoroutine coroutine = new PositionSaveCoroutine(player, null);
            // Default context and start mode are used; the trailing 3 is the default-arguments
            // mask.
            CoroutineLauncher.launch(scope, null, 0, coroutine, 3);
        }
    }
}
