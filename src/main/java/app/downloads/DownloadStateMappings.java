/*
 * Holds int tables indexed by BookType and DownloadState ordinals, filled once when the class
 * loads; every slot not set here stays 0.
 */
package app.downloads;

import com.dorbelia.core.models.BookType;
import com.dorbelia.core.models.DownloadState;

public abstract class DownloadStateMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] iArr = new int[BookType.values().length];
        // Each write sits in its own try, so a constant missing at run time raises
        // NoSuchFieldError and leaves only that slot at 0 while the rest are still filled.
        try {
            // Only Audiobook maps to 1; any other BookType reads 0.
            iArr[BookType.Audiobook.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = iArr;
        int[] iArr2 = new int[DownloadState.values().length];
        try {
            iArr2[DownloadState.Finished.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[DownloadState.NotStarted.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[DownloadState.Downloading.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[DownloadState.Error.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[DownloadState.Cancelled.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = iArr2;
    }
}
