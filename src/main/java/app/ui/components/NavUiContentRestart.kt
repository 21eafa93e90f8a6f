/*
 * Re-invokes NavUiHelper.Content with the captured text, values, handler and three flags, using
 * the composer it receives. changedArg is not read, and the stored changedFlags are passed with
 * bit 0 set through updateChangedFlags so the callee does not skip.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.components

import app.main.MainActivityHandler
import app.screens.NavUiHelper
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class NavUiContentRestart(
    val text: String,
    val values: List<*>,
    val appColor: MainActivityHandler,
    val header: Boolean,
    val label: Boolean,
    val down: Boolean,
    val changedFlags: Int,
) : kotlin.jvm.internal.Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val updatedFlags = updateChangedFlags(changedFlags or 1)
        NavUiHelper.Content(text, values, appColor, header, label, down, composer, updatedFlags)
        return Unit
    }
}
