package app.downloads;

import app.collections.ListFactory;
import kotlin.Lazy;
import app.ranges.NumberRange;
import app.util.LazyValues;
import java.util.List;

/**
 * Fixed age-range tables; single ages 1 to 10 first, then wider bands up to 60.
 */
public abstract class AgeRangeTables {
    public static final Lazy ageRangeLazy;
    /**
     * Bands share endpoints, e.g. 10 to 15 then 15 to 20, so a border age fits two bands.
     */
    public static final List ageRanges = ListFactory.listOf(new NumberRange[]{new NumberRange(1, 1, 1), new NumberRange(2, 2, 1), new NumberRange(3, 3, 1), new NumberRange(4, 4, 1), new NumberRange(5, 5, 1), new NumberRange(6, 6, 1), new NumberRange(7, 7, 1), new NumberRange(8, 8, 1), new NumberRange(9, 9, 1), new NumberRange(10, 10, 1), new NumberRange(10, 15, 1), new NumberRange(15, 20, 1), new NumberRange(20, 25, 1), new NumberRange(25, 30, 1), new NumberRange(30, 40, 1), new NumberRange(40, 50, 1), new NumberRange(50, 60, 1)});
    /**
     * Kid bands do not overlap and end with a catch-all 17 to 99.
     */
    public static final List kidAgeRanges = ListFactory.listOf(new NumberRange[]{new NumberRange(0, 3, 1), new NumberRange(4, 6, 1), new NumberRange(7, 9, 1), new NumberRange(10, 13, 1), new NumberRange(14, 16, 1), new NumberRange(17, 99, 1)});

    static {
        new NumberRange(0, 0, 1);
        // Built lazily on first access rather than during class loading.
        ageRangeLazy = LazyValues.lazy(DownloadDefaults.sortOptionsProvider);
    }
}
