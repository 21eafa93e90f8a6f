package app.locale2

import android.os.LocaleList
import android.text.style.LocaleSpan
import androidx.compose.ui.text.intl.AndroidLocale
import x1.d_2
import androidx.compose.ui.text.intl.LocaleList as ComposeLocaleList

object LocaleHelper {
    fun toPlatformLocaleList(locales: ComposeLocaleList): Any {
        // The cast to AndroidLocale throws ClassCastException for any other platform locale; order
        // is kept, so the first locale stays the primary one.
        val javaLocales = locales.map { (it.platformLocale as AndroidLocale).javaLocale }.toTypedArray()
        return LocaleSpan(LocaleList(*javaLocales))
    }

    /**
     * Same conversion as above, applied to the paint's locales rather than wrapped in a span.
     */
    fun applyTextLocales(textPaint: d_2, locales: ComposeLocaleList) {
        val javaLocales = locales.map { (it.platformLocale as AndroidLocale).javaLocale }.toTypedArray()
        textPaint.textLocales = LocaleList(*javaLocales)
    }
}
