/*
 * Forwards a composable call to one of three functions, chosen by width: 0 calls W.e_2.F with
 * content1 as an xc.l_2, 1 calls SizedContent.SizedBox with content1 as a Modifier, and any other
 * value calls SizedContent.SizedItem with content1 as a GroupItem. header goes unchanged to each
 * one, and a content1 of the wrong type makes the cast throw ClassCastException.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.components

import groups.GroupItem
import widgets.SizedContent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class DispatchingContent(
    val header: Float,
    val content1: Any?,
    val containerStyle: Int,
    val width: Int,
) : kotlin.jvm.internal.Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val variant = width
        val composer = composerArg as Composer
        when (variant) {
            0 -> {
                // Bit 0 is set on containerStyle before updateChangedFlags so the callee
                // recomposes instead of skipping. changedArg is never read.
                val updatedFlags = updateChangedFlags(containerStyle or 1)
                W.e_2.F(header, content1 as xc.l_2<Any?, Any?>, composer, updatedFlags)
            }
            1 -> {
                val updatedFlags = updateChangedFlags(containerStyle or 1)
                SizedContent.SizedBox(header, content1 as Modifier, composer, updatedFlags)
            }
            else -> {
                val updatedFlags = updateChangedFlags(containerStyle or 1)
                SizedContent.SizedItem(header, content1 as GroupItem, composer, updatedFlags)
            }
        }
        return Unit
    }
}
