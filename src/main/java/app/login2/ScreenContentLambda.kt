/*
 * Supplies the composable bodies for a country picker row, a sign-in screen, a reader screen and a
 * profile screen, all behind one four-argument function object. The constructor stores four
 * captured values and a branch number, and invoke picks the body by that number. Each body casts
 * the captures and call arguments to the types it needs. Bodies that hold callbacks or state in
 * composition slots compare the slot with Composer.Empty to tell whether a value was already
 * remembered.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.login2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.components.RadioRows
import app.evmeria.EvmeRiaReaderViewModel
import app.evmeria.ReaderActionLambda
import app.finishbook.ReaderState
import app.finishbook.finishBook
import app.ui.loans.NavActionLambda
import com.dorbelia.core.models.EvmeRiaCheckout
import app.countries.displayName
import app.library.ui.StateSetter
import app.login.LibraryAccountViewModel
import app.util5.CollectionsHelper
import app.util5.signIn
import app.mylist.MultiActionLambdaHelper
import app.profile.BookActionHandler
import app.profile.CoverUrlProvider
import app.profile.ProfileViewModel
import app.toolbar.ToolbarIcon
import app.util2.AppHelpers
import app.util2.SearchField
import app.util2.Scaffold
import com.dorbelia.core.models.Country
import com.google.android.gms.internal.mlkit_vision_barcode.b_2
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope
import T0.a
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import n0.a
import androidx.compose.foundation.lazy.a

/**
 * Composable lambda bodies shared by several screens; [branch] selects
 * which one runs.
 */
class ScreenContentLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val branch: Int,
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Puts the country list in first, the list used for the last-row test in second, the callback
     * in third and the current selection in fourth, which is the layout branch 0 reads.
     */
    constructor(list: List<*>, onSelect: (Country) -> Unit, selected: Country, lastList: List<*>) :
        this(list, lastList, onSelect, selected, 0)

    /**
     * Keeps list in first, checkoutList in second, onItemClick in third and onClose in fourth.
     */
    constructor(list: List<*>, onItemClick: Function1<*, *>, checkoutList: List<*>, onClose: Function1<*, *>) :
        this(list, checkoutList, onItemClick, onClose, 10)

    /**
     * Puts noteLoader in second, onItemClick in third and the selection state in fourth, not in
     * argument order.
     */
    constructor(list: List<*>, noteLoader: Function2<*, *, *>, selected: MutableState<Any?>, onItemClick: Function1<*, *>) :
        this(list, noteLoader, onItemClick, selected, 7)

    /**
     * The meaning of p1 to p4 depends on branch, and a wrong type fails at its cast with
     * ClassCastException. Every handled branch returns Unit, and any branch other than 0, 1, 2 or
     * 5 throws IllegalStateException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        val unit = Unit
        // Composer.Empty is what rememberedValue returns for a slot that has never been filled.
        val ordering = Composer.Empty
        val modifierFactory = Modifier
        val dCapture = second
        val cCapture = first
        val eCapture = third
        val fCapture = fourth
        when (branch) {
            0 -> {
                val lazyItem = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val mask = (p4 as Number).toInt()
                // Skips the item when neither the item scope nor the index changed.
                var dirty = if ((0xe and mask) == 0) mask or (if (composer.changed(lazyItem)) 4 else 2) else mask
                // Worked case: with mask 128 and neither value changed, dirty is 128|2|16 = 146,
                // which passes the test below. With mask 0, dirty is only 18, so the row is always
                // drawn.
                if ((mask and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Fails with IndexOutOfBoundsException if index lies beyond the first list.
                    val country = (cCapture as List<*>)[index] as Country
                    composer.startReplaceableGroup(1661017154)
                    composer.startReplaceableGroup(-1470438392)
                    val onSelect = eCapture as (Country) -> Unit
                    // The click lambda is rebuilt when the callback or the country changes, so a
                    // new onSelect replaces the one captured in an earlier composition.
                    val changed = composer.changed(onSelect) or composer.changed(country)
                    var slot = composer.rememberedValue()
                    if (changed || slot == ordering) {
                        slot = { onSelect(country) }
                        composer.updateRememberedValue(slot)
                    }
                    val onClick = slot as () -> Unit
                    composer.endReplaceableGroup()
                    // The row is marked selected when this country equals the one held in fourth.
                    RadioRows.radioRow(
                        onClick,
                        androidx.compose.foundation.layout.c.f(modifierFactory, 1.0f),
                        country.displayName(composer),
                        country == fCapture as Country,
                        null, false, false, composer, 48, 112
                    )
                    composer.startReplaceableGroup(-1470430620)
                    // The check uses the second list, not the indexed one. For [A, B, C],
                    // SearchField follows A and B but not C. last() throws NoSuchElementException
                    // if that list is empty.
                    if ((dCapture as List<*>).last() != country) {
                        AppHelpers.SearchField(null, 0L, composer, 0, 3)
                    }
                    composer.endReplaceableGroup()
                    // Closes the outer group opened before the callback group. Start and end calls
                    // must stay paired in this order.
                    composer.endReplaceableGroup()
                }
                return unit
            }
            1 -> {
                val scope = p1 as AnimatedContentScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                // Reading the state during composition makes a change to it recompose this body. A
                // null or non-Boolean value fails the cast.
                val value = (cCapture as MutableState<Any?>).value as Boolean
                val vm = dCapture as LibraryAccountViewModel
                CollectionsHelper.signIn(
                    value,
                    vm::signInAnonymously,
                    eCapture as () -> Unit,
                    fCapture as MutableState<Any?>,
                    composer, 64
                )
                return unit
            }
            2 -> {
                val scope = p1 as AnimatedContentScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val value = (cCapture as MutableState<Any?>).value as EvmeRiaCheckout?
                if (value != null) {
                    val vm = dCapture as EvmeRiaReaderViewModel
                    val onBook = vm::getCoverUrl
                    val navController = fCapture as NavController
                    val onBack = NavActionLambda(navController, 11)
                    val onFinish = vm::finishBook
                    ReaderState.show(
                        value,
                        onBook,
                        onBack,
                        eCapture as ReaderActionLambda,
                        onFinish,
                        composer, 32776
                    )
                }
                return unit
            }
            5 -> {
                val scope = p1 as AnimatedContentScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                composer.startReplaceableGroup(-16697542)
                // The flow holder is created once and starts with an empty flow. Later
                // compositions get the same holder back.
                var slot = composer.rememberedValue()
                if (slot == ordering) {
                    slot = mutableStateOf(emptyFlow<Nothing>())
                    composer.updateRememberedValue(slot)
                }
                val stateHolder = slot as MutableState<Any?>
                composer.endReplaceableGroup()
                val vm = cCapture as ProfileViewModel
                // LaunchedEffect is keyed on Unit, so the helper runs once when the body enters
                // composition rather than on each recomposition.
                val startEffect: @Composable () -> Unit = { LaunchedEffect(unit, MultiActionLambdaHelper(vm, stateHolder, null) as suspend CoroutineScope.() -> Unit) }
                (startEffect as (Composer, Int) -> Unit)(composer, 0)
                val modifier = zc.a_2.Z(modifierFactory)
                // The current flow is read on each composition, so assigning a new flow to the
                // holder recomposes the scaffold with it.
                val settings = stateHolder.value as Flow<*>
                val coverProvider = vm.coverUrlProvider
                // Builds a handler object that carries the provider together with the getCoverUrl
                // name and signature.
                val coverFn = BookActionHandler(
                    1, coverProvider, CoverUrlProvider::class.java, "getCoverUrl",
                    "getCoverUrl(Ljava/lang/String;)Ljava/lang/String;", 0, 6
                )
                composer.startReplaceableGroup(-16681605)
                var slot2 = composer.rememberedValue()
                // The StateSetter is remembered with no keys, so it keeps the first state from
                // third even if a later invocation captures a different one.
                if (slot2 == ordering) {
                    val state2 = eCapture as MutableState<Any?>
                    slot2 = StateSetter(6, state2)
                    composer.updateRememberedValue(slot2)
                }
                val onChange = slot2 as (Any?) -> Any?
                composer.endReplaceableGroup()
                val navCtl = fCapture as NavController
                // Wraps the toolbar content in a tracked composable lambda under a fixed key, so
                // it keeps its identity across recompositions.
                val content = composableLambda(composer, -191703720, true, ToolbarIcon(navCtl, 1))
                AppHelpers.Scaffold(
                    modifier, settings, coverFn, dCapture as BookActionHandler, true, false,
                    null, onChange, null, false, null, null, null, null,
                    null, null, null, null, null, 0L, content, composer, 12607552, 0, 6, 1048416
                )
                return unit
            }
            // The other kinds (3, 4, 6 to 11) are in ScreenContentLambdaUnbuiltKinds.
            else -> throw IllegalStateException()
        }
    }
}
