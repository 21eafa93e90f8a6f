/*
 * Uses an array indexed by ordinal, with 0 for unlisted states such as Downloading;
 * NoSuchFieldError is swallowed per entry, so an absent constant only leaves its slot at 0.
 */
package app.downloads2;

import com.dorbelia.core.models.DownloadState;

/**
 * Maps [DownloadState] ordinals to branch numbers: Finished to 1, Error to 2.
 */
public abstract class ErrorStateSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[DownloadState.values().length];
        try {
            mapping[DownloadState.Finished.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DownloadState.Error.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
