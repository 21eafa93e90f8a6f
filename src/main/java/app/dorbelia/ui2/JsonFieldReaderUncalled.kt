/*
 * Holds unrelated static helpers in one companion. They cover reflection lookups that report
 * unexpected failures to ErrorReporter and return null, crash log entries built from throwables or
 * read back from named files, and the parsing of batched HTTP JSON responses into ApiResponse
 * values with session token handling. There are also small JSON and string utilities and several
 * Compose screens and dialogs. The Compose parts nest: BookmarkEditorDialog hosts BookmarkEditor,
 * MessagePopup hosts MessageCard, ExpandableSection animates its body through
 * AnimatedExpandCollapse, and ProvideLocalsAndStore must wrap ProvideSaveableState so that the
 * store owner it reads is present. createResponses calls createResponse once per batch entry,
 * while createReport, createAnrReport and parseCrashLogFile share one file naming scheme of type
 * prefix, seconds and ".json".
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.dorbelia.ui2

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.SystemClock
import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.compose.a_2
import anchors.LayoutAnchor
import binding.ViewBindingEffect
import binding.ViewBindingTarget
import callbacks.CommonHelper
import com.dorbelia.core.models.AppTheme
import com.dorbelia.core.models.AppThemeData
import com.dorbelia.core.models.BookmarkColor
import com.dorbelia.core.models.BookmarkV2
import com.facebook.FacebookException
import com.fasterxml.jackson.databind.JsonNode
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbaaw
import common.GraphResponseParser
import components.PrimaryButton
import components.SecondaryButton
import components.ScreenHeader
import crashshield.ErrorReporter
import app.ui.screens2.ScreenHelpers
import fallback.FallbackCounts
import app.facebook.RequestLogger
import futures.LoginSession
import graph.ApiRequest
import graph.ApiResponse
import com.facebook.LoggingBehavior as LogBehavior
import graph.RequestBatch
import graph.RequestError
import graph.SdkContext
import com.facebook.AccessToken as SessionToken
import graph.TokenManager
import inputs.InputField
import instrument.CrashLogEntry
import com.facebook.internal.instrument.InstrumentData.Type as LogType
import app.integration.TaggedDelegate
import kotlinx.coroutines.launch
import logstore.CrashLogStore
import androidx.navigation.NavBackStackEntry as BackStackEntry
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import palette.SheetColors
import publication.metadata.SyntheticSpreadBehavior as SpreadBehavior
import reader.ReaderController
import app.reader.ReaderViewState
import requests.RequestBuilder
import com.google.android.gms.common.api.PendingResult
import rules.MatchRule
import androidx.compose.runtime.saveable.SaveableHolder
import scheduling.DelayScheduler
import scheduling.TaskExecutor
import sdklog.SdkLogger
import sdkutil.SdkUtility
import session.SignUpFooter
import session.currentSessionToken
import sheets.SheetContainer
import signup.SignUpNavigator
import signup.SignUpViewModel
import storeowner.StoreOwnerLocal
import streamops.LatestFromStream
import streams.EventSource
import streams.EventStream
import surfaces.IndexSelector
import theme.ThemeDimens
import themes.ThemePreferences
import timeouts.ApiCallbacks
import tracks.SelectedTracks
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.Reader
import java.io.StringWriter
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.HttpURLConnection
import java.util.AbstractList
import java.util.Date
import java.util.LinkedHashMap
import kotlin.math.roundToInt
import com.dorbelia.library.R

/** JsonFieldReader's library members (an R8-merged bag of statics), which nothing calls; kept out of the build. */
abstract class JsonFieldReaderUncalled {

    /**
     * Subclasses must supply createLoginIntent and handleActivityResult; createHandler may be
     * overridden and otherwise yields no handler.
     */
    abstract fun createLoginIntent(context: Context, configParams: Any?): Intent

    abstract fun handleActivityResult(resultCode: Int, data: Intent?): Any?

    open fun createHandler(context: Context, configParams: Any?): TaggedDelegate? = null

