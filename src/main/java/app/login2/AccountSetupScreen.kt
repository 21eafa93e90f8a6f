/*
 * Builds the account setup destination's content each time it is invoked with a composer. It
 * collects the view model's terms, organisation search results and profile as Compose state, and
 * starts an effect keyed on the current sign-in error message. It turns view-model and
 * eventHandler methods into callbacks and passes them, with the screen's state holders and the
 * navigator, to AccountSetupFlow.createUser in a single call. The eventHandler callbacks are
 * cached in the composer's remembered slots, so their groups must open in the same order on every
 * composition, while the view-model callbacks are rebuilt on each invocation. Only the composer
 * argument is read; scope, entry and changed are ignored.
 */
package app.login2

import app.compose.ComposeExtensions
import app.library3.ObservableStateWrapper
import app.login.LibraryAccountViewModel
import app.login.ProfileRepository
import com.dorbelia.core.models.User
import app.setup.AccountSetupFlow
import app.ui.loans.AccountSetupCallbacks
import app.ui.loans.DispatchingFunction2
import app.ui.loans.DispatchingFunction3
import app.ui.loans.NavActionLambda
import app.ui3.LoginViewState
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Profile
import com.dorbelia.core.models.TermsConfig
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KFunction
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope

/** Composable destination for the account setup flow. */
class AccountSetupScreen(
    @JvmField val viewModel: LibraryAccountViewModel,
    @JvmField val userState: MutableState<Any?>,
    @JvmField val navigator: androidx.navigation.NavController,
    @JvmField val coordinator: AccountSetupCallbacks,
    @JvmField val theme: ObservableStateWrapper,
    @JvmField val scaffoldState: androidx.compose.material.ScaffoldState,
    @JvmField val language: MutableState<Any?>,
    @JvmField val countries: MutableState<Any?>,
    @JvmField val loadingState: MutableState<Any?>,
    @JvmField val selectedLibraryId: MutableState<Any?>,
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * composerArg must be a Composer or the first cast throws ClassCastException; the function
     * always ends by returning Unit.
     */
    override fun invoke(scope: Any?, entry: Any?, composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as Composer
        val viewModel = this.viewModel
        // Terms are collected from configUpdates with null as the starting value, so the terms
        // read further down may be null.
        val requiredTerms: State<Any?> = ComposeExtensions.collectState(viewModel.configUpdates, null, composer)
        // userState must already hold a LoginViewState; its anonymous sign-in error message is
        // read once per composition and is the key of the effect below.
        val signInErrorMessage = (userState.value as LoginViewState).anonymousUserSignInErrorMessage
        // The organisation search's results (the view model's debounced searchQuery), a list like its initial value.
        val cardResults: MutableState<Any?> =
            ComposeExtensions.collectMutableState(viewModel.searchDebounce, emptyList<Any?>(), composer)
        // A Profile built from an empty map is handed to collectState as the starting value for
        // profileFlow.
        val emptyProfile = Profile.fromMap(emptyMap(), "")
        val profileState: State<Any?> = ComposeExtensions.collectState(viewModel.profileFlow, emptyProfile, composer)
        // Reacts to a changed sign-in error message
        val errorEffect: @Composable () -> Unit = { LaunchedEffect(signInErrorMessage, LogIfNotEmpty(signInErrorMessage, navigator, null) as suspend CoroutineScope.() -> Unit) }
        (errorEffect as (Composer, Int) -> Unit)(composer, 0)
        // Each of these callbacks gets viewModel as receiver, LibraryAccountViewModel as owner, a
        // method name and its JVM signature; a signature whose only parameter is a Continuation
        // marks a suspend method without arguments of its own. They are constructed anew on every
        // invocation, unlike the eventHandler callbacks below.
        val createOrLinkUser = AccountSetupCallbacks(
            1, viewModel, LibraryAccountViewModel::class.java, "createOrLinkUser",
            "createOrLinkUser(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 24,
        )
        val acceptTerms = AccountSetupCallbacks(
            1, viewModel, LibraryAccountViewModel::class.java, "acceptTerms",
            "acceptTerms(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 25,
        )
        // eventHandler is used as a ProfileRepository; it is read again before each of the six
        // cached callbacks, and each callback lives in its own replaceable group so its remembered
        // value is found in the same slot on every composition.
        val userNameRepository = viewModel.eventHandler
        composer.startReplaceableGroup(1167845848)
        // changed and rememberedValue each consume the composer's next slot, so they must keep
        // this order on every composition.
        val userNameChanged = composer.changed(userNameRepository)
        var cachedProfileUpdate = composer.rememberedValue()
        val empty = Composer.Empty
        // The callback is rebuilt only when eventHandler changed or nothing was remembered yet
        // (Composer.Empty, as on first composition); otherwise the same instance is reused, so
        // createUser receives a stable callback across recompositions.
        if (userNameChanged || cachedProfileUpdate === empty) {
            // kind 0 routes BookmarkJumpAction's two-argument invocation to
            // ProfileRepository.updateUserName on this repository.
            cachedProfileUpdate = BookmarkJumpAction(
                2, userNameRepository, ProfileRepository::class.java, "updateUserName",
                "updateUserName(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 8, 0,
            )
            composer.updateRememberedValue(cachedProfileUpdate)
        }
        // The remembered slot holds Any?, so the cast restores the two-argument function type
        // handed to createUser.
        val onUserNameChange = cachedProfileUpdate as Function2<Any?, Any?, Any?>
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(1167848314)
        val genderRepository = viewModel.eventHandler
        val genderChanged = composer.changed(genderRepository)
        var cachedGenderUpdate = composer.rememberedValue()
        if (genderChanged || cachedGenderUpdate === empty) {
            // updateUserGender takes a Gender and a String besides the Continuation, hence arity 3
            // and a three-argument function.
            cachedGenderUpdate = DispatchingFunction3(
                3, genderRepository, ProfileRepository::class.java, "updateUserGender",
                "updateUserGender(Lcom/dorbelia/core/models/Gender;Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                0, 3,
            )
            composer.updateRememberedValue(cachedGenderUpdate)
        }
        // Kept as KFunction here and cast to Function3 only just before the flow call.
        val genderFunction = cachedGenderUpdate as KFunction<*>
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(1167850908)
        val birthdayRepository = viewModel.eventHandler
        val birthdayChanged = composer.changed(birthdayRepository)
        var cachedBirthdayUpdate = composer.rememberedValue()
        if (birthdayChanged || cachedBirthdayUpdate === empty) {
            // updateUserBirthday takes a String plus the Continuation, so the callback has two
            // arguments.
            cachedBirthdayUpdate = DispatchingFunction2(
                2, birthdayRepository, ProfileRepository::class.java, "updateUserBirthday",
                "updateUserBirthday(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 11,
            )
            composer.updateRememberedValue(cachedBirthdayUpdate)
        }
        val birthdayFunction = cachedBirthdayUpdate as KFunction<*>
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(1167853465)
        val libraryRepository = viewModel.eventHandler
        val libraryChanged = composer.changed(libraryRepository)
        var cachedLibraryUpdate = composer.rememberedValue()
        if (libraryChanged || cachedLibraryUpdate === empty) {
            // searchLibraries takes an IBaseLibraryCard, so the callback's first argument is a
            // card rather than a query string.
            cachedLibraryUpdate = DispatchingFunction2(
                2, libraryRepository, ProfileRepository::class.java, "searchLibraries",
                "searchLibraries(Lcom/dorbelia/core/interfaces/IBaseLibraryCard;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                0, 12,
            )
            composer.updateRememberedValue(cachedLibraryUpdate)
        }
        val searchFunction = cachedLibraryUpdate as KFunction<*>
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(1167855995)
        val cardRepository = viewModel.eventHandler
        val cardsChanged = composer.changed(cardRepository)
        var cachedCardUpdate = composer.rememberedValue()
        if (cardsChanged || cachedCardUpdate === empty) {
            // saveSelectedCards is not a suspend method: its signature takes a List and returns an
            // RxJava Single, so this one-argument callback yields that Single.
            cachedCardUpdate = AccountSetupCallbacks(
                1, cardRepository, ProfileRepository::class.java, "saveSelectedCards",
                "saveSelectedCards(Ljava/util/List;)Lio/reactivex/rxjava3/core/Single;", 0, 26,
            )
            composer.updateRememberedValue(cachedCardUpdate)
        }
        val saveCardsFunction = cachedCardUpdate as KFunction<*>
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(1167860672)
        val affiliationRepository = viewModel.eventHandler
        val affiliationChanged = composer.changed(affiliationRepository)
        var cachedAffiliationUpdate = composer.rememberedValue()
        if (affiliationChanged || cachedAffiliationUpdate === empty) {
            // pickPrimaryAffiliation takes a String and a Continuation, giving another
            // two-argument callback.
            cachedAffiliationUpdate = DispatchingFunction2(
                2, affiliationRepository, ProfileRepository::class.java, "pickPrimaryAffiliation",
                "pickPrimaryAffiliation(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 13,
            )
            composer.updateRememberedValue(cachedAffiliationUpdate)
        }
        val affiliationFunction = cachedAffiliationUpdate as KFunction<*>
        composer.endReplaceableGroup()
        // terms and the country list may both be null and go to createUser unchanged.
        val terms = requiredTerms.value as TermsConfig?
        val countryList = countries.value as List<*>?
        val createUserWithLibraryCard = AccountSetupCallbacks(
            1, viewModel, LibraryAccountViewModel::class.java, "createUserWithLibraryCard",
            "createUserWithLibraryCard(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 21,
        )
        // signInLibraryCard takes a String plus the Continuation, so it is a two-argument
        // callback.
        val signInLibraryCard = DispatchingFunction2(
            2, viewModel, LibraryAccountViewModel::class.java, "signInLibraryCard",
            "signInLibraryCard(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 9,
        )
        val authenticateCard = AccountSetupCallbacks(
            1, viewModel, LibraryAccountViewModel::class.java, "authenticateCard",
            "authenticateCard(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 22,
        )
        val addLibraryCard = AccountSetupCallbacks(
            1, viewModel, LibraryAccountViewModel::class.java, "addLibraryCard",
            "addLibraryCard(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 23,
        )
        val languageManager = viewModel.languageManager
        // updateHistoryConsent takes a Boolean, written Z in the JVM signature.
        val updateHistoryConsent = DispatchingFunction2(
            2, viewModel, LibraryAccountViewModel::class.java, "updateHistoryConsent",
            "updateHistoryConsent(ZLkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 10,
        )
        // loadingState is read as the signed-in User and profileState as the profile; the selected
        // library id may stay null.
        val loginState = loadingState.value as User?
        val profile = profileState.value as BaseProfile?
        val libraryId = selectedLibraryId.value as String?
        val onGenderChange = genderFunction as Function3<Any?, Any?, Any?, Any?>
        val onBirthdayChange = birthdayFunction as Function2<Any?, Any?, Any?>
        val onSearchLibraries = searchFunction as Function2<Any?, Any?, Any?>
        val onSaveCards = saveCardsFunction as Function1<Any?, Any?>
        val onPickAffiliation = affiliationFunction as Function2<Any?, Any?, Any?>
        val onBack = NavActionLambda(navigator, 5)
        // Both the user and the profile must be non-null here; a null in either throws
        // NullPointerException before createUser runs.
        val currentLoginState = loginState!!
        val currentProfile = profile!!
        // Every callback and state holder goes in one call together with the composer and three
        // fixed integers; several callbacks share the same function type, so only their positions
        // keep them apart.
        AccountSetupFlow.createUser(
            navigator, userState, createOrLinkUser, acceptTerms, onUserNameChange, onGenderChange,
            onBirthdayChange, updateHistoryConsent, onSearchLibraries, onSaveCards, coordinator, onPickAffiliation,
            countryList, terms, theme, scaffoldState, language, createUserWithLibraryCard, signInLibraryCard,
            addLibraryCard, onBack, languageManager, currentLoginState, currentProfile, cardResults,
            authenticateCard, libraryId, composer, 153391624, 1224740928, 266304,
        )
        return Unit
    }
}
