/*
 * Collects unrelated static helpers in one abstract class whose companion holds them all. The
 * helpers parse attribute data from JSON, set hidden PopupWindow options through cached reflection
 * below API 23, and save and load event batches in a private file. They also start coroutines
 * undispatched, convert multi-factor enrollments, build several Compose screens, search the focus
 * tree, slice text around a selection and format messages leniently. The only shared state is the
 * four reflection-cache fields; each setter reads its own flag before its handle. Loading deletes
 * the event file after reading it, so a batch saved once can be loaded only once.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.support

import android.content.Context
import com.facebook.appevents.PersistedEvents
import android.graphics.Bitmap
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.GestureDetector
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.PopupWindow
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.layout.IntervalList
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.SaveableStateHolderImpl
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.node.Nodes
import androidx.compose.ui.node.visitChildren
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.compose.currentBackStackEntryAsState
import app.books.ShelfSeeAllAction
import app.callbacks.CallbackResult
import app.cards.SectionCard
import app.community.PeriodPickerSheet
import app.community.ProviderListCalculation
import app.community.SpacedMeasurePolicy
import app.compat.PopupWindowApi23
import app.ui.components.AppButton
import app.components.AppOutlinedButton
import app.components.BookShelf
import androidx.compose.ui.res.stringResource as localizedString
import app.cover.CoverGestureListener
import app.cover.CoverView
import app.book.GestureTouchListener
import app.cover.InterpolatorEasing
import app.cover.animateFlip
import app.cover.applyRotation
import app.errors.RetryAction
import app.isbn.IsbnLookupResult
import app.isbnscan.updateLookupState
import app.list.MaterialListRow
import app.materials.LoginActions
import app.materials.MaterialAvailability
import app.downloads2.NoOpAction
import app.navigation.Routes
import xmlmodel.AttributeData
import app.profile.LoginMethodsContent
import app.profile.LoginMethodsTitle
import app.profile.UserEmailCalculation
import app.projects.ProjectId
import app.runtime.StateLookup
import app.scanner.ScannerOptions
import com.facebook.FacebookSdk as SdkContext
import com.facebook.internal.Utility as StreamUtils
import app.theme.AppColors
import app.theme.Dimens as AppDimens
import app.topbar.TopBarLayout
import app.ui.IsbnSearchContent
import app.ui.MaterialAction
import android.widget.PopupWindow as CompatPopupWindow
import com.dorbelia.core.models.AppTheme
import com.dorbelia.core.models.AppThemeData
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.CommunitySettings
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.DownloadState
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.ICheckoutBook
import com.dorbelia.core.models.ILoan
import com.dorbelia.core.models.LoanLicense
import com.dorbelia.core.models.LoanProvider
import com.dorbelia.core.models.User
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.firebase_auth_api.zzafq
import com.google.firebase.auth.MultiFactorInfo
import com.google.firebase.auth.PhoneMultiFactorInfo
import com.google.firebase.auth.TotpMultiFactorInfo
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.unboxState
import org.joda.time.DateTime
import org.joda.time.DateTimeFieldType
import org.joda.time.Instant
import org.joda.time.format.DateTimeFormat
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import com.dorbelia.library.R

/** AppHelpers' library members (an R8-merged bag of statics), which nothing calls; kept out of the build. */
abstract class AppHelpersUncalled {

    /**
     * Subclasses supply the failure handler; it pairs with onResult for the success path.
     */
    abstract fun onFailure(error: Throwable)

    /**
     * Subclasses supply the success handler that receives a CallbackResult.
     */
    abstract fun onResult(result: CallbackResult)

