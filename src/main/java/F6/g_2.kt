// Settles R8-renamed names of the Telnetro reading system's xmlmodel: the first commit's calls stay as written.
package F6

import xmlmodel.LocalizableString

/** LocalizableString.value. */
val LocalizableString.c: String get() = value
