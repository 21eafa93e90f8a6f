/*
 * Bound to one LineSpacing choice: invoking it copies the captured settings with that spacing and
 * hands the copy to onSettingsChange.
 */
package app.reader.ui

import com.dorbelia.core.models.ReaderSettingsV2

class LineSpacingLambda(
    val onSettingsChange: (ReaderSettingsV2) -> Unit,
    val settings: ReaderSettingsV2,
    val lineSpacing: ReaderSettingsV2.LineSpacing,
) : () -> Unit {
    override fun invoke() {
        val updated = settings.copy(
            lineSpacing = lineSpacing,
        )
        onSettingsChange(updated)
    }
}
