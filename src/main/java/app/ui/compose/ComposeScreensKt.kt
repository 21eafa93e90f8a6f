/*
 * Wraps Firestore document and query snapshot listeners as RxJava streams, and builds Compose
 * screens and a set of small helpers. flattenFlow and flattenSingleFlow own each listener
 * registration and remove it on dispose. The map, transform and filter variants add a per-document
 * step on top of those streams. The Compose functions cover a dialog host, a locale bottom sheet,
 * a navigation host with animated entries, a countdown dial, terms and settings screens, and
 * image-load effects that write into painter and color-filter state holders rather than drawing.
 * The plain helpers handle text-layout caching, line lookup, stored-value timestamps, push
 * analytics, salted hashing and parameter checks.
 */
@file:JvmName("ComposeScreensKt")
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.ui.compose

import actions.ClickAction
import actions.DialogUpdate
import android.content.Intent
import android.os.Bundle
import android.text.Layout
import android.text.TextUtils
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.Crossfade
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.Button
import androidx.compose.material.TextButton
import androidx.compose.ui.window.DialogProperties
import com.dorbelia.library.R
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogHost
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.compose.LocalOwnersProvider
import androidx.navigation.createGraph
import celebration.FinishAnimation
import checks.Validation
import app.checkout.ui.RadialTickDrawer
import app.checkout.ui.TickRingDrawer
import clock.ClockStyles
import com.dorbelia.core.models.BookBite
import com.dorbelia.core.models.IBaseBook
import com.dorbelia.core.models.Stat
import com.dorbelia.core.models.TermsConfig
import com.fasterxml.jackson.core.JsonGenerator
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.connector.AnalyticsConnector
import androidx.compose.ui.platform.UriHandler
import com.google.protobuf.Timestamp
import components.InputField
import components.PrimaryButton
import constraints.Anchor
import constraints.AnchorLink
import constraints.AnchorScope
import dialogs.DialogDisposer
import dialogs.DialogIds
import dialogs.DialogMeasurePolicy
import dialogs.DialogOptions
import dialogs.DialogWindow
import dialogs.EntryTransitionSpec
import events.AnimationDone
import imageload.FadeInState
import imageload.LoadError
import imageload.LoadLoading
import imageload.LoadPainter
import imageload.LoadPhase
import imageload.LoadState
import imageload.LoadSuccess
import imageload.Painters
import java.io.IOException
import java.security.MessageDigest
import java.util.Arrays
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import links.ContactAction
import lists.LocaleItems
import locales.SupportedLocales
import ordering.EntryComparator
import app.reader.ContextAction
import app.reader.ReaderViewState
import screens.FieldState
import screens.LifecycleEffect
import selection.LocaleSelection
import app.downloads.HexByteFormatter
import app.downloads.Result
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Query
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import app.downloads.Result as ValueBox
import app.compose.StateHolder
import locator.SimpleLocatorData
import io.reactivex.rxjava3.subjects.BehaviorSubject
import support.StreamSupport
import textlayout.LineConstrainer
import app.theme.AppColors
import app.theme.Dimens
import theme.AppFonts
import timer.TimerState
import values.StoredValue
import web.WebPage
import widgets.DismissAction
import widgets.FixedColor
import widgets.SwitchToggle
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import y0.b
import app.animation2.c

/**
 * Listens to the query through flattenSingleFlow and maps each emitted list with a FunctionMapper
 * built from transform and mode 1. The casts are unchecked, so the runtime does not verify them. A
 * transform that returns something other than T is not caught here.
 */
@Suppress("UNCHECKED_CAST")
fun <T> mapFlow(query: Query, transform: (Map<String, Any>, String) -> T): Observable<List<T>> {
    return flattenSingleFlow(query).map(data.transform.FunctionMapper(transform as (Map<*, *>, String) -> Any?, 1) as io.reactivex.rxjava3.functions.Function<Any, Any>) as Observable<List<T>>
}

/**
 * Every snapshot emits a Result. It holds the id paired with the field map when the document
 * exists and has data, and null otherwise. A deleted or missing document therefore still produces
 * an emission instead of silence.
 */
fun flattenFlow(document: DocumentReference): Observable<Result<Pair<String, Map<String, Any>>>> {
    return Observable.create { emitter ->
        val registration = document.addSnapshotListener { snapshot, error ->
            val data = snapshot?.data
            if (snapshot != null) emitter.onNext(Result(if (snapshot.exists() && data != null) snapshot.id to data else null))
            // An error is forwarded after the snapshot branch. Once onError has run, the emitter
            // ignores any later onNext from the same listener.
            if (error != null) emitter.onError(error)
        }
        // Disposing the subscription removes the Firestore listener. Without this, the listener
        // would keep running and holding the emitter after unsubscribe.
        emitter.setCancellable { registration.remove() }
    }
}

/**
 * Single-document counterpart of mapFlow. FunctionMapper gets mode 0 and is applied to each Result
 * from flattenFlow, including Results that hold null.
 */
@Suppress("UNCHECKED_CAST")
fun <T> transformFlow(document: DocumentReference, transform: (Map<String, Any>, String) -> T): Observable<Result<T>> {
    return flattenFlow(document).map(data.transform.FunctionMapper(transform as (Map<*, *>, String) -> Any?, 0) as io.reactivex.rxjava3.functions.Function<Any, Any>) as Observable<Result<T>>
}

/**
 * Emits the whole query result on every snapshot as a list of id and data pairs. Documents whose
 * data is null are dropped by mapNotNull, and an empty result emits an empty list. ErrorLogger
 * with mode 1 sees listener errors before they reach the subscriber.
 */
fun flattenSingleFlow(query: Query): Observable<List<Pair<String, Map<String, Any>>>> {
    return Observable.create<List<Pair<String, Map<String, Any>>>> { emitter ->
        val registration = query.addSnapshotListener { snapshot, error ->
            if (snapshot != null) emitter.onNext(snapshot.documents.mapNotNull { doc -> doc.data?.let { doc.id to it } })
            if (error != null) emitter.onError(error)
        }
        // Removing the registration on cancel stops Firestore callbacks once the last subscriber
        // disposes.
        emitter.setCancellable { registration.remove() }
    }.doOnError(data.transform.ErrorLogger(query, 1))
}

/**
 * Runs the suspend predicate through suspendMapper inside rxSingle for each Result.
 * concatMapSingle waits for one Single to finish before subscribing to the next, so outputs keep
 * snapshot order even when the suspend work takes different times.
 */
@Suppress("UNCHECKED_CAST")
fun <T> filterFlow(document: DocumentReference, predicate: suspend (Map<String, Any>, String) -> T): Observable<Result<T>> {
    return flattenFlow(document).concatMapSingle { result -> rxSingle { data.transform.suspendMapper(result, predicate as suspend (Map<*, *>, String) -> Any?) as Result<T> } }
}

