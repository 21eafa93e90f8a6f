/*
 * Boolean callback that maps enabled to readingAidLines 3 and disabled to 1, then passes the
 * resulting settings copy to onUpdate; no value other than 1 or 3 is ever produced here.
 */
package app.reader.ui

import com.dorbelia.core.models.ReaderSettingsV2

class ReaderSettingsModeUpdater(
    settings: ReaderSettingsV2,
    onUpdate: (ReaderSettingsV2) -> Unit,
) : kotlin.jvm.internal.Lambda<Unit>(1), (Boolean) -> Unit {
    @JvmField
    val onUpdate: Any = onUpdate

    @JvmField
    val settings: ReaderSettingsV2 = settings

    @Suppress("UNCHECKED_CAST")
    override fun invoke(enabled: Boolean) {
        val mode = if (enabled) 3 else 1
        (onUpdate as (ReaderSettingsV2) -> Unit).invoke(settings.copy(readingAidLines = mode))
    }
}
