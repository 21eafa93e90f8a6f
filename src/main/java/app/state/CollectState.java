/*
 * Callback that receives each new LoadState from a load.
 */
package app.state;

import imageload.LoadState;

public interface CollectState {
    void onStateChanged(LoadState state);
}