/**
 * Same ordering as filterFlow, applied to whole query lists through suspendListMapper. A listener
 * error passes the mode 1 ErrorLogger inside flattenSingleFlow and then this mode 2 one. An error
 * raised by the suspend mapping passes only this outer one.
 */
@Suppress("UNCHECKED_CAST")
fun <T> filterSingleFlow(query: Query, predicate: suspend (Map<String, Any>, String) -> T): Observable<List<T>> {
    return flattenSingleFlow(query).concatMapSingle { documents -> rxSingle { data.transform.suspendListMapper(documents, predicate as suspend (Map<*, *>, String) -> Any?) as List<T> } }.doOnError(data.transform.ErrorLogger(query, 2))
}

fun sameInt(a: Int, b: Int): Boolean {
    return a == b
}

fun sameIntValue(a: Int, b: Int): Boolean {
    return a == b
}

/**
 * Returns a LineConstrainer for these layout inputs. It tries the caller's cached instance first,
 * then the shared LineConstrainer.last, and builds a new one only when neither matches.
 */
fun cachedParagraph(
    cached: LineConstrainer?,
    layoutDirection: LayoutDirection,
    style: TextStyle,
    density: Density,
    fontFamilyResolver: FontFamily.Resolver,
): LineConstrainer {
    // The match compares layout direction and style by equality, only the density factor of
    // Density, and the font resolver by identity. A different resolver instance therefore forces a
    // rebuild even if it resolves the same fonts.
    if (cached != null && layoutDirection == cached.layoutDirection && style == cached.style &&
        density.density == cached.density.density && fontFamilyResolver === cached.fontFamilyResolver
    ) {
        return cached
    }
    val last = LineConstrainer.last
    if (last != null && layoutDirection == last.layoutDirection && style == last.style &&
        density.density == last.density.density && fontFamilyResolver === last.fontFamilyResolver
    ) {
        return last
    }
    // The new instance stores the style with its defaults resolved for the given direction.
    val created = LineConstrainer(layoutDirection, resolveDefaults(style, layoutDirection), density, fontFamilyResolver)
    // Publishing the new instance as last lets a later call reuse it even when that caller passes
    // a different or null cached instance.
    LineConstrainer.last = created
    return created
}

/**
 * Maps a character offset to a line, choosing between the two lines that meet when the offset sits
 * exactly on a line boundary.
 */
fun adjustLineForOffset(layout: Layout, offset: Int, preferStart: Boolean): Int {
    // Offsets at or below 0 give the first line, and offsets at or past the text length give the
    // last line. Out-of-range offsets never reach getLineForOffset.
    if (offset <= 0) return 0
    if (offset >= layout.text.length) return layout.lineCount - 1
    var line = layout.getLineForOffset(offset)
    val lineStart = layout.getLineStart(line)
    val lineEnd = layout.getLineEnd(line)
    // An offset strictly inside a line needs no boundary choice.
    if (lineStart != offset && lineEnd != offset) return line
    if (lineStart == offset) {
        if (preferStart) line -= 1
    } else if (!preferStart) {
        line += 1
    }
    return line
}

/**
 * Reads the __local_write_time__ field from the value's map through fieldOrThrow and returns its
 * timestamp.
 */
fun getLocalWriteTime(value: StoredValue): Timestamp {
    return value.mapValue().fieldOrThrow("__local_write_time__").timestampValue()
}

/**
 * Follows the __previous_value__ chain past server-timestamp markers and returns the first entry
 * that is not one, or null when the field is absent. Example: if A's previous value is marker B
 * and B's is plain C, the result is C.
 */
fun getPreviousValue(value: StoredValue): StoredValue? {
    val previous = value.mapValue().fieldOrNull("__previous_value__")
    // The !! is reached only after isServerTimestamp returned true, which cannot happen for null,
    // so previous is non-null there.
    return if (isServerTimestamp(previous)) getPreviousValue(previous!!) else previous
}

/**
 * Keeps five bits starting at shift, giving 0 to 31. Example: value 224 with shift 5 becomes 7
 * after shifting, and 7 and 31 is 7.
 */
fun extractBits(value: Int, shift: Int): Int {
    return (value shr shift) and 31
}

/**
 * True only when the map has a __type__ field whose string value is server_timestamp. A null value
 * or a missing field yields false through the safe calls.
 */
fun isServerTimestamp(value: StoredValue?): Boolean {
    val type = value?.mapValue()?.fieldOrNull("__type__")
    return type != null && "server_timestamp" == type.stringValue()
}

/**
 * Queues an AnchorLink on the scope's task list instead of applying it now. When the bit with
 * value 2 is set in defaultsMask, the margin is replaced by 0, and the gone margin is 0 on every
 * call. Example: mask 3 turns margin 12 into 0, while mask 1 keeps 12.
 */
fun addAnchor(scope: AnchorScope, anchor: Anchor, margin: Float, defaultsMask: Int) {
    val appliedMargin = if ((defaultsMask and 2) != 0) 0f else margin
    val goneMargin = 0f
    scope.tasks.add(AnchorLink(scope, anchor, appliedMargin, goneMargin, 0))
}

/**
 * Builds an analytics event from a push message's data bundle and logs it under origin fcm with
 * the given name. Every field is optional and copied only when present.
 */
