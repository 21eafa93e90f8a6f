// Settles R8-renamed names of kotlinx-coroutines-core: the first commit's calls stay as written.
package Kc

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/** Kc.i_2 is kotlinx.coroutines.flow.EmptyFlow (internal object); its instance field a is emptyFlow(). */
object i_2 {
    @JvmStatic val a: Flow<Nothing> get() = emptyFlow()
}
