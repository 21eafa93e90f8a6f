/*
 * Holds the arguments of one UserProfileScreen call and, when invoked with a Composer, passes them
 * unchanged to ComposeHelpers.UserProfileScreen, which is the shape of a Compose restart lambda.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.library.ui

import app.ui.compose.ComposeHelpers
import app.ui.theme.ScreenStyle
import com.dorbelia.core.models.User
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ProfileScreenLambda(
    user: User,
    content: Function2<Any?, Any?, Any?>,
    onBack: () -> Any?,
    onAction: () -> Any?,
    changedBitsA: Int,
    changedBitsB: Int,
    modifier: ScreenStyle,
    updateFlags: Int,
    defaultFlags: Int,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    @JvmField val user: User = user
    /**
     * The constructor casts content and onAction to Lambda, so a function value that is not a
     * Lambda subclass fails here with ClassCastException rather than at invoke.
     */
    @JvmField val content: Lambda<*> = content as Lambda<*>
    @JvmField val onBack: () -> Any? = onBack
    @JvmField val onAction: Lambda<*> = onAction as Lambda<*>
    @JvmField val changedBitsA: Int = changedBitsA
    @JvmField val changedBitsB: Int = changedBitsB
    @JvmField val modifier: ScreenStyle = modifier
    @JvmField val updateFlags: Int = updateFlags
    @JvmField val defaultFlags: Int = defaultFlags

    override fun invoke(a1: Any?, a2: Any?): Any? {
        val comp = a1 as Composer
        (a2 as Number).toInt()
        // Bit 0 is set on the stored flags before updateChangedFlags adjusts them for the repeated
        // call, while changedBitsA, changedBitsB and defaultFlags are passed through unchanged.
        val flags = updateChangedFlags(updateFlags or 1)
        ComposeHelpers.UserProfileScreen(
            user,
            content as Function2<Any?, Any?, Any?>,
            onBack,
            onAction as () -> Any?,
            changedBitsA,
            changedBitsB,
            modifier,
            comp,
            flags,
            defaultFlags
        )
        return Unit
    }
}
