/*
 * Hosts the app's navigation. A NavHostFragment's controller switches the screens, and Compose
 * views draw the bottom bar and the main content. Fragments report back through finishWithResult,
 * which pushes onto the view model's fragmentResults stream. While the activity is resumed,
 * onResume's subscriptions pass each result to navigateFromFragmentArgs, which routes it to
 * navigateTo or openBookReader. Deep links from the launch intent and from Firebase Dynamic Links
 * go through handleDeepLink. Destinations that need a signed-in user wait in pendingRetry until
 * the user stream reports one. All Rx subscriptions sit in a CompositeDisposable that onResume
 * creates and onPause disposes, so the activity reacts to the streams only while resumed.
 */
package com.dorbelia.library

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.ActionMode
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.os.bundleOf
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import app.downloads.ToggleStateHolder
import app.login.LoginNavTarget
import app.main.LibraryViewModel
import app.main.MainContentRoot
import app.main.MainContentScreen
import app.projects.ProjectRepository
import app.util2.AppHelpers
import auth.GoogleSignInHelper
import com.dorbelia.core.models.BookType
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.ICheckoutBook
import com.dorbelia.core.models.ILoan
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.User
import com.dorbelia.library.about_book.ElriDexFragment
import com.dorbelia.library.about_series.AboutSeriesFragment
import com.dorbelia.library.add_paper_book.AddEvmeRiaFragment
import com.dorbelia.library.audio_book.AudioPlayerFragment
import com.dorbelia.library.community.CommunityFragment
import com.dorbelia.library.databinding.ActivityMainBinding
import com.dorbelia.library.group_overview.GroupOverviewFragment
import com.dorbelia.library.home.HomeFragment
import com.dorbelia.library.join_codes.GarraRioFragment
import com.dorbelia.library.library.LibraryFragment
import com.dorbelia.library.login.LoginFragment
import com.dorbelia.library.paper_book_reader.EvmeRiaReaderFragment
import com.dorbelia.library.profile.ProfileFragment
import com.dorbelia.library.search.SearchFragment
import com.dorbelia.library.terms.TermsFragment
import com.facebook.login.LoginManager
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import common.Optional
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.functions.Functions
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import projects.Project
import ui.BottomSheetContentType
import ui.MainTab
import app.downloads.settingsDataStore
import app.flow.OperatorFlow
import app.main.MainActivityHandler
import app.main.NavDestinationListener
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx3.awaitFirst

/**
 * Implements HasAndroidInjector so Dagger can inject the fragments hosted here through
 * androidInjector.
 */
class MainActivity : AppCompatActivity(), HasAndroidInjector {

    /**
     * Prefix for the Crashlytics breadcrumbs and log lines. It is taken from the runtime class
     * name, so a subclass logs under its own name.
     */
    val TAG: String = javaClass.simpleName

    val viewModel: LibraryViewModel by viewModels { viewModelFactory }

    /**
     * Default back handling. It does nothing at all while the current destination's label is
     * "TermsFragment", so back cannot leave the terms screen. It compares the destination labels
     * from the nav graph before and after the superclass call, so renaming a label in the graph
     * changes both the terms check and the login-sheet check.
     */
    fun handleBack() {
        val pre = navController().currentDestination?.label
        if (pre != "TermsFragment") {
            super.onBackPressed()
            val post = navController().currentDestination?.label
            FirebaseCrashlytics.getInstance().log("$TAG navigate onBack: pre $pre post $post")
            // Back out of the login dismisses the login sheet.
            if (pre == "LoginFragment" && post != "LoginFragment") setSheetExpanded(false)
        }
    }

    private val handler: Handler = Handler()

    /**
     * Destination id and arguments held back by navigateWhenSignedIn while nobody is signed in. In
     * onResume, the take(1) subscription navigates to it and clears it on the first signed-in
     * emission. The second user subscription also clears it whenever a user is present. The
     * take(1) subscription is subscribed first, so it reads the value before that clearing
     * subscription runs on the same emission.
     */
    var pendingRetry: Pair<Int, Bundle?>? = null

    var pendingLabel: String = ""

    /** Cleared by MainActivityTask (kind 0) once the pending action has run. */
    var actionPending = false

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    /**
     * Starts true. While it is true, the splash screen stays up and the pre-draw listener holds
     * back the first frame. showProgressBar(false) releases both.
     */
    internal val loadingState: MutableState<Boolean> = mutableStateOf(true)

