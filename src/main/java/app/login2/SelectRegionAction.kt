/*
 * No-argument action that forwards a fixed choice to a SelectionCallback: kind 0 sends
 * CountryKind.Country, and any other kind sends CountryKind.Language.
 */
package app.login2

import kotlin.jvm.internal.Lambda

class SelectRegionAction(
    val callback: SelectionCallback,
    val kind: Int
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> callback.invoke(CountryKind.Country)
            else -> callback.invoke(CountryKind.Language)
        }
    }
}