    companion object {

        // Cached reflective handle for PopupWindow's hidden setWindowLayoutType(int). It is read
        // only after hasFetchedLayoutTypeMethod is true, and it stays null when the lookup failed.
        @JvmField
        var setWindowLayoutTypeMethod: Method? = null

        // Set true after the first lookup attempt whether or not it succeeded, so a failed lookup
        // is never retried.
        @JvmField
        var hasFetchedLayoutTypeMethod: Boolean = false

        // Cached handle for PopupWindow's private mOverlapAnchor field. It stays null if the
        // lookup threw NoSuchFieldException.
        @JvmField
        var overlapAnchorField: Field? = null

        // Set true once a lookup attempt for mOverlapAnchor has finished, guarding
        // overlapAnchorField the same way the layout-type flag guards its method.
        @JvmField
        var hasFetchedOverlapAnchorField: Boolean = false

        // Builds an AttributeData from the four keys localName, namespaceURI, prefix and value.
        // Each key must be present, or an IOException naming it is thrown. Only namespaceURI and
        // prefix may map to null, when their JSON value is null. For example,
        // {"localName":"id","namespaceURI":null,"prefix":null,"value":"x"} gives
        // AttributeData("id", null, null, "x").
        @JvmStatic
        @Throws(IOException::class)
        fun parseAttributeData(jsonNode: ObjectNode): AttributeData {
            // ObjectNode.get returns null for an absent key, and the Elvis operator turns that
            // into the exception. A key that is present with a JSON null passes this check.
            val localNameNode: JsonNode = jsonNode.get("localName")
                ?: throw IOException("JsonParser: Property missing when parsing AttributeData: 'localName'")
            val localNameProp = localNameNode.asText()
            val namespaceUriNode: JsonNode = jsonNode.get("namespaceURI")
                ?: throw IOException("JsonParser: Property missing when parsing AttributeData: 'namespaceURI'")
            // An explicit JSON null is told apart from text here; otherwise asText would give the
            // string "null".
            val namespaceUriProp = if (namespaceUriNode.isNull) null else namespaceUriNode.asText()
            val prefixNode: JsonNode = jsonNode.get("prefix")
                ?: throw IOException("JsonParser: Property missing when parsing AttributeData: 'prefix'")
            val prefixProp = if (prefixNode.isNull) null else prefixNode.asText()
            val valueNode: JsonNode = jsonNode.get("value")
                ?: throw IOException("JsonParser: Property missing when parsing AttributeData: 'value'")
            // asText gives the textual form of scalar nodes, so a numeric value 5 becomes "5".
            val valueProp = valueNode.asText()
            return AttributeData(
                localNameProp,
                namespaceUriProp,
                prefixProp,
                valueProp
            )
        }

        // On API 23 and later this delegates to PopupWindowApi23. Below that, it calls the hidden
        // method through reflection, looked up once and then cached. Every reflection failure is
        // swallowed, so on old platforms the call has no effect when the method is missing.
        @JvmStatic
        fun setWindowLayoutType(window: PopupWindow, layoutType: Int) {
            // The reflection path below is reached only on platforms older than API 23.
            if (Build.VERSION.SDK_INT >= 23) {
                PopupWindowApi23.setWindowLayoutType(window, layoutType)
                return
            }
            if (!hasFetchedLayoutTypeMethod) {
                try {
                    // Integer.TYPE is the primitive int class, which matches an int parameter
                    // where Integer.class would not. The method is stored before setAccessible
                    // runs.
                    PopupWindow::class.java.getDeclaredMethod(
                        "setWindowLayoutType",
                        Integer.TYPE
                    ).also { setWindowLayoutTypeMethod = it }.isAccessible = true
                } catch (e: Exception) {
                }
                // This sits outside the try, so the attempt is recorded even when
                // getDeclaredMethod threw.
                hasFetchedLayoutTypeMethod = true
            }
            // Copied to a local so the null check smart-casts; the field is a mutable var.
            val method = setWindowLayoutTypeMethod
            if (method != null) {
                try {
                    // The int is boxed for reflective invocation. Any failure inside the call is
                    // ignored.
                    method.invoke(
                        window,
                        Integer.valueOf(layoutType)
                    )
                } catch (e: Exception) {
                }
            }
        }

        // Same pattern as setWindowLayoutType, but it writes the private mOverlapAnchor field. The
        // lookup catches only NoSuchFieldException, so any other exception propagates before the
        // flag is set, and the lookup runs again on the next call.
        @JvmStatic
        fun setOverlapAnchor(popup: CompatPopupWindow, overlapAnchor: Boolean) {
            if (Build.VERSION.SDK_INT >= 23) {
                PopupWindowApi23.setOverlapAnchor(popup, overlapAnchor)
                return
            }
            if (!hasFetchedOverlapAnchorField) {
                try {
                    PopupWindow::class.java.getDeclaredField("mOverlapAnchor")
                        .also { overlapAnchorField = it }.isAccessible = true
                } catch (e: NoSuchFieldException) {
                    // A missing field is logged at info level; overlapAnchorField stays null.
                    Log.i("PopupWindowCompatApi21", "Could not fetch mOverlapAnchor field from PopupWindow", e)
                }
                // Marks the lookup as done after success or after a missing field, so neither case
                // is looked up again.
                hasFetchedOverlapAnchorField = true
            }
            // Local copy for a smart cast of the mutable field.
            val field = overlapAnchorField
            if (field != null) {
                try {
                    // The Boolean is autoboxed for Field.set. Only IllegalAccessException is
                    // caught and logged.
                    field.set(popup, overlapAnchor)
                } catch (e: IllegalAccessException) {
                    Log.i("PopupWindowCompatApi21", "Could not set overlap anchor field in PopupWindow", e)
                }
            }
        }

        /** Load persisted events or return an empty PersistedEvents instance if there are no persisted events. */
        @JvmStatic
        @Synchronized
        fun loadPersistedEvents(): PersistedEvents {
            // Each successful load consumes the file: it is deleted in finally, so the events are
            // returned once and must be saved again to persist. A missing file, or any read or
            // cast failure, yields an empty PersistedEvents. The @Synchronized lock is the
            // companion object.
            val context: Context = SdkContext.getApplicationContext()
            var ois: ObjectInputStream? = null
            var persistedEvents: PersistedEvents? = null

            try {
                val inputStream: FileInputStream = context.openFileInput("AppEventsLogger.persistedevents")
                // The file stream is buffered and read through EventsObjectInputStream, which is
                // kept in ois so finally can close it.
                ois = EventsObjectInputStream(BufferedInputStream(inputStream))
                // A stored object of another type throws ClassCastException here, which the
                // generic catch logs.
                persistedEvents = ois.readObject() as PersistedEvents
            } catch (e: FileNotFoundException) {
                // nothing persisted yet
            } catch (e: Exception) {
                // Any failure other than a missing file is logged, and persistedEvents stays null.
                Log.w("S6.h", "Got unexpected exception while reading events: ", e)
            } finally {
                // The stream is closed before the delete below runs.
                StreamUtils.closeQuietly(ois)
                try {
                    // The file is deleted even after a failed read, so a corrupt file does not
                    // make every later load fail.
                    context.getFileStreamPath("AppEventsLogger.persistedevents").delete()
                } catch (e: Exception) {
                    Log.w("S6.h", "Got unexpected exception when removing events file: ", e)
                }
            }

            // Both the missing-file case and the failure cases fall back to a fresh empty
            // instance.
            return persistedEvents ?: PersistedEvents()
        }

        // Forwards to Compose's rememberSaveableStateHolder, so the holder survives recomposition
        // and saved-state restoration.
        @JvmStatic
        @Composable
        fun rememberSaveableStateHolder(): androidx.compose.runtime.saveable.SaveableStateHolder {
            return androidx.compose.runtime.saveable.rememberSaveableStateHolder()
        }

        // Writes events with Java serialization to the same file that loadPersistedEvents reads,
        // replacing its contents. MODE_PRIVATE keeps the file to this app.
        @JvmStatic
        fun savePersistedEvents(events: PersistedEvents) {
            val context: Context = SdkContext.getApplicationContext()
            var oos: ObjectOutputStream? = null
            try {
                oos = ObjectOutputStream(
                    BufferedOutputStream(
                        context.openFileOutput(
                            "AppEventsLogger.persistedevents",
                            Context.MODE_PRIVATE
                        )
                    )
                )
                // The whole object graph is written in one call; a non-serializable member makes
                // it throw.
                oos.writeObject(events)
            } catch (e: Throwable) {
                // Any Throwable, errors included, is logged here.
                Log.w("S6.h", "Got unexpected exception while persisting events: ", e)
                try {
                    // The possibly half-written file is removed so a later load does not read a
                    // partial stream. A failed delete is ignored.
                    context.getFileStreamPath("AppEventsLogger.persistedevents").delete()
                } catch (e2: Exception) {
                }
            } finally {
                // The stream is closed last on both the success and the failure paths.
                StreamUtils.closeQuietly(oos)
            }
        }

        // Runs block at once on the calling thread, with receiver as the scope and coroutine as
        // the continuation. It returns COROUTINE_SUSPENDED if the block suspended or if children
        // must still finish. Otherwise it returns the unboxed result or rethrows the failure.
        @JvmStatic
        fun <T> startUndispatchedOrReturn(
            coroutine: ScopeCoroutine<T>,
            receiver: ScopeCoroutine<T>,
            block: suspend CoroutineScope.() -> T,
        ): Any? {
            val result = try {
                // A suspend lambda with a receiver is, at runtime, a two-argument function taking
                // the receiver and the continuation. That is why the cast to Function2 lets it be
                // invoked directly.
                @Suppress("UNCHECKED_CAST")
                (block as Function2<Any?, Any?, Any?>).invoke(receiver, coroutine)
            } catch (e: Throwable) {
                // An exception is wrapped rather than thrown, so it goes through the same job
                // completion path as a normal value.
                CompletedExceptionally(e)
            }
            // The block suspended; the coroutine will resume and complete itself later.
            if (result === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            // Hands the result to the coroutine's job state machine, which returns the state the
            // job now holds.
            val state = coroutine.makeCompletingOnce(result)
            // The job cannot complete until its children finish, so the caller must treat this as
            // suspended.
            if (state === COMPLETING_WAITING_CHILDREN) {
                return COROUTINE_SUSPENDED
            }
            if (state is CompletedExceptionally) {
                // A failed completion is rethrown to the caller with its original cause.
                throw state.cause
            }
            // Removes the job's internal wrapping to give the plain result value.
            return state.unboxState()
        }

        // Maps one enrollment to a MultiFactorInfo subclass. A non-empty zze() gives a
        // PhoneMultiFactorInfo. Otherwise a non-null zzb() gives a TotpMultiFactorInfo. Anything
        // else, and a null argument, gives null. Both subclasses receive zzd(), zzc() and zza() as
        // their first three arguments.
        @JvmStatic
        fun convertMfaInfo(mfaInfo: zzafq?): MultiFactorInfo? {
            if (mfaInfo == null) {
                return null
            }
            // Convert the enrollment information to the appropriate MultiFactorInfo subclass.
            val mfaEnrollment = mfaInfo
            // TextUtils.isEmpty is true for both null and "", so either one skips the phone
            // branch.
            if (!TextUtils.isEmpty(mfaEnrollment.zze())) {
                return PhoneMultiFactorInfo(
                    mfaEnrollment.zzd(),
                    mfaEnrollment.zzc(),
                    mfaEnrollment.zza(),
                    Preconditions.checkNotEmpty(mfaEnrollment.zze()),
                )
            } else if (mfaEnrollment.zzb() != null) {
                // Reached only when zze() was empty; checkNotNull throws with the given message if
                // zzb() turns null.
                return TotpMultiFactorInfo(
                    mfaEnrollment.zzd(),
                    mfaEnrollment.zzc(),
                    mfaEnrollment.zza(),
                    Preconditions.checkNotNull(mfaEnrollment.zzb(), "totpInfo cannot be null."),
                )
            } else {
                // An enrollment with neither field set cannot be converted.
                return null
            }
        }

        // Converts a list in order and drops entries that convert to null. Three enrollments where
        // the middle one has neither field give a list of two. A null or empty input gives a new
        // empty list.
        @JvmStatic
        fun convertMfaInfoList(enrolledFactors: List<zzafq>?): ArrayList<MultiFactorInfo> {
            // Null and empty input are handled alike, and the caller always gets a mutable list.
            if (enrolledFactors == null || enrolledFactors.isEmpty()) {
                return ArrayList<MultiFactorInfo>()
            }
            val resList = ArrayList<MultiFactorInfo>()
            for (enrolledFactor in enrolledFactors) {
                // Only non-null conversions are added, so the result can be shorter than the
                // input.
                convertMfaInfo(enrolledFactor)?.let { resList.add(it) }
            }
            return resList
        }

        // A column of up to three shelves, each shown only when its list is non-empty. Each shelf
        // wraps onSeeAll in a ShelfSeeAllAction with its own integer (10, 11 or 12). These are
        // remembered with onSeeAll as the key, so a wrapper is rebuilt only when the callback
        // changes.
        @JvmStatic
        @Composable
        fun ElriDexShelves(
            sameSeriesBooks: List<*>,
            sameAuthorBooks: List<*>,
            relatedBooks: List<*>,
            onBookClick: (Any?) -> Unit,
            onBookLongClick: (Any?) -> Unit,
            enabled: Boolean,
            onSeeAll: (Any?) -> Unit,
        ) {
            // The test tag lets UI tests find the whole group of shelves.
            Column(modifier = Modifier.fillMaxWidth().testTag("elriDexShelves")) {
                if (sameSeriesBooks.isNotEmpty()) {
                    // Only this shelf passes showSeriesNumber = true.
                    BookShelf(
                        localizedString(R.string.more_in_series),
                        sameSeriesBooks,
                        onBookClick,
                        onBookLongClick,
                        enabled = enabled,
                        showSeriesNumber = true,
                        onSeeAll = remember(onSeeAll) { ShelfSeeAllAction(10, onSeeAll) },
                    )
                    // The spacer follows the series shelf even when the shelves after it are
                    // empty.
                    Spacer(Modifier.size(10.dp))
                }
                // The author shelf gets the same click handlers and enabled flag, with see-all
                // integer 11.
                if (sameAuthorBooks.isNotEmpty()) {
                    BookShelf(
                        localizedString(R.string.more_by_author),
                        sameAuthorBooks,
                        onBookClick,
                        onBookLongClick,
                        enabled = enabled,
                        onSeeAll = remember(onSeeAll) { ShelfSeeAllAction(11, onSeeAll) },
                    )
                    Spacer(Modifier.size(10.dp))
                }
                // The last shelf has no trailing spacer.
                if (relatedBooks.isNotEmpty()) {
                    BookShelf(
                        localizedString(R.string.related_books),
                        relatedBooks,
                        onBookClick,
                        onBookLongClick,
                        enabled = enabled,
                        onSeeAll = remember(onSeeAll) { ShelfSeeAllAction(12, onSeeAll) },
                    )
                }
            }
        }

        // isLoading is derived each composition: it is true when the ISBN text is non-empty and
        // lookupResult is still null. Everything else is passed to IsbnSearchContent.
        @JvmStatic
        @Composable
        fun IsbnSearchScreen(
            options: ScannerOptions? = null,
            isbnState: MutableState<String>,
            lookupResult: IsbnLookupResult?,
            onScanClick: () -> Unit,
            findIsbnVideoUrl: String,
            onClose: () -> Unit,
        ) {
            // Holds the state that updateLookupState derives from lookupResult. It is remembered
            // without keys, so it lives as long as this composable does.
            val lookupState = remember { mutableStateOf<Any?>(null) }
            // an ISBN was entered but no lookup result has arrived yet
            val isLoading = isbnState.value.length > 0 && lookupResult == null
            // Passed as a MutableState, so the content can open and close the video itself.
            val showVideo = remember { mutableStateOf(false) }
            // The context is captured during composition and passed to the content for
            // non-composable work.
            val context = LocalContext.current
            // Keyed on lookupResult: each new result restarts the effect and cancels the previous
            // run.
            LaunchedEffect(lookupResult) { updateLookupState(lookupResult, lookupState) }
            // A full-size white Surface sits behind the content.
            Surface(modifier = Modifier.fillMaxSize(), color = Color.White) {
                IsbnSearchContent(
                    lookupState,
                    isbnState,
                    options,
                    isLoading,
                    onClose,
                    showVideo,
                    findIsbnVideoUrl,
                    onScanClick,
                    context,
                )
            }
        }

        // Hosts a CoverView through AndroidView and rotates it. Gestures write rotationAngle and
        // isFrontVisible. animateFloatAsState follows rotationAngle over 500 ms with overshoot
        // easing. Each animated value is pushed to the view by applyRotation, which also reports
        // through isCoverRotated.
        @JvmStatic
        @Composable
        fun RotatableCover(
            coverImage: Bitmap,
            bitmap: Bitmap?,
            cornerRadius: Float,
            backgroundColor: Long,
            modifier: Modifier,
            isCoverRotated: (Boolean) -> Unit,
            onError: () -> Unit,
        ) {
            val context = LocalContext.current
            // Created once per composition with the first arguments; later changes to coverImage,
            // bitmap or colours are not passed to the view.
            val coverView = remember {
                CoverView(context, coverImage, bitmap, cornerRadius, backgroundColor, onError)
            }
            // The front starts out visible.
            val isFrontVisible = remember { mutableStateOf(true) }
            // Flipping starts false; toggling it restarts the flip effect below.
            val isFlipping = remember { mutableStateOf(false) }
            // Flip duration starts at 500 ms and is handed to animateFlip as mutable state.
            val flipDuration = remember { mutableStateOf(500L) }
            // The raw target angle, in the same units that applyRotation receives.
            val rotationAngle = remember { mutableStateOf(0f) }
            // Restarts each time isFlipping changes value, in either direction.
            LaunchedEffect(isFlipping.value) {
                animateFlip(flipDuration, rotationAngle, isFlipping, isFrontVisible)
            }
            // The detector is built once and keeps the gesture listener bound to the same state
            // objects.
            val detector = remember { GestureDetector(context, CoverGestureListener(isFrontVisible, rotationAngle)) }
            // This runs on every recomposition, replacing the view's touch listener with a new
            // wrapper around the same detector.
            coverView.setOnTouchListener(GestureTouchListener(detector))
            // A new interpolator is created each composition; InterpolatorEasing adapts it to
            // Compose's Easing.
            val interpolator = OvershootInterpolator()
            // Reading rotationAngle.value through getRotationAngle during composition subscribes
            // this composable to it, so a new target starts a new animation.
            val animatedRotation = animateFloatAsState(
                targetValue = getRotationAngle(rotationAngle),
                animationSpec = tween(durationMillis = 500, easing = InterpolatorEasing(interpolator)),
                label = "animatedRotationAngle",
            )
            // Keyed on every animated value, so the effect runs once per animation frame.
            LaunchedEffect(animatedRotation.value) {
                applyRotation(coverView, isCoverRotated, animatedRotation)
            }
            // AndroidView calls the factory once, and it returns the remembered view.
            AndroidView(factory = { coverView }, modifier = modifier)
        }

        // Reads the state's value; when called during composition, it records the read.
        @JvmStatic
        fun getRotationAngle(state: MutableState<Float>): Float = state.value

        // Wraps content in a bottom-sheet scaffold whose sheet starts hidden (peek height 0). It
        // opens through scaffoldState. The sheet edits startDate and endDate, which are re-seeded
        // from selectedPeriod.interval whenever that interval changes. A null interval gives null
        // dates.
        @JvmStatic
        @Composable
        fun PeriodPickerScaffold(
            selectedPeriod: CommunitySettings,
            onPeriodSelected: (Any?) -> Unit,
            scaffoldState: BottomSheetScaffoldState,
            content: @Composable () -> Unit,
        ) {
            val context = LocalContext.current
            // Keyed on the interval, so a new interval discards any unsaved edits to the start
            // date.
            val startDate = remember(selectedPeriod.interval) {
                mutableStateOf<DateTime?>(selectedPeriod.interval?.start)
            }
            val endDate = remember(selectedPeriod.interval) {
                mutableStateOf<DateTime?>(selectedPeriod.interval?.end)
            }
            // Pattern "dd/MM-yy": two-digit day, slash, two-digit month, dash, two-digit year.
            val formatter = remember { DateTimeFormat.forPattern("dd/MM-yy") }
            // The large shape keeps its top corners; the bottom corners are squared because the
            // sheet rests on the screen's bottom edge.
            val sheetShape = MaterialTheme.shapes.large.copy(
                bottomEnd = CornerSize(0.dp),
                bottomStart = CornerSize(0.dp),
            )
            // The sheet content receives the formatter and both date states, so it can show and
            // change them.
            BottomSheetScaffold(
                sheetContent = {
                    PeriodPickerSheet(selectedPeriod, formatter, startDate, endDate, onPeriodSelected, context)
                },
                scaffoldState = scaffoldState,
                sheetShape = sheetShape,
                sheetPeekHeight = 0.dp,
                backgroundColor = AppColors.sheetBackground,
            ) {
                // The scaffold body is the caller's content, drawn behind the sheet.
                content()
            }
        }

        // The default label joins the localized R.string.continue_with text with " Facebook". The
        // button has a fixed background colour, white content and the app's disabled colour.
        @JvmStatic
        @Composable
        fun FacebookLoginButton(
            modifier: Modifier = Modifier.defaultMinSize(minWidth = 300.dp),
            onClick: () -> Unit,
            text: String = localizedString(R.string.continue_with) + " Facebook",
            enabled: Boolean = true,
        ) {
            val colors = ButtonDefaults.buttonColors(
                backgroundColor = Color(4282542002),
                contentColor = Color.White,
                disabledBackgroundColor = AppColors.disabledButton,
            )
            // Passed to AppButton together with the Facebook icon drawable.
            AppButton(
                text,
                modifier,
                iconRes = R.drawable.ic_facebook_button,
                onClick = onClick,
                enabled = enabled,
                colors = colors,
            )
        }

        // Shows the login-methods card only when the derived showLoginMethods flag is true. Two
        // ProviderListCalculation instances built with 4 and 5 from the same provider list give
        // the linked providers and that flag. The user's email comes from UserEmailCalculation.
        @JvmStatic
        @Composable
        fun LoginMethodsSection(
            user: User?,
            profile: BaseProfile,
            userLoginProviders: List<*>,
            isEditable: Boolean,
            actions: LoginActions,
        ) {
            // Keyed on user, so a new user object rebuilds the derived state.
            val userEmail = remember(user) { derivedStateOf(UserEmailCalculation(user, 0)) }
            // Rebuilt whenever the providers list instance changes.
            val linkedProviders = remember(userLoginProviders) {
                derivedStateOf(ProviderListCalculation(4, userLoginProviders))
            }
            val showLoginMethods = remember(userLoginProviders) {
                derivedStateOf(ProviderListCalculation(5, userLoginProviders))
            }
            // The scope is tied to this composition and handed to the content, so click handlers
            // can launch work.
            val coroutineScope = rememberCoroutineScope()
            // Dialog visibility lives here, so it survives recomposition of the card content.
            val showDialog = remember { mutableStateOf(false) }
            // The derived value is typed Any and cast here; when it is false, neither the card nor
            // the divider is emitted.
            if (showLoginMethods.value as Boolean) {
                SectionCard(
                    Modifier.fillMaxWidth().padding(
                        horizontal = AppDimens.spacing.medium,
                        vertical = AppDimens.spacing.small,
                    ),
                    false,
                    header = { LoginMethodsTitle() },
                    content = {
                        LoginMethodsContent(
                            profile,
                            isEditable,
                            userEmail,
                            linkedProviders,
                            coroutineScope,
                            actions,
                            showDialog,
                        )
                    },
                )
                // The divider appears only together with the card.
                Divider()
            }
        }

        // Puts v1 in the high 32 bits and v2 in the low 32 bits. The mask stops a negative v2 from
        // sign-extending over v1. packIntPair(1, -1) = 0x00000001FFFFFFFF = 8589934591.
        @JvmStatic
        fun packIntPair(v1: Int, v2: Int) = (v1.toLong() shl 32) or (v2.toLong() and 0xFFFFFFFFL)

        // Derives a row's display values from the material, its download status and its loan
        // progress, then hands them to MaterialListRow. An offline state overrides the progress
        // and status text, and a downloaded state overrides the action.
        @JvmStatic
        @Composable
        fun MaterialListItem(
            downloadState: Map<String, DownloadStatus>,
            material: ICheckoutBook,
            loanProgress: Map<String, Double>,
            onLongClick: (Any?) -> Unit,
            onMaterialClick: (ICheckoutBook) -> Unit,
            isSelected: Boolean,
            isOnline: Boolean,
            onDownloadClick: (Any?) -> Unit = NoOpAction.instance,
            onRemoveClick: (Any?) -> Unit,
            hideDivider: Boolean = false,
            onPrimaryAction: (Any?, Any?) -> Unit,
            onSecondaryAction: (Any?, Any?) -> Unit,
            projectId: ProjectId,
            showLix: Boolean,
        ) {
            // Looks up this material's status in downloadState through StateLookup. Keyed on the
            // map instance, so a new map rebuilds it.
            val downloadStatus = remember(downloadState) {
                derivedStateOf(StateLookup(2, downloadState, material))
            }
            // A material without an entry gives null, which becomes 0 progress below.
            val progress = loanProgress[material.materialId]
            // Availability is recomputed when the material or its download status changes.
            // isOnline is read inside and is also a key.
            val isAvailable = remember(material, isOnline, downloadStatus.value) {
                derivedStateOf(MaterialAvailability(material, isOnline, downloadStatus))
            }
            val materialId = material.materialId
            val title = material.title
            val type = material.type
            // A missing progress shows as 0; a present Double is narrowed to Float.
            val loanProgressValue = if (progress != null) progress.toFloat() else 0f
            val wordCount = material.wordCount
            // Only loans whose license type sets showExpiryDate get text, shown as "<expires>:
            // day/month" with no zero padding. For example, day 7 of month 3 gives "…: 7/3". Every
            // other case gives "".
            val expiryText = if (material is ILoan) {
                val license: LoanLicense? = material.license
                val provider: LoanProvider? = license?.type
                if (provider != null && provider.showExpiryDate) {
                    // The ILoan check above smart-casts material, which makes end available.
                    val end: Instant = material.end
                    localizedString(R.string.expires) + ": " + end.get(DateTimeFieldType.dayOfMonth()) + "/" +
                        end.get(DateTimeFieldType.monthOfYear())
                } else {
                    ""
                }
            } else {
                ""
            }
            // The derived availability is typed Any and cast to Boolean here.
            val available = isAvailable.value as Boolean
            val downloaded = downloadStatus.value.isDownloaded
            // -1 marks that no download progress applies while offline
            val downloadProgress = if (!isOnline) {
                -1f
            } else {
                (if (downloaded) 1f else downloadStatus.value?.progress) ?: 0f
            }
            // Offline overrides every download state. When online, states other than the four
            // listed give no text.
            val statusText = if (!isOnline) {
                localizedString(R.string.offline)
            } else {
                // A null status gives a null state and falls through to "".
                when (downloadStatus.value?.state) {
                    DownloadState.Queued -> localizedString(R.string.download_queued)
                    DownloadState.Downloading -> localizedString(R.string.download_in_progress)
                    DownloadState.Failed -> localizedString(R.string.downloading)
                    DownloadState.Paused -> localizedString(R.string.download_interrupted_title)
                    else -> ""
                }
            }
            // A downloaded material gets Process even when offline. Otherwise online gives
            // Download and offline gives Offline.
            val action = if (downloadStatus.value.isDownloaded) {
                MaterialAction.Process
            } else if (isOnline) {
                MaterialAction.Download
            } else {
                MaterialAction.Offline
            }
            // The border is always off and the badge always null; lix is passed only when showLix
            // is true.
            MaterialListRow(
                materialId = materialId,
                title = title,
                type = type,
                loanProgress = loanProgressValue,
                wordCount = wordCount,
                onLongClick = onLongClick,
                onClick = { onMaterialClick(material) },
                expiryText = expiryText,
                showBorder = false,
                isAvailable = available,
                downloadProgress = downloadProgress,
                statusText = statusText,
                action = action,
                isSelected = isSelected,
                onDownloadClick = onDownloadClick,
                onRemoveClick = onRemoveClick,
                onPrimaryAction = onPrimaryAction,
                onSecondaryAction = onSecondaryAction,
                id = material.id,
                projectId = projectId,
                lix = if (showLix) material.lix else null,
                badge = null,
                hideDivider = hideDivider,
            )
        }

        // Draws a top bar above content and styles it from the current back-stack route. The home
        // route gets the theme's primary bar colour, and other routes get white. The back button
        // is shown only for a fixed set of routes.
        @JvmStatic
        @Composable
        fun ScreenWithTopBar(
            navController: NavController,
            onBackClick: (() -> Unit)? = null,
            country: Country? = null,
            onCountryClick: (() -> Unit)? = null,
            content: @Composable () -> Unit,
        ) {
            // As a State, it makes this composable recompose on every navigation change.
            val backStackEntry = navController.currentBackStackEntryAsState()
            // The home route uses the primary colour; every other route, including no route, uses
            // white.
            val barColor = if (backStackEntry.value?.destination?.route == Routes.HOME) {
                MaterialTheme.colors.primary
            } else {
                Color.White
            }
            val iconColor = if (backStackEntry.value?.destination?.route == Routes.HOME) {
                Color.Black
            } else {
                MaterialTheme.colors.primary
            }
            val route = backStackEntry.value?.destination?.route
            // True only for the seven listed routes. A route outside the list, or a null route
            // before any destination, hides the back button.
            val showBackButton = route != Routes.HOME && (
                route == Routes.SEARCH || route == Routes.BOOK_DETAILS ||
                    route == Routes.LIBRARY || route == Routes.PROFILE ||
                    route == Routes.SETTINGS || route == Routes.COMMUNITY ||
                    route == Routes.NOTIFICATIONS
                )
            val destination = backStackEntry.value?.destination
            // The background is applied before statusBarsPadding, so the bar colour also fills the
            // status-bar area.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(barColor, RectangleShape)
                    .statusBarsPadding()
            ) {
                // The bar is at least 54 dp tall, with 10 dp padding on each side.
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 54.dp)
                        .padding(10.dp)
                ) {
                    // TopBarLayout receives the country, the back-button flag and both callbacks.
                    TopBarLayout(country, showBackButton, onBackClick, navController, onCountryClick)
                }
                // The content is placed under the bar in the same column.
                content()
            }
        }

        // A SubcomposeLayout whose measuring is done by SpacedMeasurePolicy, using the density,
        // the content and spacing (0 by default). The policy is rebuilt when any of these three
        // keys changes, including a new content lambda instance.
        @JvmStatic
        @Composable
        fun SpacedLayout(
            modifier: Modifier = Modifier,
            spacing: Float = 0f,
            content: @Composable () -> Unit,
        ) {
            val density = LocalDensity.current
            val measurePolicy = remember(spacing, density, content) {
                SpacedMeasurePolicy(density, content, spacing)
            }
            SubcomposeLayout(modifier, measurePolicy)
        }

        // A centred error screen with a title, a body, a retry button and a help-centre button.
        @JvmStatic
        @Composable
        fun ErrorScreen(onRetry: RetryAction, goToHelpCenter: () -> Unit) {
            // The column fills the screen and centres its children horizontally only.
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Both texts are capped at 320 dp wide, so long lines wrap and stay centred.
                Text(
                    text = localizedString(R.string.connection_error_title),
                    modifier = Modifier.widthIn(max = 320.dp),
                    color = MaterialTheme.colors.primary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h2,
                )
                // The large spacing separates the title from the body.
                Spacer(Modifier.height(AppDimens.spacing.large))
                Text(
                    text = localizedString(R.string.connection_error_body),
                    modifier = Modifier.widthIn(max = 320.dp),
                    color = MaterialTheme.colors.primary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1,
                )
                // The extra-large spacing separates the text from the buttons.
                Spacer(Modifier.height(AppDimens.spacing.extraLarge))
                // The outlined retry button, at least 200 dp wide, receives the RetryAction
                // directly as its click handler.
                AppOutlinedButton(
                    localizedString(R.string.try_again),
                    Modifier.widthIn(min = 200.dp),
                    onClick = onRetry,
                )
                // The medium spacing separates the two buttons.
                Spacer(Modifier.height(AppDimens.spacing.medium))
                // The filled help-centre button has the same 200 dp minimum width.
                AppButton(
                    localizedString(R.string.go_to_help_center),
                    Modifier.widthIn(min = 200.dp),
                    onClick = goToHelpCenter,
                )
            }
        }

        // Gets a new MessageDigest on every call, so no digest state is shared between calls. It
        // hashes the whole array and returns the 20-byte SHA-1 digest.
        @JvmStatic
        @Throws(NoSuchAlgorithmException::class)
        fun sha1Digest(byteArray: ByteArray): ByteArray = MessageDigest.getInstance("SHA-1").apply {
            // The offset and length cover the entire input array.
            update(byteArray, 0, byteArray.size)
        }.digest()

        // Finds the interval whose start index is the closest one not above the given index.
        @JvmStatic
        fun binarySearchEntry(index: Int, intervals: MutableVector<IntervalList.Interval<*>>): Int {
            // It relies on intervals sorted by ascending startIndex. With starts [0, 5, 9] and
            // index 7, it tries mid 1 (start 5, below 7), sets low to 2, sees start 9 above 7 and
            // returns 1. With index 9, it ends with low = high = 2. With starts [5, 9] and index
            // 2, high drops to -1 and it returns 0.
            var low = 0
            var high = intervals.size - 1
            while (low < high) {
                // This midpoint form keeps the sum from exceeding Int range.
                val currentIndex = (high - low) / 2 + low
                // The raw backing array is read; it can be longer than size, so only indices below
                // size are meaningful.
                val arr = intervals.content
                val start = arr[currentIndex]!!.startIndex
                if (start == index) {
                    return currentIndex
                }
                if (start > index) {
                    // The midpoint starts after index, so it and everything above it are excluded.
                    high = currentIndex - 1
                    continue
                }
                // low is at most high here, so arr[low] below is within the searched range.
                low = currentIndex + 1
                // If the next interval starts after index, the midpoint is the answer, and the
                // search stops early.
                if (index < arr[low]!!.startIndex) {
                    return currentIndex
                }
            }
            // Once the range shrinks to one slot, that slot is taken as the answer without another
            // comparison.
            return low
        }

        // Descends through focus targets in the ActiveParent state and returns the first node that
        // is Active or Captured. Inactive nodes and branches with no focused descendant give null.
        // The when covers every FocusStateImpl value.
        @JvmStatic
        fun findActiveFocusNode(focusTarget: FocusTargetNode): FocusTargetNode? {
            return when (focusTarget.focusState) {
                FocusStateImpl.Active, FocusStateImpl.Captured -> focusTarget
                FocusStateImpl.ActiveParent -> {
                    // The return inside the lambda leaves findActiveFocusNode itself, stopping the
                    // visit at the first match; this is allowed because visitChildren is inline.
                    focusTarget.visitChildren(Nodes.FocusTarget) { node ->
                        findActiveFocusNode(node)?.let { return it }
                    }
                    // Reached when no child on the active path holds focus.
                    null
                }
                FocusStateImpl.Inactive -> null
            }
        }

        // Walks from view up through parents while they are Views and returns the first
        // NavController found. A parent that is not a View ends the walk. If nothing has one,
        // error() throws IllegalStateException naming the view.
        @JvmStatic
        fun findNavController(view: View): NavController {
            return generateSequence(view) { it.parent as? View }
                .mapNotNull { Navigation.getViewNavController(it) }
                .firstOrNull()
                ?: error("View $view does not have a NavController set")
        }

        // Gives the node's bounds in root coordinates, without clipping to its ancestors (false).
        // A node with no coordinator gives Rect.Zero.
        @JvmStatic
        fun focusRect(focusTarget: FocusTargetNode): Rect {
            val coordinator = focusTarget.coordinator
            return if (coordinator != null) {
                coordinator.findRootCoordinates().localBoundingBoxOf(coordinator, false)
            } else {
                Rect.Zero
            }
        }

        // Returns the first attached focus-target child that is Active, ActiveParent or Captured.
        // A detached node, or one with no such child, gives null.
        @JvmStatic
        fun findActiveChild(focusTarget: FocusTargetNode): FocusTargetNode? {
            // A detached node has no valid tree to visit.
            if (!focusTarget.node.isAttached) {
                return null
            }
            focusTarget.visitChildren(Nodes.FocusTarget) { child ->
                if (child.node.isAttached) {
                    when (child.focusState) {
                        // This returns from findActiveChild, not only from the lambda, on the
                        // first match.
                        FocusStateImpl.Active, FocusStateImpl.ActiveParent, FocusStateImpl.Captured -> return child
                        FocusStateImpl.Inactive -> {}
                    }
                }
            }
            return null
        }

        // Maps a lookup to a (title, message) pair of string resource IDs. No data and no error
        // means not found. Any error, even with data, gives the generic error pair. Data without
        // an error gives null, meaning no message is shown.
        @JvmStatic
        fun getLookupMessages(res: IsbnLookupResult): Pair<Int, Int>? {
            // The error is read into a local, so the null checks below use one consistent value.
            val error = res.error
            return if (res.data == null && error == null) {
                Pair(R.string.isbn_not_found_title, R.string.isbn_not_found_message)
            } else if (error != null) {
                Pair(R.string.error_title, R.string.error_try_again_later)
            } else {
                null
            }
        }

        // Uses selection.min and selection.max, so a selection made backwards still gives the
        // right text. A collapsed cursor gives an empty string.
        @JvmStatic
        fun getSelectedText(v: TextFieldValue): AnnotatedString {
            val charSequence: AnnotatedString = v.annotatedString
            val splitleMap = v.selection
            return charSequence.subSequence(splitleMap.min, splitleMap.max)
        }

        // Takes up to maxChars characters after the selection end, clamped to the text length.
        // With "hello world", the cursor at 5 and maxChars 3, it returns " wo".
        @JvmStatic
        fun getTextAfterCursor(v: TextFieldValue, maxChars: Int): AnnotatedString {
            val charSequence: AnnotatedString = v.annotatedString
            val splitleMap = v.selection
            // The length of the plain text is the upper limit for the end index.
            val charSequenceLength = v.annotatedString.text.length

            return charSequence.subSequence(splitleMap.max, min(splitleMap.max + maxChars, charSequenceLength))
        }

        // Takes up to maxChars characters before the selection start, clamped at 0. With "hello
        // world", the cursor at 5 and maxChars 10, it starts at 0 and returns "hello".
        @JvmStatic
        fun getTextBeforeCursor(v: TextFieldValue, maxChars: Int): AnnotatedString {
            val charSequence: AnnotatedString = v.annotatedString
            val splitleMap = v.selection

            return charSequence.subSequence(
                max(0, splitleMap.min - maxChars),
                splitleMap.min
            )
        }

        // True only when the node's layout node is both placed and attached. A null coordinator or
        // layout node gives false.
        @JvmStatic
        fun isEligibleForFocusSearch(focusTarget: FocusTargetNode): Boolean {
            return focusTarget.coordinator?.layoutNode?.isPlaced == true &&
                focusTarget.coordinator?.layoutNode?.isAttached == true
        }

        // Replaces each "%s" in order with the next argument's string form and leaves unused
        // placeholders as they are. Leftover arguments are appended in brackets. formatMessage("a
        // %s b %s", 1) gives "a 1 b %s", and formatMessage("x=%s", 1, 2) gives "x=1 [2]".
        @JvmStatic
        fun formatMessage(template: String?, vararg args: Any?): String {
            // A null template is treated as "null"
            val template1 = template.toString()
            // The vararg array is overwritten in place with each argument's string form.
            @Suppress("UNCHECKED_CAST")
            val printableArgs = args as Array<Any?>
            for (i in printableArgs.indices) {
                val arg = printableArgs[i]
                // A null argument is written as the text "null".
                printableArgs[i] = if (arg == null) {
                    "null"
                } else {
                    try {
                        arg.toString()
                    } catch (e: Exception) {
                        // When toString throws, the argument is replaced by a marker built from
                        // its class name and identity hash, and the exception is logged as a
                        // warning.
                        val objectToString =
                            arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                        Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                        "<" + objectToString + " threw " + e.javaClass.name + ">"
                    }
                }
            }

            // Capacity is a rough estimate of 16 characters per argument; the builder grows if
            // that is too small.
            val builder = StringBuilder(template1.length + 16 * printableArgs.size)
            var templateStart = 0
            var i = 0
            while (i < printableArgs.size) {
                // Searching from templateStart keeps text that is already consumed from being
                // scanned again.
                val placeholderStart = template1.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template1, templateStart, placeholderStart)
                builder.append(printableArgs[i])
                // Skips past the two characters of "%s".
                templateStart = placeholderStart + 2
                i++
            }
            // Appends the template's tail, including any placeholders not filled.
            builder.append(template1, templateStart, template1.length)

            // if we run out of placeholders, append the extra args in square braces
            if (i < printableArgs.size) {
                builder.append(" [")
                builder.append(printableArgs[i])
                // The first leftover argument is written after " ["; each later one is preceded by
                // ", ".
                var next = i + 1
                while (next < printableArgs.size) {
                    builder.append(", ")
                    builder.append(printableArgs[next])
                    next++
                }
                builder.append(']')
            }
            return builder.toString()
        }
    }
}
