package app.reader2

import com.telnetro.readingsystem.base.TtsUtteranceData
import xmlmodel.LocalizableString

/**
 * A TtsUtteranceData might be split into multiple sections when calling TextToSpeech.speak to stay within the max allowed speech input length.
 */
data class TtsUtteranceSectionData(
    val sectionOrderInFullData: Int,
    val charOffset: Int,
    val text: LocalizableString,
    val shouldSkip: Boolean,
    val originTtsUtteranceData: TtsUtteranceData
) {
    /** [sectionOrderInFullData], the name the boundary callback reads. */
    val sectionOrder: Int get() = sectionOrderInFullData
}
