package app.di2;

import android.media.CamcorderProfile;

/**
 * Passes camera id and quality straight to the platform CamcorderProfile API. The same class
 * stands for the component's module (AppComponent); CameraX's own profile-helper interface is
 * internal to camera-camera2, so it implements none.
 */
public final class CamcorderProfileProvider {

    public CamcorderProfile getProfile(int cameraId, int quality) {
        return CamcorderProfile.get(cameraId, quality);
    }

    public boolean hasProfile(int cameraId, int quality) {
        return CamcorderProfile.hasProfile(cameraId, quality);
    }
}
