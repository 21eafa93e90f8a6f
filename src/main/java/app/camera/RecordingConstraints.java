/*
 * Collects values for video recording: a 320x240 default size, a CompareSizesByArea comparator
 * built with false, and a RepeatingStreamConstraintForVideoRecordingQuirk looked up from
 * DeviceQuirks for each new instance.
 */
package app.camera;

import android.util.Size;

import androidx.camera.camera2.internal.compat.quirk.RepeatingStreamConstraintForVideoRecordingQuirk;

public final class RecordingConstraints {
    public static final Size DEFAULT_SIZE = new Size(320, 240);
    public static final androidx.camera.core.impl.utils.CompareSizesByArea DEFAULT_CONFIG = new androidx.camera.core.impl.utils.CompareSizesByArea(false);
    public final RepeatingStreamConstraintForVideoRecordingQuirk recordingQuirk = androidx.camera.camera2.internal.compat.quirk.DeviceQuirks.get(RepeatingStreamConstraintForVideoRecordingQuirk.class);
}