    /**
     * Logs every destination label to Crashlytics. onDestroy removes this listener.
     */
    private val backStackListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        FirebaseCrashlytics.getInstance().log("$TAG destination: ${destination.label}")
    }

    /**
     * Optional hook set from outside. Returning true means the press was consumed. Returning
     * false, or having no hook, falls back to handleBack.
     */
    var backPressedHandler: (() -> Boolean)? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Replaced with a new instance on every onResume and disposed in onPause. This relies on the
     * lifecycle calling onResume before onPause, because the lateinit field is unset until then.
     */
    private lateinit var bag: CompositeDisposable

    @Inject
    lateinit var projects: ProjectRepository

    private var resumed: Boolean = false

    private var isAttached: Boolean = false

    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    /**
     * Preferences private to this activity, holding "project_id" and "number_of_books_closed". The
     * value is lazy because the context is not ready during construction.
     */
    private val prefs: SharedPreferences by lazy { getPreferences(Context.MODE_PRIVATE) }

    /**
     * Builds the project id from the country code: a code "xx" gives "dorbelia-prod-xx". The !!
     * throws if Project.fromId knows no such id. The id is stored so that onResume can select the
     * same project again.
     */
    fun setCountry(country: Country) {
        val projectId = "dorbelia-prod-${country.code}"
        val project = Project.fromId(projectId)!!
        projects.select(this, project)
        prefs.edit().putString("project_id", project.id).apply()
    }

    fun setLanguage(language: String) {
        // commit() writes synchronously, so the language is stored before recreate() rebuilds the
        // activity.
        getSharedPreferences("locale_prefs", Context.MODE_PRIVATE).edit().putString("language_key", language).commit()
        AppHelpers.createLocaleContext(this, language)
        recreate()
    }

    @Inject
    lateinit var sharedSettings: ToggleStateHolder

    /**
     * Emits the starting action mode on sharedSettings.firstFlow before the superclass handles it.
     * The finish case below emits on secondFlow only after the superclass call.
     */
    override fun onActionModeStarted(mode: ActionMode) {
        sharedSettings.firstFlow.onNext(mode)
        super.onActionModeStarted(mode)
    }

    override fun onActionModeFinished(mode: ActionMode) {
        super.onActionModeFinished(mode)
        sharedSettings.secondFlow.onNext(mode)
    }

    override fun onBackPressed() {
        FirebaseCrashlytics.getInstance().log("BaseActivity onBackPressed")
        // A hook that returns true stops the press here. A hook that returns false, or no hook at
        // all, leads to handleBack.
        backPressedHandler?.let { if (!it()) handleBack() } ?: handleBack()
    }

    val queryState: MutableState<String> = mutableStateOf(String())

    /**
     * Starts with every MainTab except Community. While resumed, the queryAndTabs subscription
     * replaces this value.
     */
    internal val tabsState: MutableState<List<MainTab>> =
        mutableStateOf(MainTab.entries.toList() - MainTab.Community)

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context before the superclass sees it, so every later resource lookup
        // uses the localized context.
        val newContext = AppHelpers.getLocalizedContext(newBase)
        super.attachBaseContext(newContext)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        AppHelpers.getLocalizedContext(this)
    }

    private lateinit var binding: ActivityMainBinding

    /**
     * Order matters here. Injection must come before the viewModels delegate reads
     * viewModelFactory. setUpBase runs the superclass onCreate. navController() works only after
     * setContentView has created the nav host.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)

        enableEdgeToEdge()
        // A color of 0 is fully transparent ARGB, so with edge-to-edge the content shows under the
        // navigation bar.
        window.navigationBarColor = 0

        setUpBase(savedInstanceState)

        val splashScreen = installSplashScreen()
        splashScreen.setKeepOnScreenCondition { loadingState.value }

        // Hold back the first frame while loading is still in progress
        val contentView = findViewById<View>(android.R.id.content)!!
        // Returning false from onPreDraw cancels that frame. On the first frame after loading
        // ends, the listener removes itself so later frames are not checked.
        contentView.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw() = when {
                !loadingState.value -> {
                    contentView.viewTreeObserver.removeOnPreDrawListener(this)
                    true
                }

                else -> false
            }
        })

        // Runs before the content is inflated, so small screens are portrait-locked from the first
        // layout.
        lockOrientationIfSmall()

        binding = ActivityMainBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // loginSheetListener is declared further down, but property initializers run during
        // construction, so it is already set here.
        navController().addOnDestinationChangedListener(backStackListener)
        navController().addOnDestinationChangedListener(NavDestinationListener(this, 0))
        navController().addOnDestinationChangedListener(loginSheetListener)

        binding.bottomBarComposeView.setContent {
            BbTheme(
                darkMode = false,
                reducedMotion = true,
                content = { HelpGuideGraph(backPress = onBackPressedDispatcher::onBackPressed) }
            )
        }

        binding.composeView.setContent {
            BbTheme(
                darkMode = false,
                reducedMotion = true,
                content = {
                    NavHostGraph(navController())
                    // The first commit's splash content and main screen (app/main/MainContentLambda.kt).
                    MainContentRoot(this)
                    MainContentScreen(this)
                }
            )
        }

        // Only on a fresh start. A recreated activity (rotation, language change) does not open
        // the same link again.
        if (savedInstanceState == null) intent.data?.let { data ->
            handleDeepLink(data)
        }

        // Registering the listeners with this activity scopes them to it, so they are dropped when
        // the activity stops.
        if (savedInstanceState == null) FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingDynamicLinkData ->
                // Get deep link from result (may be null if no link is found)
                pendingDynamicLinkData?.link?.let { deepLink -> handleDeepLink(deepLink) }
            }
            .addOnFailureListener(this) { e ->
                FirebaseCrashlytics.getInstance().log("$TAG ${e.message}")
            }
    }

    /** A fragment hands its result (and arguments) back; onResume routes it through navigateFromFragmentArgs. */
    fun finishWithResult(fragment: Fragment, args: Bundle?) {
        // The result reaches navigateFromFragmentArgs only while the fragmentResults subscription
        // from onResume is alive, that is, while the activity is resumed.
        viewModel.fragmentResults.onNext(Pair(fragment, args))
    }

    fun showProgressBar(show: Boolean) {
        // Passing false releases the splash screen and the held-back first frame.
        loadingState.value = show
    }

    /** Shows or hides the bottom bar (the screens that take the whole height hide it). */
    fun setNavigationVisible(visible: Boolean) {
        binding.bottomBarComposeView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun getNavController(): NavController = navController()

    /** A sheet reports whether it is expanded; the bottom sheet's visibility follows it. */
    fun setSheetExpanded(expanded: Boolean) {
        viewModel.bottomSheetVisible.value = expanded
    }

    /**
     * The login sheet's login: opened for a user still signed out (the user observer showed the sheet for
     * none), unless the login is showing already; a user signed in meanwhile closes the sheet.
     */
    internal fun openLoginSheet() {
        if (viewModel.user.value?.value != null) setSheetExpanded(false)
        else if (navController().currentDestination?.parent?.id != R.id.nav_graph_auth) navigateTo(R.id.loginFragment, null)
    }

    /** Leaving the login signed in closes the login sheet (back out of it dismisses it: handleBack). */
    private val loginSheetListener = object : NavController.OnDestinationChangedListener {
        // Whether the previous destination was inside nav_graph_auth. left is computed before this
        // flag is overwritten. Example: loginFragment, inside the auth graph, then home gives left
        // = true, and the sheet closes if a user is signed in.
        var inLogin = false
        override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
            val left = inLogin && destination.parent?.id != R.id.nav_graph_auth
            inLogin = destination.parent?.id == R.id.nav_graph_auth
            if (left && viewModel.user.value?.value != null) setSheetExpanded(false)
        }
    }

    /**
     * Looks up the NavHostFragment on every call. The cast throws when nav_host_fragment is
     * missing, for example before setContentView, so callers must come after onCreate's inflation.
     */
    fun navController(): NavController {
        val navHost =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return navHost.navController
    }

    override fun onDestroy() {
        try {
            // Wrapped because the nav host lookup can throw during teardown. Only
            // backStackListener is removed here.
            navController().removeOnDestinationChangedListener(backStackListener)
        } catch (ignored: Throwable) {
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Ends every subscription that onResume made, so no navigation is triggered while the
        // activity is paused.
        bag.dispose()
        resumed = false
    }

    override fun onResume() {
        super.onResume()

        bag = CompositeDisposable()
        // Restores the last selected project. An unknown or missing id yields null, and then no
        // project is selected here.
        val projectId = prefs.getString("project_id", null)

        val currentProject = projectId?.let { Project.fromId(it) }
        currentProject?.let { projects.select(this, it) }

        // Only the first signed-in user state after a resume opens a held link (the first commit's Xb.w_2 kind 4 is take(1)).
        viewModel.user.filter { it.value != null }.take(1).subscribe(
            { _ ->
                pendingRetry?.let {
                    navigateTo(it.first, it.second)
                    pendingRetry = null
                }
            },
            { error -> FirebaseCrashlytics.getInstance().log("$TAG ${error.message}") }
        ).let { bag.add(it) }

        viewModel.user.hide().subscribe(
            { user -> if (user.value != null) pendingRetry = null },
            { error -> FirebaseCrashlytics.getInstance().log("$TAG ${error.message}") }
        ).let { bag.add(it) }

        // The signed-in user: a first sign-in is sent to the terms (MainActivityHandler kinds 7 and 8).
        viewModel.isSignedIn.subscribe(MainActivityHandler(this, 7)::invoke, MainActivityHandler(this, 8)::invoke).let { bag.add(it) }

        // Emits once both the project and the country have a value, and again when either changes.
        // The pair itself is ignored, and each emission reloads the view model's data.
        Observable.combineLatest(projects.selected, viewModel.country) { project, country -> Pair(project, country) }.subscribe(
            { reload() },
            { error -> FirebaseCrashlytics.getInstance().log("$TAG ${error.message}") }
        ).let { bag.add(it) }

        // A null fragment is filtered out, so the !! cannot fail. With ON_ERROR_MISSING, an error
        // on these streams goes to RxJavaPlugins' error handler as OnErrorNotImplementedException.
        val fragmentResultsObserver = viewModel.fragmentResults.filter { it.first != null }.subscribe(
            { result: Pair<Fragment?, Bundle?> -> navigateFromFragmentArgs(result.first!!, result.second) },
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION
        )
        bag.add(fragmentResultsObserver)

        val userObserver = viewModel.user.subscribe(
            { user: Optional<User> -> if (user.value == null) showBottomSheet() },
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION
        )
        bag.add(userObserver)

        val routeObserver = viewModel.routes.subscribe(
            { route: String -> navigateTo(R.id.route_fragment, bundleOf("route" to route)) },
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION
        )
        bag.add(routeObserver)

        val searchObserver = viewModel.searchRequests.subscribe(
            { args: Bundle -> navigateTo(R.id.search_library_fragment, args) },
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION
        )
        bag.add(searchObserver)

        val tabsObserver = viewModel.queryAndTabs.subscribe(
            { queryAndTabs: Pair<String, List<MainTab>> ->
                queryState.value = queryAndTabs.first
                tabsState.value = queryAndTabs.second
            },
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION
        )
        bag.add(tabsObserver)
    }

    /**
     * Performs the superclass onCreate for onCreate, then localizes this activity's context.
     */
    fun setUpBase(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        AppHelpers.getLocalizedContext(this)
    }

    /**
     * Two stages. First, argument keys that mean the same thing whatever the sender are checked in
     * a fixed order, and the first match returns: a bundle with both "showHelp" and "openProfile"
     * opens help. Then the sender's type picks the route. "showSettings" and
     * "settingsStartDestination" both open settings with the whole bundle.
     */
    fun navigateFromFragmentArgs(frag: Fragment, args: Bundle?) {
        if (args != null) {
            if (args.containsKey("showSettings")) {
                navigateTo(R.id.settings, args)
                return
            }
            if (args.containsKey("showHelp")) {
                navigateTo(R.id.help_fragment, args)
                return
            }
            if (args.containsKey("openProfile")) {
                navigateTo(R.id.profile_fragment, args)
                return
            }
            if (args.containsKey("showAvatarBuilder")) {
                navigateTo(R.id.avatar_fragment, args)
                return
            }
            if (args.containsKey("showEvmeRiaReader")) {
                openBookReader(BookType.EvmeRia, args)
                return
            }
            if (args.containsKey("startDestination")) {
                navigateTo(R.id.nav_graph_auth, args)
                return
            }
            if (args.containsKey("settingsStartDestination")) {
                navigateTo(R.id.settings, args)
                return
            }
        }

        when (frag) {
            is LoginFragment -> if (args != null && args.getBoolean("isPreview", false)) {
                navigateTo(R.id.home, null)
            } else if (args != null && args.containsKey("SignUpFinished")) {
                // The stored int is an ordinal of LoginNavTarget; a value outside its range
                // throws.
                when (LoginNavTarget.entries[args.getInt("SignUpFinished")]) {
                    LoginNavTarget.GoToLibrary -> {
                        navigateHome()
                    }

                    LoginNavTarget.PopBackStack -> {
                        // If the entry under the login is home, home is navigated to again instead
                        // of being popped to. Otherwise the login entry is popped.
                        val previousEntry = navController().previousBackStackEntry
                        val previousDestination = previousEntry?.destination
                        if (previousDestination != null && previousDestination.id == R.id.home) {
                            navController().navigate(R.id.home, null)
                        } else {
                            navController().popBackStack()
                        }

                    }

                    else -> {}
                }
            } else {
                navigateHome()
            }

            is ElriDexFragment -> when {
                args == null -> Unit
                // Search arguments are checked before "loan", so a bundle carrying both goes to
                // search.
                args.containsKey("searchQuery") ||
                        args.containsKey("autocompleteItem") ||
                        args.containsKey("ageRangeFirst") -> navigateTo(R.id.search_library_fragment, args)

                args.containsKey("loan") -> {
                    // "bookPath" picks the reader: present means Ebook, absent means Audiobook.
                    // setSelectedBook runs after openBookReader, so the audiobook check there
                    // still compares against the book selected before. A missing loan does
                    // nothing.
                    args.getParcelable<ILoan>("loan")?.let { loan ->

                        if (args.containsKey("bookPath")) {
                            openBookReader(BookType.Ebook, args)
                        } else {
                            openBookReader(BookType.Audiobook, args)
                        }

                        viewModel.setSelectedBook(loan)
                    }
                }

                args.containsKey("isbn") -> navigateTo(
                    R.id.about_book_destination,
                    args,
                )

                args.containsKey("myListBook") -> navigateTo(
                    R.id.myListFragment,
                    args,
                )

                args.containsKey("route") -> navigateTo(R.id.route_fragment, args)
                else -> {}
            }

            is HomeFragment -> when {
                args == null -> {}
                // Same reader choice as above. For audiobooks the selection is again set only
                // after openBookReader, so its check that another loan is playing sees the
                // previous book.
                args.containsKey("loan") -> {
                    if (args.containsKey("bookPath")) {
                        viewModel.setSelectedBook(args.getParcelable<ILoan>("loan"))
                        openBookReader(BookType.Ebook, args)
                    } else {
                        openBookReader(BookType.Audiobook, args)

                        viewModel.setSelectedBook(args.getParcelable<ILoan>("loan"))
                    }
                }

                args.containsKey("isbn") -> navigateTo(R.id.about_book_destination, args)
                // Here "myListBook" opens the book page, unlike ElriDexFragment's route to
                // myListFragment.
                args.containsKey("myListBook") -> navigateTo(R.id.about_book_destination, args)
                args.containsKey("evmeRiaCheckout") -> {
                    openBookReader(BookType.EvmeRia, args)
                    viewModel.setSelectedBook(args.getParcelable<EvmeRiaCheckout>("evmeRiaCheckout"))
                }

                else -> {}
            }

            is LibraryFragment -> if (args != null) {
                if (args.containsKey("isbn")) {
                    navigateTo(
                        R.id.about_book_destination,
                        args,
                    )
                } else if (args.containsKey("materialCollectionId")) {
                    navigateTo(
                        R.id.libraryCollectionFragment,
                        args,
                    )
                } else {
                    // Any non-null bundle without "isbn" or "materialCollectionId" is treated as a
                    // search request.
                    navigateTo(R.id.search_library_fragment, args)
                }
            }

            is SearchFragment -> if (args != null) {
                if (args.containsKey("isbn")) {
                    navigateTo(
                        R.id.about_book_destination,
                        args,
                    )
                }
            } else {
                // A null result leaves search. A non-null result without "isbn" changes nothing.
                navController().popBackStack()
            }

            is GarraRioFragment -> {
                // popBackStack returns false when community is not on the stack, and only then is
                // a new community entry created.
                if (!navController().popBackStack(R.id.community, false)) {
                    navController().navigate(R.id.community, null)
                }
            }

            is ProfileFragment -> if (args != null) {
                // These checks are independent, not else-if. A bundle with both "signOut" and
                // "isbn" signs out and also opens the book page. The avatar screen gets no
                // arguments.
                if (args.containsKey("signOut")) {
                    signOut()
                }
                if (args.containsKey("avatar"))
                    navigateTo(
                        R.id.avatar_fragment,
                        null,
                    )
                if (args.containsKey("isbn")) {
                    navigateTo(R.id.about_book_destination, args)
                }
            }

            is TermsFragment -> popToStart()
            is CommunityFragment -> if (args != null && args.containsKey("group")) {
                navigateTo(R.id.groupOverviewFragment, args)
            } else {
                // Also reached with null arguments, which are passed on as they are.
                navigateTo(R.id.homeGroupOverviewFragment, args)
            }

            is GroupOverviewFragment -> if (args != null && args.containsKey("isbn")) {
                navigateTo(R.id.about_book_destination, args)
            } else {
                navController().popBackStack()
            }

            is AudioPlayerFragment -> {
                if (args != null && args.containsKey("isbn")) {
                    navigateTo(R.id.about_book_destination, args)
                } else {
                    // Closing the player without a book to show counts toward the rating prompt.
                    requestAppReviewIfNeeded()
                }
            }

            is AddEvmeRiaFragment -> {
                if (args != null && args.containsKey("evmeRiaCheckout")) {
                    openBookReader(BookType.EvmeRia, args)
                    viewModel.setSelectedBook(args.getParcelable<EvmeRiaCheckout>("evmeRiaCheckout"))
                } else {
                    // Without a checkout, adding ends by returning to route_fragment or home.
                    popToStart()
                }
            }

            is EvmeRiaReaderFragment ->
                if (args != null && args.containsKey("closeEvmeRiaReader")) {
                    requestAppReviewIfNeeded()
                }

            is AboutSeriesFragment -> if (args != null && args.containsKey("isbn")) {
                navigateTo(R.id.about_book_destination, args)
            }

            else -> {}
        }

    }

    /**
     * Uses the shorter screen side in dp. A 411x891 portrait phone gives 411 < 490 and is locked
     * to sensor portrait. The same phone in landscape (891x411) also gives 411 and is locked. A
     * 600x960 tablet is left free.
     */
    fun lockOrientationIfSmall() {
        val configuration = resources.configuration
        val currentOrientationIsPortrait = configuration.screenWidthDp < configuration.screenHeightDp
        val currentSmallestWidth =
            if (currentOrientationIsPortrait) configuration.screenWidthDp else configuration.screenHeightDp
        if (currentSmallestWidth < 490) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
    }

    fun handleDeepLink(uri: Uri) {
        // A path segment "material" marks a book link. For example, /material/x/97123 opens the
        // book page with isbn "97123".
        if (uri.pathSegments.contains("material")) {
            // Takes the first path segment starting with "97" as the ISBN; the link is ignored if no
            // segment matches.
            val isbn =
                uri.pathSegments.firstOrNull { segment -> segment.startsWith("97") } ?: return
            navigateTo(
                R.id.about_book_destination,
                bundleOf("isbn" to isbn),
            )
            return
        }

        val path = uri.path ?: ""
        // A sign-in start link while signed out selects Sweden and stops. When signed in, it falls
        // through to the query parsing below. Any other link carrying a "code" parameter is
        // ignored entirely.
        if (path.contains("/auth/skolon/start")) {
            if (viewModel.user.value?.value == null) {
                lifecycleScope.launch { fetchCountryData(Country.Se, true) }
                return
            }
        } else if (uri.queryParameterNames.contains("code") && uri.getQueryParameter("code") != null) {
            return
        }

        uri.query?.let { query ->
            val pair = query.split("&").first().split("=")
            if (pair.size >= 2) {
                val key = pair.first()
                if (key == "elriDex") {
                    val value = pair[1]
                    navigateWhenSignedIn(
                        R.id.about_book_destination,
                        bundleOf("isbn" to value),
                    )
                } else if (key == "joinCode") {
                    val value = pair[1]
                    navigateWhenSignedIn(
                        R.id.homeGroupOverviewFragment,
                        bundleOf("join_code_id" to value),
                    )
                }
            }
        }

    }

    // Without a signed-in user the destination is kept until later
    fun navigateWhenSignedIn(destId: Int, args: Bundle?) {
        // Only one destination is held. A second call while signed out replaces the first.
        if (viewModel.user.value?.value == null) {
            pendingRetry = Pair(destId, args)
        } else {
            navigateTo(destId, args)
        }
    }

    /**
     * If the graph already starts at home, it pops back to home; when home is not on the stack,
     * nothing happens. Otherwise it inflates the home graph, pops everything up to and including
     * the old start, and installs home as the new graph.
     */
    fun navigateHome() {
        val startDestinationId: Int =
            navController().graph.startDestinationId
        if (startDestinationId == R.id.home) {
            navController().popBackStack(R.id.home, false)
        } else {
            val navHost =
                supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            val navController = navHost.navController
            val navGraph = navController.navInflater.inflate(R.navigation.home)
            navGraph.setStartDestination(R.id.home)
            navController().popBackStack(startDestinationId, true)
            navController().setGraph(navGraph, null)
        }
    }

    fun popToStart() {
        // Goes back to route_fragment if it is on the stack, otherwise back to home.
        if (!navController().popBackStack(R.id.route_fragment, false)) {
            navController().popBackStack(R.id.home, false)
        }
    }

    /**
     * The stored counter cycles through 1, 2, 3, 4, 5, 0 on successive calls. So a review is asked
     * for only on the call that stores 5, once every six calls, and only if the remote flag for
     * adults or for children is true. A missing config counts as false, and the counter advances
     * either way.
     */
    fun requestAppReviewIfNeeded() {
        val numberOfBooksClosed: Int =
            (prefs.getInt("number_of_books_closed", 0) + 1) % 6

        prefs.edit().putInt("number_of_books_closed", numberOfBooksClosed).apply()

        val libraryViewModel = viewModel
        val askForRating = if (libraryViewModel.isAdult) {
            libraryViewModel.remoteConfigUtil.fetchedFlow.value
                ?.get("android_ask_for_app_rating")?.asBoolean() ?: false
        } else {
            libraryViewModel.remoteConfigUtil.fetchedFlow.value
                ?.get("android_ask_for_app_rating_from_children")?.asBoolean() ?: false
        }
        if (askForRating && numberOfBooksClosed >= 5) {
            val reviewManager = ReviewManagerFactory.create(applicationContext)
            val request = reviewManager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // Play decides whether the review dialog actually appears; no result is read
                    // here.
                    reviewManager.launchReviewFlow(this, task.result)
                }
            }
        }
    }

    /**
     * First records the book as opened, keyed by the loan id for EvmeRia and by the material id
     * otherwise. A missing parcelable skips that step but still navigates.
     */
    fun openBookReader(bookType: BookType, args: Bundle) {
        if (bookType == BookType.EvmeRia) {
            val loan = args.getParcelable<EvmeRiaCheckout>("evmeRiaCheckout")
            loan?.let {
                val loanId: String = loan.id
                markBookOpened(loanId, bookType)
            }
        } else {
            val loan = args.getParcelable<ILoan>("loan")
            loan?.let {
                val materialId: String = loan.materialId
                markBookOpened(materialId, bookType)
            }
        }

        when (bookType) {
            BookType.Audiobook -> {
                // The session is released only when a loan is present and its id differs from the
                // selected book's. No selected book counts as different, and no loan keeps the
                // session.
                val isOtherLoan =
                    args.getParcelable<ILoan>("loan")?.let {
                        it.id != viewModel.selectedBook.value?.id
                    } == true
                if (isOtherLoan) {
                    viewModel.audioSession.release()
                }

                // Reuses an existing player entry by popping back to it, so at most one player
                // stays on the stack, but the reused entry keeps its old arguments.
                if (!navController().popBackStack(R.id.audiobook_fragment, false)) {
                    navigateTo(R.id.audiobook_fragment, args)
                }
            }

            BookType.Ebook -> navigateTo(R.id.ebook_reader_fragment, args)

            BookType.EvmeRia -> {
                navigateTo(R.id.paper_book_reader, args)
            }

            else -> {}
        }
    }

    private fun markBookOpened(materialId: String, type: BookType) {
        // Runs in lifecycleScope, so it is cancelled if the activity is destroyed first.
        lifecycleScope.launch { viewModel.markBookOpened(materialId, type) }
    }

    fun navigateTo(destinationId: Int, bundle: Bundle?) {
        val currentDestLabel = navController().currentDestination?.label
        // Turns the resource name into its last part for the log: "com.dorbelia.library:id/home"
        // becomes "home". An unknown id logs "noID".
        val destName = try {
            applicationContext?.resources?.getResourceName(destinationId)?.split("/")?.lastOrNull() ?: "noID"
        } catch (ignored: Exception) {
            "noID"
        }
        FirebaseCrashlytics.getInstance().log("$TAG navigate: $currentDestLabel -> $destName")
        // Navigation failures, such as a destination that cannot be reached from the current one,
        // are logged and swallowed, so callers never see them.
        try {
            navController()
                .navigate(destinationId, bundle)
        } catch (e: Exception) {
            Log.e(TAG, "navigate error: ${e.message}")
            FirebaseCrashlytics.getInstance().log("$TAG navigate error: ${e.message}")
            e.printStackTrace()
        }
    }

    fun showBottomSheet(
        bottomSheetContentType: BottomSheetContentType = BottomSheetContentType.Login,
        callback: (() -> Unit)? = null
    ) {
        val libraryViewModel = viewModel
        // The sheet is made visible before its content type is set. The callback replaces any
        // earlier one, including with null.
        libraryViewModel.bottomSheetVisible.value = true
        libraryViewModel.bottomSheetContentType.value = bottomSheetContentType
        // Held until the sheet is shown again, so it is still there when the sheet's step finishes.
        libraryViewModel.bottomSheetCallback.value = callback
    }

    fun reload() {
        val libraryViewModel = viewModel
        // Runs in viewModelScope, so the reload outlives an activity recreation.
        libraryViewModel.viewModelScope.launch { libraryViewModel.reload() }
    }

    fun signOut(): Task<Void> {
        // The view model's sign-out is launched and not awaited, so the steps below run without
        // waiting for it.
        lifecycleScope.launch { viewModel.signOut() }
        try {
            LoginManager.getInstance().logOut()
        } catch (ignore: Throwable) {
            FirebaseCrashlytics.getInstance().log("$TAG ${ignore.message ?: ""}")
        }

        // On API 22 and above, all cookies are removed and flush() writes that to storage. Older
        // devices use CookieSyncManager around the removal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
        } else {
            val cookieSyncMngr = CookieSyncManager.createInstance(this)
            cookieSyncMngr.startSync()
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookie()
            cookieManager.removeSessionCookie()
            cookieSyncMngr.stopSync()
            cookieSyncMngr.sync()
        }

        // Returns Google's sign-out task. navigateHome runs when it completes, whether it
        // succeeded or failed.
        return GoogleSignInHelper.client(
            this
        ).signOut().addOnCompleteListener {
            navigateHome()
        }
    }

    suspend fun fetchCountryData(country: Country, updateCountry: Boolean) {
        val libraryViewModel = viewModel
        // With updateCountry, the country picker is closed before the country is applied.
        if (updateCountry) libraryViewModel.isSelectingCountry.onNext(false)

        // setCountry runs in lifecycleScope and is awaited, so the project is selected and stored
        // before this returns. A cancelled scope makes await throw.
        lifecycleScope.async { setCountry(country) }.await()
    }

    /** A tap on the easy-access entry (the current profile's last opened book). */
    fun onEasyAccessClick(value: Boolean) {
        lifecycleScope.launch { onEasyAccessClickImpl(value) }
    }

    /**
     * Opens the page of the book stored as the current profile's easy access ("easy_access_" +
     * profile id: material id, then book type, read by OperatorFlow kind 4); nothing
     * when none is stored. No caller shows what [value] (the flag MainActivityHandler kind 2
     * passes on) selects, so the page opens either way.
     */
    suspend fun onEasyAccessClickImpl(value: Boolean) {
        // Suspends until profileState emits, and throws if it completes without a value.
        val profileId = viewModel.profileState.hide().awaitFirst().id
        // A missing entry returns without navigating. The cast of the material id to String throws
        // if something else is stored.
        val entry = OperatorFlow(settingsDataStore.data, profileId, 4).first() as Pair<*, *>? ?: return
        navigateTo(R.id.about_book_destination, bundleOf("isbn" to entry.first as String))
    }

    /** The screen's rate-app hook: counts the closed book and asks for a review when due. */
    fun calculateShowRatingDialog() {
        requestAppReviewIfNeeded()
    }

    /** The player bar was swiped away: the audio session stops and no book stays selected. */
    fun onPlayerBarDismissed() {
        viewModel.audioSession.release()
        viewModel.setSelectedBook(null)
    }

    /** Shows the country picker (the view model's country-selection flag). */
    fun showCountryDialog() {
        viewModel.isSelectingCountry.onNext(true)
    }

    /** A country was picked: it is selected and the picker closed; from login, the login screen opens. */
    suspend fun handleBooksCountryImpl(country: Country, isLogin: Boolean) {
        // The country is set and the picker closed before the login screen opens.
        fetchCountryData(country, true)
        if (isLogin) navigateTo(R.id.loginFragment, null)
    }

}
