/*
 * Exposes StatIntervalOption's constants, in values() order, as one EnumEntries list built at
 * class load.
 */
package app.groupstats;

import kotlin.enums.EnumEntriesKt;

import com.dorbelia.core.models.StatIntervalOption;

public abstract class StatIntervalOptionList {
    public static final kotlin.enums.EnumEntries statIntervalOptions = EnumEntriesKt.enumEntries(StatIntervalOption.values());
}
