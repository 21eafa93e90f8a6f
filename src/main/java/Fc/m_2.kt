// Settles R8-renamed names of kotlin.text (StringsKt): the first commit's calls stay as written.

package Fc

/** StringsKt: u0 = split$default(text, delimiters, limit, mask). */
object m_2 {
    @JvmStatic fun u0(text: CharSequence, delimiters: Array<String>, limit: Int, mask: Int): List<String> =
        text.split(*delimiters, ignoreCase = false, limit = if (mask and 0x4 != 0) 0 else limit)
}
