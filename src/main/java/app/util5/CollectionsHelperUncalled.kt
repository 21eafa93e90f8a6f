/*
 * Groups loosely related helpers around one abstract font loader. Subclasses build typefaces from
 * font-family resource entries and font infos. The open methods copy a stream or a resource into a
 * file obtained from J.e_2, load it with Typeface.createFromFile, and pick the font nearest to a
 * requested weight and slant. The companion's statics share no state with one another except two
 * volatile instance fields; everything else comes in through arguments: coroutine-context element
 * helpers, a wip-counter handoff, index and flat-array helpers, ASCII case mapping, scrollbar
 * arithmetic and a focus search that widens an interval. Its composables form chains:
 * showLoginScreen chooses between the sign-in prompt and the consent section, showPlayerSheet
 * hosts showPlayerCard under a bottom sheet, and showBookDetailScreen collects the player view
 * model's flows for BookDetailContent.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.util5

import androidx.compose.foundation.pager.PagerLayoutInfo
import androidx.compose.ui.node.LayoutNode
import app.support2.v
import app.support2.b
import androidx.emoji2.text.b
import androidx.emoji2.text.e
import androidx.emoji2.text.k
import androidx.emoji2.text.l
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.view.View
import android.view.Window
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.core.CameraUnavailableException
import androidx.camera.core.InitializationException
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dorbelia.library.R
import app.analytics.Tracker
import app.bookmarks.BookmarkActions
import app.state.ErrorState
import app.groups.GroupDescriptionEditor
import app.login.LoginActions
import app.login.LoginEffects
import app.elridex.BookDetailContent
import app.player.CoverImageResolver
import app.home.LoanActions
import app.player.LoanOptionsDialog
import app.player.PlayerAction
import app.player.PlayerCardContent
import app.player.PlayerController
import app.player.PlayerEffects
import app.player.PlayerNavigator
import app.player.PlayerSheetContent
import app.player.PlayerStateCallback
import app.player.PlayerViewModel
import app.theme.AppColors
import app.theme.Dimens as AppDimens
import app.theme.AppTheme
import app.theme.AppThemeStore
import app.theme.AppTypography
import app.ui.components.AppButton
import app.ui.components.AppLoadingButton
import app.ui.components.ButtonStyle
import app.ui.components.DownloadProgressIndicator
import app.ui.components.LoadingIndicator
import app.ui.components.PlayPauseIcon
import app.ui.components.SkipBackIcon
import app.ui.components.SkipForwardIcon
import app.ui3.LoginViewState
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.DownloadState
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.Gender
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.Loan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

import java.io.InputStream
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

import org.joda.time.DateTime
import n0.a
import n0.b
import p1.a
import p1.b
import r0.a
import r0.k
import Nb.B
import r0.m

/** CollectionsHelper's library members (an R8-merged bag of statics), which nothing calls; kept out of the build. */
abstract class CollectionsHelperUncalled {

    init {
        ConcurrentHashMap<Long, Any>()
    }

    /**
     * Subclasses decide how a font-family resource entry becomes a Typeface; the nullable result
     * lets them report that no typeface could be built.
     */
    abstract fun createFromFontFamilyFilesResourceEntry(
        context: Context,
        entry: X1.f_2,
        resources: Resources,
        style: Int
    ): Typeface?

    abstract fun createFromFontInfo(context: Context, fonts: Array<d2.f_2>, style: Int): Typeface?