    companion object {
        @JvmField
        var counter = 0

        fun findPublicMethod(objectClass: Class<*>, name: String, vararg args: Class<*>): Method? {
            // All four reflection helpers here check ErrorReporter first and return null when it
            // is disabled for JsonFieldReader, without touching the class.
            if (ErrorReporter.isDisabled(JsonFieldReader::class.java)) return null
            try {
                // getMethod finds only public methods, inherited ones included, with exactly these
                // parameter types; a missing method is an expected outcome and returns null
                // without a report.
                return objectClass.getMethod(name, *args)
            } catch (e: NoSuchMethodException) {
                return null
            } catch (t: Throwable) {
                // Any other failure is reported to ErrorReporter and turned into null, so callers
                // only ever see a Method or null.
                ErrorReporter.report(t, JsonFieldReader::class.java)
                return null
            }
        }

        fun invokeMethodSafely(clazz: Class<*>, method: Method, o: Any?, vararg args: Any?): Any? {
            if (ErrorReporter.isDisabled(JsonFieldReader::class.java)) return null
            try {
                // cast throws ClassCastException when o is not an instance of clazz, which lands
                // in the outer catch and is reported; a null o is passed on as is, as a static
                // method needs.
                val obj = if (o != null) clazz.cast(o) else o
                try {
                    // Access failures and exceptions thrown by the invoked method itself are
                    // swallowed without a report, so the call yields null, the same as a method
                    // that returns null.
                    return method.invoke(obj, *args)
                } catch (e: IllegalAccessException) {
                } catch (e: InvocationTargetException) {
                }
                return null
            } catch (t: Throwable) {
                ErrorReporter.report(t, JsonFieldReader::class.java)
                return null
            }
        }

        /**
         * Builds an entry from a file name and its stored JSON; the prefixes are the ones
         * createReport writes, so "anr_log_17.json" maps back to AnrReport, and a name with no
         * known prefix gets Unknown.
         */
        fun parseCrashLogFile(file: File): CrashLogEntry {
            val crashLog = CrashLogEntry()
            val name = file.name
            crashLog.fileName = name
            crashLog.logType =
                when {
                    name.startsWith("crash_log_") -> LogType.CrashReport
                    name.startsWith("shield_log_") -> LogType.CrashShield
                    name.startsWith("thread_check_log_") -> LogType.ThreadCheck
                    name.startsWith("analysis_log_") -> LogType.Analysis
                    name.startsWith("anr_log_") -> LogType.AnrReport
                    else -> LogType.Unknown
                }
            // When CrashLogStore returns no JSON for the name, the entry keeps only its name and
            // type, and the other fields stay at the defaults of CrashLogEntry.
            val contents = CrashLogStore.readJson(name)
            if (contents != null) {
                // Missing keys fall back to 0 for the timestamp and to null for the strings;
                // featureNames is null unless feature_names holds an array.
                crashLog.timestamp = contents.optLong("timestamp", 0L)
                crashLog.appVersion = contents.optString("app_version", null)
                crashLog.reason = contents.optString("reason", null)
                crashLog.stackTrace = contents.optString("callstack", null)
                crashLog.featureNames = contents.optJSONArray("feature_names")
            }
            return crashLog
        }

        @Throws(IOException::class)
        fun parseSpreadBehavior(node: JsonNode): SpreadBehavior {
            // The node's text must match a key of the lazily built valuesByName map exactly; any
            // other text throws IOException with the whole node in the message.
            return SpreadBehavior.valuesByName.value[node.asText()]
                ?: throw IOException("JsonParser: Unexpected enum value for SyntheticSpreadBehavior: '$node'")
        }

        /**
         * Reads in 8192-char chunks until read returns -1, and a read of 0 chars simply loops
         * again; the reader is not closed here, so the caller still owns it.
         */
        fun readFully(reader: Reader): String {
            val sb = StringWriter()
            val buf = CharArray(8192)
            var n = reader.read(buf)
            while (n >= 0) {
                sb.write(buf, 0, n)
                n = reader.read(buf)
            }
            return sb.toString()
        }

        fun optJsonValue(jsonObject: JSONObject, key: String): Any? {
            // Only an absent key gives null; a key holding JSON null gives JSONObject.NULL,
            // because get returns that sentinel.
            return if (jsonObject.has(key)) jsonObject.get(key) else null
        }

        /**
         * Each image's source is wrapped by RequestLogger and copied into a new ArrayList for
         * LoginSession. That result is wrapped in turn by ApiCallbacks and then RequestBuilder,
         * each step through CommonHelper.toFuture, and the last future is returned. The images
         * list itself is passed on unchanged to RequestBuilder.
         */
        fun createUploadFlow(images: List<IndexSelector>, ocrEngine: TaskExecutor, textConfig: DelayScheduler): PendingResult {
            val bitmaps = mutableListOf<Any?>()
            for (img in images) {
                bitmaps.add(RequestLogger.wrap(img.source()))
            }
            val textBlock = LoginSession(ArrayList(bitmaps), false, ScreenHelpers.defaultExecutor())
            val configFlow = CommonHelper.toFuture(ApiCallbacks(textBlock, textConfig, 5000L))
            return CommonHelper.toFuture(RequestBuilder(configFlow, ocrEngine, images, 5))
        }

        fun <T> createEasingSpec(delayMillis: Int = 200): TweenSpec<T> {
            // A 500 ms tween with the library's default easing; only the delay varies, and it is
            // 200 ms unless given.
            return tween(durationMillis = 500, delayMillis = delayMillis)
        }

        /**
         * Rethrows errors a caller should never absorb: VirtualMachineError (OutOfMemoryError, for
         * example), ThreadDeath and LinkageError. Anything else returns normally so the caller can
         * handle it.
         */
        fun rethrowIfFatal(t: Throwable) {
            if (t is VirtualMachineError) throw t
            if (t is ThreadDeath) throw t
            if (t is LinkageError) throw t
        }

        fun EventStream.withLatestFrom(other: EventSource): LatestFromStream {
            return LatestFromStream(this, other, 4)
        }

        fun pickBestLanguage(list: List<zbaaw>): String {
            var bestConf = 0.0f
            var best = "und"
            for (lang in list) {
                // Written as !(bestConf >= x), so an entry replaces the best only when its zbc()
                // is strictly higher. Ties keep the earlier entry, values at or below 0 never win,
                // and an empty list gives "und". With zbc() values of 0.3, 0.7 and 0.7, the second
                // entry's zbf() is returned. A NaN zbc() also passes the test, and once bestConf
                // is NaN every later entry replaces it.
                if (!(bestConf >= lang.zbc())) {
                    bestConf = lang.zbc()
                    best = lang.zbf()
                }
            }
            return best
        }

        @Composable
        fun ExpandableSection(
            modifier: Modifier,
            initiallyExpanded: Boolean,
            titleRes: Int? = null,
            title: String? = null,
            header: (@Composable (Boolean) -> Unit)? = null,
            content: @Composable () -> Unit,
        ) {
            val interactionSource = remember { MutableInteractionSource() }
            // expanded holds the open state across recompositions; initiallyExpanded is read only
            // on first composition, so later changes to that argument are ignored.
            val expanded = remember { mutableStateOf(initiallyExpanded) }
            val transitionState = remember {
                // The transition's target is the negation of expanded, and the effect below keeps
                // it that way. With the mapping in animateFloat, the arrow rests at 180 degrees
                // while collapsed and at 0 while expanded, turning over 1000 ms. On first
                // composition it already turns from the initial value toward that target.
                MutableTransitionState(expanded.value).apply { targetState = !expanded.value }
            }
            val transition = updateTransition(transitionState, label = "ExpandableLayout_arrow")
            val arrowRotation by transition.animateFloat(
                transitionSpec = { tween(durationMillis = 1000) }
            ) { isExpanded -> if (isExpanded) 180f else 0f }

            // The header row and the arrow share one interaction source; a completed press toggles the section.
            LaunchedEffect(interactionSource) {
                // PressInteraction.Cancel is not handled, so a press that the gesture system
                // cancels, such as one that turns into a scroll, leaves the section as it is.
                interactionSource.interactions.collect { interaction ->
                    if (interaction is PressInteraction.Release) expanded.value = !expanded.value
                }
            }
            // Re-runs on each change of expanded, so the arrow animation follows every toggle.
            LaunchedEffect(expanded.value) {
                transitionState.targetState = !expanded.value
            }

            Column(modifier) {
                // onClick is empty on both the row and the arrow button; toggling happens only in
                // the collector above, and a tap on either one toggles once.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(interactionSource = interactionSource, indication = null, onClick = {}),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // header returns Unit, so customHeader is null only when no header was passed;
                    // a given header replaces the title text.
                    val customHeader = header?.let { it(expanded.value) }
                    if (customHeader == null) {
                        // titleRes wins over title, and with neither the title is empty; an
                        // expanded section uses the larger subtitle1 style.
                        val text = titleRes?.let { stringResource(it) } ?: title ?: ""
                        val style = if (expanded.value) {
                            MaterialTheme.typography.subtitle1
                        } else {
                            MaterialTheme.typography.subtitle2
                        }
                        Text(text, style = style)
                    }
                    IconButton(onClick = {}, interactionSource = interactionSource) {
                        Icon(
                            imageVector = Icons.Default.KeyboardArrowDown,
                            contentDescription = null,
                            modifier = Modifier.rotate(arrowRotation)
                        )
                    }
                }

                // The same flag is passed as both visible and initiallyVisible, so the body starts
                // shown or hidden with no animation on first composition and animates only on
                // later toggles.
                AnimatedExpandCollapse(expanded.value, expanded.value, content)
            }
        }

