package app.bookshelf.ui

import android.content.Context
import app.login3.findActivity

/**
 * The library screen's back action (LibraryScreens.LibraryScreen passes it to
 * ComposeStateHelpers.RunEffect with kind 0): back at the library's root finishes the activity
 * its context belongs to.
 */
internal class LibraryContextAction(private val context: Context, private val kind: Int) : () -> Unit {
    override fun invoke() {
        findActivity(context)?.finish()
    }
}