    open fun createFontFromStream(context: Context, stream: InputStream): Typeface? {
        // When J.e_2.H gives no file, null comes back before stream is handed to anything.
        val tempFontFile = J.e_2.H(context) ?: return null
        try {
            // The typeface is only built after J.e_2.s reports success for this file and stream; a
            // false result ends with null, and the finally block still runs.
            if (!J.e_2.s(tempFontFile, stream)) {
                return null
            }
            // Any RuntimeException from here or from the helpers above turns into a null result
            // rather than reaching the caller.
            return Typeface.createFromFile(tempFontFile.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            // The delete runs on every path once the file exists: the early false return, the
            // caught exception and the successful return. On success the returned Typeface is
            // already built before this line runs.
            tempFontFile.delete()
        }
    }

    /**
     * Follows the same file, load and delete sequence as createFontFromStream, but fills the file
     * through J.e_2.r from resources and resId; path and style take no part.
     */
    open fun createFontFromResource(
        context: Context,
        resources: Resources,
        resId: Int,
        path: String,
        style: Int
    ): Typeface? {
        val tempFontFile = J.e_2.H(context) ?: return null
        try {
            // A false result from J.e_2.r returns null, and the finally block still deletes the
            // file.
            if (!J.e_2.r(tempFontFile, resources, resId)) {
                return null
            }
            return Typeface.createFromFile(tempFontFile.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            tempFontFile.delete()
        }
    }

    /**
     * Scores every font and keeps the lowest score: twice the distance between font.c and the
     * target number, plus 1 when font.d differs from the wanted italic flag. For example, with
     * style 3 the target is 700 and italic is wanted, so a font with c 600 and d true scores 200
     * while one with c 700 and d false scores 1 and wins. An empty array returns null.
     */
    open fun findBestFontMatch(fonts: Array<d2.f_2>, style: Int): d2.f_2? {
        Lb.c(14)
        var score: Int
        var bestFont: d2.f_2? = null
        // Bit 0 of style selects 700 over 400, and bit 1 asks for italic, matching Typeface.BOLD
        // (1) and Typeface.ITALIC (2). Higher bits are ignored.
        val boldBit: Int = style and 1
        var targetWeight = 400
        if (boldBit != 0) {
            targetWeight = 700
        }
        val italic = (style and 2) != 0
        // Starting at Int.MAX_VALUE, together with the null check, makes the first font always
        // taken as the initial best.
        var bestScore = Int.MAX_VALUE
        for (font in fonts) {
            // The weight distance is doubled, so any difference of 1 or more in font.c outweighs a
            // slant mismatch, which only adds 1.
            score = (abs(font.c - targetWeight) * 2) +
                    if (font.d == italic) 0 else 1
            // The strict comparison keeps the earliest font among fonts with equal scores.
            if (bestFont == null || bestScore > score) {
                bestFont = font
                bestScore = score
            }
        }
        return bestFont
    }

    companion object {

        @JvmField
        @Volatile
        var primaryInstance: Bb.d0_2? = null

        /**
         * Volatile for the same reason as primaryInstance, and it holds the same type. The two
         * fields are separate and independent slots.
         */
        @JvmField
        @Volatile
        var secondaryInstance: Bb.d0_2? = null

        @JvmStatic
        fun intsEqual(a: Int, b: Int): Boolean = a == b

        /**
         * Gives the single-element view of CoroutineContext.get: the element itself when key
         * matches its own key, otherwise null.
         */
        @JvmStatic
        fun findElement(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? =
            if (element.key != key) null else element

        /**
         * Builds a label from a localized prefix and the time formatted with Joda's
         * DateTime.toString(pattern). Locale.current is Compose's current locale, so the pattern
         * follows the current UI language.
         */
        @JvmStatic
        @Composable
        fun formatDateLabel(time: DateTime): String {
            // Every language except English (compared case-insensitively, so "EN" counts) gets the
            // day-first pattern; English gets month-first.
            val DATE_FORMAT = if (!Locale.current.language.equals("en", ignoreCase = true)) {
                "dd/MM/YYYY"
            } else {
                "MM/dd/YYYY"
            }

            // The ": " separator and the pattern are fixed strings, so only the prefix comes from
            // resources.
            return stringResource(R.string.opcasso_date) + ": " + time.toString(DATE_FORMAT)
        }

        /**
         * Returns a display string for the profile's gender: one resource per known type, and a
         * free-text name for Other when the profile has one.
         */
        @JvmStatic
        @Composable
        fun genderLabel(profile: BaseProfile): String {
            // Any genderType other than Male, Female or Unknown falls to opcasso_other, including
            // Other itself.
            val labelRes = when (profile.gender.genderType) {
                Gender.Male -> R.string.opcasso_male
                Gender.Female -> R.string.opcasso_female
                Gender.Unknown -> R.string.opcasso_unknown
                else -> R.string.opcasso_other
            }

            var label = stringResource(labelRes)
            // Only the Other type uses genderCustomName. A custom name on any other type is
            // ignored, and a null name keeps the resource string that was already looked up.
            if (profile.gender.genderType == Gender.Other) {
                profile.gender.genderCustomName?.let {
                    label = it
                }
            }
            return label
        }

        /**
         * result.n supplies two values through c() and a(), and S6.k.w packs them into a Long.
         * Shifting right by 32 before toInt keeps exactly the upper half, so the lower half never
         * leaks into the result.
         */
        @JvmStatic
        fun measureWidth(result: PagerLayoutInfo): Int {
            val measureResult = result.n
            // The packed size keeps the width in the upper 32 bits.
            return (S6.k.w(measureResult.c(), measureResult.a()) shr 32).toInt()
        }

        @JvmStatic
        fun getOrNull(configuration: n1.j_2, key: n1.t_2<*>): Any? {
            return configuration.a[key]
        }

        /**
         * Keeps the five bits starting at shift. For example, value 108 (0b1101100) with shift 2
         * gives 0b11011, which is 27. The mask removes the sign bits that an arithmetic shift
         * brings in, and the JVM uses shift modulo 32.
         */
        @JvmStatic
        fun extractBits(value: Int, shift: Int): Int {
            return (value shr shift) and 31
        }

        /**
         * Answers whether the camera's REQUEST_AVAILABLE_CAPABILITIES include BACKWARD_COMPATIBLE.
         * It returns false when the capability list is null or lacks that entry, and it throws
         * InitializationException when the camera can't be accessed.
         */
        @JvmStatic
        @Throws(InitializationException::class)
        fun hasBackwardCompatibleCamera(cameraManager: A.B_2, cameraId: String): Boolean {
            // Robolectric sets Build.FINGERPRINT to "robolectric", so test runs get true without
            // querying cameraManager.
            if ("robolectric" == Build.FINGERPRINT) {
                return true
            }
            val capabilities: IntArray?
            try {
                capabilities = cameraManager.b(cameraId).a(
                    CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES
                ) as IntArray?
            } catch (compat: CameraAccessExceptionCompat) {
                // Access failures are rethrown wrapped twice, first in CameraUnavailableException
                // and then in InitializationException, the only checked exception the @Throws
                // annotation declares here.
                throw InitializationException(
                    CameraUnavailableException(
                        compat
                    )
                )
            }
            // A null capability array counts as not compatible. Otherwise the first matching entry
            // returns true.
            if (capabilities != null) {
                for (capability in capabilities) {
                    if (capability == CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Collections.singletonList gives a fixed-size immutable list. It accepts a null element,
         * and set or add on it throws UnsupportedOperationException.
         */
        @JvmStatic
        fun singletonListOf(element: Any?): List<Any?> {
            return Collections.singletonList(element)
        }

        /**
         * Mirrors CoroutineContext.minusKey for a lone element: removing its own key leaves
         * EmptyCoroutineContext, and any other key leaves the element unchanged.
         */
        @JvmStatic
        fun minusElementKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext {
            return if (element.key == key) EmptyCoroutineContext else element
        }

        /**
         * Keeps the keys whose flag is non-null with both flag.b and flag.c false, then keeps
         * those the predicate accepts. The result follows the map's iteration order. For example,
         * {"a": b and c false, "b": null, "c": b true} passes only "a" to the predicate.
         */
        @JvmStatic
        fun filterEnabledKeys(map: Map<String, W3.f_2?>, predicate: (String) -> Boolean): ArrayList<String> {
            // filterValues builds a new LinkedHashMap, so the input map is never modified.
            val enabled = map.filterValues { flag ->
                (flag != null && !flag.b && !flag.c)
            }
            val result = ArrayList<String>()
            for (element in enabled.keys) {
                if (predicate.invoke(element)) {
                    result.add(element)
                }
            }
            return result
        }

        /**
         * Only the caller that moves wip from 0 calls errors.f(observer). Every other caller just
         * raises the count, which an emitter already inside emitSerialized then sees on its
         * decrement.
         */
        @JvmStatic
        fun tryDrain(observer: Nb.h_2, wip: AtomicInteger, errors: ac.b_2) {
            // getAndIncrement both claims the slot and records the request in one atomic step, so
            // two concurrent callers can never both see 0.
            if (wip.getAndIncrement() == 0) {
                errors.f(observer)
            }
        }

        /**
         * Hands value to observer.B only when no other call holds wip. If the counter is nonzero
         * or the compare-and-set loses a race, this method does nothing with value.
         */
        @JvmStatic
        fun emitSerialized(observer: Nb.h_2, value: Any?, wip: AtomicInteger, errors: ac.b_2) {
            // The plain get lets a busy counter skip the compare-and-set. The compare-and-set from
            // 0 to 1 then makes this caller the single emitter.
            if (wip.get() == 0 && wip.compareAndSet(
                    0,
                    1
                )
            ) {
                observer.B(value)
                // A result other than 0 means tryDrain raised wip during the emission, so
                // errors.f(observer) runs to serve that request.
                if (wip.decrementAndGet() != 0) {
                    errors.f(observer)
                }
            }
        }

        /**
         * An empty context gives back the element alone. Otherwise context is folded with the
         * element as the starting accumulator, combining each of context's elements through
         * oc.c.d.
         */
        @JvmStatic
        fun combineContext(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext {
            // The identity check against EmptyCoroutineContext skips the fold entirely for the
            // empty case.
            return if (context !== EmptyCoroutineContext) {
                context.fold(element as CoroutineContext, oc.c.d)
            } else {
                element
            }
        }

        /**
         * Resolves a style from an optional base and style ids. With no base, a single id returns
         * the map's own value (null when absent), several ids build a new P3.h_2 fed each
         * looked-up value in order, and a null or empty id array returns null. With a base, each
         * looked-up value is passed to base.a and the base itself is returned.
         */
        @JvmStatic
        fun mergeStyles(style: P3.h_2?, styleIds: Array<String>?, styles: Map<String, P3.h_2>): P3.h_2? {
            var result = style
            // An empty styleIds array with a null style matches none of the size branches, so null
            // is returned.
            if (result == null) {
                if (styleIds == null) {
                    return null
                }
                // A single id returns the instance stored in styles rather than a new object, so
                // changes to it reach every user of that map entry.
                if (styleIds.size == 1) {
                    return styles[styleIds[0]]
                }
                // Ids missing from styles pass null to a(), both here and in the base-style
                // branches below.
                if (styleIds.size > 1) {
                    result = P3.h_2()
                    for (styleId in styleIds) {
                        result.a(styles[styleId])
                    }
                }
            } else if (styleIds != null && styleIds.size == 1) {
                // The base style is changed in place and returned; styles is only read.
                result.a(styles[styleIds[0]])
            } else if (styleIds != null && styleIds.size > 1) {
                for (styleId in styleIds) {
                    result.a(styles[styleId])
                }
            }
            return result
        }

        /**
         * Looks for the nearest ancestor focus node of focusTarget's own type. If that ancestor
         * shares focusTarget's beyond-bounds value, it returns null. Otherwise it widens an
         * interval one step at a time and calls block each time, until block returns non-null or
         * beyondBounds.a refuses. Without usable state, block is called once with q0.w_2.f.
         */
        @JvmStatic
        fun searchBeyondBounds(focusTarget: R0.s_2, direction: Int, block: (Any?) -> Any?): Any? {
            val node = focusTarget.a_3
            // The ancestor walk requires an attached node. Calling it on a detached one throws at
            // once rather than walking stale links.
            if (!node.d0) {
                throw IllegalStateException("visitAncestors called on an unattached node")
            }
            // The walk starts just past focusTarget's own node in its layout node's chain, then
            // continues in the chains of the layout nodes that layoutNode.q() yields, until q()
            // gives null.
            var current: Modifier.Node? = node.e
            var layoutNode: LayoutNode? = i1.f_2.y(focusTarget)
            var ancestor: R0.s_2? = null
            ancestors@ while (layoutNode != null) {
                // 0x400 marks focus target nodes.
                if (((layoutNode.n0.f as Modifier.Node).d and 0x400) != 0) {
                    // The inner loop runs only for layout nodes whose aggregate flags on n0.f
                    // contain 0x400, so chains with no focus target node are skipped without a
                    // scan.
                    while (current != null) {
                        if ((current.c_2 and 0x400) != 0) {
                            var candidate: Modifier.Node? = current
                            var stack: C0.h_2? = null
                            while (candidate != null) {
                                // The first node of type R0.s_2 ends both loops and becomes the
                                // ancestor, so at most one ancestor is ever found.
                                if (candidate is R0.s_2) {
                                    ancestor = candidate
                                    break@ancestors
                                }
                                // For an i1.m_2 node, its delegates carrying 0x400 are examined
                                // instead. One match replaces candidate directly; with more than
                                // one, candidate and every later match are pushed onto a stack of
                                // initial capacity 16.
                                if ((candidate.c_2 and 0x400) != 0 && candidate is i1.m_2) {
                                    var delegate: Modifier.Node? = candidate.f0
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.c_2 and 0x400) != 0) {
                                            count++
                                            if (count == 1) {
                                                // With exactly one matching delegate, candidate is
                                                // that delegate and no stack is allocated.
                                                candidate = delegate
                                            } else {
                                                // The stack is created only when a second match
                                                // appears. candidate is pushed once and then cleared
                                                // so it is not pushed again.
                                                if (stack == null) {
                                                    stack = C0.h_2(arrayOfNulls<Modifier.Node>(16))
                                                }
                                                if (candidate != null) {
                                                    stack.c(candidate)
                                                    candidate = null
                                                }
                                                stack.c(delegate)
                                            }
                                        }
                                        delegate = delegate.f
                                    }
                                    // With a single delegate, the loop re-examines it at once and
                                    // skips the pop below, which would otherwise replace it.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // i1.f_2.f takes the next node from the stack, or null when there
                                // is none. Null ends the candidate loop for this chain node.
                                candidate = i1.f_2.f(stack)
                            }
                        }
                        current = current.e
                    }
                }
                // Each step moves to the layout node that q() yields and restarts at its n0.e. A
                // null layout node ends the walk and sets current to null.
                layoutNode = layoutNode.q()
                val nodes = layoutNode?.n0
                current = if (nodes != null) nodes.e as i1.g0_2 else null
            }
            // Both sides are cast to a nullable q0.w_2 and compared with ==, so an ancestor and a
            // target both lacking the value also count as equal, and null is returned.
            if (ancestor != null) {
                val beyondBoundsKey = g1.f_2.a
                if ((h0.c.b(ancestor, beyondBoundsKey) as q0.w_2?) == (h0.c.b(focusTarget, beyondBoundsKey) as q0.w_2?)) {
                    return null
                }
            }
            // Without a beyond-bounds value on focusTarget there is nothing to widen, so block is
            // never called.
            val beyondBounds = h0.c.b(focusTarget, g1.f_2.a) as q0.w_2? ?: return null
            // The direction is matched against 5, 6, 3 and 4, which pass through unchanged, while
            // 1 and 2 swap to 2 and 1. Any other value throws.
            val layoutDirection = when {
                R0.b_2.a(direction, 5) -> 5
                R0.b_2.a(direction, 6) -> 6
                R0.b_2.a(direction, 3) -> 3
                R0.b_2.a(direction, 4) -> 4
                R0.b_2.a(direction, 1) -> 2
                R0.b_2.a(direction, 2) -> 1
                else -> throw IllegalStateException("Unsupported direction for beyond bounds layout")
            }
            var result: Any? = null
            val state = beyondBounds.a
            // The widening runs only when state.a() is positive and state.d() holds. Otherwise
            // block gets q0.w_2.f once.
            if (state.a() > 0 && state.d()) {
                // beyondBounds.d(layoutDirection) chooses state.b() or state.e() as the start. The
                // same test below chooses whether the interval grows at its end or at its start.
                val start = if (beyondBounds.d(layoutDirection)) state.b() else state.e()
                val interval = Ref.ObjectRef<q0.t_2>()
                val intervals = beyondBounds.b.b as C0.h_2
                val first = q0.t_2(start, start)
                intervals.c(first)
                interval.element = first
                // The loop stops at the first non-null block result or when beyondBounds.a rejects
                // the current interval. For example, starting at 7 and growing at the end gives
                // (7,7), then (7,8), then (7,9); growing at the start gives (6,7), then (5,7).
                while (result == null && beyondBounds.a(interval.element, layoutDirection)) {
                    val previous = interval.element
                    var intervalStart = previous.a
                    var intervalEnd = previous.b
                    if (beyondBounds.d(layoutDirection)) {
                        intervalEnd++
                    } else {
                        intervalStart--
                    }
                    val next = q0.t_2(intervalStart, intervalEnd)
                    intervals.c(next)
                    // The new interval is added before the previous one is removed, so intervals
                    // is never empty between the two steps. state.c() runs after each change.
                    intervals.m(interval.element)
                    interval.element = next
                    state.c()
                    result = block.invoke(q0.v_2(beyondBounds, interval, layoutDirection))
                }
                // Whatever ends the loop, the last interval is removed and state.c() is called,
                // leaving intervals as it was before the search.
                intervals.m(interval.element)
                state.c()
            } else {
                // block still runs once here, with q0.w_2.f, so callers always get the result of
                // at least one call in this branch.
                result = block.invoke(q0.w_2.f)
            }
            return result
        }

        /**
         * From API 30 the work goes to h2.d0_2.a. Below that, true clears the 0x700 bits of the
         * decor view's systemUiVisibility and false sets them, leaving other bits alone. For
         * example, 0x1700 with true becomes 0x1000, and 0x0004 with false becomes 0x0704.
         */
        @JvmStatic
        fun setLightStatusBars(window: Window, decorFitsSystemWindows: Boolean) {
            if (Build.VERSION.SDK_INT >= 30) {
                h2.d0_2.a(window, decorFitsSystemWindows)
                return
            }
            val decorView: View = window.decorView
            // The current flags are read first so that the bits outside 0x700 are kept when the
            // new value is written.
            val systemUiVisibility: Int = decorView.systemUiVisibility
            // 0x700: layout stable, hide navigation and fullscreen layout flags.
            decorView.systemUiVisibility =
                if (decorFitsSystemWindows) (systemUiVisibility and 0x700.inv()) else (systemUiVisibility or 0x700)
        }

        /**
         * Lowercases only ASCII 'A' to 'Z'; letters outside that range, such as 'Ä', stay
         * unchanged. A string with no such letter is returned as the same instance without
         * copying. For example, "abC1D" is first hit at index 2 and becomes "abc1d".
         */
        @JvmStatic
        fun toLowerAscii(value: String): String {
            val length: Int = value.length
            var index = 0
            while (index < length) {
                // The scan only looks for the first uppercase letter. Copying starts there, and
                // the earlier characters are carried over unchanged by toCharArray.
                if (value[index] >= 'A' && value[index] <= 'Z') {
                    val chars: CharArray = value.toCharArray()
                    while (index < length) {
                        val c: Char = chars[index]
                        if (c >= 'A' && c <= 'Z') {
                            // ASCII upper and lower case differ only in bit 0x20, so XOR maps 'A'
                            // (0x41) to 'a' (0x61).
                            chars[index] = (c.code xor 0x20).toChar()
                        }
                        ++index
                    }
                    return String(chars)
                }
                ++index
            }
            // Returning value itself lets callers see that nothing changed, by reference, at no
            // cost.
            return value
        }

        /**
         * Mirror of toLowerAscii for 'a' to 'z'. For example, "Hello" is first hit at index 1 and
         * becomes "HELLO", while a string without lowercase ASCII comes back as the same instance.
         */
        @JvmStatic
        fun toUpperAscii(value: String): String {
            val length = value.length
            var index = 0
            while (index < length) {
                if (value[index] >= 'a' && value[index] <= 'z') {
                    val chars = value.toCharArray()
                    while (index < length) {
                        val c = chars[index]
                        if (c >= 'a' && c <= 'z') {
                            chars[index] = (c.code xor 0x20).toChar()
                        }
                        ++index
                    }
                    return String(chars)
                }
                ++index
            }
            return value
        }

        /**
         * start and end come from range through p1.z_2.e and p1.z_2.d, and deleted is read through
         * the same accessors; p1.z_2.c(deleted) is the amount subtracted. Overlapping cases clip
         * or collapse range, and a range lying beyond deleted is shifted down by that amount.
         * Otherwise range is rebuilt unchanged through p1.v_2.b.
         */
        @JvmStatic
        fun intersectRanges(range: Long, deleted: Long): Long {
            var start = p1.z_2.e(range)
            var end = p1.z_2.d(range)
            // The two values overlap when deleted's e value is below range's d value and range's e
            // value is below deleted's d value. Touching bounds don't count as overlap.
            if (p1.z_2.e(deleted) < p1.z_2.d(range) && p1.z_2.e(range) < p1.z_2.d(deleted)) {
                // When deleted encloses range, both ends collapse to deleted's e value. For
                // example, range (2,8) and deleted (0,10) give (0,0).
                if (p1.z_2.e(deleted) <= p1.z_2.e(range) && p1.z_2.d(range) <= p1.z_2.d(deleted)) {
                    start = p1.z_2.e(deleted)
                    end = start
                } else if (p1.z_2.e(range) <= p1.z_2.e(deleted) && p1.z_2.d(deleted) <= p1.z_2.d(range)) {
                    // When range encloses deleted, only end moves. For example, range (2,8) with
                    // deleted (4,6) keeps start 2 and lowers end by p1.z_2.c(deleted).
                    end -= p1.z_2.c(deleted)
                } else {
                    val deletedStart = p1.z_2.e(deleted)
                    // For a partial overlap, start is inside deleted when deleted covers the front
                    // of range. start then moves to deleted's e value and end drops by
                    // p1.z_2.c(deleted).
                    if (start < p1.z_2.d(deleted) && deletedStart <= start) {
                        start = p1.z_2.e(deleted)
                        end -= p1.z_2.c(deleted)
                    } else {
                        // Otherwise deleted covers the back of range, so end is cut to deleted's e
                        // value. For example, range (2,8) with deleted (6,10) gives (2,6).
                        end = p1.z_2.e(deleted)
                    }
                }
            } else if (end > p1.z_2.e(deleted)) {
                // With no overlap and end beyond deleted's e value, range lies after deleted, so
                // both ends shift down by the same amount.
                start -= p1.z_2.c(deleted)
                end -= p1.z_2.c(deleted)
            }
            return p1.v_2.b(start, end)
        }

        /**
         * One coroutine scope is remembered for the composition and passed to whichever branch
         * shows. An empty email in the login view state means the sign-in prompt; any other value
         * means the consent section.
         */
        @JvmStatic
        @Composable
        fun showLoginScreen(
            isLoading: Boolean,
            actions: LoginActions?,
            onSignIn: () -> Unit,
            loginViewState: State<LoginViewState>
        ) {
            val scope = rememberCoroutineScope()
            // The branch is re-decided on each recomposition, so a change of email swaps the two
            // sections and drops the state the other one remembered.
            if (loginViewState.value.email.isEmpty()) {
                showSignInPrompt(
                    isLoading,
                    actions,
                    onSignIn,
                    scope
                )
            } else {
                showConsentSection(
                    actions,
                    scope,
                    loginViewState
                )
            }
        }

        @JvmStatic
        @Composable
        fun showSignInPrompt(
            isLoading: Boolean,
            actions: LoginActions?,
            onSignIn: () -> Unit,
            scope: CoroutineScope
        ) {
            // Keyed on isLoading, so each change cancels the running effect and starts
            // LoginEffects.onLoadingChanged again with the new value.
            LaunchedEffect(isLoading) {
                LoginEffects.onLoadingChanged(isLoading, scope, actions, onSignIn)
            }
            val spacing = AppDimens.spacing
            Box(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // While not loading, the logo is shown; while loading, a 120 dp indicator is
                    // shown instead, followed by a spacer that only this branch adds.
                    if (!isLoading) {
                        Icon(
                            painter = painterResource(R.drawable.img_logo_mark),
                            contentDescription = stringResource(R.string.app_logo_description),
                            modifier = Modifier.size(200.dp),
                            tint = MaterialTheme.colors.surface
                        )
                    } else {
                        LoadingIndicator(size = 120.dp, color = MaterialTheme.colors.surface)
                        Spacer(Modifier.height(spacing.small))
                    }
                    Text(
                        text = stringResource(R.string.loading_please_wait),
                        color = MaterialTheme.colors.surface,
                        style = MaterialTheme.typography.h2
                    )
                    Spacer(Modifier.height(spacing.small))
                    Text(
                        text = stringResource(R.string.login_intro, stringResource(R.string.app_name)),
                        color = MaterialTheme.colors.surface,
                        style = MaterialTheme.typography.body2
                    )
                }
                // This icon is aligned in the Box itself, 72 dp above the bottom edge, independent
                // of the centered column.
                Icon(
                    painter = painterResource(R.drawable.img_welcome),
                    contentDescription = stringResource(R.string.logo_description),
                    modifier = Modifier
                        .padding(bottom = 72.dp)
                        .height(32.dp)
                        .width(104.dp)
                        .align(Alignment.BottomCenter),
                    tint = MaterialTheme.colors.surface
                )
            }
        }

        /**
         * Shows a title, a centered body limited to 320 dp wide, and a button that reuses the
         * title string. errorState itself is the button's onClick, so pressing it invokes
         * errorState.
         */
        @JvmStatic
        @Composable
        fun showErrorMessage(errorState: ErrorState) {
            val spacing = AppDimens.spacing
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = stringResource(R.string.login_error_title),
                    modifier = Modifier
                        .padding(start = spacing.horizontal, top = spacing.medium, end = spacing.horizontal)
                        .widthIn(max = 320.dp),
                    style = MaterialTheme.typography.h2
                )
                Spacer(Modifier.height(spacing.small))
                Text(
                    text = stringResource(R.string.login_error_body),
                    modifier = Modifier
                        .padding(horizontal = spacing.horizontal)
                        .widthIn(max = 320.dp),
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(72.dp))
                AppButton(
                    text = stringResource(R.string.login_error_title),
                    modifier = Modifier
                        .padding(bottom = spacing.large)
                        .widthIn(min = 200.dp),
                    onClick = errorState
                )
            }
        }

        /**
         * The loading flag is local to this section and remembered. The button shows it and is
         * disabled while it is true, and LoginEffects.continueWithEmail receives that same state
         * object along with actions and the view state.
         */
        @JvmStatic
        @Composable
        fun showConsentSection(
            actions: LoginActions?,
            scope: CoroutineScope,
            loginViewState: State<LoginViewState>
        ) {
            // Plain remember without keys keeps the flag across recompositions, but it resets to
            // false when the section leaves the composition, for example when the email becomes
            // empty.
            val isLoading = remember { mutableStateOf(false) }
            val spacing = AppDimens.spacing
            Box(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = spacing.medium),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.loading_your_library),
                        modifier = Modifier.padding(bottom = spacing.small),
                        color = MaterialTheme.colors.surface,
                        style = MaterialTheme.typography.h2
                    )
                    Text(
                        text = stringResource(R.string.download_interrupted_message),
                        modifier = Modifier.padding(bottom = spacing.small),
                        color = MaterialTheme.colors.surface,
                        style = MaterialTheme.typography.body1
                    )
                    Spacer(Modifier.height(spacing.medium))
                    // Disabling the button while loading means a second press can't start another
                    // continueWithEmail call until the state goes back to false.
                    AppLoadingButton(
                        text = stringResource(R.string.try_again),
                        isLoading = isLoading.value,
                        onClick = { LoginEffects.continueWithEmail(scope, isLoading, actions, loginViewState) },
                        enabled = !isLoading.value
                    )
                }
            }
        }