        @Composable
        fun BookmarkEditorDialog(
            onDismiss: () -> Unit,
            onSave: (String, BookmarkColor) -> Unit,
            onDelete: (BookmarkV2) -> Unit,
            readerController: ReaderController,
            bookmark: BookmarkV2
        ) {
            // usePlatformDefaultWidth = false lets the editor's own fixed 375 dp card set the
            // dialog width instead of the platform default.
            Dialog(
                onDismissRequest = onDismiss,
                properties = DialogProperties(usePlatformDefaultWidth = false)
            ) {
                BookmarkEditor(onDismiss, onSave, onDelete, readerController, bookmark)
            }
        }

        // DebugSettingsScreen and DebugActions stay in JsonFieldReader.kt (the settings debug route).

        @OptIn(ExperimentalAnimationApi::class)
        @Composable
        fun AnimatedExpandCollapse(
            visible: Boolean,
            initiallyVisible: Boolean,
            content: @Composable () -> Unit
        ) {
            // The four specs are remembered so they are built once; enter expands and fades in,
            // exit shrinks and fades out, each over 1000 ms, with different easings for the two
            // fades.
            val fadeInTransition = remember {
                fadeIn(animationSpec = tween(durationMillis = 1000, easing = FastOutLinearInEasing))
            }
            val expandTransition = remember { expandVertically(animationSpec = tween(durationMillis = 1000)) }
            val fadeOutTransition = remember {
                fadeOut(animationSpec = tween(durationMillis = 1000, easing = LinearOutSlowInEasing))
            }
            val shrinkTransition = remember { shrinkVertically(animationSpec = tween(durationMillis = 1000)) }
            // initiallyVisible matters only on the first composition; after that, only visible
            // drives the animation.
            AnimatedVisibility(
                visible = visible,
                enter = expandTransition + fadeInTransition,
                exit = shrinkTransition + fadeOutTransition,
                initiallyVisible = initiallyVisible
            ) {
                content()
            }
        }

