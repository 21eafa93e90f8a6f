/*
 * Turns a toggle's Boolean into a copy of the captured settings with only showAudioPlayer changed,
 * and passes that copy on.
 */
package app.reader.ui

import com.dorbelia.core.models.ReaderSettingsV2

/** Applies a toggled Boolean setting to ReaderSettings. */
class BooleanSettingUpdater(
    private val settings: ReaderSettingsV2,
    private val onSettingsChanged: (ReaderSettingsV2) -> Unit
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {

        onSettingsChanged(
            settings.copy(showAudioPlayer = value)
        )
    }
}