        /**
         * The cover painter is built from coverResolver(materialId). The player card is the
         * scaffold's body, and PlayerSheetContent is its sheet. showLoanOptions is shared with the
         * card, which can set it, and it controls the loan dialog drawn after the scaffold.
         */
        @OptIn(ExperimentalMaterialApi::class)
        @JvmStatic
        @Composable
        fun showPlayerSheet(
            materialId: String,
            loan: Loan?,
            coverResolver: CoverImageResolver,
            isPlaying: Boolean,
            onPlayPause: PlayerAction,
            onSeek: PlayerAction,
            duration: Long,
            closePlayer: () -> Unit,
            onOpenChapters: PlayerAction,
            onSpeedChange: PlayerStateCallback,
            onSkipBack: PlayerAction,
            onSkipForward: PlayerAction,
            isBuffering: Boolean,
            loanActions: LoanActions,
            onSeekFinished: PlayerStateCallback,
            playbackSpeed: Float,
            showSleepTimer: () -> Unit,
            modifier: Modifier,
            bottomSheetState: BottomSheetScaffoldState,
            status: DownloadStatus?,
            downloadHandler: G1.h_2,
            onDownload: PlayerStateCallback,
            tracker: Tracker,
            loanedAtOrg: String,
            currentChapter: Int,
            hasChapters: Boolean
        ) {
            // rememberAsyncImagePainter takes the resolver's result as its model, so a different
            // materialId or resolver result makes it load a new image.
            val coverPainter = rememberAsyncImagePainter(coverResolver(materialId))
            val showLoanOptions = remember { mutableStateOf(false) }
            val scope = rememberCoroutineScope()
            // A peek height of 0 keeps the sheet out of view until bottomSheetState expands it.
            // Only the top corners of the large shape stay rounded, because the bottom ones are
            // set to 0 dp.
            BottomSheetScaffold(
                sheetContent = {
                    PlayerSheetContent(status, downloadHandler, onDownload, materialId, scope, bottomSheetState)
                },
                scaffoldState = bottomSheetState,
                sheetShape = MaterialTheme.shapes.large.copy(
                    bottomEnd = CornerSize(0.dp),
                    bottomStart = CornerSize(0.dp)
                ),
                sheetBackgroundColor = Color.Transparent,
                sheetPeekHeight = 0.dp,
                backgroundColor = Color.Transparent
            ) {
                showPlayerCard(
                    modifier,
                    closePlayer,
                    onOpenChapters,
                    isBuffering,
                    showLoanOptions,
                    loan,
                    coverPainter,
                    showSleepTimer,
                    currentChapter,
                    onSkipBack,
                    duration,
                    onPlayPause,
                    isPlaying,
                    onSkipForward,
                    onSeekFinished,
                    playbackSpeed,
                    onSeek,
                    onSpeedChange,
                    scope,
                    bottomSheetState,
                    loanedAtOrg,
                    hasChapters
                )
            }
            // The dialog is composed only while the flag is true. onDismiss clears the flag, which
            // removes the dialog on the next recomposition.
            if (showLoanOptions.value) {
                // The lambda is remembered once, so the dialog gets the same instance on every
                // recomposition. It captures the remembered state object, which never changes.
                val onDismiss = remember { { showLoanOptions.value = false } }
                LoanOptionsDialog(onDismiss, loanActions, coverResolver, materialId, tracker)
            }
        }

