package app.di2;

import android.media.CamcorderProfile;

/**
 * Passes camera id and quality straight to the platform CamcorderProfile API. The same class
 * stands for the component's module (AppComponent); CameraX's own profile-helper interface is
 * internal to camera-camera2, so it implements none.
 */
public final class CamcorderProfileProvider {

    public CamcorderProfile getProfile(int i, int i2) {
        return CamcorderProfile.get(i, i2);
    }

    public boolean hasProfile(int i, int i2) {
        return CamcorderProfile.hasProfile(i, i2);
    }
}
