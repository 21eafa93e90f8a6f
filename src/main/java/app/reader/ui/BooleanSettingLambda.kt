/*
 * Copies the captured settings with enabled set to the new toggle value and passes the copy to the
 * callback.
 */
package app.reader.ui

import com.dorbelia.core.models.ReaderSettingsV2

class BooleanSettingLambda(
    val booklistscreen: ReaderSettingsV2,
    val bookdetailscreen: (ReaderSettingsV2) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(setstate: Boolean) {
        val settings = this.booklistscreen.copy(
            enabled = setstate,
        )
        bookdetailscreen(settings)
    }
}
