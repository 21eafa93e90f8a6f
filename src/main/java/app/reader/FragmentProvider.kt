package app.reader

import com.dorbelia.library.telnetro.TelnetroFragment

// Supplies the fragment itself (kind 0) or the fragment's view model factory.
class FragmentProvider(
    private val fragment: TelnetroFragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = if (kind == 0) fragment
    else fragment.viewModelFactory
}
