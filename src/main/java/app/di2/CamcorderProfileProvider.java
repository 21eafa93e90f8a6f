package app.di2;

import android.media.CamcorderProfile;

import camera.CamcorderProfileSource;

/**
 * Passes camera id and quality straight to the platform CamcorderProfile API.
 */
public final class CamcorderProfileProvider implements CamcorderProfileSource {

    @Override
    public CamcorderProfile getProfile(int i, int i2) {
        return CamcorderProfile.get(i, i2);
    }

    @Override
    public boolean hasProfile(int i, int i2) {
        return CamcorderProfile.hasProfile(i, i2);
    }
}
