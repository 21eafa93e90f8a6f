/*
 * Returns, by kind, either the home fragment itself (kind 0) or its viewModelFactory (any other
 * kind).
 */
package app.home

import com.dorbelia.library.home.HomeFragment

class HomeLazyGetter(private val fragment: HomeFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        val value = when (kind) {
            0 -> fragment
            else -> fragment.viewModelFactory
        }
        return value
    }
}