        /**
         * Gathers the player view model's flows as lifecycle-aware states with fallbacks (null
         * loan, empty organization string, online true) and holds local UI flags and the sheet
         * state. Three effects react to loan, download status and download availability.
         * Everything is passed to BookDetailContent inside AppTheme(false).
         */
        @OptIn(ExperimentalMaterialApi::class)
        @JvmStatic
        @Composable
        fun showBookDetailScreen(
            materialId: String,
            viewModel: PlayerViewModel,
            navigator: PlayerNavigator,
            onPlayPause: PlayerAction,
            loanActions: LoanActions,
            controller: PlayerController,
            bookmarkActions: BookmarkActions,
            onDownload: PlayerStateCallback
        ) {
            // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED,
            // so these values can lag while the screen is stopped.
            val loan = viewModel.loan.collectAsStateWithLifecycle(null)
            val player = viewModel.player
            val progress = player.progress
            val loanedAtOrg = viewModel.loanedAtOrg.collectAsStateWithLifecycle("")
            val context = LocalContext.current
            val screenWidth = LocalConfiguration.current.screenWidthDp.toFloat()
            val density = LocalDensity.current
            val showSleepTimerDialog = remember { mutableStateOf(false) }
            val chapters = player.chapters
            val selectedBookmark = remember { mutableStateOf<Any?>(null) }
            val downloadStatus = viewModel.downloadStatus.collectAsStateWithLifecycle(null)
            // Without keys, this keeps the isSleepTimerOpen of the view model seen on the first
            // composition, even if a different view model is passed later.
            val sleepTimerOpen = remember { viewModel.isSleepTimerOpen }
            val scaffoldState = rememberBottomSheetScaffoldState(
                bottomSheetState = rememberBottomSheetState(BottomSheetValue.Collapsed)
            )
            val currentChapter = viewModel.currentChapter.collectAsStateWithLifecycle()
            val pendingDownload = remember { mutableStateOf<Any?>(null) }
            val downloadFinished = remember { mutableStateOf(false) }
            val isOnline = viewModel.isOnline.collectAsStateWithLifecycle(true)
            val isDownloadAvailable = viewModel.isDownloadAvailable.collectAsStateWithLifecycle()
            val organizationId = viewModel.organizationId.collectAsStateWithLifecycle(null)
            val showOfflineNotice = remember { mutableStateOf(false) }
            val scope = rememberCoroutineScope()
            // Keyed on both the loan and the organization id, so a change in either cancels and
            // restarts PlayerEffects.onLoanChanged.
            LaunchedEffect(loan.value, organizationId.value) {
                PlayerEffects.onLoanChanged(loan, organizationId, context, viewModel, density, screenWidth)
            }
            LaunchedEffect(downloadStatus.value) {
                PlayerEffects.onDownloadStatusChanged(downloadStatus, downloadFinished, pendingDownload)
            }
            LaunchedEffect(isDownloadAvailable.value) {
                PlayerEffects.onDownloadAvailabilityChanged(isDownloadAvailable, showOfflineNotice)
            }
            // BookDetailContent receives the state holders themselves rather than their values, so
            // it reads them during its own composition.
            AppTheme(false) {
                BookDetailContent(
                    viewModel,
                    showOfflineNotice,
                    sleepTimerOpen,
                    controller,
                    chapters,
                    selectedBookmark,
                    pendingDownload,
                    loan,
                    downloadStatus,
                    materialId,
                    navigator,
                    onPlayPause,
                    loanActions,
                    scaffoldState,
                    onDownload,
                    progress,
                    viewModel.bookmarks,
                    currentChapter,
                    loanedAtOrg,
                    isOnline,
                    showSleepTimerDialog,
                    scope,
                    context,
                    bookmarkActions
                )
            }
        }

