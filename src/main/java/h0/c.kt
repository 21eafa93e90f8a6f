// Settles R8-renamed names of androidx.compose (runtime, foundation, ui, animation-core): the first commit's calls stay as written.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package h0

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.ui.Modifier
import androidx.compose.ui.modifier.ModifierLocal
import androidx.compose.ui.modifier.ModifierLocalModifierNode
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import kotlinx.coroutines.CoroutineScope

/** R8 outline / static-interface-method class of the Compose libraries. */
object c {
    /** RowScope/ColumnScope.weight(modifier, weight, fill = true) (scope instance dropped by R8). */
    @JvmStatic
    fun A(modifier: Modifier, weight: Float): Modifier = with(RowScopeInstance) { modifier.weight(weight, true) }

    /** ModifierLocalModifierNode.getCurrent(ModifierLocal) (interface default method made static). */
    @JvmStatic
    fun b(node: ModifierLocalModifierNode, local: ModifierLocal<*>): Any? = with(node) { local.current }

    /** Tail of rememberCoroutineScope(): wrap the scope in its canceller and remember it. */
    @JvmStatic
    fun j(scope: CoroutineScope, composer: Composer): Any {
        val canceller = CompositionScopedCoroutineScopeCanceller(scope)
        composer.updateRememberedValue(canceller)
        return canceller
    }

    /** Body of remember { MutableInteractionSource() } on an empty slot. */
    @JvmStatic
    fun r(composer: Composer): MutableInteractionSource {
        val source = MutableInteractionSource()
        composer.updateRememberedValue(source)
        return source
    }

    /**
     * KeyboardOptions(keyboardType = KeyboardType(keyboardType), imeAction = ImeAction(imeAction)) with the
     * default mask of the constructor (bit 2 keyboardType, bit 3 imeAction), then composer.startReplaceableGroup(key).
     */
    @JvmStatic
    fun s(keyboardType: Int, imeAction: Int, mask: Int, composer: Composer, key: Int): KeyboardOptions {
        val options = KeyboardOptions(
            keyboardType = if (mask and 4 != 0) KeyboardType.Unspecified else keyboardTypeOf(keyboardType),
            imeAction = if (mask and 8 != 0) ImeAction.Unspecified else imeActionOf(imeAction),
        )
        composer.startReplaceableGroup(key)
        return options
    }

    internal fun keyboardTypeOf(value: Int): KeyboardType = when (value) {
        1 -> KeyboardType.Text
        2 -> KeyboardType.Ascii
        3 -> KeyboardType.Number
        4 -> KeyboardType.Phone
        5 -> KeyboardType.Uri
        6 -> KeyboardType.Email
        7 -> KeyboardType.Password
        8 -> KeyboardType.NumberPassword
        9 -> KeyboardType.Decimal
        else -> KeyboardType.Unspecified
    }

    internal fun imeActionOf(value: Int): ImeAction = when (value) {
        0 -> ImeAction.None
        1 -> ImeAction.Default
        2 -> ImeAction.Go
        3 -> ImeAction.Search
        4 -> ImeAction.Send
        5 -> ImeAction.Previous
        6 -> ImeAction.Next
        7 -> ImeAction.Done
        else -> ImeAction.Unspecified
    }
}
