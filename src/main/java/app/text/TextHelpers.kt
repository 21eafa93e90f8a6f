package app.text

import androidx.core.text.HtmlCompat

/** Text helpers of the list screens. */
object TextHelpers {
    /** The text with any HTML markup and entities resolved to plain characters. */
    @JvmStatic
    fun plainText(text: String): String = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
}
