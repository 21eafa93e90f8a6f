package app.camera;

import I.k0_2;

import androidx.camera.camera2.internal.compat.quirk.CaptureIntentPreviewQuirk;
import androidx.camera.camera2.internal.compat.quirk.CrashWhenTakingPhotoWithAutoFlashAEModeQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailWithAutoFlashQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * What each flag holds depends on the constructor argument, so the field names alone don't say
 * which quirk set them.
 */
public final class CaptureQuirks {
    public boolean flashQuirkApplies;
    public boolean previewQuirkApplies;

    public CaptureQuirks() {
    }

    public CaptureQuirks(Fb.e_2 quirks, int i) {
        switch (i) {
            case 1:
                ArrayList arrayList = new ArrayList();
                Iterator it = quirks.a.iterator();
                while (it.hasNext()) {
                    k0_2 quirk = (k0_2) it.next();
                    // Matches subclasses too, so any quirk assignable to CaptureIntentPreviewQuirk
                    // is considered.
                    if (CaptureIntentPreviewQuirk.class.isAssignableFrom(quirk.getClass())) {
                        arrayList.add(quirk);
                    }
                }
                // True as soon as any matching quirk's a() returns true. False when none match or
                // the list is empty.
                Iterator it2 = arrayList.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        this.previewQuirkApplies = false;
                        break;
                    } else if (((CaptureIntentPreviewQuirk) it2.next()).a()) {
                        this.previewQuirkApplies = true;
                        break;
                    }
                }
                this.flashQuirkApplies = quirks.a(ImageCaptureFailedForVideoSnapshotQuirk.class);
                break;
            default:
                this.previewQuirkApplies = quirks.a(ImageCaptureFailWithAutoFlashQuirk.class);
                // This is looked up through C.b_2.a, not through the quirks argument. A non-null
                // result counts as present.
                this.flashQuirkApplies = C.b_2.a.b(CrashWhenTakingPhotoWithAutoFlashAEModeQuirk.class) != null;
                break;
        }
    }
}