fun logNotificationEvent(name: String?, bundle: Bundle?) {
    // The FirebaseApp check comes first, so nothing is built when the default app is not
    // initialised. getInstance throws IllegalStateException in that case, and the method returns
    // after logging.
    try {
        FirebaseApp.getInstance()
    } catch (e: IllegalStateException) {
        Log.e("FirebaseMessaging", "Default FirebaseApp has not been initialized. Skip logging event to GA.")
        return
    }
    // A null bundle is treated as empty, so every optional lookup below simply finds nothing.
    val data = bundle ?: Bundle()
    val event = Bundle()
    data.getString("google.c.a.c_id")?.let { event.putString("_nmid", it) }
    data.getString("google.c.a.c_l")?.let { event.putString("_nmn", it) }
    // Label and channel are copied only when non-empty, while the two ids above are copied
    // whenever present, even if empty.
    data.getString("google.c.a.m_l")
        ?.takeIf { !TextUtils.isEmpty(it) }
        ?.let { event.putString("label", it) }
    data.getString("google.c.a.m_c")
        ?.takeIf { !TextUtils.isEmpty(it) }
        ?.let { event.putString("message_channel", it) }
    // The sender is recorded only for topic messages, meaning those whose from value starts with
    // /topics/.
    val sender = data.getString("from")
        ?.takeIf { it.startsWith("/topics/") }
    if (sender != null) {
        event.putString("_nt", sender)
    }
    // The timestamp must parse as an Int. A malformed value is logged as a warning and left out,
    // and the rest of the event is still logged.
    data.getString("google.c.a.ts")?.let {
        try {
            event.putInt("_nmt", it.toInt())
        } catch (e: NumberFormatException) {
            Log.w("FirebaseMessaging", "Error while parsing timestamp in GCM event", e)
        }
    }
    // Same parse-or-skip rule for the device-time field. The value is read only when the key is
    // present.
    val deviceTimeValue = if (data.containsKey("google.c.a.udt")) data.getString("google.c.a.udt") else null
    if (deviceTimeValue != null) {
        try {
            event.putInt("_ndt", deviceTimeValue.toInt())
        } catch (e: NumberFormatException) {
            Log.w("FirebaseMessaging", "Error while parsing use_device_time in GCM event", e)
        }
    }
    // The source is added only for events named _nr or _nf. StreamSupport.isNotification picks
    // between display and data.
    val source = if (StreamSupport.isNotification(data)) "display" else "data"
    if ("_nr" == name || "_nf" == name) {
        event.putString("_nmc", source)
    }
    if (Log.isLoggable("FirebaseMessaging", 3)) {
        event.toString()
    }
    // With no AnalyticsConnector registered, the event is dropped with a warning. A null name is
    // logged as an empty string.
    val analytics = FirebaseApp.getInstance().get(AnalyticsConnector::class.java)
    if (analytics != null) {
        analytics.logEvent("fcm", name.orEmpty(), event)
        return
    }
    Log.w("FirebaseMessaging", "Unable to log event: analytics library is missing")
}

/**
 * Applies a partial update to the subject's state. Each argument left null keeps the current
 * field, so this method cannot set a field to null. Each call emits exactly one new state, even
 * when every argument is null.
 */
fun BehaviorSubject<ReaderViewState>.updateState(
    currentPageLabel: String? = null,
    totalPages: Int? = null,
    currentPage: Int? = null,
    selectedNavigationItems: List<Any>? = null,
    isPrePaginated: Boolean? = null,
    minutesToNextChapter: Int? = null,
    minutesToNextBookBite: Int? = null,
    nextBookBite: BookBite? = null,
    todaysReading: Stat? = null,
    title: String? = null,
    nextChapterTitle: String? = null,
    contextAction: ContextAction? = null,
    bookmarks: List<Any>? = null,
    selection: Pair<String, String>? = null,
    selectedBookmark: ValueBox<Any?>? = null,
    visibleContentRects: List<Any>? = null,
    visibleContentRectsWordCounts: List<Any>? = null,
    previousLocation: ValueBox<*>? = null,
    languages: List<Any>? = null,
    showAudioPlayer: Boolean? = null,
    completedListenAndReadOnboarding: Boolean? = null,
) {
    // With no current state, the update starts from a default ReaderViewState.
    var state = value ?: ReaderViewState()
    if (currentPageLabel != null) state = state.copy(currentPageLabel = currentPageLabel)
    if (totalPages != null) state = state.copy(totalPages = totalPages)
    if (currentPage != null) state = state.copy(currentPage = currentPage)
    if (selectedNavigationItems != null) state = state.copy(selectedNavigationItems = selectedNavigationItems)
    if (isPrePaginated != null) state = state.copy(isPrePaginated = isPrePaginated)
    if (minutesToNextChapter != null) state = state.copy(minutesToNextChapter = minutesToNextChapter)
    if (minutesToNextBookBite != null) state = state.copy(minutesToNextBookBite = minutesToNextBookBite)
    if (nextBookBite != null) state = state.copy(nextBookBite = nextBookBite)
    if (todaysReading != null) state = state.copy(todaysReading = todaysReading)
    if (title != null) state = state.copy(title = title)
    if (nextChapterTitle != null) state = state.copy(nextChapterTitle = nextChapterTitle)
    if (contextAction != null) state = state.copy(contextAction = contextAction)
    if (bookmarks != null) state = state.copy(bookmarks = bookmarks)
    if (selection != null) state = state.copy(selection = selection)
    if (selectedBookmark != null) state = state.copy(selectedBookmark = selectedBookmark)
    if (visibleContentRects != null) state = state.copy(visibleContentRects = visibleContentRects)
    if (visibleContentRectsWordCounts != null) state = state.copy(visibleContentRectsWordCounts = visibleContentRectsWordCounts)
    // The boxed value must be a SimpleLocatorData, or this cast throws.
    if (previousLocation != null) state = state.copy(previousLocation = previousLocation.value as SimpleLocatorData)
    if (languages != null) state = state.copy(languages = languages)
    if (showAudioPlayer != null) state = state.copy(showAudioPlayer = showAudioPlayer)
    if (completedListenAndReadOnboarding != null) state = state.copy(completedListenAndReadOnboarding = completedListenAndReadOnboarding)
    // BehaviorSubject.onNext also replaces value, so the next call builds on this state.
    onNext(state)
}

/**
 * Returns the modifier unchanged for 0. Any other value is passed to
 * androidx.compose.ui.graphics.a_2.b with the remaining arguments fixed.
 */
fun withGraphicsLayer(modifier: Modifier, value: Float): Modifier {
    return if (value != 0.0f) {
        androidx.compose.ui.graphics.a_2.b(modifier, 0.0f, 0.0f, 0.0f, value, null, false, 130815)
    } else {
        modifier
    }
}

/**
 * True only for an intent that is not a direct-boot receive and whose extras hold the string 1
 * under google.c.a.e. A missing intent, missing extras or a missing key all give false.
 */
fun shouldUploadMetrics(intent: Intent?): Boolean {
    if (intent == null || "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT" == intent.action) return false
    val extras = intent.extras ?: return false
    return "1" == extras.getString("google.c.a.e")
}

/**
 * Hashes the salt, a plus sign and the value with SHA-1 over their UTF-8 bytes, and joins the
 * digest bytes through HexByteFormatter. An empty salt drops the separator, so only the value is
 * hashed. Example: salt s and value v hash the text s+v.
 */
fun hashWithSalt(value: String, salt: String): String {
    val separator = if (salt.length > 0) "+" else ""
    // A new digest is obtained on each call, so no digest state is shared between calls.
    val digest = MessageDigest.getInstance("SHA-1")
    val bytes = (salt + separator + value).toByteArray(Charsets.UTF_8)
    return digest.digest(bytes).joinToString("", transform = HexByteFormatter.HEX_FORMATTER)
}

