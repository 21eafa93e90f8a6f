/*
 * Boolean callback that passes settings.copy(publisherStyles = z) to onChange, leaving the
 * captured settings untouched.
 */
package app.reader.ui

import com.dorbelia.core.models.ReaderSettingsV2

class ReaderSettingsSecondToggle(
    settings: ReaderSettingsV2,
    onChange: (ReaderSettingsV2) -> Unit,
) : kotlin.jvm.internal.Lambda<Unit>(1), (Boolean) -> Unit {
    @JvmField
    val onChange: Any = onChange

    @JvmField
    val settings: ReaderSettingsV2 = settings

    @Suppress("UNCHECKED_CAST")
    override fun invoke(z: Boolean) {
        (onChange as (ReaderSettingsV2) -> Unit).invoke(settings.copy(publisherStyles = z))
    }
}
