/*
 * Renders one composable body for the main screen. It reads current values out of many
 * MutableState holders and builds callbacks from the view model and sheet state. It then passes
 * all of them, with a nested composable for the main body, to com.bumptech.glide.c.a. After that
 * it shows an action dialog when isEnabled is false, and a notice dialog when showOfflineNotice is
 * true and profileFilter holds a Notice. Finally it hands showBanner to com.bumptech.glide.c.f.
 * Callbacks with few inputs are cached in the composer inside replaceable groups, while the rest
 * are rebuilt on every invocation.
 */
package app.main

import app.main.MainActivityHandler
import android.content.Context
import androidx.compose.material.ModalBottomSheetState
import app.profile.BookActionHandler
import app.catalog.ActionDispatcher
import app.ui.loans.DispatchingFunction2
import app.library.LibraryAction
import app.library.LibraryLambda
import app.main.LibraryViewModel
import app.model.Notice
import app.library3.ObservableStateWrapper
import app.ui.actions.ActionLambda
import app.ui.components.ComponentAction
import app.ui.components.LoginStep
import app.ui.loans.MultiStepLambda
import app.ui.notice.NoticeComposables
import app.ui.rx.MainActivityLambda
import app.search.ui.TextStateAction
import app.ui.shared.UiComposables
import app.ui2.MultiActionLambda
import com.dorbelia.core.models.Country
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import kotlinx.coroutines.CoroutineScope

/**
 * The arity of 2 matches the (Composer, Int) call. The state holders are typed Any?, so every read
 * below needs a cast that throws if the stored value has another type.
 */