/**
 * Publishes a painter into resource.painterState instead of drawing one. In inspection mode with a
 * nonzero placeholder, the placeholder resource is used. Otherwise success, error and loading
 * states map to their painters, and any other state falls back to Painters.empty.
 */
@Composable
fun BookCoverIcon(resource: LoadPainter, placeholder: Int) {
    val painter: Painter = if (LocalInspectionMode.current && placeholder != 0) {
        painterResource(placeholder)
    } else {
        val state = resource.loadState()
        // Keyed on the state read just above, so the when block reruns only when the load state
        // changes. The block reads loadState again inside.
        val statePainter = remember(state) {
            when (val current = resource.loadState()) {
                is LoadSuccess -> current.result
                is LoadError -> current.errorResult
                is LoadLoading -> current.placeholder
                else -> null
            }
        }
        statePainter ?: Painters.empty
    }
    // The write happens on every recomposition, so the holder always reflects the latest load
    // state.
    resource.painterState.value = painter
}

/**
 * Draws a 60 by 34 dp pill with a 24 dp round thumb. Checked fills the track with the track color
 * and whitens the thumb, unchecked swaps the two, and all three values animate.
 */
@Composable
fun ThemedSwitch(onCheckedChange: (Boolean) -> Unit, checked: Boolean, enabled: Boolean = true) {
    val width = 60.dp
    val height = 34.dp
    val thumbPadding = 5.dp
    val thumbSize = 24.dp
    // A disabled switch uses AppColors.disabled for both fill and border. The click handler still
    // receives enabled through SwitchToggle.
    val trackColor = if (enabled) MaterialTheme.colors.primary else AppColors.disabled
    val backgroundColor by animateColorAsState(if (checked) trackColor else Color.White)
    val thumbColor by animateColorAsState(if (checked) Color.White else trackColor)
    // The thumb travels 60 - 5 - 5 - 24 = 26 dp. With the 5 dp start padding, the checked thumb
    // ends 5 dp from the right edge.
    val thumbOffset by animateDpAsState(if (checked) width - thumbPadding - thumbPadding - thumbSize else 0.dp)
    // The indication is null, so no ripple shows. The source is remembered so the same instance is
    // kept across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // Rebuilt whenever enabled, the callback or checked changes, so the click never acts on a
    // stale checked value.
    val toggle = remember(enabled, onCheckedChange, checked) { SwitchToggle(onCheckedChange, enabled, checked) }
    Box(
        modifier = Modifier.requiredHeight(height).requiredWidth(width)
            .background(backgroundColor, CircleShape)
            .border(1.dp, trackColor, CircleShape)
            .clickable(interactionSource = interactionSource, indication = null, onClick = toggle),
        contentAlignment = Alignment.CenterStart,
    ) {
        Surface(
            modifier = Modifier.padding(horizontal = thumbPadding).requiredSize(thumbSize)
                .offset(x = thumbOffset),
            shape = CircleShape,
            color = thumbColor,
        ) {}
    }
}

/**
 * value is a drawable resource id used for the icon, not a number shown to the user. The row is a
 * 44 dp button with the label on the left and the tinted icon on the right.
 */
@Composable
fun LabeledValueRow(onClick: () -> Unit, label: String, value: Int, color: Color) {
    Column {
        // ClickAction is rebuilt only when onClick changes, which keeps the clickable modifier
        // stable otherwise.
        val clickAction = remember(onClick) { ClickAction(onClick, 3) }
        Row(
            modifier = Modifier.height(44.dp)
                .fillMaxWidth()
                .clickable(role = Role.Button, onClick = clickAction),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = label, color = color, style = MaterialTheme.typography.body1)
            Icon(painter = painterResource(value), contentDescription = null, tint = color)
        }
    }
}

/**
 * Shows content in a DialogWindow created from the current view. The window is kept across
 * recompositions and refreshed after each one.
 */
@Composable
private fun ComposeDialogHost(
    onDismissRequest: () -> Unit,
    options: DialogProperties = DialogOptions(7, 0),
    content: @Composable () -> Unit,
) {
    val view = LocalView.current
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    val parentComposition = rememberCompositionContext()
    // The window's content lambda is set once below. Reading through rememberUpdatedState makes it
    // always call the latest content.
    val currentContent = rememberUpdatedState(content)
    // The dialog id is saveable, so it survives configuration changes and saved-state restoration.
    val dialogId = rememberSaveable(init = DialogIds.generator)
    // The window is recreated only when the view or density changes. Changes to layout direction,
    // options or the dismiss callback reach it through DialogUpdate instead.
    val dialog = remember(view, density) {
        val window = DialogWindow(onDismissRequest, options, view, layoutDirection, density, dialogId)
        val contentView = window.contentView
        // Linking the parent composition lets the dialog content see this composition's locals and
        // share its recomposer.
        contentView.setParentCompositionContext(parentComposition)
        contentView.contentState.value = { ContentBox(Modifier) { currentContent.value() } }
        contentView.createOnAttach = true
        // Creating the composition needs either a parent reference or an attached view. When
        // neither holds, this throws before ensureComposition runs.
        if (contentView.parentReference == null && !contentView.isAttachedToWindow) {
            throw IllegalStateException("createComposition requires either a parent reference or the View to be attachedto a window. Attach the View or call setParentCompositionReference.")
        }
        contentView.ensureComposition()
        window
    }
    // DialogDisposer runs when the dialog instance changes or this call leaves composition.
    DisposableEffect(dialog, DialogDisposer(dialog, 0))
    // SideEffect runs after every successful composition, pushing the current dismiss callback,
    // options and layout direction into the window.
    SideEffect(DialogUpdate(dialog, onDismissRequest, options, layoutDirection, 2))
}

/**
 * Wraps the Boolean dismiss callback in DismissAction so the host gets a no-argument callback. The
 * card itself receives the original callback.
 */
@Composable
fun BookDetailsDialog(
    onDismissRequest: (Boolean) -> Unit,
    onEdit: (IBaseBook) -> Unit,
    onDelete: (IBaseBook) -> Unit,
    book: IBaseBook,
) {
    val dismiss = remember(onDismissRequest) { DismissAction(3, onDismissRequest) }
    ComposeDialogHost(onDismissRequest = dismiss, options = DialogOptions(23)) {
        BookSummaryCard(onDismissRequest, onEdit, onDelete, book)
    }
}

/**
 * With a peek height of 0, the sheet stays hidden until scaffoldState expands it. The close button
 * in LocaleSettingsScreen collapses it again.
 */
