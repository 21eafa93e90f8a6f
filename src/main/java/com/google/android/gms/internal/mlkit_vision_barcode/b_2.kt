// Settles R8-renamed names of androidx.compose.runtime / ui / foundation (R8 outlined inline Compose sequences into this ML Kit class): the first commit's calls stay as written.
package com.google.android.gms.internal.mlkit_vision_barcode

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.zxing.BarcodeFormat
import kotlin.jvm.internal.Intrinsics

/** R8 outline class: straight-line Compose sequences the compiler inlined, plus one enum-unboxing helper. */
object b_2 {
    /** Runs a library composable from hand-written compiled code with [composer]. */
    @Suppress("UNCHECKED_CAST")
    private fun run(composer: Composer, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /** `changed.intValue()` then Intrinsics.checkNotNullParameter on the two named arguments. */
    @JvmStatic
    fun C(changed: Number, a: Any?, aName: String, b: Any?, bName: String) {
        changed.toInt()
        Intrinsics.checkNotNullParameter(a, aName)
        Intrinsics.checkNotNullParameter(b, bName)
    }

    /** Enum-unboxed toString of com.google.zxing.BarcodeFormat (value = ordinal + 1, 0 = null). */
    @JvmStatic
    fun F(value: Int): String = if (value == 0) "null" else BarcodeFormat.values()[value - 1].name

    /** composer.endReplaceableGroup(); composer.startReplaceableGroup(key); composer.rememberedValue() */
    @JvmStatic
    fun s(composer: Composer, isNode: Boolean, key: Int): Any? {
        if (isNode) composer.endNode() else composer.endReplaceableGroup()
        composer.startReplaceableGroup(key)
        return composer.rememberedValue()
    }

    /** composer.endReplaceableGroup(); composer.startReplaceableGroup(key); state.value */
    @JvmStatic
    fun t(composer: Composer, isNode: Boolean, key: Int, state: State<*>): Any? {
        if (isNode) composer.endNode() else composer.endReplaceableGroup()
        composer.startReplaceableGroup(key)
        return state.value
    }

    /** composer.startReplaceableGroup(key); stringResource(resId); composer.endReplaceableGroup() */
    @JvmStatic
    fun u(composer: Composer, key: Int, resId: Int, composer2: Composer, isNode: Boolean): String {
        composer.startReplaceableGroup(key)
        var text = ""
        run(composer2) { text = stringResource(resId) }
        if (isNode) composer.endNode() else composer.endReplaceableGroup()
        return text
    }

    /** Spacer(modifier.height(height.dp)); stringResource(resId) */
    @JvmStatic
    fun v(modifier: Modifier, height: Number, composer: Composer, resId: Int, composer2: Composer): String {
        run(composer) { Spacer(modifier.height(height.toFloat().dp)) }
        var text = ""
        run(composer2) { text = stringResource(resId) }
        return text
    }

    /** remember { MutableInteractionSource() }, then composer.startReplaceableGroup(key) (left open for the caller's next remember). */
    @JvmStatic
    fun x(changed: Int, key: Int, composer: Composer): MutableInteractionSource {
        composer.startReplaceableGroup(-492369756)
        var source = composer.rememberedValue()
        if (source === Composer.Empty) {
            source = MutableInteractionSource()
            composer.updateRememberedValue(source)
        }
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(key)
        return source as MutableInteractionSource
    }
}
