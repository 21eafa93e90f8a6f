package app.navigation

import android.os.Bundle
import app.ui.rx.RxFragment

/** Hands [bundle] to the hosting MainActivity, which picks the destination from its keys. */
fun openBundle(fragment: RxFragment, bundle: Bundle) {
    fragment.getMainActivity()?.navigateFromFragmentArgs(fragment, bundle)
}