@Composable
fun LocaleBottomSheet(
    initialLocale: String,
    setLocale: (String) -> Unit,
    scaffoldState: BottomSheetScaffoldState,
    scope: CoroutineScope,
    content: @Composable () -> Unit,
) {
    val backgroundColor = AppColors.sheetBackground
    val noCorner = CornerSize(0.dp)
    // Only the two bottom corners of the theme shape are squared off.
    val sheetShape = MaterialTheme.shapes.c.copy(bottomEnd = CornerSize(0.dp), bottomStart = noCorner)
    BottomSheetScaffold(
        sheetContent = {
            LocaleSettingsScreen(initialLocale, setLocale) {
                // collapse suspends, so it is launched in the caller's scope rather than run in
                // the click callback.
                scope.launch { scaffoldState.bottomSheetState.collapse() }
            }
        },
        scaffoldState = scaffoldState,
        sheetShape = sheetShape,
        sheetPeekHeight = 0.dp,
        backgroundColor = backgroundColor,
    ) {
        content()
    }
}

/**
 * Lists the platform locales whose code appears in SupportedLocales.codes, showing each code's
 * display name sorted with EntryComparator. Supported codes the platform lacks are not shown.
 */
@Composable
fun LocaleList(selectedLocale: String, setLocale: (String) -> Unit) {
    // remember has no keys, so the list is built once for this composition, and display names are
    // not refreshed if the default locale changes.
    val locales = remember {
        val localeMap = LinkedHashMap<String, String>()
        for (locale in Locale.getAvailableLocales()) {
            if (SupportedLocales.codes.contains(locale.toString())) {
                // A repeated code overwrites its earlier name, leaving one row per code.
                localeMap[locale.toString()] = locale.displayName
            }
        }
        // toMap returns an insertion-ordered map, so the sorted order survives into the keys used
        // for the rows.
        localeMap.toList().sortedWith(EntryComparator(5)).toMap()
    }
    val codes = locales.keys.toList()
    LazyColumn(
        modifier = Modifier.fillMaxWidth().padding(start = 18.dp, top = 10.dp, end = 18.dp, bottom = 40.dp),
        content = LocaleItems(codes, setLocale, locales, selectedLocale, 12),
    )
}

/**
 * selectedLocale starts from initialLocale and is remembered without a key, so a later change to
 * initialLocale does not reset the selection.
 */
@Composable
fun LocaleSettingsScreen(initialLocale: String, setLocale: (String) -> Unit, nextStep: () -> Unit) {
    val selectedLocale = remember { mutableStateOf(initialLocale) }
    Column {
        Text(
            text = stringResource(R.string.choose_language),
            modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
            color = MaterialTheme.colors.primary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h2,
        )
        // LocaleSelection receives the selection state along with setLocale. It is rebuilt only
        // when setLocale changes.
        val onSelect = remember(setLocale) { LocaleSelection(2, selectedLocale, setLocale) }
        LocaleList(selectedLocale = selectedLocale.value, setLocale = onSelect)
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
            PrimaryButton(
                text = stringResource(R.string.close_label),
                modifier = Modifier.padding(bottom = 40.dp),
                color = MaterialTheme.colors.primary,
                onClick = nextStep,
            )
        }
    }
}

/**
 * Shows a heading and up to three contact rows, one for each non-null value among unit, title and
 * value. Each row opens through ContactAction with its own mode number.
 */
@Composable
fun BookInfoRow(
    modifier: Modifier,
    title: String?,
    value: String?,
    unit: String?,
    linkHandler: UriHandler,
    color: Color,
) {
    val context = LocalContext.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimens.spacing.itemSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.contact_library),
            modifier = Modifier.fillMaxWidth(),
            color = color,
            style = MaterialTheme.typography.h2,
        )
        if (unit != null) {
            LabeledValueRow(ContactAction(context, unit, linkHandler, 0), stringResource(R.string.contact_unit_label), R.drawable.ic_open_external, color)
        }
        if (title != null) {
            LabeledValueRow(ContactAction(context, title, linkHandler, 1), stringResource(R.string.contact_title_label), R.drawable.ic_contact_title, color)
        }
        if (value != null) {
            // Only this row also shows its value in the label text.
            LabeledValueRow(
                ContactAction(context, value, linkHandler, 2),
                stringResource(R.string.contact_email_label) + " " + value,
                R.drawable.ic_contact_value,
                color,
            )
        }
    }
}

/**
 * Hosts a navigation graph. It binds the controller to the lifecycle and view model store, sets
 * the graph, animates between entries of the composable navigator, and then shows dialog
 * destinations.
 */
@Composable
private fun NavGraphHost(
    navController: NavHostController,
    graph: NavGraph,
    modifier: Modifier,
    contentAlignment: Alignment,
    enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition,
    exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition,
    popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition,
    popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Throws when no ViewModelStoreOwner is provided, because the controller is given its store
    // just below.
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("NavHost requires a ViewModelStoreOwner to be provided via LocalViewModelStoreOwner")
    val backStackFlow = remember(navController.currentBackStack) { androidx.navigation.compose.u_2(navController.currentBackStack, 0) }
    val backStack by backStackFlow.collectAsState(emptyList<NavBackStackEntry>())
    // Back presses are intercepted only while more than one entry is on the back stack. With a
    // single entry, back falls through to the enclosing handler.
    BackHandler(backStack.size > 1, androidx.navigation.compose.o_2(navController, 0))
    DisposableEffect(lifecycleOwner, LifecycleEffect(navController, lifecycleOwner, 10))
    navController.setViewModelStore(viewModelStoreOwner.viewModelStore)
    // setGraph is called on every recomposition with the graph remembered by the caller.
    navController.setGraph(graph, null)
    val saveableStateHolder = rememberSaveableStateHolder()
    // Without a composable navigator, the early return leaves nothing shown, including dialogs.
    val composeNavigator = navController.navigatorProvider.getNavigator<Navigator<*>>("composable") as? ComposeNavigator ?: return
    val visibleEntriesFlow = remember(navController.visibleEntries) { androidx.navigation.compose.u_2(navController.visibleEntries, 1) }
    val visibleEntries = visibleEntriesFlow.collectAsState(emptyList<NavBackStackEntry>())
    // In inspection mode, the last entry of the navigator's own back stack is shown. Otherwise the
    // last visible entry is shown.
    val backStackEntry = if (LocalInspectionMode.current) {
        composeNavigator.backStack.value.lastOrNull()
    } else {
        visibleEntries.value.lastOrNull()
    }
    // zIndices is keyed by entry id and shared with EntryTransitionSpec. It is trimmed each time a
    // transition settles.
    val zIndices = remember { LinkedHashMap<String, Float>() }
    if (backStackEntry != null) {
        val finalEnter = remember(composeNavigator, popEnterTransition, enterTransition) {
            androidx.navigation.compose.s_2(composeNavigator, popEnterTransition, enterTransition, 0)
        }
        val finalExit = remember(composeNavigator, popExitTransition, exitTransition) {
            androidx.navigation.compose.s_2(composeNavigator, popExitTransition, exitTransition, 1)
        }
        val transition = updateTransition(backStackEntry, label = "entry")
        transition.AnimatedContent(
            modifier = modifier,
            transitionSpec = EntryTransitionSpec(zIndices, composeNavigator, finalEnter, finalExit, visibleEntries, 8),
            contentAlignment = contentAlignment,
            contentKey = androidx.navigation.compose.p_2.c,
        ) { entry ->
            entry.LocalOwnersProvider(saveableStateHolder) {
                // The cast requires every entry reaching this host to have a
                // ComposeNavigator.Destination.
                val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = (entry.destination as ComposeNavigator.Destination).content
                content(this@AnimatedContent, entry)
            }
        }
        // When the transition settles, every visible entry is reported complete, and zIndices
        // keeps only the target's id so stale ids do not accumulate.
        LaunchedEffect(transition.currentState, transition.targetState) {
            if (transition.currentState == transition.targetState) {
                visibleEntries.value.forEach { entry -> composeNavigator.onTransitionComplete(entry) }
                zIndices.keys.retainAll(setOf(transition.targetState.id))
            }
        }
    }
    // Dialog destinations are hosted after the animated content, but only when a dialog navigator
    // is registered.
    val dialogNavigator = navController.navigatorProvider.getNavigator<Navigator<*>>("dialog") as? DialogNavigator ?: return
    DialogHost(dialogNavigator)
}

