/*
 * Does one of four things depending on kind. 0 closes the reader and returns to the start screen,
 * 1 returns the "dorbelia" shared preferences, 2 returns the fragment itself, and any other value
 * returns its viewModelFactory.
 */
package app.evmeria

import android.content.Context
import android.os.Bundle
import com.dorbelia.library.paper_book_reader.EvmeRiaReaderFragment

class ReaderActionLambda(val fragment: EvmeRiaReaderFragment, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // The close flag is handed over before popToStart. If mainActivity is null, both
                // steps are skipped and Unit is still returned.
                fragment.mainActivity?.navigateFromFragmentArgs(fragment, Bundle().apply { putBoolean("closeEvmeRiaReader", true) })
                fragment.mainActivity?.popToStart()
                Unit
            }
            1 -> fragment.requireActivity().getSharedPreferences("dorbelia", Context.MODE_PRIVATE)
            2 -> fragment
            else -> fragment.viewModelFactory
        }
    }
}
