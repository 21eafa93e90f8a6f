package app.reader

import com.dorbelia.library.telnetro.TelnetroFragment

// Supplies the fragment itself (argCount 0) or the fragment's view model factory.
class FragmentProvider(
    private val fragment: TelnetroFragment,
    private val argCount: Int,
) : () -> Any {
    override fun invoke(): Any = if (argCount == 0) fragment
    else fragment.viewModelFactory
}