/**
 * Builds the graph from builder and hands it to NavGraphHost with the fixed defaults.
 */
@Composable
fun NavGraphComposable(
    navController: NavHostController,
    startDestination: String,
    modifier: Modifier = Modifier,
    contentAlignment: Alignment,
    route: String?,
    enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition,
    exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition,
    popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition,
    popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition,
    builder: NavGraphBuilder.() -> Unit,
) {
    // Alignment, route and transitions always use the NavHost defaults.
    val graph = remember(null, startDestination, builder) {
        // The graph is rebuilt only when startDestination or builder changes.
        navController.createGraph(startDestination, null, builder)
    }
    NavGraphHost(
        navController = navController,
        graph = graph,
        modifier = modifier,
        contentAlignment = Alignment.Center,
        enterTransition = androidx.navigation.compose.p_2.d,
        exitTransition = androidx.navigation.compose.p_2.e,
        popEnterTransition = androidx.navigation.compose.p_2.d,
        popExitTransition = androidx.navigation.compose.p_2.e,
    )
}

/**
 * Draws a dial and a minutes label for the timer state. In AnimationRunning, FinishAnimation plays
 * and its AnimationDone sets animationStarted, and the effect then calls onAnimationFinish(true).
 */
@Composable
fun AnimatedCountdown(size: Dp, seconds: Long, state: TimerState, onAnimationFinish: (Boolean) -> Unit) {
    val animationStarted = remember { mutableStateOf(false) }
    val fontStyleState = remember { derivedStateOf(ClockStyles.fontStyle) }
    // Keyed on the flag, so the effect reruns on each change and calls back only when the flag
    // turns true.
    LaunchedEffect(animationStarted.value) {
        if (animationStarted.value) onAnimationFinish(true)
    }
    val handColor = MaterialTheme.colors.primary
    val accentColor = AppColors.secondaryAccent
    Box(modifier = Modifier.requiredSize(size), contentAlignment = Alignment.Center) {
        val dialModifier = Modifier.size(size).focusable(true, null)
            .padding(size / 10)
        // Until the timer ends, the ring drawer gets the remaining seconds. After Ended, a radial
        // drawer that takes no seconds is used.
        if (state != TimerState.Ended) {
            val onDraw = remember(handColor, accentColor, size, seconds) { TickRingDrawer(size, handColor, accentColor, seconds) }
            Canvas(modifier = dialModifier, onDraw = onDraw)
        } else {
            val onDraw = remember(handColor, accentColor, size) { RadialTickDrawer(handColor, accentColor, size) }
            Canvas(modifier = dialModifier, onDraw = onDraw)
        }
        // withGraphicsLayer with 0 returns the modifier unchanged, so no layer is added here.
        Box(modifier = withGraphicsLayer(Modifier, 0.0f)) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // These states reset the flag, so a later AnimationRunning can fire the callback
                // again. Minutes use floorDiv, so 119 seconds shows 1.
                if (state == TimerState.Initial || state == TimerState.Running || state == TimerState.Ended) {
                    animationStarted.value = false
                    Text(
                        text = Math.floorDiv(seconds, 60L).toString(),
                        color = MaterialTheme.colors.primary,
                        fontSize = 60.sp,
                        fontStyle = fontStyleState.value as FontStyle,
                        fontWeight = FontWeight.ExtraBold,
                        fontFamily = AppFonts.display,
                        textAlign = TextAlign.Center,
                    )
                    Text(
                        text = stringResource(R.string.timer_title),
                        color = MaterialTheme.colors.primary,
                        fontSize = 18.sp,
                        fontStyle = fontStyleState.value as FontStyle,
                        fontFamily = AppFonts.display,
                    )
                } else if (state == TimerState.Paused) {
                    animationStarted.value = false
                    Text(
                        text = stringResource(R.string.timer_paused) + "!",
                        modifier = Modifier.width(170.dp),
                        color = MaterialTheme.colors.primary,
                        fontSize = 22.sp,
                        fontStyle = fontStyleState.value as FontStyle,
                        fontWeight = FontWeight.ExtraBold,
                        fontFamily = AppFonts.display,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Visible,
                        maxLines = 2,
                    )
                    Spacer(modifier = Modifier.height(5.dp))
                    Text(
                        text = stringResource(R.string.minutes_left, Math.floorDiv(seconds, 60L)),
                        modifier = Modifier.width(160.dp),
                        color = MaterialTheme.colors.primary,
                        fontSize = 18.sp,
                        fontStyle = fontStyleState.value as FontStyle,
                        fontFamily = AppFonts.display,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Visible,
                        maxLines = 2,
                    )
                } else if (state == TimerState.AnimationRunning) {
                    // AnimationDone is remembered once and holds the flag that starts the
                    // completion callback.
                    val onFinished = remember { AnimationDone(18, animationStarted) }
                    FinishAnimation(onFinished, MaterialTheme.colors.primary)
                }
            }
        }
    }
}

