package app.main

import A0.e0_2
import A0.k
import A0.l0_2
import A0.p_2
import I0.f_2
import Mc.e_2
import android.content.Context
import app.animation.BookItem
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
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Lambda

class MainScreenContent2(val viewModel: LibraryViewModel, val scope: BookItem, val mainContent: MainContentLambda, val bookListState: ObservableStateWrapper, val countryState: l0_2, val activityLambda: MainActivityLambda, val isEnabled: Boolean, val subchannelState: SubchannelState, val flag: Boolean?, val showBanner: l0_2, val settingsState: e0_2, val offlineState: l0_2, val profileState: e0_2, val appVersion: e0_2, val bookListCallbacks: l0_2, val searchQuery: e0_2, val errorMessage: e0_2, val coroutineScope: e_2, val authService: SubchannelState, val sessionActive: e0_2, val libraryCount: ObservableStateWrapper, val activityLambda2: MainActivityLambda, val deviceSessions: e0_2, val pendingItems: e0_2, val supportPath: e0_2, val configState: l0_2, val evmeRiaRepository: BookActionHandler, val subscriptionDispatcher: ActionDispatcher, val loginStatus: e0_2, val bookProgress: ObservableStateWrapper, val storageState: e0_2, val allowReconnect: l0_2, val connecting: e0_2, val signedIn: e0_2, val canLogin: e0_2, val actionMode: l0_2, val loanDispatcher: ActionDispatcher, val isOffline: e0_2, val context: Context, val hasError: e0_2, val canRetry: e0_2, val isPlaybackReady: e0_2, val navigator: MainActivityLambda, val selectedBook: e0_2, val searchText: e0_2, val showOfflineNotice: l0_2, val profileFilter: e0_2, val dismissFlag: MainActivityLambda, val bannerCallback: MainActivityLambda) : Lambda<Unit>(2), Function2<p_2, Int, Unit> {
	public override operator fun invoke(composer: p_2, changed: Int): Unit {
		// When no parameter changed and the composer reports it can skip, the whole body is
		// skipped and the previous output is kept.
		if ((changed and 0xb) == 2 && composer.D()) {
			composer.P()
			return
		}
		val enabledValue: Boolean = this.settingsState.value as Boolean
		val loginStep: LoginStep? = this.countryState.value as LoginStep?
		val reference: WeakReference<*>? = this.offlineState.value as WeakReference<*>?
		val callback: Function0<*>? = if (reference != null) reference.get() as Function0<*>? else null
		val country: Country? = this.profileState.value as Country?
		val countries: List<*>? = this.appVersion.value as List<*>?
		val setActiveDevice = BookActionHandler(1, viewModel, LibraryViewModel::class.java, "setActiveDevice", "setActiveDevice(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 13)
		val selectOrganization = DispatchingFunction2(2, viewModel, LibraryViewModel::class.java, "selectOrganization", "selectOrganization(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 28)
		val items: List<*>? = this.bookListCallbacks.value as List<*>?
		val query: String? = this.searchQuery.value as String?
		val errorCode: Int? = this.errorMessage.value as Int?
		val sessionAction = MultiActionLambda(coroutineScope, authService, sessionActive, libraryCount, scope, 9)
		val deviceAction = ActionLambda(coroutineScope, activityLambda2, deviceSessions, scope, 16)

		// remembered callback, recreated when its inputs change
		composer.V(-994264459)
		// The results are combined with a non-short-circuiting or, so every input is compared on
		// each pass and its new value is recorded.
		val contentChanged = composer.f(mainContent) or composer.f(bookListState) or composer.f(countryState)
		var contentCallback = composer.L()
		// The callback is rebuilt only when one of its three inputs changed or nothing was stored
		// yet; otherwise the stored instance is reused so children see a stable reference.
		if (contentChanged || contentCallback === k.a) {
			contentCallback = LibraryLambda(mainContent, bookListState, countryState, 24)
			composer.g0(contentCallback)
		}
		val onContentChange = contentCallback as Function1<*, *>
		// Every group opened with V must be closed with r before the next one opens, or the
		// composer's slot positions go out of step.
		composer.r(false)
		// This throws if the profile state holds null, so the content must not compose before a
		// country is known.
		val countryValue: Country = country!!

		composer.V(-994258750)
		val bookListChanged = composer.f(bookListState)
		var bookListCallback = composer.L()
		if (bookListChanged || bookListCallback === k.a) {
			bookListCallback = TextStateAction(bookListState, 2)
			composer.g0(bookListCallback)
		}
		val onBookListAction = bookListCallback as Function0<*>
		composer.r(false)

		val pendingAction = ActionLambda(coroutineScope, scope, pendingItems, countryState, 17)
		// This throws if the error state holds null, so that state must always carry a value here.
		val errorValue: Int = errorCode!!
		val content = f_2.b(composer, -2064120314, MainScreenBody(supportPath, deviceSessions, configState, viewModel, evmeRiaRepository, subscriptionDispatcher, loginStatus, bookListState, bookProgress, storageState, allowReconnect, countryState, connecting, signedIn, coroutineScope, scope, canLogin, actionMode, loanDispatcher, isOffline, context, hasError, canRetry, isPlaybackReady, navigator, profileState, selectedBook))
		com.bumptech.glide.c.a(null, loginStep, scope, sessionAction, deviceAction, enabledValue, onContentChange, countries, countryValue, onBookListAction, activityLambda, setActiveDevice, callback, items, query, selectOrganization, pendingAction, errorValue, content, composer, 16777728, 100929600)

		composer.V(-994032924)
		// The dialog is shown only while the screen is not enabled; the surrounding group is still
		// opened and closed on every pass, which keeps the slot layout the same.
		if (!isEnabled) {
			composer.V(-994030170)
			var dismissCallback = composer.L()
			// This callback depends only on searchText, so it is created once and never rebuilt.
			if (dismissCallback === k.a) {
				dismissCallback = ComponentAction(12, searchText)
				composer.g0(dismissCallback)
			}
			val onDismiss = dismissCallback as Function0<*>
			composer.r(false)
			composer.V(-994026655)
			val subchannelChanged = composer.f(subchannelState) or composer.f(flag)
			var confirmCallback = composer.L()
			if (subchannelChanged || confirmCallback === k.a) {
				confirmCallback = LibraryAction(subchannelState, flag, searchText, 29)
				composer.g0(confirmCallback)
			}
			val onConfirm = confirmCallback as Function0<*>
			composer.r(false)
			UiComposables.ActionDialog(onDismiss, onConfirm, composer, 6)
		}
		composer.r(false)

		composer.V(-994021230)
		// Both conditions must hold, the flag being set and a notice being present, before the
		// dialog is composed.
		if (showOfflineNotice.value as Boolean) {
			val notice: Notice? = profileFilter.value as Notice?
			if (notice != null) {
				composer.V(1787955685)
				val noticeChanged = composer.f(showOfflineNotice) or composer.f(dismissFlag)
				var noticeCallback = composer.L()
				if (noticeChanged || noticeCallback === k.a) {
					noticeCallback = MultiStepLambda(27, dismissFlag, showOfflineNotice)
					composer.g0(noticeCallback)
				}
				val onNoticeDismiss = noticeCallback as Function0<*>
				composer.r(false)
				NoticeComposables.NoticeDialog(notice, onNoticeDismiss, composer, 0)
			}
		}
		composer.r(false)

		// This action is created anew on every pass and is not remembered.
		val bannerAction = MultiStepLambda(28, bannerCallback, viewModel)
		com.bumptech.glide.c.f(showBanner, bannerAction, composer, 0)
	}

}
