/*
 * Maps DownloadState ordinals to case numbers: Finished is 1, Downloading is 2 and any other state
 * is 0. A constant that is missing at run time is skipped rather than failing class loading.
 */
package app.reader.ui;

import com.dorbelia.core.models.DownloadState;

public abstract class DownloadStateSwitchMapping {

    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[DownloadState.values().length];
        try {
            mapping[DownloadState.Finished.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DownloadState.Downloading.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
