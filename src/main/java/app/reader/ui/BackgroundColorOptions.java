/*
 * Holds every ReaderSettingsV2.BackgroundColor constant, in declaration order, as one shared
 * EnumEntries list.
 */
package app.reader.ui;

import com.dorbelia.core.models.ReaderSettingsV2;
import kotlin.enums.EnumEntries;

public abstract class BackgroundColorOptions {

    public static final EnumEntries backgroundColors = kotlin.enums.EnumEntriesKt.enumEntries(ReaderSettingsV2.BackgroundColor.values());
}