        /**
         * The first row runs onSecondaryAction when showSecondaryAction is true and openElriDex
         * otherwise, with a matching label. The second row reflects status: Downloading disables
         * it and draws progress, Downloaded switches the icon to delete, and null or any other
         * state shows the plain download label. Close calls dismiss.
         */
        @JvmStatic
        @Composable
        fun showDownloadDialog(
            status: DownloadStatus?,
            onDownloadClick: (DownloadStatus?) -> Unit,
            openElriDex: () -> Unit,
            onSecondaryAction: () -> Unit = {},
            dismiss: () -> Unit,
            showSecondaryAction: Boolean = false
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp, 38.dp, 24.dp, 68.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.delete_account_warning),
                    color = MaterialTheme.colors.error,
                    style = MaterialTheme.typography.h2
                )
                // Keyed on the flag and both callbacks, so the row's click handler is rebuilt when
                // any of them changes and never calls a stale callback.
                val onFirstRowClick = remember(showSecondaryAction, onSecondaryAction, openElriDex) {
                    {
                        if (showSecondaryAction) {
                            onSecondaryAction()
                        } else {
                            openElriDex()
                        }
                    }
                }
                Row(
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .fillMaxWidth()
                        .clickable(onClick = onFirstRowClick),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(if (showSecondaryAction) R.string.organization_description else R.string.delete_account),
                        color = MaterialTheme.colors.error,
                        style = MaterialTheme.typography.subtitle2
                    )
                    Icon(
                        painter = painterResource(R.drawable.img_info),
                        contentDescription = null,
                        modifier = Modifier.padding(horizontal = 10.dp),
                        tint = MaterialTheme.colors.error
                    )
                }
                Divider(color = AppColors.divider)
                // A null status leaves the row clickable and passes null to onDownloadClick.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            enabled = status?.state != DownloadState.Downloading,
                            onClick = { onDownloadClick(status) }
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Any state other than Downloaded and Downloading, including null, uses
                    // download_label.
                    val labelRes = when (status?.state) {
                        DownloadState.Downloaded -> R.string.downloaded
                        DownloadState.Downloading -> R.string.downloading
                        else -> R.string.download_label
                    }
                    Text(
                        text = stringResource(labelRes),
                        color = MaterialTheme.colors.error,
                        style = MaterialTheme.typography.subtitle2
                    )
                    Box(modifier = Modifier.padding(horizontal = 10.dp, vertical = 10.dp)) {
                        Icon(
                            painter = painterResource(
                                if (status?.state == DownloadState.Downloaded) R.drawable.ic_delete else R.drawable.ic_overlay_download
                            ),
                            contentDescription = null,
                            tint = MaterialTheme.colors.surface
                        )
                        // progress is divided by 100 for the indicator, so a progress of 45 draws
                        // as 0.45 of the ring.
                        if (status != null && status.state == DownloadState.Downloading) {
                            DownloadProgressIndicator(
                                progress = status.progress.toFloat() / 100,
                                size = 44.dp,
                                strokeWidth = 2.dp
                            )
                        }
                    }
                }
                Divider(color = AppColors.divider)
                AppButton(
                    text = stringResource(R.string.close_label),
                    modifier = Modifier.padding(top = 30.dp),
                    style = ButtonStyle.Outlined,
                    color = MaterialTheme.colors.error,
                    onClick = dismiss
                )
            }
        }

        /**
         * content and modifier go to Layout as given. How the children are measured and placed
         * comes entirely from x0.y_2.a.
         */
        @JvmStatic
        @Composable
        fun showBoxedContent(
            modifier: Modifier,
            content: @Composable () -> Unit
        ) {
            Layout(content = content, modifier = modifier, measurePolicy = x0.y_2.a)
        }

        /**
         * Computes whether the controls can be used and the color that follows from it, then
         * passes everything, with a local isSeeking flag, to PlayerCardContent inside a full-size
         * BoxWithConstraints.
         */
        @JvmStatic
        @Composable
        fun showPlayerCard(
            modifier: Modifier,
            closePlayer: () -> Unit,
            onOpenChapters: PlayerAction,
            isBuffering: Boolean,
            showLoanOptions: MutableState<Boolean>,
            loan: Loan?,
            coverPainter: AsyncImagePainter,
            showSleepTimer: () -> Unit,
            currentChapter: Int,
            onSkipBack: PlayerAction,
            duration: Long,
            onPlayPause: PlayerAction,
            isPlaying: Boolean,
            onSkipForward: PlayerAction,
            onSeekFinished: PlayerStateCallback,
            playbackSpeed: Float,
            onSeek: PlayerAction,
            onSpeedChange: PlayerStateCallback,
            scope: CoroutineScope,
            bottomSheetState: BottomSheetScaffoldState,
            loanedAtOrg: String,
            hasChapters: Boolean
        ) {
            val isSeeking = remember { mutableStateOf(false) }
            // Remembered with hasChapters and duration as keys, so the derived state is rebuilt
            // when either changes. It is true only with chapters and a positive duration; a
            // duration of 0 dims the controls.
            val canInteract = remember(hasChapters, duration) {
                derivedStateOf { hasChapters && duration > 0L }
            }
            // Unusable controls get the surface color at 40% alpha, so they are drawn dimmed
            // instead of hidden.
            val contentColor = if (canInteract.value) {
                MaterialTheme.colors.surface
            } else {
                MaterialTheme.colors.surface.copy(alpha = 0.4f)
            }
            BoxWithConstraints(modifier = modifier.fillMaxSize()) {
                PlayerCardContent(
                    closePlayer,
                    onOpenChapters,
                    bottomSheetState,
                    loanedAtOrg,
                    isBuffering,
                    showLoanOptions,
                    loan,
                    coverPainter,
                    duration,
                    onSeek,
                    onSpeedChange,
                    onSkipBack,
                    onSkipForward,
                    onPlayPause,
                    isPlaying,
                    contentColor,
                    showSleepTimer,
                    canInteract,
                    currentChapter,
                    isSeeking,
                    playbackSpeed,
                    onSeekFinished,
                    scope
                )
            }
        }

        /**
         * Valid indexes run from 0 to size - 1. For example, with 3 elements, index 3 or -1
         * throws, and on an empty list every index throws.
         */
        @JvmStatic
        fun checkIndex(index: Int, list: List<*>) {
            val size = list.size
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("Index " + index + " is out of bounds. The list has " + size + " elements.")
            }
        }

        /**
         * Accepts a half-open range where toIndex may equal the size. The order check comes first,
         * so (5, 2) on any list throws IllegalArgumentException before the bounds are looked at.
         */
        @JvmStatic
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, list: List<*>) {
            val size = list.size
            if (fromIndex > toIndex) {
                throw IllegalArgumentException(
                    "Indices are out of order. fromIndex (" + fromIndex + ") is greater than toIndex (" + toIndex + ")."
                )
            }
            if (fromIndex < 0) {
                throw IndexOutOfBoundsException("fromIndex (" + fromIndex + ") is less than 0.")
            }
            // toIndex equal to size passes, since it is exclusive; only a larger value throws.
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex (" + toIndex + ") is more than than the list size (" + size + ")")
            }
        }

        /**
         * Returns a new array two slots longer with key and value at index and index + 1.
         * Everything from index on moves two places right, and entries is left untouched. For
         * example, [k0,v0,k1,v1] with index 2 gives [k0,v0,key,value,k1,v1].
         */
        @JvmStatic
        fun insertEntryAtIndex(entries: Array<Any?>, index: Int, key: Any?, value: Any?): Array<Any?> {
            val result = arrayOfNulls<Any?>(entries.size + 2)
            // Both copies happen before key and value are written, so the new pair overwrites no
            // shifted entry. An index outside 0 to size makes copyInto throw.
            entries.copyInto(result, endIndex = index)
            entries.copyInto(result, index + 2, index, entries.size)
            result[index] = key
            result[index + 1] = value
            return result
        }

        /**
         * Drops the pair at index and index + 1 into a new array two slots shorter. For example,
         * [k0,v0,k1,v1] with index 0 gives [k1,v1]; an array of fewer than two slots makes the
         * size negative and throws.
         */
        @JvmStatic
        fun removeEntryAtIndex(index: Int, entries: Array<Any?>): Array<Any?> {
            val result = arrayOfNulls<Any?>(entries.size - 2)
            entries.copyInto(result, endIndex = index)
            entries.copyInto(result, index, index + 2, entries.size)
            return result
        }

        /**
         * Like removeEntryAtIndex but drops a single slot. For example, [a,b,c] with index 1 gives
         * [a,c].
         */
        @JvmStatic
        fun removeCellAtIndex(index: Int, entries: Array<Any?>): Array<Any?> {
            val result = arrayOfNulls<Any?>(entries.size - 1)
            entries.copyInto(result, endIndex = index)
            entries.copyInto(result, index, index + 1, entries.size)
            return result
        }

        /**
         * Suspends the producer until its channel is closed or the coroutine is cancelled, and
         * runs onClose in either case.
         */
        @JvmStatic
        suspend fun awaitProducerClose(scope: ProducerScope<*>, onClose: () -> Unit) {
            // A producer coroutine is itself the Job in its context, so identity with scope proves
            // the call runs in that producer and not in a child or another coroutine.
            check(coroutineContext[Job] === scope) { "awaitClose() can only be invoked from the producer context" }
            try {
                // kotlinx.coroutines allows only one invokeOnClose handler per channel, so a
                // second registration throws IllegalStateException. Cancellation leaves this
                // suspension with CancellationException, and the finally block still runs.
                suspendCancellableCoroutine<Unit> { continuation ->
                    scope.invokeOnClose { continuation.resume(Unit) }
                }
            } finally {
                // Because this runs in finally, onClose also runs when the wait ends by
                // cancellation, not only on a normal close.
                onClose()
            }
        }

        /**
         * Throws when builder.e is set; otherwise it calls builder.m(), sets builder.d and returns
         * the builder itself. A builder whose c_2 is not positive is replaced by mc.a_2.X.
         */
        @JvmStatic
        fun releaseBuffer(builder: mc.a_2): mc.a_2 {
            if (builder.e != null) {
                throw IllegalStateException()
            }
            builder.m()
            builder.d = true
            // The check happens after m() and after setting d, so even a builder that gets
            // replaced has already been through both steps.
            return if (builder.c_2 > 0) builder else mc.a_2.X
        }

        /**
         * All three scrollbar helpers return 0 unless layoutManager.v() and state.b() are nonzero
         * and both children exist. Without smooth scrolling, the extent counts positions: children
         * at 3 and 7 give 5. With it, the extent is the distance from
         * orientationHelper.e(startChild) to orientationHelper.b(endChild), capped at
         * orientationHelper.l().
         */
        @JvmStatic
        fun countVisibleItems(
            state: app.support2.Q_2,
            orientationHelper: androidx.emoji2.text.f_2,
            startChild: View?,
            endChild: View?,
            layoutManager: app.support2.F_2,
            smoothScrollbarEnabled: Boolean
        ): Int {
            if (layoutManager.v() != 0 && state.b() != 0 && startChild != null && endChild != null) {
                return if (!smoothScrollbarEnabled) {
                    // abs makes the count independent of which child has the lower position, and
                    // the + 1 counts both ends.
                    abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1
                } else {
                    // The cap keeps the extent from exceeding orientationHelper.l() when the two
                    // children reach past it.
                    val extent = orientationHelper.b(endChild) - orientationHelper.e(startChild)
                    min(orientationHelper.l(), extent)
                }
            }
            return 0
        }

        /**
         * The offset starts from the number of items before the first laid-out one. It counts from
         * the end in reverse layout: with state.b() 20 and children at 5 and 9, that is 5 normally
         * and 20 - 9 - 1 = 10 reversed. With smooth scrolling, this count is multiplied by the
         * average size per laid-out item, and orientationHelper.k() minus the first child's e
         * value is added.
         */
        @JvmStatic
        fun calculateScrollPosition(
            state: app.support2.Q_2,
            orientationHelper: androidx.emoji2.text.f_2,
            startChild: View?,
            endChild: View?,
            layoutManager: app.support2.F_2,
            smoothScrollbarEnabled: Boolean,
            reverseLayout: Boolean
        ): Int {
            if (layoutManager.v() != 0 && state.b() != 0 && startChild != null && endChild != null) {
                val minPosition = min(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild))
                val maxPosition = max(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild))
                // max(0, ...) keeps the count from going negative when positions exceed state.b()
                // - 1.
                val itemsBefore = if (reverseLayout) max(0, state.b() - maxPosition - 1) else max(0, minPosition)
                return if (!smoothScrollbarEnabled) {
                    itemsBefore
                } else {
                    // For example, 400 units across 5 items averages 80 per item, so 5 items
                    // before gives 400 before the offset term is added.
                    val laidOutArea = abs(orientationHelper.b(endChild) - orientationHelper.e(startChild))
                    val itemRange = abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1
                    // Math.round on a Float returns an Int, rounding half up.
                    Math.round(
                        itemsBefore * (laidOutArea.toFloat() / itemRange) +
                                (orientationHelper.k() - orientationHelper.e(startChild))
                    )
                }
            }
            return 0
        }

        /**
         * Without smooth scrolling, the range is simply state.b(). With it, the range is the
         * average size per laid-out item times state.b(): 400 units over 5 items with 20 items
         * gives 1600.
         */
        @JvmStatic
        fun calculateScrollRange(
            state: app.support2.Q_2,
            orientationHelper: androidx.emoji2.text.f_2,
            startChild: View?,
            endChild: View?,
            layoutManager: app.support2.F_2,
            smoothScrollbarEnabled: Boolean
        ): Int {
            return if (layoutManager.v() != 0 && state.b() != 0 && startChild != null && endChild != null) {
                // The float division runs before the multiplication and the result is truncated by
                // toInt, so fractional averages are kept until the final step.
                if (smoothScrollbarEnabled) {
                    val laidOutArea = orientationHelper.b(endChild) - orientationHelper.e(startChild)
                    val itemRange = abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1
                    (laidOutArea.toFloat() / itemRange * state.b()).toInt()
                } else {
                    state.b()
                }
            } else 0
        }
    }
}
