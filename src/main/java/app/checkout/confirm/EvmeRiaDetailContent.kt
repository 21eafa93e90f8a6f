/*
 * Holds the checkout, coroutine scope, callbacks and Compose state of one confirm screen in
 * untyped fields. When it is invoked as a composable body, it casts them back, packs some into a
 * CreateOrActivateCheckoutRef and a SetMyListBookRef, and passes those with the rest to
 * GroupListUtils.ConfirmBookActions. The constructor always sets variant to 1, and the when in
 * invoke has only an else branch, so every call runs the same body. Field names do not match their
 * contents: coroutineScope holds onCheckoutChange, onStateAction holds checkoutState,
 * onCheckoutAction holds onUpdate, extraState holds addressState, onExtraAction holds searchQuery
 * and sheetState holds onSearch, and invoke reads each one back by that slot.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.checkout.confirm

import androidx.compose.ui.Modifier
import app.profile.BookActionHandler
import com.dorbelia.core.models.MyListBook
import com.dorbelia.core.models.EvmeRia
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.EvmeRiaSearchResult
import kotlin.jvm.internal.Lambda
import app.support.GroupListUtils
import io.reactivex.rxjava3.core.Single
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import T0.a
import kotlinx.coroutines.CoroutineScope
import n0.a
import n0.b
import app.animation2.a
import app.animation2.b
import app.animation2.e
import T0.e

// Its variants 0 and 2 (other screens' bodies) stand in EvmeRiaDetailContentOtherKinds.kt, out of the build.
class EvmeRiaDetailContent : Lambda<Unit>, (Any, Composer, Int) -> Unit {
    val variant: Int
    /**
     * Every field is typed Any? and is cast back in invoke. If the constructor's arguments change
     * type or order, the casts in invoke must change with them, or composition fails with
     * ClassCastException.
     */
    val checkout: Any?
    val scope: Any?
    val onPrimaryAction: Any?
    val onSecondaryAction: Any?
    val searchResult: Any?
    val myListBook: Any?
    val mainState: MutableState<Any?>
    /**
     * Read twice in invoke: cast to EvmeRia for the checkout ref, and passed uncast to
     * SetMyListBookRef.
     */
    val evmeRia: Any?
    val coroutineScope: Any?
    val onStateAction: Any?
    val onCheckoutAction: Any?
    val extraState: Any?
    val onExtraAction: Any?
    val sheetState: Any?

    constructor(
        checkout: EvmeRiaCheckout?,
        scope: CoroutineScope,
        onSelect: (Any?) -> Unit,
        onDismiss: (Any?) -> Unit,
        searchResult: EvmeRiaSearchResult,
        myListBook: MyListBook?,
        enabledState: MutableState<Boolean>,
        evmeRia: EvmeRia,
        onCheckoutChange: (EvmeRiaCheckout) -> Unit,
        checkoutState: MutableState<EvmeRiaCheckout?>,
        onUpdate: (EvmeRiaSearchResult, Int?) -> Single<*>,
        addressState: MutableState<Pair<Int, Int>?>,
        searchQuery: String,
        onSearch: (EvmeRiaSearchResult) -> Unit
    ) : super(3) {
        variant = 1
        this.checkout = checkout
        this.scope = scope
        this.onPrimaryAction = onSelect
        // The cast needs the passed function object to be a kotlin.jvm.internal.Lambda; any other
        // implementation of the function type fails here at construction.
        this.onSecondaryAction = onDismiss as Lambda<*>
        this.searchResult = searchResult
        this.myListBook = myListBook
        // Stored through an unchecked cast. invoke reads its value as Boolean for the enabled flag
        // and also hands the same state object to CreateOrActivateCheckoutRef, so both see the
        // same value.
        this.mainState = enabledState as MutableState<Any?>
        this.evmeRia = evmeRia
        this.coroutineScope = onCheckoutChange
        this.onStateAction = checkoutState
        this.onCheckoutAction = onUpdate
        this.extraState = addressState
        this.onExtraAction = searchQuery
        this.sheetState = onSearch
    }

    /**
     * The receiver argument is ignored; only composer and changed are used.
     */
    override fun invoke(receiver: Any, composer: Composer, changed: Int) {
        when (variant) {
            else -> {
                // When the masked changed bits equal 16 and the composer is skipping, the last
                // output is kept and none of the refs below are built.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    sd.a_2.i(composer, androidx.compose.foundation.layout.c.h(Modifier, 8))
                    // Reading the state's value during composition ties this body to it, so a new
                    // enabled value makes it recompose.
                    val checkoutButtonEnabled = mainState.value as Boolean
                    val updateAction = onCheckoutAction
                    val checkoutChange = coroutineScope
                    val addressState = extraState as MutableState<Any?>
                    val currentCheckout = checkout as EvmeRiaCheckout?
                    val book = evmeRia as EvmeRia
                    val checkoutState = onStateAction as MutableState<Any?>
                    val result = searchResult as EvmeRiaSearchResult
                    // Built fresh on each composition that is not skipped, not remembered, so
                    // ConfirmBookActions gets a new instance every time.
                    val createOrActivateCheckoutRef = CreateOrActivateCheckoutRef(
                        currentCheckout,
                        book,
                        checkoutChange as (EvmeRiaCheckout) -> Unit,
                        checkoutState as MutableState<EvmeRiaCheckout?>,
                        result,
                        updateAction as (EvmeRiaSearchResult, Int?) -> Single<*>,
                        mainState as MutableState<Boolean>,
                        addressState as MutableState<Pair<Int, Int>?>,
                        0
                    )
                    val searchQuery = onExtraAction as String
                    val searchAction = sheetState
                    val searchBook = evmeRia
                    val searchResultForList = searchResult
                    // Takes evmeRia and searchResult without casts, unlike the checkout ref above,
                    // which needs them typed.
                    val setMyListBookRef = SetMyListBookRef(
                        searchBook,
                        searchQuery,
                        searchAction as (EvmeRiaSearchResult) -> Unit,
                        searchResultForList,
                        0
                    )
                    val primaryAction = onPrimaryAction
                    val secondaryAction = onSecondaryAction as Lambda<*>
                    // checkout is passed uncast as Any?, while myListBook is cast to MyListBook?;
                    // the null and the two trailing integers are passed as they stand.
                    GroupListUtils.ConfirmBookActions(
                        checkout,
                        checkoutButtonEnabled,
                        scope as CoroutineScope,
                        primaryAction as (Any?) -> Unit,
                        secondaryAction as (Any?) -> Unit,
                        createOrActivateCheckoutRef,
                        setMyListBookRef,
                        searchResultForList,
                        null,
                        myListBook as MyListBook?,
                        composer,
                        1090781704,
                        256
                    )
                }
            }
        }
    }
}
