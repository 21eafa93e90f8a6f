/*
 * Holds static age-range tables of inclusive kotlin IntRange values, built once at class load,
 * plus a Lazy fed by a provider from DownloadDefaultsKt.
 */
package app.downloads;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;
import java.util.List;

public abstract class AgeRangeTables {
    public static final Lazy ageRangeLazy;
    /**
     * After the single years 1 to 10, the bands share their edges, so 15 lies in both 10..15 and
     * 15..20.
     */
    public static final List<IntRange> ageRanges = CollectionsKt.listOf(new IntRange[]{new IntRange(1, 1), new IntRange(2, 2), new IntRange(3, 3), new IntRange(4, 4), new IntRange(5, 5), new IntRange(6, 6), new IntRange(7, 7), new IntRange(8, 8), new IntRange(9, 9), new IntRange(10, 10), new IntRange(10, 15), new IntRange(15, 20), new IntRange(20, 25), new IntRange(25, 30), new IntRange(30, 40), new IntRange(40, 50), new IntRange(50, 60)});
    public static final List<IntRange> kidAgeRanges = CollectionsKt.listOf(new IntRange[]{new IntRange(0, 3), new IntRange(4, 6), new IntRange(7, 9), new IntRange(10, 13), new IntRange(14, 16), new IntRange(17, 99)});

    static {
        new IntRange(0, 0);
        // The provider runs on the first read of the Lazy's value, not here at class load.
        ageRangeLazy = LazyKt.lazy(DownloadDefaultsKt.getSortOptionsProvider());
    }
}
