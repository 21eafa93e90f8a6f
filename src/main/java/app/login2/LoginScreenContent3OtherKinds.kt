/*
 * Holds three composable bodies behind one three-argument function, chosen by kind, with the
 * captured values kept in generic slots whose meaning changes from kind to kind. Kind 0 draws the
 * country-and-language picker inside a BoxWithConstraintsScope: a close button at the top end, a
 * centered column with country and language selectors and a continue button, and a footer column
 * with the history heading and text. Kind 1 is a lazy-list item that shows either a
 * history-consent title with a row of options or a prompt, depending on the profile's
 * historyConsent. Kind 2 is a lazy-list item showing a checkout's status and details from a
 * mutable state. Each body opens and closes Compose groups and nodes in matched pairs, so any edit
 * must keep every start call paired with its end call in the same order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.login2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOfWithCompositionLocalInjection as modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.groupstats.LaunchActionLambda
import app.dorbelia.ui.BookScreens
import app.audio.CallbackDispatcher
import app.checkout.CheckoutActions
import app.checkout.ui.CheckoutScreens
import app.animation.ComposeSpacers as Groups
import spacing.Spacers
import kotlinx.coroutines.CoroutineScope as ScopeHolder
import app.countries.CountryResources
import app.design.DesignKit
import app.loans.CheckoutCallbacks
import app.navigation.BookNavigator
import app.reader.ui.ActionDispatchLambda
import app.profile.ProfileViewModel
import app.bookshelf.ui.ActionLambda
import app.text.Strings
import app.theme.Spacing
import app.ui.compose.ComposeScreensKt
import app.ui.loans.NavigateLambda
import app.bookshelf.ui.ShelfRowLambda
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.CommunitySettings
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.EvmeRiaCheckout
import com.google.android.gms.internal.mlkit_vision_barcode.b_2
import java.util.Locale
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.internal.ComposableLambda
import com.dorbelia.library.R

// LoginScreenContent3's kinds 0-2, moved out of it: nothing in the build constructs them (the member stats list uses kind 3).
class LoginScreenContent3OtherKinds private constructor(
    val kind: Int,
    val enabled: Boolean,
    val profile: Any?,
    val state: Any?,
    val payload: Any?,
    val callback: Any?,
    val extra: Any?
) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {

    /**
     * Kind 1 (history consent item): profile stays in profile, navigate goes to state, books to
     * payload, firstAction to callback and secondAction to extra; invoke reads them back from
     * those slots.
     */
    constructor(
        profile: BaseProfile,
        navigate: NavigateLambda,
        books: List<*>,
        firstAction: CallbackDispatcher,
        enabled: Boolean,
        secondAction: CallbackDispatcher
    ) : this(1, enabled, profile, navigate, books, firstAction, secondAction)

    /**
     * Kind 2 (checkout item): checkoutActions goes to profile, checkoutState to state, navigator
     * to payload, detailActions to callback and callbacks to extra.
     */
    constructor(
        checkoutActions: CheckoutActions,
        checkoutState: MutableState<*>,
        navigator: BookNavigator,
        detailActions: CheckoutActions,
        callbacks: CheckoutCallbacks,
        enabled: Boolean
    ) : this(2, enabled, checkoutActions, checkoutState, navigator, detailActions, callbacks)

    /**
     * Kind 0 (country picker): the slots do not follow the parameter order: onClose goes to
     * profile, onContinue to state, country to payload, onSelect to callback and languageTag to
     * extra, so any change here must keep invoke's casts in step.
     */
    constructor(
        onClose: Function0<Unit>,
        country: Country,
        onSelect: SelectionCallback,
        languageTag: String,
        onContinue: Function0<Unit>,
        enabled: Boolean
    ) : this(0, enabled, onClose, onContinue, country, onSelect, languageTag)

    /**
     * p1 is the scope the body runs in, p2 the Composer and p3 the changed flags as a Number; each
     * kind casts them to its own types, so calling a kind with the wrong scope type throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // The kind is fixed by whichever public constructor built the object, so only 0, 1 and 2
        // occur and each object runs just its own body.
        when (kind) {
            0 -> {
                val boxScope = p1 as BoxWithConstraintsScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // When the caller left the scope's bits unset (changed and 0xe is 0), they are
                // filled from the composer: 4 if boxScope differs from the last composition, 2 if
                // not. For example changed 16 with an unchanged scope gives dirty 18, which can
                // skip, and changed 0 gives 2, which always draws.
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if (composer.changed(boxScope)) 4 else 2)
                } else {
                    changed
                }
                // Skips when nothing this content reads has changed
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val boxInstance = BoxScopeInstance
                    // The close button sits at the box's top-end corner, inset 22 dp from the top
                    // and 10 dp from the end.
                    val closeModifier = with(boxInstance) { modifier.align(Alignment.TopEnd) }
                        .padding(top = 22.dp, end = 10.dp)
                    composer.startReplaceableGroup(1999821545)
                    val onClose = profile as Function0<Unit>
                    val closeChanged = composer.changed(onClose)
                    // The click action is remembered in a slot and rebuilt from onClose only when
                    // onClose changed or the slot is still empty, so later recompositions hand the
                    // button the same action object.
                    var closeAction = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (closeChanged || closeAction === empty) {
                        closeAction = ShelfRowLambda(onClose, 6)
                        composer.updateRememberedValue(closeAction)
                    }
                    composer.endReplaceableGroup()
                    DesignKit.iconButton(
                        closeModifier, closeAction as Function0<Unit>, 0L, false, R.drawable.ic_close_x, false,
                        composer, 0, 44
                    )
                    // The main column is centered in the box, then raised by a fifth of the box's
                    // maximum height; a box 800 dp tall moves it 160 dp up.
                    val columnModifier = with(boxInstance) { modifier.align(Alignment.Center) }
                        .offset(y = -(boxScope.maxHeight / 5))
                        .fillMaxWidth(1.0F)
                    val horizontalPadding = 24.dp
                    val contentModifier = columnModifier.padding(horizontal = horizontalPadding)
                    val centerHorizontally = Alignment.CenterHorizontally
                    // From here to the content group the column is emitted by hand: a group, then
                    // a reusable node created while inserting and reused otherwise, with its
                    // measure policy and composition locals set on every pass.
                    composer.startReplaceableGroup(-483455358)
                    val top = Arrangement.Top
                    val measurePolicy = columnMeasurePolicy(top, centerHorizontally, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val materializer = modifierMaterializerOf(contentModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(measurePolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(localMap, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The compound key hash is applied to the node only when the node is new or
                    // the stored hash differs, which spares that update on most recompositions.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    (materializer as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // The title uses the theme's displayMedium style read from LocalTypography and
                    // is followed by a 34 dp gap before the country button.
                    val title = DesignKit.stringResource(R.string.choose_country, composer)
                    val typographyLocal = LocalTypography
                    Text(
                        title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(typographyLocal) as Typography).displayMedium, composer, 0, 0, 65534
                    )
                    Spacers.spacer(composer, modifier.height(34.dp))
                    val country = payload as Country
                    // The button's name and flag both come from the picked Country, and its text
                    // takes the color scheme's secondary color.
                    val countryName = CountryResources.displayName(country, composer)
                    val colorSchemeLocal = LocalColorScheme
                    val countryColor = (composer.consume(colorSchemeLocal) as ColorScheme).secondary
                    val flagIcon = CountryResources.flagIcon(country, composer)
                    // This 325 dp cap is shared by both selector buttons and the footer text, so
                    // they keep the same maximum width.
                    val buttonMaxWidth = 325.dp
                    val countryModifier = modifier.widthIn(max = buttonMaxWidth)
                        .fillMaxWidth(1.0F)
                        .padding(bottom = 20.dp)
                        .testTag("loginSelectCountryButton")
                    val countryTrailingIcon: Int? = R.drawable.ic_dropdown
                    // Both selector actions wrap the same onSelect, given 0 for the country button
                    // and 1 for the language button; each is remembered in its own group and
                    // rebuilt only when onSelect changes.
                    composer.startReplaceableGroup(2094910147)
                    val onSelect = callback as SelectionCallback
                    val countryChanged = composer.changed(onSelect)
                    var countryAction = composer.rememberedValue()
                    if (countryChanged || countryAction === empty) {
                        countryAction = SelectRegionAction(onSelect, 0)
                        composer.updateRememberedValue(countryAction)
                    }
                    composer.endReplaceableGroup()
                    DesignKit.selectorButton(
                        countryName, countryModifier, countryColor, null, false, flagIcon, countryTrailingIcon,
                        countryAction as Function0<Unit>, false, false, null, null, true, false, false,
                        composer, 48, 384, 28440
                    )
                    // The language name comes from the tag in extra, rendered in the device's
                    // default locale: with an English default, "fr-CA" gives "French (Canada)". An
                    // ill-formed tag does not throw; subtags from the first bad one on are
                    // dropped.
                    val displayName = Locale.forLanguageTag(extra as String).displayName
                    val languageName = Strings.capitalizeFirst(displayName)
                    val languageColor = (composer.consume(colorSchemeLocal) as ColorScheme).secondary
                    val languageModifier = modifier.widthIn(max = buttonMaxWidth)
                        .fillMaxWidth(1.0F)
                        .padding(bottom = 26.dp)
                        .testTag("loginSelectLanguageButton")
                    // The language button has its own leading icon, whereas the country button's
                    // leading icon is the country's flag.
                    val languageIcon: Int? = R.drawable.ic_language
                    val languageTrailingIcon: Int? = R.drawable.ic_dropdown
                    composer.startReplaceableGroup(2094929924)
                    val languageChanged = composer.changed(onSelect)
                    var languageAction = composer.rememberedValue()
                    if (languageChanged || languageAction === empty) {
                        languageAction = SelectRegionAction(onSelect, 1)
                        composer.updateRememberedValue(languageAction)
                    }
                    composer.endReplaceableGroup()
                    DesignKit.selectorButton(
                        languageName, languageModifier, languageColor, null, false, languageIcon,
                        languageTrailingIcon, languageAction as Function0<Unit>, false, false, null, null, false,
                        false, false, composer, 48, 0, 32536
                    )
                    val continueModifier = modifier.widthIn(min = 200.dp)
                    val continueText = DesignKit.stringResource(R.string.save_and_continue, composer)
                    composer.startReplaceableGroup(2094950701)
                    // The continue action depends on both callbacks, so it is rebuilt by A0.z0_2
                    // from the two whenever either onSelect or onContinue changes.
                    val selectChanged = composer.changed(onSelect)
                    val onContinue = state as Function0<Unit>
                    val continueChanged = selectChanged or composer.changed(onContinue)
                    var continueAction = composer.rememberedValue()
                    if (continueChanged || continueAction === empty) {
                        continueAction = A0.z0_2(17, onSelect, onContinue)
                        composer.updateRememberedValue(continueAction)
                    }
                    composer.endReplaceableGroup()
                    // enabled reaches only this continue button; the close button and both
                    // selectors stay clickable whatever its value.
                    DesignKit.primaryButton(
                        continueText, continueModifier, null, 0L, null, false, null, null,
                        continueAction as Function0<Unit>, enabled, false, null, null, null, false, false, false,
                        null, composer, 48, 0, 261372
                    )
                    // Ends the centered column's groups and node, so the footer column that
                    // follows is the box's next child rather than a child of that column.
                    Groups.endGroups(composer, false, true, false, false)
                    // The footer is pinned to the bottom center at full width, with the same 24 dp
                    // side padding as the main column and 88 dp above the bottom edge.
                    val footerModifier = with(boxInstance) { modifier.align(Alignment.BottomCenter) }
                        .fillMaxWidth(1.0F)
                        .padding(start = horizontalPadding, end = horizontalPadding, bottom = 88.dp)
                    composer.startReplaceableGroup(-483455358)
                    // Unlike the main column, the footer's children align to the start edge.
                    val footerPolicy = columnMeasurePolicy(top, Alignment.Start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val footerKeyHash = composer.compoundKeyHash
                    val footerLocalMap = composer.currentCompositionLocalMap
                    val footerMaterializer = modifierMaterializerOf(footerModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(footerPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(footerLocalMap, setLocals)
                    if (composer.inserting || composer.rememberedValue() != footerKeyHash) {
                        composer.updateRememberedValue(footerKeyHash)
                        composer.apply(footerKeyHash, setKeyHash)
                    }
                    (footerMaterializer as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // The footer heading uses headlineMedium; the body text below uses bodyLarge
                    // and the same 325 dp width cap as the buttons.
                    Text(
                        DesignKit.stringResource(R.string.history_heading, composer), null, 0L, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null,
                        (composer.consume(typographyLocal) as Typography).headlineMedium, composer, 0, 0, 65534
                    )
                    val footerText = b_2.v(modifier, 8, composer, R.string.history_footer, composer)
                    val footerStyle = (composer.consume(typographyLocal) as Typography).bodyLarge
                    Text(
                        footerText, modifier.widthIn(max = buttonMaxWidth), 0L, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, footerStyle, composer, 48, 0, 65532
                    )
                    // Closes the footer column, matching its start calls above.
                    Groups.endGroups(composer, false, true, false, false)
                }
            }
            // Kind 1 is a lazy-list item body; its skip test reads the caller's flags directly:
            // changed 16 with a skipping composer skips, while changed 0 always draws.
            1 -> {
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // historyConsent picks between two bodies, each in its own replaceable group
                    // with a distinct key, so flipping it swaps the content rather than updating
                    // it in place.
                    val historyConsent = (profile as BaseProfile).historyConsent
                    val modifier = Modifier
                    if (historyConsent) {
                        composer.startReplaceableGroup(659566333)
                        val titleModifier = modifier.fillMaxWidth(1.0F)
                            .padding(start = 24.dp, top = 38.dp, end = 24.dp, bottom = 14.dp)
                        // With consent: a centered title in displaySmall and the secondary color,
                        // padded 24 dp at the sides, followed by a row of options.
                        val title = DesignKit.stringResource(R.string.history_consent_title, composer)
                        val titleStyle = (composer.consume(LocalTypography) as Typography).displaySmall
                        Text(
                            title, titleModifier, (composer.consume(LocalColorScheme) as ColorScheme).secondary,
                            0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null,
                            titleStyle, composer, 48, 0, 65016
                        )
                        val firstAction = callback as CallbackDispatcher
                        val coroutineScope = extra as CallbackDispatcher
                        val selectedOption = payload as List<*>
                        // The row's content is an ActionLambda built from the books list in
                        // payload, both dispatchers and enabled, with 1 as its last argument.
                        LazyRow(
                            null, null, null, false, null, null, null, false,
                            ActionLambda(selectedOption, firstAction, enabled, coroutineScope, 1),
                            composer, 0, 255
                        )
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(661061866)
                        // Without consent: a prompt with the consent title, body and decline text,
                        // whose action is the navigate lambda kept in state.
                        BookScreens.prompt(
                            modifier.padding(top = Spacing.Default.top),
                            DesignKit.stringResource(R.string.history_consent_title, composer),
                            DesignKit.stringResource(R.string.history_consent_body, composer),
                            DesignKit.stringResource(R.string.history_consent_decline, composer),
                            state as NavigateLambda, composer, 6, 0
                        )
                        composer.endReplaceableGroup()
                    }
                }
            }
            // Kind 2 is a lazy-list item showing a checkout, with the same skip test as kind 1.
            2 -> {
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val checkoutState = state as MutableState<*>
                    // The checkout is read from the state as a nullable EvmeRiaCheckout, and a
                    // null value is passed on to the status as is.
                    val checkout = checkoutState.value as EvmeRiaCheckout?
                    composer.startReplaceableGroup(-951870293)
                    val checkoutActions = profile as CheckoutActions
                    // The change handler depends on the actions and the state object, not on the
                    // checkout value, so a new checkout in the same state keeps the remembered
                    // handler.
                    val inputsChanged = composer.changed(checkoutActions) or composer.changed(checkoutState)
                    var onCheckoutChange = composer.rememberedValue()
                    if (inputsChanged || onCheckoutChange === Composer.Empty) {
                        onCheckoutChange = ActionDispatchLambda(24, checkoutActions, checkoutState)
                        composer.updateRememberedValue(onCheckoutChange)
                    }
                    composer.endReplaceableGroup()
                    CheckoutScreens.checkoutStatus(checkout, onCheckoutChange as Function1<Any?, Unit>, composer, 8)
                    val currentCheckout = checkoutState.value as EvmeRiaCheckout?
                    val detailActions = callback as CheckoutActions
                    val checkoutCallbacks = extra as CheckoutCallbacks
                    CheckoutScreens.checkoutDetails(
                        currentCheckout, payload as BookNavigator, detailActions, checkoutCallbacks, enabled,
                        composer, 8
                    )
                    // A 20 dp gap ends the item, spacing it from the next list entry.
                    Spacers.spacer(composer, Modifier.height(20.dp))
                }
            }
        }
    }
}
