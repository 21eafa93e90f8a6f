/*
 * Maps DownloadState constants by ordinal to case numbers for a switch: NotStarted 1, Waiting 2,
 * Downloading 3, Error 4. Any other constant keeps 0.
 */
package app.ui.loans;

import com.dorbelia.core.models.DownloadState;

public abstract class DownloadStateSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[DownloadState.values().length];
        // If a constant is missing at runtime, its entry is skipped and left at 0 rather than
        // failing class initialization.
        try {
            iArr[DownloadState.NotStarted.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[DownloadState.Waiting.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[DownloadState.Downloading.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[DownloadState.Error.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
