package app.reader.ui

import com.dorbelia.core.models.ReaderSettingsV2

/**
 * Applies one line-spacing choice to a copy, leaving the held settings unchanged.
 */
class LineSpacingLambda(
    val durationms: (ReaderSettingsV2) -> Unit,
    val durationms2: ReaderSettingsV2,
    val durationms3: ReaderSettingsV2.LineSpacing,
) : () -> Unit {
    override fun invoke() {
        val settings = durationms2.copy(
            lineSpacing = durationms3,
        )
        durationms(settings)
    }
}
