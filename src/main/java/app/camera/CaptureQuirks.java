/*
 * Turns a camera's quirk list into two booleans whose source depends on kind. Kind 1 sets
 * previewQuirkApplies when any CaptureIntentPreviewQuirk asks for the capture-intent-preview
 * workaround, and flashQuirkApplies when ImageCaptureFailedForVideoSnapshotQuirk is present. Any
 * other kind reads ImageCaptureFailWithAutoFlashQuirk from the argument into previewQuirkApplies,
 * and CrashWhenTakingPhotoWithAutoFlashAEModeQuirk from DeviceQuirks into flashQuirkApplies. The
 * no-argument constructor leaves both false.
 */
package app.camera;

import androidx.camera.core.impl.Quirk;

import androidx.camera.camera2.internal.compat.quirk.CaptureIntentPreviewQuirk;
import androidx.camera.camera2.internal.compat.quirk.CrashWhenTakingPhotoWithAutoFlashAEModeQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailWithAutoFlashQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk;

import java.util.ArrayList;
import java.util.Iterator;

public final class CaptureQuirks {
    public boolean flashQuirkApplies;
    public boolean previewQuirkApplies;

    public CaptureQuirks() {
    }

    public CaptureQuirks(androidx.camera.core.impl.Quirks quirks, int kind) {
        switch (kind) {
            case 1:
                ArrayList previewQuirks = new ArrayList();
                Iterator it = quirks.getAll(Quirk.class).iterator();
                while (it.hasNext()) {
                    Quirk quirk = (Quirk) it.next();
                    // isAssignableFrom also accepts subclasses of CaptureIntentPreviewQuirk.
                    if (CaptureIntentPreviewQuirk.class.isAssignableFrom(quirk.getClass())) {
                        previewQuirks.add(quirk);
                    }
                }
                // True as soon as any matching quirk's workaround applies. False when none match or
                // the list is empty.
                Iterator matches = previewQuirks.iterator();
                while (true) {
                    if (!matches.hasNext()) {
                        this.previewQuirkApplies = false;
                        break;
                    } else if (((CaptureIntentPreviewQuirk) matches.next()).workaroundByCaptureIntentPreview()) {
                        this.previewQuirkApplies = true;
                        break;
                    }
                }
                // In kind 1 this field holds the video-snapshot quirk, not a flash quirk.
                this.flashQuirkApplies = quirks.contains(ImageCaptureFailedForVideoSnapshotQuirk.class);
                break;
            default:
                // Only presence counts here; no workaround method is consulted for this quirk.
                this.previewQuirkApplies = quirks.contains(ImageCaptureFailWithAutoFlashQuirk.class);
                // This is looked up through DeviceQuirks, not through the quirks argument. A non-null
                // result counts as present.
                this.flashQuirkApplies = androidx.camera.camera2.internal.compat.quirk.DeviceQuirks.get(CrashWhenTakingPhotoWithAutoFlashAEModeQuirk.class) != null;
                break;
        }
    }
}