@Composable
fun TermsScreen(
    nextStep: () -> Unit,
    scope: CoroutineScope,
    onEvent: (Any?) -> Unit,
    scaffoldState: ScaffoldState,
    text: String? = null,
    config: TermsConfig?,
) {
    val accepted = remember { mutableStateOf(false) }
    val submitted = remember { mutableStateOf(false) }
    val showTerms = remember { mutableStateOf(false) }
    // The title, the acceptance (sent once) and a link that shows or hides the terms below.
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(text ?: stringResource(R.string.terms_title), style = MaterialTheme.typography.h6)
        // The button disables itself after the first tap, so nextStep runs at most once while this
        // composition keeps its state.
        Button(enabled = !submitted.value, onClick = { submitted.value = true; nextStep() }) { Text(stringResource(R.string.accept_terms)) }
        TextButton(onClick = { showTerms.value = !showTerms.value }) { Text(stringResource(R.string.show_terms)) }
        // Crossfade animates between showing and hiding the terms page each time the link toggles.
        Crossfade(targetState = showTerms.value) { isShowingTerms ->
            if (isShowingTerms) TermsLink(config)
        }
    }
}

/**
 * A null config leaves an empty scrolling box.
 */
@Composable
fun TermsLink(config: TermsConfig?) {
    Box(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        if (config != null) {
            WebPage(config.url)
        }
    }
}

/**
 * Renders the title in the primary color, followed by an inline slot holding text as a clickable
 * Text. The slot width comes from measuring text with body2, so the action flows on the title's
 * last line.
 */
@Composable
fun TitledAction(title: String, text: String, onClick: () -> Unit, start: Color? = null, end: Color? = null) {
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current
    val spanColor = MaterialTheme.colors.primary
    val titleText = buildAnnotatedString {
        append(title)
        // The style covers only the title, because length is read before the inline content is
        // appended.
        addStyle(SpanStyle(color = spanColor), 0, length)
        appendInlineContent("inlineContent")
    }
    val titleColor = MaterialTheme.colors.primary
    val actionColor = MaterialTheme.colors.primary
    val actionLayout = textMeasurer.measure(AnnotatedString(text), style = MaterialTheme.typography.body2)
    // The inline slot is as wide as the measured action text.
    val placeholderWidth = with(density) { actionLayout.size.width.toSp() }
    val inlineContent = mapOf(
        "inlineContent" to InlineTextContent(
            Placeholder(placeholderWidth, 14.sp, PlaceholderVerticalAlign.TextTop),
        ) {
            // Only the inline action is clickable. Taps on the title itself do nothing.
            Text(text = text, modifier = Modifier.clickable(onClick = onClick), color = actionColor)
        },
    )
    // FixedColor is rebuilt only when the title color changes.
    val textColor = remember(titleColor) { FixedColor(0, titleColor) }
    BasicText(
        text = titleText,
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 16.dp),
        style = MaterialTheme.typography.body2,
        inlineContent = inlineContent,
        color = textColor,
    )
}

/**
 * Writes three tokens in order: a number, a field name, then an object start. The object is left
 * open for the caller to fill and close, and generator failures surface as IOException.
 */
@Throws(IOException::class)
fun writeNamedObjectStart(generator: JsonGenerator, number: Int, name: String) {
    generator.writeNumber(number)
    generator.writeFieldName(name)
    generator.writeStartObject()
}

/**
 * Shows the notification explanation as an underlined button, the allow switch, consent text and
 * an input field whose visibility follows checked.
 */
@Composable
fun SettingsItem(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onClick: () -> Unit,
    enabled: Boolean,
    icon: FieldState,
    title: String,
) {
    val spacing = Dimens.spacing
    Column(
        modifier = Modifier.fillMaxSize().padding(start = spacing.large, top = spacing.large, end = spacing.large),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.notifications_title),
            modifier = Modifier.padding(top = spacing.large, bottom = spacing.medium),
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.typography.h2,
        )
        Text(
            text = stringResource(R.string.notifications_text, stringResource(R.string.app_name)),
            modifier = Modifier.fillMaxWidth()
                .padding(bottom = spacing.medium)
                .clickable(role = Role.Button, onClick = onClick),
            color = MaterialTheme.colors.primary,
            textDecoration = TextDecoration.Underline,
            style = MaterialTheme.typography.subtitle1,
        )
        Divider(modifier = Modifier.padding(top = spacing.large))
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = spacing.medium),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.allow_notifications),
                color = MaterialTheme.colors.primary,
                style = MaterialTheme.typography.body1,
            )
            // The switch uses its default enabled value, so the enabled parameter reaches only
            // InputField.
            ThemedSwitch(onCheckedChange = onCheckedChange, checked = checked)
        }
        Text(
            text = stringResource(R.string.history_consent_text, stringResource(R.string.app_name)),
            modifier = Modifier.padding(bottom = spacing.medium),
        )
        InputField(
            value = title,
            modifier = Modifier.requiredWidth(200.dp),
            enabled = enabled,
            iconRes = R.drawable.ic_input_field,
            state = icon,
            isVisible = checked,
        )
    }
}

/**
 * Lays out content with DialogMeasurePolicy.instance. ComposeDialogHost uses it as the root of the
 * dialog's content.
 */
@Composable
fun ContentBox(modifier: Modifier, content: @Composable () -> Unit) {
    androidx.compose.ui.layout.Layout(
        content = content,
        modifier = modifier,
        measurePolicy = DialogMeasurePolicy.instance,
    )
}

/**
 * Fills the available space with the book's toString text.
 */
@Composable
fun BookSummaryCard(
    onDismissRequest: (Boolean) -> Unit,
    onEdit: (IBaseBook) -> Unit,
    onDelete: (IBaseBook) -> Unit,
    book: IBaseBook,
) {
    val confirmVisible = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    Surface(modifier = Modifier.fillMaxSize()) {
        Text(text = book.toString())
    }
}

/**
 * Draws one tick for a given second on a dial centred at (radius, radius), where radius is length
 * / 2.5. The angle starts at twelve o'clock and moves clockwise six degrees per second. Example:
 * second 15 points at (2r, r).
 */
fun drawClockHand(
    canvas: DrawScope,
    activeColor: Color,
    inactiveColor: Color,
    length: Float,
    seconds: Int,
    totalSeconds: Long,
) {
    val radius = length / 2.5
    val angle = 1.5707963267948966 - seconds / 60.0 * 2.0 * 3.141592653589793
    if (totalSeconds != 0L) {
        val remainder = totalSeconds % 60
        // Ticks up to the leftover seconds of a minute are active: drawn in activeColor from 30 px
        // outside the circle to 30 px inside. When totalSeconds is a whole number of minutes,
        // every tick is active. Example: 125 seconds leaves remainder 5, so ticks 0 to 5 are
        // active.
        if (seconds <= remainder || remainder == 0L) {
            val outer = radius + 30
            val start = Offset((Math.cos(angle) * outer + radius).toFloat(), (radius - Math.sin(angle) * outer).toFloat())
            val inner = radius - 30
            val end = Offset((Math.cos(angle) * inner + radius).toFloat(), (radius - Math.sin(angle) * inner).toFloat())
            canvas.drawLine(activeColor, start, end, strokeWidth = 7.0f, cap = StrokeCap.Round)
            return
        }
    }
    // All other ticks, and every tick when totalSeconds is 0, run from the circle 30 px inward in
    // inactiveColor.
    val start = Offset((Math.cos(angle) * radius + radius).toFloat(), (radius - Math.sin(angle) * radius).toFloat())
    val inner = radius - 30
    val end = Offset((Math.cos(angle) * inner + radius).toFloat(), (radius - Math.sin(angle) * inner).toFloat())
    canvas.drawLine(inactiveColor, start, end, strokeWidth = 7.0f, cap = StrokeCap.Round)
}