class MainLoginSheetContent(val viewModel: LibraryViewModel, val sheetState: ModalBottomSheetState, val mainContent: MainContentLambda, val bookListState: ObservableStateWrapper, val countryState: MutableState<Any?>, val activityLambda: MainActivityLambda, val isEnabled: Boolean, val subchannelState: MainActivityHandler, val flag: Boolean?, val showBanner: MutableState<Any?>, val settingsState: MutableState<Any?>, val offlineState: MutableState<Any?>, val profileState: MutableState<Any?>, val appVersion: MutableState<Any?>, val bookListCallbacks: MutableState<Any?>, val searchQuery: MutableState<Any?>, val errorMessage: MutableState<Any?>, val coroutineScope: CoroutineScope, val authService: MainActivityHandler, val sessionActive: MutableState<Any?>, val libraryCount: ObservableStateWrapper, val activityLambda2: MainActivityLambda, val deviceSessions: MutableState<Any?>, val pendingItems: MutableState<Any?>, val supportPath: MutableState<Any?>, val configState: MutableState<Any?>, val evmeRiaRepository: BookActionHandler, val subscriptionDispatcher: ActionDispatcher, val loginStatus: MutableState<Any?>, val bookProgress: ObservableStateWrapper, val storageState: MutableState<Any?>, val allowReconnect: MutableState<Any?>, val connecting: MutableState<Any?>, val signedIn: MutableState<Any?>, val canLogin: MutableState<Any?>, val actionMode: MutableState<Any?>, val loanDispatcher: ActionDispatcher, val isOffline: MutableState<Any?>, val context: Context, val hasError: MutableState<Any?>, val canRetry: MutableState<Any?>, val isPlaybackReady: MutableState<Any?>, val navigator: MainActivityLambda, val selectedBook: MutableState<Any?>, val searchText: MutableState<Any?>, val showOfflineNotice: MutableState<Any?>, val profileFilter: MutableState<Any?>, val dismissFlag: MainActivityLambda, val bannerCallback: MainActivityLambda) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
	public override operator fun invoke(composer: Composer, changed: Int): Unit {
		// Masking with 0xb keeps the change bits; a result of 2 means no input changed. For
		// example, changed = 6 gives 6 and 0xb = 2, so the body is skipped whenever the composer
		// allows skipping.
		if ((changed and 0xb) == 2 && composer.skipping) {
			composer.skipToGroupEnd()
			return
		}
		// An unchecked cast to Boolean, which throws if settingsState holds null.
		val enabledValue: Boolean = this.settingsState.value as Boolean
		val loginStep: LoginStep? = this.countryState.value as LoginStep?
		val callback: Function0<*>? = this.offlineState.value as Function0<*>?
		val country: Country? = this.profileState.value as Country?
		val countries: List<*>? = this.appVersion.value as List<*>?
		val setActiveDevice = BookActionHandler(1, viewModel, LibraryViewModel::class.java, "setActiveDevice", "setActiveDevice(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 13)
		val selectOrganization = DispatchingFunction2(2, viewModel, LibraryViewModel::class.java, "selectOrganization", "selectOrganization(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 28)
		val items: List<*>? = this.bookListCallbacks.value as List<*>?
		val query: String? = this.searchQuery.value as String?
		val errorCode: Int? = this.errorMessage.value as Int?
		val sessionAction = MultiActionLambda(coroutineScope, authService, sessionActive, libraryCount, sheetState, 9)
		val deviceAction = ActionLambda(coroutineScope, activityLambda2, deviceSessions, sheetState, 16)

		// remembered callback, recreated when its inputs change
		composer.startReplaceableGroup(-994264459)
		// Using or instead of || makes all three changed calls run, so the composer records each
		// input every time rather than stopping at the first one that changed.
		val contentChanged = composer.changed(mainContent) or composer.changed(bookListState) or composer.changed(countryState)
		var contentCallback = composer.rememberedValue()
		// Composer.Empty marks the first composition, when no callback has been stored yet.
		if (contentChanged || contentCallback === Composer.Empty) {
			contentCallback = LibraryLambda(mainContent, bookListState, countryState, 24)
			composer.updateRememberedValue(contentCallback)
		}
		val onContentChange = contentCallback as Function1<*, *>
		composer.endReplaceableGroup()
		// The !! makes a null profileState value throw a NullPointerException here, after the
		// group above has been closed.
		val countryValue: Country = country!!

		composer.startReplaceableGroup(-994258750)
		val bookListChanged = composer.changed(bookListState)
		var bookListCallback = composer.rememberedValue()
		if (bookListChanged || bookListCallback === Composer.Empty) {
			bookListCallback = TextStateAction(bookListState, 2)
			composer.updateRememberedValue(bookListCallback)
		}
		// This callback depends only on bookListState, so it is rebuilt only when that holder
		// changes.
		val onBookListAction = bookListCallback as Function0<*>
		composer.endReplaceableGroup()

		val pendingAction = ActionLambda(coroutineScope, sheetState, pendingItems, countryState, 17)
		// A null errorMessage value throws here, before anything is passed on.
		val errorValue: Int = errorCode!!
		val content = composableLambda(composer, -2064120314, true, MainScreenBody(supportPath, deviceSessions, configState, viewModel, evmeRiaRepository, subscriptionDispatcher, loginStatus, bookListState, bookProgress, storageState, allowReconnect, countryState, connecting, signedIn, coroutineScope, sheetState, canLogin, actionMode, loanDispatcher, isOffline, context, hasError, canRetry, isPlaybackReady, navigator, profileState, selectedBook))
		// The two trailing integers are passed through as given, alongside the composer.
		com.bumptech.glide.c.a(null, loginStep, sheetState, sessionAction, deviceAction, enabledValue, onContentChange, countries, countryValue, onBookListAction, activityLambda, setActiveDevice, callback, items, query, selectOrganization, pendingAction, errorValue, content, composer, 16777728, 100929600)

		// This outer group is started whether or not the dialog branch runs, which keeps the
		// composer's slot layout consistent in both cases.
		composer.startReplaceableGroup(-994032924)
		if (!isEnabled) {
			composer.startReplaceableGroup(-994030170)
			var dismissCallback = composer.rememberedValue()
			// With no changed check, this callback is created only on the first composition and
			// then reused.
			if (dismissCallback === Composer.Empty) {
				dismissCallback = ComponentAction(12, searchText)
				composer.updateRememberedValue(dismissCallback)
			}
			val onDismiss = dismissCallback as Function0<*>
			composer.endReplaceableGroup()
			composer.startReplaceableGroup(-994026655)
			// The confirm callback captures searchText too, but only subchannelState and flag
			// decide whether it is rebuilt.
			val subchannelChanged = composer.changed(subchannelState) or composer.changed(flag)
			var confirmCallback = composer.rememberedValue()
			if (subchannelChanged || confirmCallback === Composer.Empty) {
				confirmCallback = LibraryAction(subchannelState, flag, searchText, 29)
				composer.updateRememberedValue(confirmCallback)
			}
			val onConfirm = confirmCallback as Function0<*>
			composer.endReplaceableGroup()
			UiComposables.ActionDialog(onDismiss, onConfirm, composer, 6)
		}
		composer.endReplaceableGroup()

		composer.startReplaceableGroup(-994021230)
		// A null showOfflineNotice value makes this cast throw.
		if (showOfflineNotice.value as Boolean) {
			val notice: Notice? = profileFilter.value as Notice?
			if (notice != null) {
				composer.startReplaceableGroup(1787955685)
				// The callback is rebuilt when either holder it captures changes, and then hides
				// the notice through showOfflineNotice.
				val noticeChanged = composer.changed(showOfflineNotice) or composer.changed(dismissFlag)
				var noticeCallback = composer.rememberedValue()
				if (noticeChanged || noticeCallback === Composer.Empty) {
					noticeCallback = MultiStepLambda(27, dismissFlag, showOfflineNotice)
					composer.updateRememberedValue(noticeCallback)
				}
				val onNoticeDismiss = noticeCallback as Function0<*>
				composer.endReplaceableGroup()
				NoticeComposables.NoticeDialog(notice, onNoticeDismiss, composer, 0)
			}
		}
		composer.endReplaceableGroup()

		// Rebuilt on each invocation, with bannerCallback and the view model captured for the
		// banner.
		val bannerAction = MultiStepLambda(28, bannerCallback, viewModel)
		com.bumptech.glide.c.f(showBanner, bannerAction, composer, 0)
	}

}
