/*
 * Turns a Compose locale list into an Android LocaleList in the same order. The list is either
 * wrapped in a LocaleSpan for styled text or set on a TextPaint.
 */
package app.locale2

import android.os.LocaleList
import android.text.style.LocaleSpan
import android.text.TextPaint
import androidx.compose.ui.text.intl.LocaleList as ComposeLocaleList

object LocaleHelper {
    fun toPlatformLocaleList(locales: ComposeLocaleList): Any {
        // Order is kept, so the first locale stays the primary one.
        val javaLocales = locales.map { it.platformLocale }.toTypedArray()
        // The return type is Any, so callers must cast the result to LocaleSpan.
        return LocaleSpan(LocaleList(*javaLocales))
    }

    fun applyTextLocales(textPaint: TextPaint, locales: ComposeLocaleList) {
        val javaLocales = locales.map { it.platformLocale }.toTypedArray()
        textPaint.textLocales = LocaleList(*javaLocales)
    }
}
