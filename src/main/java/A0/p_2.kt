// Settles R8-renamed names of androidx.compose.runtime: the first commit's calls stay as written.
@file:OptIn(InternalComposeApi::class)
package A0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ScopeUpdateScope

// A0.p_2 is androidx.compose.runtime.Composer (R8 merged the interface into ComposerImpl). The rebuild
// gave some of its members stand-in names; each one below forwards to the real member.

/** ComposerImpl.end(isNode) (private): false = endReplaceableGroup() (= endMovableGroup()), true = endNode(). */
fun Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceableGroup()

/** Same as [end]: ComposerImpl.end(isNode). */
fun Composer.endGroup(isNode: Boolean) = if (isNode) endNode() else endReplaceableGroup()

/** Composer.startReplaceableGroup(key) */
fun Composer.startGroup(key: Int) = startReplaceableGroup(key)

/** Composer.getSkipping() */
fun Composer.isSkipping(): Boolean = skipping

/** Composer.skipToGroupEnd() */
fun Composer.skipToEnd() = skipToGroupEnd()

/** Composer.getCurrentCompositionLocalMap() */
fun Composer.currentLocalMap(): CompositionLocalMap = currentCompositionLocalMap

/** Composer.getCurrentCompositionLocalMap() */
fun Composer.currentLocals(): CompositionLocalMap = currentCompositionLocalMap

/** Composer.rememberedValue() */
fun Composer.readRemembered(): Any? = rememberedValue()

/** Composer.rememberedValue() */
fun Composer.remembered(): Any? = rememberedValue()

/** Composer.updateRememberedValue(value) */
fun Composer.writeRemembered(value: Any?) = updateRememberedValue(value)

/** Composer.updateRememberedValue(value) */
fun Composer.updateRemembered(value: Any?) = updateRememberedValue(value)

/** Composer.changed(Object) */
fun Composer.hasChanged(value: Any?): Boolean = changed(value)

/** Composer.changed(int) */
fun Composer.changedInt(value: Int): Boolean = changed(value)

/** Composer.changed(boolean) */
fun Composer.changedBoolean(value: Boolean): Boolean = changed(value)

/** Composer.getCompoundKeyHash() (what currentCompositeKeyHash reads) */
val Composer.compositeKeyHash: Int get() = compoundKeyHash

/** Composer.getCompoundKeyHash() */
val Composer.compoundKey: Int get() = compoundKeyHash

/** Composer.startRestartGroup(key) */
fun Composer.startRestart(key: Int): Composer = startRestartGroup(key)

/** Composer.endRestartGroup() */
fun Composer.endRestart(): ScopeUpdateScope? = endRestartGroup()
