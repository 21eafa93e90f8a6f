// Settles R8-renamed names of the Telnetro reading system's xmlmodel: the first commit's calls stay as written.
package F6

import xmlmodel.LocalizableString

/** R8 name of xmlmodel.LocalizableString (fields dir, lang, value renamed a, b, c). */
typealias g_2 = LocalizableString

/** LocalizableString.value. */
val LocalizableString.c: String get() = value
