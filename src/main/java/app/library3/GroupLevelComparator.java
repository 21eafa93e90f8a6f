/*
 * Orders Group objects by ascending level through compareValues, treating a level of -1 as 100.
 */
package app.library3;

import kotlin.comparisons.ComparisonsKt;
import com.dorbelia.core.models.Group;

import java.util.Comparator;

public final class GroupLevelComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // A level of -1 sorts as 100, after the regular levels
        int secondLevel = 100;
        Integer firstLevel = ((Group)first).getLevel() == -1 ? 100 : Integer.valueOf(((Group)first).getLevel());
        if (((Group)second).getLevel() != -1) {
            secondLevel = ((Group)second).getLevel();
        }
        // For levels 3 and -1 this compares 3 with 100 and returns a negative number, so the
        // level-3 group sorts first.
        return ComparisonsKt.compareValues(firstLevel, secondLevel);
    }
}
