/*
 * Runnable bound to MainActivity: kind 0 clears actionPending, and any other kind navigates to
 * evmeRiaReaderFragment with no arguments.
 */
package app.main

import com.dorbelia.library.MainActivity
import com.dorbelia.library.R

class MainActivityTask(
    private val activity: MainActivity,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                activity.actionPending = false
            }
            else -> activity.navigateTo(R.id.evmeRiaReaderFragment, null)
        }
    }
}
