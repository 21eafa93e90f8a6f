package app.state;

public interface CollectState {
    /**
     * Called with the new LoadState each time the state changes.
     */
    void onStateChanged(LoadState state);
}
