// Settles R8-renamed names of androidx.compose.runtime (ProvidableCompositionLocal): the first commit's calls stay as written.
package settle

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue

/** ProvidableCompositionLocal.provides(value) (R8 name a; callers import settle.a). */
fun <T> ProvidableCompositionLocal<T>.a(value: T): ProvidedValue<T> = provides(value)
