/*
 * Holds three flags that decide whether deferred camera surfaces are force-closed.
 * shouldForceClose needs enabled plus a pending or repeating request, while forceCloseSurfaces
 * closes every surface when any one flag is set.
 */
package app.camera;

import androidx.camera.core.impl.DeferrableSurface;

import java.util.ArrayList;
import java.util.Iterator;

public final class ForceCloseState {
    public boolean enabled;
    public boolean hasPending;
    public boolean hasRepeating;

    public ForceCloseState(boolean enabled, boolean hasPending, boolean hasRepeating) {
        this.enabled = enabled;
        this.hasPending = hasPending;
        this.hasRepeating = hasRepeating;
    }

    public ForceCloseState() {
    }

    public final boolean shouldForceClose() {
        return (this.hasRepeating || this.hasPending) && this.enabled;
    }

    public final void forceCloseSurfaces(ArrayList surfaces) {
        // A null list is skipped. With only hasPending true, surfaces close even though
        // shouldForceClose returns false.
        if ((this.enabled || this.hasPending || this.hasRepeating) && surfaces != null) {
            Iterator it = surfaces.iterator();
            while (it.hasNext()) {
                ((DeferrableSurface) it.next()).close();
            }
            androidx.camera.core.Logger.d("ForceCloseDeferrableSurface", "deferrableSurface closed");
        }
    }
}
