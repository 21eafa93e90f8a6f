/*
 * Holds a Kotlin EnumEntries list of every AppTheme constant, in declaration order.
 */
package app.library.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import com.dorbelia.core.models.AppTheme;

public abstract class AppThemeEntries {
    public static final EnumEntries entries = EnumEntriesKt.enumEntries(AppTheme.values());
}