        @Composable
        fun MessagePopup(
            onDismissRequest: () -> Unit,
            textRes: Int,
            imageRes: Int?,
            title: String? = null,
            subtitle: String? = null,
            dismissOnClickOutside: Boolean = true
        ) {
            // 40 dp is converted with the current density and rounded to whole pixels, for example
            // 105 px at a density of 2.625.
            val offsetY = with(LocalDensity.current) { 40.dp.toPx() }.roundToInt()
            // A back press never dismisses the popup; an outside tap does only when
            // dismissOnClickOutside is true, and both paths go through onDismissRequest.
            Popup(
                alignment = Alignment.TopCenter,
                offset = IntOffset(0, offsetY),
                onDismissRequest = onDismissRequest,
                properties = PopupProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = dismissOnClickOutside
                )
            ) {
                MessageCard(onDismissRequest, textRes, imageRes, title, subtitle)
            }
        }

        @Composable
        fun BindViewEffect(
            viewState: ReaderViewState,
            target: ViewBindingTarget,
            anchor: LayoutAnchor
        ) {
            val view = LocalView.current
            // A new ViewBindingEffect is built whenever anchor, viewState or the hosting view
            // changes; the last one is kept as long as all three keys stay equal.
            remember(anchor, viewState, view) { ViewBindingEffect(viewState, anchor, target, view) }
        }

        @Composable
        fun ProvideLocalsAndStore(
            entry: BackStackEntry,
            stateHolder: SaveableHolder,
            content: @Composable () -> Unit
        ) {
            // The same back stack entry serves as view model store owner, lifecycle owner and
            // saved state registry owner for everything inside.
            CompositionLocalProvider(
                StoreOwnerLocal provides entry,
                LocalLifecycleOwner provides entry,
                LocalSavedStateRegistryOwner provides entry
            ) {
                // Must run inside the provider, because ProvideSaveableState reads StoreOwnerLocal
                // and throws when it is absent.
                ProvideSaveableState(stateHolder, content)
            }
        }

        @Composable
        fun SignUpNameScreen(
            nameState: MutableState<String?>,
            updateUserName: (String, String) -> Unit,
            viewModel: SignUpViewModel,
            navigator: SignUpNavigator,
            keyboardController: SoftwareKeyboardController?
        ) {
            // The destructured setter writes straight into the caller's nameState, so the caller
            // sees every keystroke.
            val (name, setName) = nameState
            val scope = rememberCoroutineScope()
            // Resolved during composition because stringResource is composable and cannot be
            // called from the click handler below.
            val errorText = stringResource(R.string.error_generic)
            val focusRequester = remember { FocusRequester() }
            // Keyed on Unit, so focus is requested once when the screen enters composition, onto
            // the heading text; nothing is undone on dispose.
            DisposableEffect(Unit) {
                focusRequester.requestFocus()
                onDispose { }
            }
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(Modifier.height(24.dp))
                    Text(
                        text = stringResource(R.string.whats_your_name),
                        modifier = Modifier.focusRequester(focusRequester),
                        style = MaterialTheme.typography.h2
                    )
                    Spacer(Modifier.height(28.dp))
                    // The IME Next action only hides the keyboard; it neither moves focus nor
                    // submits the name.
                    InputField(
                        modifier = Modifier.testTag("signUpDorbeliaNameField"),
                        value = name ?: "",
                        onValueChange = { setName(it) },
                        placeholder = stringResource(R.string.your_name),
                        accentColor = MaterialTheme.colors.primary,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Ascii, imeAction = ImeAction.Next),
                        keyboardActions = KeyboardActions(onNext = { keyboardController?.hide() })
                    )
                    Spacer(Modifier.height(34.dp))
                    // updateUserName runs in the screen's coroutine scope with the entered name
                    // and the error text; the button is enabled only for a non-empty name, so it
                    // never sends "".
                    PrimaryButton(
                        text = stringResource(R.string.continue_label),
                        modifier = Modifier
                            .widthIn(min = 200.dp)
                            .testTag("signUpDorbeliaNameContinueButton"),
                        onClick = {
                            keyboardController?.hide()
                            scope.launch { updateUserName(name ?: "", errorText) }
                        },
                        enabled = !name.isNullOrEmpty()
                    )
                    Spacer(Modifier.height(34.dp))
                    // Skip calls navigator.skip() without saving the name; defaultMinSize keeps
                    // the link at least 200 by 44 dp as a tap target.
                    Text(
                        text = stringResource(R.string.skip),
                        modifier = Modifier
                            .padding(start = 24.dp, end = 24.dp)
                            .defaultMinSize(200.dp, 44.dp)
                            .clickable(role = Role.Button, onClick = { navigator.skip() })
                            .testTag("signUpDorbeliaNameSkipButton"),
                        textDecoration = TextDecoration.Underline,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.subtitle2
                    )
                }
                SignUpFooter()
            }
        }

        @Composable
        fun CounterSheet(
            modifier: Modifier = Modifier,
            onDismiss: () -> Unit,
            initialValue: Int,
            onValueSelected: (Int) -> Unit
        ) {
            // current starts at initialValue; referentialEqualityPolicy makes every write of a
            // different Int instance count as a change.
            val current = remember { mutableStateOf(initialValue, referentialEqualityPolicy()) }
            val changed = remember(initialValue, current.value) {
                // derivedStateOf is rebuilt whenever its keys change; changed is true only when
                // the shown value differs from initialValue.
                derivedStateOf { current.value != initialValue }
            }
            val hasInitialValue = initialValue > 0
            SheetContainer(
                modifier = modifier
                    .fillMaxSize()
                    .background(SheetColors.surface, RectangleShape)
            ) {
                Column(modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(current.value.toString())
                    Row {
                        IconButton(onClick = onDismiss) {
                            Icon(Icons.Default.Close, contentDescription = null)
                        }
                        // Check needs a positive initialValue and a changed value; it reports
                        // current.value first and then dismisses.
                        IconButton(
                            enabled = hasInitialValue && changed.value,
                            onClick = {
                                onValueSelected(current.value)
                                onDismiss()
                            }
                        ) {
                            Icon(Icons.Default.Check, contentDescription = null)
                        }
                    }
                }
            }
        }

        @Composable
        fun BookmarkEditor(
            onDismiss: () -> Unit,
            onSave: (String, BookmarkColor) -> Unit,
            onDelete: (BookmarkV2) -> Unit,
            readerController: ReaderController,
            bookmark: BookmarkV2
        ) {
            // original is captured on first composition, so the note, the colour and the change
            // test stay tied to the first bookmark even if another one is passed later, while
            // delete and isExisting use the current argument.
            val original = remember { bookmark }
            val note = remember { mutableStateOf(bookmark.decryptedNote ?: "") }
            // A bookmark with no colour starts at Yellow; since hasChanges compares against the
            // raw highlightColor, that default already counts as a change, so Check starts enabled
            // for such a bookmark.
            val color = remember { mutableStateOf(original.highlightColor ?: BookmarkColor.Yellow) }
            val confirmDelete = remember { mutableStateOf(false) }
            val hasChanges = remember(note.value, color.value) {
                derivedStateOf {
                    // A null original note is compared as "", so an empty field on a bookmark
                    // without a note is no change.
                    note.value != (original.decryptedNote ?: "") || color.value != original.highlightColor
                }
            }
            // Only a bookmark with a non-empty id shows the delete button.
            val isExisting = bookmark.id.length > 0
            // Notes are limited to 500 characters.
            val remainingChars = 500 - note.value.length
            val scope = rememberCoroutineScope()
            Card(
                modifier = Modifier
                    .size(375.dp, 500.dp)
                    .heightIn(min = 355.dp)
                    .padding(horizontal = 20.dp),
                shape = MaterialTheme.shapes.large,
                backgroundColor = Color.White
            ) {
                Column(Modifier.padding(16.dp)) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        IconButton(onClick = onDismiss) {
                            Icon(Icons.Default.Close, contentDescription = null)
                        }
                        if (isExisting) {
                            IconButton(onClick = {
                                if (confirmDelete.value) {
                                    onDelete(bookmark)
                                    onDismiss()
                                } else {
                                    confirmDelete.value = true
                                }
                            }) {
                                Icon(Icons.Default.Delete, contentDescription = null)
                            }
                        }
                        // onSave is launched in a coroutine and onDismiss runs at once, without
                        // waiting for the save to finish.
                        IconButton(
                            enabled = hasChanges.value,
                            onClick = {
                                scope.launch { onSave(note.value, color.value) }
                                onDismiss()
                            }
                        ) {
                            Icon(Icons.Default.Check, contentDescription = null)
                        }
                    }
                    Row {
                        // One radio button per BookmarkColor value, in declaration order; picking
                        // one sets the colour used by hasChanges and onSave.
                        BookmarkColor.values().forEach { option ->
                            RadioButton(selected = color.value == option, onClick = { color.value = option })
                        }
                    }
                    // An edit that would go past 500 characters is dropped whole, so a paste that
                    // would make 510 leaves the old text unchanged.
                    OutlinedTextField(
                        value = note.value,
                        onValueChange = { if (it.length <= 500) note.value = it },
                        modifier = Modifier.fillMaxWidth()
                    )
                    // Shows remainingChars, for example 20 for a 480-character note; the limit in
                    // onValueChange keeps it from going below 0.
                    Text(remainingChars.toString(), Modifier.align(Alignment.End))
                }
            }
        }

        @Composable
        fun MessageCard(
            onDismiss: () -> Unit,
            textRes: Int = R.string.organization_description,
            imageRes: Int? = null,
            title: String? = null,
            subtitle: String? = null
        ) {
            Card(
                modifier = Modifier.padding(horizontal = 20.dp),
                shape = MaterialTheme.shapes.medium
            ) {
                Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    if (imageRes != null) {
                        Icon(painterResource(imageRes), contentDescription = null)
                    }
                    Column(
                        Modifier
                            .weight(1f)
                            .padding(horizontal = 8.dp)
                    ) {
                        if (title != null) Text(title, style = MaterialTheme.typography.subtitle1)
                        // A non-null subtitle replaces the text from textRes, which is then not
                        // resolved at all.
                        Text(subtitle ?: stringResource(textRes))
                    }
                    IconButton(onClick = onDismiss) {
                        Icon(Icons.Default.Close, contentDescription = null)
                    }
                }
            }
        }

        @Composable
        fun ProvideSaveableState(stateHolder: SaveableHolder, content: @Composable () -> Unit) {
            // Throws when no store owner is provided, so this must sit under a provider such as
            // the one in ProvideLocalsAndStore.
            val owner = StoreOwnerLocal.current
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            // Owners with a default factory use it together with their creation extras; other
            // owners fall back to NewInstanceFactory with empty extras.
            val provider = if (owner is HasDefaultViewModelProviderFactory) {
                ViewModelProvider(
                    owner.viewModelStore,
                    owner.defaultViewModelProviderFactory,
                    owner.defaultViewModelCreationExtras
                )
            } else {
                ViewModelProvider(
                    owner.viewModelStore,
                    ViewModelProvider.NewInstanceFactory.instance,
                    CreationExtras.Empty
                )
            }
            // ViewModelProvider returns the same a_2 instance for a given store on every call, so
            // each back stack entry keeps one across recompositions.
            val idHolder = provider[a_2::class.java]
            // Held weakly, so the view model does not keep stateHolder alive on its own.
            idHolder.f = WeakReference(stateHolder)
            stateHolder.Provide(idHolder.e, content)
        }

        fun <T> StringBuilder.appendElement(element: T, transform: ((T) -> CharSequence)?) {
            // The order matters: transform wins when present; null and CharSequence values go in
            // as text, with null appended as "null"; a Char goes in as a character rather than its
            // code; anything else goes through toString.
            when {
                transform != null -> append(transform(element))
                element == null || element is CharSequence -> append(element as CharSequence?)
                element is Char -> append(element)
                else -> append(element.toString())
            }
        }

        fun createAnrReport(reason: String?, stackTrace: String?): CrashLogEntry {
            val report = CrashLogEntry()
            // Unlike createReport, reason and stackTrace are taken as given strings, and the file
            // name always uses the anr_log_ prefix.
            report.logType = LogType.AnrReport
            val context = SdkContext.applicationContext()
            val packageName = context.packageName
            var versionName: String? = null
            try {
                // getPackageInfo throws NameNotFoundException for an unknown package; appVersion
                // then stays null instead of the report failing.
                val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
                if (packageInfo != null) {
                    versionName = packageInfo.versionName
                }
            } catch (e: PackageManager.NameNotFoundException) {
            }
            report.appVersion = versionName
            report.reason = reason
            report.stackTrace = stackTrace
            // The timestamp is in seconds, and the same value names the file: at 1234 s the name
            // is "anr_log_1234.json", so two reports in the same second get the same name.
            val timestamp = System.currentTimeMillis() / 1000
            report.timestamp = timestamp
            report.fileName = StringBuffer("anr_log_").append(timestamp.toString()).append(".json").toString()
            return report
        }

        fun createReport(throwable: Throwable?, type: LogType): CrashLogEntry {
            val report = CrashLogEntry()
            report.logType = type
            val context = SdkContext.applicationContext()
            val packageName = context.packageName
            val versionName: String? = try {
                context.packageManager.getPackageInfo(packageName, 0)?.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            report.appVersion = versionName
            report.reason = when {
                // reason prefers the cause: a throwable wrapping another gives the cause's
                // toString, and otherwise its own.
                throwable == null -> null
                throwable.cause == null -> throwable.toString()
                else -> throwable.cause.toString()
            }
            var stackTrace: String? = null
            if (throwable != null) {
                val frames = JSONArray()
                var previous: Throwable? = null
                var current: Throwable? = throwable
                // Walks the cause chain, stopping on self-referencing causes.
                while (current != null && current !== previous) {
                    // Each level's frames are appended after the previous level's, so the array
                    // holds the outer throwable's frames first and then its cause's, with no
                    // marker between them.
                    for (element in current.stackTrace) {
                        frames.put(element.toString())
                    }
                    previous = current
                    current = current.cause
                }
                stackTrace = frames.toString()
            }
            report.stackTrace = stackTrace
            val timestamp = System.currentTimeMillis() / 1000
            report.timestamp = timestamp
            // These prefixes match the ones parseCrashLogFile reads back; any other type gets
            // "Unknown", for example "Unknown1234.json", which parses back as Unknown.
            val prefix = when (type) {
                LogType.Analysis -> "analysis_log_"
                LogType.AnrReport -> "anr_log_"
                LogType.CrashReport -> "crash_log_"
                LogType.CrashShield -> "shield_log_"
                LogType.ThreadCheck -> "thread_check_log_"
                else -> "Unknown"
            }
            report.fileName = StringBuffer().append(prefix).append(timestamp.toString()).append(".json").toString()
            return report
        }

        fun JSONObject.jsonArrayOrNull(key: String): JSONArray? {
            // Null when the key is missing or holds any other type, JSON null included, so callers
            // need no type check.
            return if (has(key) && get(key) is JSONArray) getJSONArray(key) else null
        }

        fun JSONObject.jsonObjectOrNull(key: String): JSONObject? {
            return if (has(key) && get(key) is JSONObject) getJSONObject(key) else null
        }

        fun createErrorResponses(
            requests: AbstractList<ApiRequest>,
            connection: HttpURLConnection?,
            error: FacebookException?
        ): ArrayList<ApiResponse> {
            // One response per request, in order, each with the same connection and its own
            // RequestError built from the shared error.
            val responses = ArrayList<ApiResponse>(requests.size)
            for (request in requests) {
                responses.add(ApiResponse(request, connection, RequestError(error)))
            }
            return responses
        }

        /**
         * Reads each top-level entry as a rule. For example, {"r1":{"k":"a,b","v":"x"}} adds
         * MatchRule("r1", "x", ["a","b"]). split keeps empty parts, so "a,,b" gives three entries.
         * Rules are appended to the shared list from MatchRule.rules(), never replacing what is
         * there.
         */
        fun parseRules(json: JSONObject) {
            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // Top-level values that are not objects are skipped; optString yields "" for a
                // missing key, so a rule without k is dropped and one without v gets "".
                val rule = json.optJSONObject(key) ?: continue
                val k = rule.optString("k")
                val v = rule.optString("v")
                if (k.isEmpty()) continue
                MatchRule.rules().add(MatchRule(key, v, k.split(",")))
            }
        }

        fun createFallbackCounts(tracks: SelectedTracks): FallbackCounts {
            // One clock read serves every isExcluded call, so all tracks are judged at the same
            // instant; with 4 tracks of which 1 is excluded, the result is FallbackCounts(4, 1).
            val nowMs = SystemClock.elapsedRealtime()
            val length = tracks.length()
            var excluded = 0
            for (i in 0 until length) {
                if (tracks.isExcluded(i, nowMs)) {
                    excluded++
                }
            }
            return FallbackCounts(length, excluded)
        }

        /**
         * Turns one batch entry into an ApiResponse. The entry is expected as a JSONObject with
         * "code" and "body", or as JSONObject.NULL; any other value ends in a FacebookException
         * naming its class.
         */
        @Throws(JSONException::class)
        fun createResponse(
            request: ApiRequest,
            connection: HttpURLConnection?,
            result: Any,
            batchResult: Any?
        ): ApiResponse {
            var value: Any = result
            if (result is JSONObject) {
                // Parsing failures here do not propagate: a JSONException makes error null, and
                // the entry continues down the success path.
                val error: RequestError? = try {
                    if (result.has("code")) {
                        val httpStatus = result.getInt("code")
                        val body = SdkUtility.getPropertyAsJson(result, "body", "FACEBOOK_NON_JSON_RESULT")
                        var parsedError: RequestError? = null
                        if (body != null && body is JSONObject) {
                            var hasError = false
                            var errorCode = -1
                            var subErrorCode = -1
                            var errorType: String? = null
                            var errorMessage: String? = null
                            var userTitle: String? = null
                            var userMessage: String? = null
                            var isTransient = false
                            // Two error shapes are read. One is a nested "error" object with type,
                            // message, code, subcode, user title, user message and transient flag.
                            // The other uses flat error_code, error_msg and error_reason keys,
                            // which leave the user texts null and transient false. Missing codes
                            // default to -1 in both.
                            if (body.has("error")) {
                                val errorJson = SdkUtility.getPropertyAsJson(body, "error", null) as JSONObject?
                                errorType = errorJson?.optString("type", null)
                                errorMessage = errorJson?.optString("message", null)
                                errorCode = errorJson?.optInt("code", -1) ?: -1
                                subErrorCode = errorJson?.optInt("error_subcode", -1) ?: -1
                                userMessage = errorJson?.optString("error_user_msg", null)
                                userTitle = errorJson?.optString("error_user_title", null)
                                isTransient = errorJson?.optBoolean("is_transient", false) ?: false
                                hasError = true
                            } else if (body.has("error_code") || body.has("error_msg") || body.has("error_reason")) {
                                errorType = body.optString("error_reason", null)
                                errorMessage = body.optString("error_msg", null)
                                errorCode = body.optInt("error_code", -1)
                                subErrorCode = body.optInt("error_subcode", -1)
                                hasError = true
                            }
                            if (hasError) {
                                parsedError = RequestError(
                                    httpStatus, errorCode, subErrorCode, errorType, errorMessage,
                                    userTitle, userMessage, batchResult, null, isTransient
                                )
                            }
                        }
                        when {
                            parsedError != null -> parsedError
                            // Without a parsed error, a status outside 200..299 still becomes an
                            // error with codes of -1: a 404 with body {} gives RequestError(404,
                            // -1, -1, ...), while a 200 with body {} gives no error.
                            httpStatus > 299 || 200 > httpStatus -> {
                                if (result.has("body")) {
                                    SdkUtility.getPropertyAsJson(result, "body", "FACEBOOK_NON_JSON_RESULT")
                                }
                                RequestError(httpStatus, -1, -1, null, null, null, null, batchResult, null, false)
                            }
                            else -> null
                        }
                    } else {
                        null
                    }
                } catch (e: JSONException) {
                    null
                }

                if (error != null) {
                    Log.e("R6.D", error.toString())
                    // Error 190 means the session token is no longer valid.
                    if (error.errorCode == 190) {
                        val token = request.accessToken
                        // Token handling applies only when the request used the token that is
                        // current now; a response for any other token changes nothing.
                        if (token != null && token == currentSessionToken()) {
                            if (error.subErrorCode != 493) {
                                // For error 190, any subcode other than 493 clears the current
                                // token.
                                TokenManager.getInstance().setCurrentToken(null, true)
                            } else {
                                val current = currentSessionToken()
                                // With subcode 493 and a current token whose expiry lies in the
                                // future, the token is replaced by a copy whose two date fields
                                // are set to now; with no current token, or one already expired,
                                // nothing changes.
                                if (current?.let { Date().after(it.expires) } == false) {
                                    val existing = TokenManager.getInstance().currentToken
                                    if (existing != null) {
                                        val expiredToken = SessionToken(
                                            existing.token,
                                            existing.applicationId,
                                            existing.userId,
                                            existing.permissions,
                                            existing.declinedPermissions,
                                            existing.expiredPermissions,
                                            existing.source,
                                            Date(),
                                            Date(),
                                            existing.dataAccessExpirationTime,
                                            "facebook"
                                        )
                                        TokenManager.getInstance().setCurrentToken(expiredToken, true)
                                    }
                                }
                            }
                        }
                    }
                    // The error response is returned even when the body also holds data.
                    return ApiResponse(request, connection, error)
                }

                // With no error, a JSON object or array body is returned as both text and parsed
                // value; any other body makes the entry count as JSON null.
                val body = SdkUtility.getPropertyAsJson(result, "body", "FACEBOOK_NON_JSON_RESULT")
                if (body is JSONObject) {
                    return ApiResponse(request, connection, body.toString(), body)
                }
                if (body is JSONArray) {
                    return ApiResponse(request, connection, body.toString(), body)
                }
                value = JSONObject.NULL
            }
            if (value !== JSONObject.NULL) {
                throw FacebookException(
                    "Got unexpected object type in response, class: " + value.javaClass.simpleName
                )
            }
            // Reached only with JSON null, and gives a response with the text "null" and no parsed
            // object.
            return ApiResponse(request, connection, value.toString(), null as JSONObject?)
        }

        /**
         * Reads the whole stream and logs it raw, then maps the parsed value onto the batch's
         * requests by position, so the order of the results must match the order of the requests.
         */
        @Throws(IOException::class, JSONException::class)
        fun createResponses(
            stream: InputStream?,
            connection: HttpURLConnection,
            requests: RequestBatch
        ): ArrayList<ApiResponse> {
            val responseString = SdkUtility.readStreamToString(stream)
            SdkLogger.log(
                LogBehavior.INCLUDE_RAW_RESPONSES,
                "Response",
                "Response (raw)\n  Size: %d\n  Response:\n%s\n",
                responseString.length,
                responseString
            )
            // nextValue accepts any JSON value at the top level, so it may be an object, an array,
            // a string or a number; malformed text throws JSONException to the caller.
            val result = JSONTokener(responseString).nextValue()
            val size = requests.requests.size
            val responses = ArrayList<ApiResponse>(size)
            var results: Any = result
            // A single request is answered with a bare body; wrap it like a batch entry.
            if (size == 1) {
                val request = requests[0]
                try {
                    val wrapper = JSONObject()
                    wrapper.put("body", result)
                    // responseCode may throw IOException; either failure records an error response
                    // for the single request.
                    wrapper.put("code", connection.responseCode)
                    val array = JSONArray()
                    results = array
                    array.put(wrapper)
                } catch (e: JSONException) {
                    responses.add(ApiResponse(request, connection, RequestError(e)))
                } catch (e: IOException) {
                    responses.add(ApiResponse(request, connection, RequestError(e)))
                }
            }
            // The count must match exactly: 2 requests with a 2-element array give 2 responses,
            // while a 3-element array throws; with one request, a successful wrap above always
            // yields length 1.
            if (results is JSONArray && results.length() == size) {
                for (i in 0 until results.length()) {
                    val request = requests[i]
                    try {
                        val obj = results.get(i)
                        // The whole parsed result goes to every entry as batchResult; a JSON or
                        // FacebookException failure turns only that entry into an error response,
                        // and the others still go through.
                        responses.add(createResponse(request, connection, obj, result))
                    } catch (e: JSONException) {
                        responses.add(ApiResponse(request, connection, RequestError(e)))
                    } catch (e: FacebookException) {
                        responses.add(ApiResponse(request, connection, RequestError(e)))
                    }
                }
                // The REQUESTS log gets the batch id, the raw size and the built response list.
                SdkLogger.log(
                    LogBehavior.REQUESTS,
                    "Response",
                    "Response\n  Id: %s\n  Size: %d\n  Responses:\n%s\n",
                    requests.id,
                    responseString.length,
                    responses
                )
                return responses
            }
            throw FacebookException("Unexpected number of results")
        }

        /**
         * Class.forName uses the caller's class loader and runs static initialisation; a missing
         * class gives null silently, while other failures, such as ExceptionInInitializerError,
         * are reported and then give null.
         */
        fun loadClass(name: String): Class<*>? {
            if (ErrorReporter.isDisabled(JsonFieldReader::class.java)) return null
            try {
                return Class.forName(name)
            } catch (e: ClassNotFoundException) {
                return null
            } catch (t: Throwable) {
                ErrorReporter.report(t, JsonFieldReader::class.java)
                return null
            }
        }

        fun findDeclaredMethod(objectClass: Class<*>, name: String, vararg args: Class<*>): Method? {
            if (ErrorReporter.isDisabled(JsonFieldReader::class.java)) return null
            try {
                var method: Method? = null
                try {
                    // getDeclaredMethod sees methods of any visibility declared on objectClass
                    // itself, but not inherited ones; a missing method leaves method null, which
                    // is returned without a report.
                    method = objectClass.getDeclaredMethod(name, *args)
                } catch (e: NoSuchMethodException) {
                }
                return method
            } catch (t: Throwable) {
                ErrorReporter.report(t, JsonFieldReader::class.java)
                return null
            }
        }
    }
}