/**
 * While shouldFade holds, animates a color matrix toward the identity over duration milliseconds
 * and publishes it through bitmap.colorFilterState. Once the transition reaches Loaded, or when
 * shouldFade is false, the published filter is null.
 */
@Composable
fun ImageFadeIn(bitmap: LoadPainter, shouldFade: (LoadState) -> Boolean, duration: Int) {
    val loadState = bitmap.loadState()
    val colorFilter: ColorFilter? = if (shouldFade(loadState)) {
        val matrix = remember { ColorMatrix() }
        // A new transition state is created for each load state, so the fade restarts from Empty
        // whenever the load state changes.
        val transitionState = remember(loadState) {
            MutableTransitionState(LoadPhase.Empty).apply { targetState = LoadPhase.Loaded }
        }
        val transition = updateTransition(transitionState, label = "Image fadeIn")
        val alpha = transition.animateFloat(transitionSpec = { tween(durationMillis = duration) }) {
            if (it == LoadPhase.Loaded) 1.0f else 0.0f
        }
        val brightness = transition.animateFloat(transitionSpec = { tween(durationMillis = duration) }) {
            if (it == LoadPhase.Loaded) 1.0f else 0.8f
        }
        val saturation = transition.animateFloat(transitionSpec = { tween(durationMillis = duration) }) {
            if (it == LoadPhase.Loaded) 1.0f else 0.0f
        }
        val fadeState = remember(transition) { FadeInState(alpha, brightness, saturation) }
        // Once the current state is Loaded, the filter is dropped entirely rather than left as an
        // identity matrix.
        fadeState.isFinished.value = transitionState.currentState == LoadPhase.Loaded
        if (!fadeState.isFinished.value) {
            // The matrix is 4 by 5, row-major. Indices 4, 9 and 14 are the red, green and blue
            // offsets, and index 18 scales alpha.
            val values = matrix.values
            values[18] = fadeState.alpha.value
            // Example: brightness 0.8 gives an offset of 0.2 × 255 = 51 on each color channel, and
            // brightness 1 gives 0.
            val shift = (1.0f - fadeState.brightness.value) * 255
            values[4] = shift
            values[9] = shift
            values[14] = shift
            // Luminance weights for the saturation part of the matrix.
            val saturationValue = fadeState.saturation.value
            // At saturation 0, every color row takes the same 0.213, 0.715 and 0.072 mix, giving
            // grey. At saturation 1, the diagonal is 1 and the rest 0, which is the identity.
            val inverse = 1 - saturationValue
            val red = 0.213f * inverse
            val green = 0.715f * inverse
            val blue = inverse * 0.072f
            values[0] = red + saturationValue
            values[1] = green
            values[2] = blue
            values[5] = red
            values[6] = green + saturationValue
            values[7] = blue
            values[10] = red
            values[11] = green
            values[12] = blue + saturationValue
            // The matrix is remembered and changed in place, and a new filter is built from it on
            // each recomposition.
            ColorFilter.colorMatrix(matrix)
        } else {
            null
        }
    } else {
        null
    }
    bitmap.colorFilterState.value = colorFilter
}

/**
 * Duplicates collapse in the HashSet, and the result cannot be modified. Iteration order need not
 * match the argument order.
 */
fun setOfStrings(vararg values: String): Set<String> {
    return when (values.size) {
        0 -> emptySet()
        else -> Collections.unmodifiableSet(HashSet(Arrays.asList(*values)))
    }
}

/**
 * Only a lowercase first character changes. It is title-cased with Locale.US, so the result does
 * not depend on the device locale. An empty string comes back unchanged.
 */
fun capitalize(value: String): String {
    return value.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString() }
}

/**
 * Copies map, in its iteration order, into a map that cannot be modified, rejecting any key found
 * in set. The first reserved key throws IllegalArgumentException, so no partial map is returned.
 */
fun withAdditionalParams(map: Map<String, String>, set: Set<String>): Map<String, String> {
    val result = LinkedHashMap<String, String>()
    for ((key, value) in map) {
        Validation.notNull(key, "additional parameter keys cannot be null")
        Validation.notNull(value, "additional parameter values cannot be null")
        if (set.contains(key)) {
            throw IllegalArgumentException("Parameter " + key + " is directly supported via the authorization request builder, use the builder method instead")
        }
        result[key] = value
    }
    return Collections.unmodifiableMap(result)
}

/**
 * Throws NullPointerException with message when value is null, and does nothing otherwise.
 */
fun requireNonNull(value: Any?, message: String) {
    if (value == null) {
        throw NullPointerException(message)
    }
}

/**
 * One-shot read of the document. It succeeds with a Result of transform(data, id) when the
 * document exists with data, and with Result(null) otherwise. A failed read ends the Single with
 * the task's error.
 */
fun <T> DocumentReference.combineFlows(transform: (Map<String, Any>, String) -> T): Single<Result<T>> {
    return Single.create { emitter ->
        get().addOnSuccessListener { snapshot ->
            val data = snapshot.data
            emitter.onSuccess(Result(if (snapshot.exists() && data != null) transform(data, snapshot.id) else null))
        }.addOnFailureListener { emitter.onError(it) }
    }
}

/**
 * One-shot page read. It emits the transformed documents and a follow-up query that starts after
 * the last document, or null when the page is empty. Callers can keep paging until the second
 * value is null. Documents whose data is null are skipped.
 */
fun <T> Query.retryFlow(transform: (Map<String, Any>, String) -> T): Single<Pair<List<T>, Query?>> {
    return Single.create { emitter ->
        get().addOnSuccessListener { snapshot ->
            val documents = snapshot.documents
            emitter.onSuccess(documents.mapNotNull { doc -> doc.data?.let { transform(it, doc.id) } } to documents.lastOrNull()?.let { startAfter(it) })
        }.addOnFailureListener { emitter.onError(it) }
    }
}
