/*
 * A single one-argument callback class runs one of 25 unrelated behaviours, picked by the integer
 * `branch` given at construction: branches 0 through 23, plus a fallback for every other value.
 * The behaviours include choosing a transform origin, navigating and updating state, handing
 * blocks to coroutine helpers, placing Placeables, drawing text with a selection highlight,
 * setting up a date picker and filling a lazy list. Each branch casts `arg` and the captured
 * `first`, `second` and `third` to its own types. A caller must therefore pair each branch code
 * with values of exactly those types, or a ClassCastException is thrown on the first call. Most
 * branches return Unit; branch 0 returns a TransformOrigin, branch 12 returns true and branch 22
 * returns the object it builds.
 */
package app.animation

import android.app.DatePickerDialog
import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.navigation.NavController
import app.bookmarks.BookmarkDialog
import app.cards.ItemContentLambda
import app.datefilter.CountContinuation
import app.login.DatePickerListener
import app.checkout.BlockReaderAccessCoroutine
import app.lists.ListItemLambda
import app.main.LibraryViewModel
import app.mutations.MutationRegistry
import app.mutations.MutationType
import app.velbezo.EvmeRiaViewModel
import app.reader.PageInfo
import app.routes.AppRoutes
import app.rows.RowComposables
import com.dorbelia.core.models.BookType
import com.dorbelia.core.models.BookmarkV2
import com.dorbelia.core.models.CommunitySettings
import com.dorbelia.core.models.ICheckoutBook
import com.dorbelia.core.models.JoinCode
import com.dorbelia.core.models.OpenedBookData
import com.dorbelia.core.models.EvmeRia
import com.dorbelia.core.models.StatIntervalOption
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KProperty0
import kotlinx.coroutines.CoroutineScope
import org.joda.time.DateTime
import org.joda.time.Interval
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import T0.a
import T0.b
import T0.d
import T0.e
import T0.g
import T0.h
import T0.m
import T0.p
import n0.a
import n0.b
import o0.a
import o0.g
import o0.h
import p1.a
import p1.b
import p1.g
import util.delegate.a
import util.delegate.b
import util.delegate.d0
import C1.a
import C1.d0
import Hc.e
import S0.a
import S0.b
import W3.n
import app.animation2.a
import app.animation2.b
import v1.b
import settle.W
import com.dorbelia.library.R
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.DrawerState
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition

/**
 * Single-argument callback whose behaviour is selected by [branch]; the three captured
 * values [first], [second] and [third] are interpreted differently by each branch.
 */
class DispatchLambda(val first: Any?, val second: Any?, val third: Any?, val branch: Int) : (Any?) -> Any? {

    /**
     * Fixes the branch to 4, which hides the keyboard held in `first`, reads the text state from
     * `third` and passes the parsed Int to the callback in `second`.
     */
    constructor(keyboardController: SoftwareKeyboardController?, onDone: (Int) -> Unit, text: MutableState<Any?>) : this(keyboardController, onDone, text, 4)

    /**
     * Fixes the branch to 19, which stores the callback in `first` and the custom start and end
     * date states in `second` and `third`.
     */
    constructor(onSelect: (CommunitySettings?) -> Unit, customStart: MutableState<Any?>, customEnd: MutableState<Any?>) : this(onSelect, customStart, customEnd, 19)

    /**
     * Branches share nothing except the three captured values, which are never reassigned. A
     * branch code outside 0..23 lands in the final else, which casts `arg` to Offset.
     */
    override fun invoke(arg: Any?): Any? {
        return when (branch) {
            0 -> {
                // The enum ordinal picks the lookup order. Ordinal 0 tries the enter transition's
                // `a.d` before the exit transition's, and ordinal 2 tries the exit transition
                // first. Ordinal 1 returns `first` directly, and any other ordinal throws. For
                // example, with ordinal 2, a null exit value and a non-null enter value, the enter
                // value's `b` is used.
                val `$this$when`: Int = (arg as h0.u_2).ordinal
                val streakLengthLambda: EnterTransition = second as EnterTransition
                val streakEndLambda: ExitTransition = third as ExitTransition
                var color: TransformOrigin? = null
                if (`$this$when` == 0) {
                    val streakLengthState: app.animation.K_2? = streakLengthLambda.a.d
                    if (streakLengthState != null) {
                        color = TransformOrigin(streakLengthState.b)
                    } else {
                        val streakEndState: app.animation.K_2? = streakEndLambda.a.d
                        if (streakEndState != null) {
                            color = TransformOrigin(streakEndState.b)
                        }
                    }
                } else if (`$this$when` == 1) {
                    // `first` may be null here, in which case the fallback below is returned.
                    color = first as TransformOrigin?
                } else if (`$this$when` == 2) {
                    val streakEndState: app.animation.K_2? = streakEndLambda.a.d
                    if (streakEndState != null) {
                        color = TransformOrigin(streakEndState.b)
                    } else {
                        val streakLengthState: app.animation.K_2? = streakLengthLambda.a.d
                        if (streakLengthState != null) {
                            color = TransformOrigin(streakLengthState.b)
                        }
                    }
                } else {
                    throw NoWhenBranchMatchedException()
                }
                // When no colour was found, TransformOrigin.b is returned instead of null.
                return TransformOrigin(if (color != null) color.a else TransformOrigin.b)
            }

            1 -> {
                val it: Boolean = arg as Boolean
                // On true the pending checkout is cleared before NavController.popBackStack() runs; on false only
                // the third callback is invoked, with null.
                if (it) {
                    (first as EvmeRiaViewModel).checkout.value = null
                    (second as NavController).popBackStack()
                } else {
                    (third as (Any?) -> Any?).invoke(null)
                }
                return Unit
            }

            2 -> {
                // The state in `second` is written before the null check, so a null argument
                // clears it as well as taking the else path.
                val it: EvmeRia? = arg as EvmeRia?
                (second as MutableState<Any?>).value = it
                if (it != null) {
                    // Navigation happens only for a non-null item; a null item is reported to
                    // `first` with null instead.
                    NavController.n(third as NavController, AppRoutes.CONFIRM_BOOK, null, 6)
                } else {
                    (first as (Any?) -> Any?).invoke(null)
                }
                return Unit
            }

            3 -> {
                val it: Int = (arg as Number).toInt()
                (first as MutableState<Any?>).value = it
                // The index is stored in `first` before the block is handed off, so anything the
                // block reads from that state already holds the new index.
                val introWidthMeasurer: h5.m_2 = h5.m_2(third as BottomSheetScaffoldState, null)
                Hc.F_2.x(second as CoroutineScope, null, 0, introWidthMeasurer, 3)
                return Unit
            }

            4 -> {
                // `first` is null when no keyboard controller was supplied, and then hiding is
                // skipped. Parsing still runs either way.
                val `it`: SoftwareKeyboardController? = first as SoftwareKeyboardController?
                if (`it` != null) {
                    (`it` as SoftwareKeyboardController).hide()
                }
                val errorText: MutableState<Any?> = third as MutableState<Any?>
                // An empty field never reaches the callback. Text that is not a valid Int is
                // ignored and does not reach the callback either.
                if ((errorText.value as String).length > 0) {
                    // `toIntOrNull` also accepts a sign and leading zeros: "007" reaches the
                    // callback as 7 and "-3" as -3, while "4a" returns here without calling it.
                    val num: Int = (errorText.value as String).toIntOrNull() ?: return Unit
                    (second as (Int) -> Unit).invoke(num)
                }
                return Unit
            }

            5 -> {
                val it: Float = (arg as Number).toFloat()
                val scrollableState: k0.K_2 = first as k0.K_2
                // The flag on `first` flips the sign applied to the delta before it goes to `a`,
                // and the result is flipped back. For example, with a delta of 10 and the flag
                // false, `a` gets -10; a return of -4 gives 4.
                val delta: Int = if (scrollableState.g0) 1 else -1
                val scrollConsumed: Float = (second as k0.R0_2).a(delta.toFloat() * it) * delta.toFloat()
                // Magnitudes are compared, so the check works for both directions. In the example
                // above, 4 < 10, so the CancellationException is passed to `e` on `third`.
                if (Math.abs(scrollConsumed) < Math.abs(it)) {
                    val exception: CancellationException = CancellationException("Scroll animation cancelled because scroll was not consumed (" + scrollConsumed + " < " + it + ")")
                    exception.initCause(null)
                    (third as Hc.g0_2).e(exception)
                }
                return Unit
            }

            6 -> {
                val `$this$onDrawWithContent`: Placeable.PlacementScope = arg as Placeable.PlacementScope
                val paintingSet: n0.P = first as n0.P
                // Same shape as branch 8 but reading the flag from `g0`. True selects
                // `PlacementScope.g` and false `d`; both receive the Placeable from `second` and
                // the `e0`/`f0` values converted by `d0` on `third`.
                val isMain: Boolean = paintingSet.g0
                val density: util.delegate.K_2 = third as util.delegate.K_2
                val layerPainter: Placeable = second as Placeable
                if (isMain) {
                    Placeable.PlacementScope.g(`$this$onDrawWithContent`, layerPainter, density.d0(paintingSet.e0), density.d0(paintingSet.f0))
                } else {
                    Placeable.PlacementScope.d(`$this$onDrawWithContent`, layerPainter, density.d0(paintingSet.e0), density.d0(paintingSet.f0))
                }
                return Unit
            }

            7 -> {
                val `$this$onDrawWithContent`: Placeable.PlacementScope = arg as Placeable.PlacementScope
                val paintingSet: n0.Q_2 = first as n0.Q_2
                // The offset is recomputed on every placement by invoking `e0` with the `K_2` from
                // `second`, so a change in that lambda's result takes effect on the next pass.
                val offsetValue: Long = (paintingSet.e0.invoke(second as util.delegate.K_2) as IntOffset).a
                val isMain: Boolean = paintingSet.f0
                val layerPainter: Placeable = third as Placeable
                // The packed offset holds x in the high and y in the low 32 bits
                if (isMain) {
                    // For example, the packed value 0x0000000A_00000014 gives x = 10 and y = 20. A
                    // low word of 0xFFFFFFFF becomes y = -1, because `toInt` keeps the sign.
                    Placeable.PlacementScope.h(`$this$onDrawWithContent`, layerPainter, (offsetValue shr 32).toInt(), (offsetValue and 0xffffffffL).toInt())
                } else {
                    Placeable.PlacementScope.k(`$this$onDrawWithContent`, layerPainter, (offsetValue shr 32).toInt(), (offsetValue and 0xffffffffL).toInt(), null, 12)
                }
                return Unit
            }

            8 -> {
                val `$this$onDrawWithContent`: Placeable.PlacementScope = arg as Placeable.PlacementScope
                val paintingSet: n0.S_2 = first as n0.S_2
                val isMain: Boolean = paintingSet.i0
                val density: util.delegate.K_2 = third as util.delegate.K_2
                val layerPainter: Placeable = second as Placeable
                if (isMain) {
                    // Identical to branch 6 except that the flag comes from `i0`.
                    Placeable.PlacementScope.g(`$this$onDrawWithContent`, layerPainter, density.d0(paintingSet.e0), density.d0(paintingSet.f0))
                } else {
                    Placeable.PlacementScope.d(`$this$onDrawWithContent`, layerPainter, density.d0(paintingSet.e0), density.d0(paintingSet.f0))
                }
                return Unit
            }

            9 -> {
                val `$this$onDrawWithContent`: Placeable.PlacementScope = arg as Placeable.PlacementScope
                val paintingSet: n0.V_2 = third as n0.V_2
                val padding: PaddingValues = paintingSet.e0
                val density: util.delegate.K_2 = second as util.delegate.K_2
                // Only the horizontal padding takes the layout direction, so it can differ between
                // left-to-right and right-to-left layouts. The vertical value is read from the
                // same PaddingValues without a direction.
                val horizontalPx: Int = density.d0(padding.d(density.layoutDirection))
                val verticalPx: Int = density.d0(paintingSet.e0.c())
                Placeable.PlacementScope.d(`$this$onDrawWithContent`, first as Placeable, horizontalPx, verticalPx)
                return Unit
            }

            10 -> {
                val `$this$onDrawWithContent`: Placeable.PlacementScope = arg as Placeable.PlacementScope
                // All placement work is delegated to `c` on `first`, which receives the scope, the
                // `W_2` from `second`, 0 and the layout direction read from `third`.
                val layoutDirection: C1.l_2 = (third as util.delegate.K_2).layoutDirection
                val floatRange: n0.W_2 = second as n0.W_2
                (first as n0.Y_2).c(`$this$onDrawWithContent`, floatRange, 0, layoutDirection)
                return Unit
            }

            11 -> {
                val it: BookmarkV2 = arg as BookmarkV2
                (first as (BookmarkV2) -> Unit).invoke(it)
                // The bookmark callback in `first` runs before the page info update. The update
                // passes a copy of `third` whose bookmark dialog is replaced by a fresh
                // BookmarkDialog(null).
                val saveAsBookmark: BookmarkDialog = BookmarkDialog(null)
                (second as (Any?) -> Unit).invoke((third as PageInfo).copy(bookmarkDialog = saveAsBookmark))
                return Unit
            }

            12 -> {
                val it: Int = (arg as Number).toInt()
                val properties: app.home.compose.B_2 = (first as KProperty0<*>).invoke() as app.home.compose.B_2
                // The property is read again on every call, so the bound reflects the current
                // count. With a count of 5, index 5 throws "[0, 5)" and index -1 also throws.
                if (it < 0 || it >= properties.a()) {
                    throw IllegalArgumentException("Can't scroll to index " + it + ", it is out of bounds [0, " + properties.a() + ")")
                }
                val itemDef: app.home.compose.M_2 = third as app.home.compose.M_2
                val target: app.home.compose.P = app.home.compose.P(itemDef, it, null)
                Hc.F_2.x(second as CoroutineScope, null, 0, target, 3)
                // True is returned as soon as the block is handed to Hc.F_2.x, not when its work
                // has finished.
                return true
            }

            13 -> {
                // Order matters: the Boolean callback gets true, then the back stack is popped,
                // then the join code is passed on.
                val it: JoinCode = arg as JoinCode
                (first as (Boolean) -> Unit).invoke(true)
                (second as NavController).popBackStack()
                (third as (JoinCode) -> Unit).invoke(it)
                return Unit
            }

            14 -> {
                val newInputcast: v1.v_2 = arg as v1.v_2
                (second as MutableState<Any?>).value = newInputcast
                val localValue: MutableState<Any?> = third as MutableState<Any?>
                // String `==` compares content, not identity, so an equal text in a new instance
                // counts as unchanged. A null stored value never equals the new text.
                val sameReference: Boolean = (localValue.value as String?) == newInputcast.a.a
                val annotated: AnnotatedString = newInputcast.a
                localValue.value = annotated.a
                // For example, with "abc" stored, a new value with text "abc" but a different
                // selection updates both states without calling `first`, while "abcd" calls it
                // with "abcd".
                if (!sameReference) {
                    (first as (String) -> Unit).invoke(annotated.a)
                }
                return Unit
            }

            15 -> {
                val `$this$drawWithContent`: V0.d_2 = arg as V0.d_2
                val layouts: v0.n0_2 = first as v0.n0_2
                // With no layout available, nothing at all is drawn, neither the highlight nor the
                // text.
                val layoutInput: v0.o0_2 = layouts.d() ?: return Unit
                val canvas: T0.q_2 = `$this$drawWithContent`.U().w()
                val selection: Long = (second as v1.v_2).b
                // A collapsed selection skips the highlight. Otherwise both ends are mapped
                // through `g` on `third` before use, and ends that map to the same offset also
                // draw nothing.
                val collapsed: Boolean = p1.z_2.b(selection)
                val fullInput: TextLayoutResult = layoutInput.a
                val leadingInput: p1.h_2 = fullInput.b
                if (!collapsed) {
                    val startRaw: Int = p1.z_2.e(selection)
                    val mapper: v1.p_2 = third as v1.p_2
                    val startOffset: Int = mapper.g(startRaw)
                    val endOffset: Int = mapper.g(p1.z_2.d(selection))
                    if (startOffset != endOffset) {
                        val annotated: AnnotatedString = leadingInput.a.b as AnnotatedString
                        // The mapped offsets must satisfy 0 <= start <= end <= text length; for a
                        // 10-character text, an end of 11 throws.
                        if ((startOffset < 0) || (startOffset > endOffset) || (endOffset > annotated.a.length)) {
                            throw IllegalArgumentException("Start(" + startOffset + ") or End(" + endOffset + ") is out of range [0.." + annotated.a.length + ")" + ", or start > end!")
                        }
                        val path: T0.h_2 = if (startOffset == endOffset) {
                            Path()
                        } else {
                            val pathParam: T0.h_2 = Path()
                            p1.v_2.g(leadingInput.h, p1.v_2.b(startOffset, endOffset), Z5.o_2(pathParam, startOffset, endOffset, 1))
                            pathParam
                        }
                        // The highlight path is built from the range between the mapped start and
                        // end, then passed with the paint `layouts.v` to `p` on the canvas, before
                        // the text itself is drawn.
                        canvas.p(path, layouts.v)
                    }
                }
                // Clip to the layout bounds when the text overflows them
                val size: Long = fullInput.c_2
                // For example, a packed size of 200 by 50 with `leadingInput.d` at 240 sets the
                // flag, because 200 < 240. The flag on `leadingInput.c` alone is also enough.
                var needsClip: Boolean =
                    (size shr 32).toInt() < leadingInput.d || leadingInput.c
                    || (size and 0xffffffffL).toInt() < leadingInput.e
                val resultMetrics: p1.w_2 = fullInput.a
                // This check can turn clipping back off even when the text overflows.
                needsClip = needsClip && !J.e_2.x(resultMetrics.f, 3)
                if (needsClip) {
                    val bounds: Rect = f8.a_2.x(Offset.b, i4.a_2.j((size shr 32).toInt(), (size and 0xffffffffL).toInt()))
                    // `c` is called before the clip rect is applied, and the matching `o` in the
                    // finally block runs under the same condition. This keeps the two calls paired
                    // even when drawing throws.
                    canvas.c()
                    canvas.u(bounds, 1)
                }
                val style = resultMetrics.b
                val info: SpanStyle = style.a
                val foreground: A1.o_2 = info.a
                val decoration: TextDecoration = info.m ?: TextDecoration.None
                val shadow: T0.P = info.n_2 ?: T0.P.d
                val drawStyle: V0.e_2 = info.p ?: V0.g_2.a
                // Null decoration, shadow and draw style in the span style were replaced by
                // defaults above. With a brush, the alpha comes from `e()` on the foreground, or
                // 1.0 when the foreground is the unspecified instance.
                try {
                    val brush: T0.o_2? = foreground.h()
                    val unspecified: A1.m_2 = A1.m_2.a
                    if (brush != null) {
                        p1.h_2.b(leadingInput, canvas, brush, if (foreground !== unspecified) foreground.e() else 1.0F, shadow, decoration, drawStyle)
                    } else {
                        // Without a brush a solid colour is used; an unspecified foreground falls
                        // back to Color.Black.
                        p1.h_2.a(leadingInput, canvas, if (foreground !== unspecified) foreground.f() else Color.Black, shadow, decoration, drawStyle)
                    }
                } finally {
                    if (needsClip) {
                        canvas.o()
                    }
                }
                return Unit
            }

            16 -> {
                val it: List<*> = arg as List<*>
                // The holder in `third` is read when each call runs, not when this object was
                // built, so it sees whatever value was stored there last.
                val rangeValue: v1.z_2? = (third as kotlin.jvm.internal.G_2<*>).a as v1.z_2?
                val result: v1.v_2 = (first as v1.k).b(it)
                // The result goes to the range object only when one is present; the callback in
                // `second` is invoked either way, after it.
                rangeValue?.a(null, result)
                (second as v0.q_2).invoke(result)
                return Unit
            }

            17 -> {
                // Once the view model behind the weak reference has been collected, the call does
                // nothing and `arg` is not even cast.
                val viewModelWeak: Any? = (first as WeakReference<*>).get()
                if (viewModelWeak != null) {
                    val book: ICheckoutBook = arg as ICheckoutBook
                    val viewModel: LibraryViewModel = viewModelWeak as LibraryViewModel
                    val mutationName: ConcurrentHashMap<*, *> = MutationRegistry.activeJobs
                    val capturedViewModelWeak: MutationType = MutationType.OpenReader
                    val id: String? = book.materialId
                    val handler: (Any?) -> Any? = third as (Any?) -> Any?
                    val mutationAction: BlockReaderAccessCoroutine = BlockReaderAccessCoroutine(viewModel, viewModel, handler, book, null)
                    // The book's material id, which may be null, is passed as the registry key
                    // together with the scope in `second`.
                    MutationRegistry.launch(second as CoroutineScope, id, mutationAction)
                }
                return Unit
            }

            18 -> {
                val it: Boolean = arg as Boolean
                val startState: MutableState<Any?> = first as MutableState<Any?>
                // True means the start date is being picked: there is no minimum, the maximum is
                // the end date, and the start date is shown first. False picks the end date: the
                // start date is the minimum, there is no stored maximum, and the end date is shown
                // first.
                val minDate: DateTime? = if (it) null else startState.value as DateTime?
                val omitMaxDate: MutableState<Any?> = second as MutableState<Any?>
                val dateToUse: DateTime? = if (it) omitMaxDate.value as DateTime? else null
                val initialDate: DateTime? = if (it) startState.value as DateTime? else omitMaxDate.value as DateTime?
                val listener: CountContinuation = CountContinuation(it, startState, omitMaxDate)
                val calendar: Calendar = Calendar.getInstance()
                calendar.setTime(if (initialDate != null) initialDate.toDate() else Date())
                val rawListener: DatePickerListener = DatePickerListener(listener, 2)
                // The Calendar field constants 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. The
                // month is zero-based, which is what DatePickerDialog expects.
                val year: Int = calendar.get(1)
                val month: Int = calendar.get(2)
                val day: Int = calendar.get(5)
                val datePickerDialog: DatePickerDialog = DatePickerDialog(third as Context, R.style.Theme_Library_DatePicker, rawListener, year, month, day)
                // The maximum falls back to the current time, so when the end date is being picked
                // it is always capped at now.
                val datePickerDialogMaxDate: Date = if (dateToUse != null) dateToUse.toDate() else Date()
                datePickerDialog.datePicker.setMaxDate(datePickerDialogMaxDate.time)
                // The minimum is set only when the end date is being picked and a start date
                // exists.
                if (minDate != null) {
                    val minDateMillis: Long = minDate.toDate().time
                    datePickerDialog.datePicker.setMinDate(minDateMillis)
                }
                datePickerDialog.show()
                return Unit
            }

            19 -> {
                val option: StatIntervalOption? = arg as StatIntervalOption?
                var settings: CommunitySettings? = null
                if (option != null) {
                    if (option == StatIntervalOption.Custom) {
                        // Joda's Interval rejects an end before its start with
                        // IllegalArgumentException, so the two states must be in order whenever
                        // Custom is chosen.
                        val customStartDate: DateTime? = (second as MutableState<Any?>).value as DateTime?
                        val customEndDate: DateTime? = (third as MutableState<Any?>).value as DateTime?
                        val interval: Interval = Interval(customStartDate, customEndDate)
                        // A null option skips both constructors, so the callback receives null
                        // settings.
                        settings = CommunitySettings(option, interval)
                    } else {
                        settings = CommunitySettings(option)
                    }
                }
                (first as (CommunitySettings?) -> Unit).invoke(settings)
                return Unit
            }

            20 -> {
                val lazyItemDef: LazyListScope = arg as LazyListScope
                // The leading row is added before the list items, so it always comes first.
                o0.q_2.g(lazyItemDef, null, RowComposables.leadingItem, 3)
                val readThroughSec: List<*> = first as List<*>
                // The item count is taken from the list when this call runs; a later change to the
                // list does not change how many items are declared.
                val totalCount: Int = readThroughSec.size
                val itemFactory: ListItemLambda = ListItemLambda(14, readThroughSec)
                val category: (Any?) -> Any? = second as (Any?) -> Any?
                val recommendationSource: (Any?) -> Any? = third as (Any?) -> Any?
                val itemContentFactory: ItemContentLambda = ItemContentLambda(readThroughSec, category, recommendationSource, 11)
                val composable: ComposableLambda = composableLambdaInstance(-632812321, true, itemContentFactory)
                lazyItemDef.W(totalCount, null, itemFactory, composable)
                return Unit
            }

            21 -> {
                // `arg` is ignored here. The choice depends only on the book's type in `first`.
                val it: OpenedBookData = first as OpenedBookData
                // Books of any type other than EvmeRia pass their ISBN, with null replaced by an
                // empty string, to `second`. EvmeRia books pass their bookId to `third`.
                if (it.type != BookType.EvmeRia) {
                    val isbn: String? = it.isbn
                    (second as (String?) -> Unit).invoke(if (isbn != null) isbn else "")
                } else {
                    (third as (String?) -> Unit).invoke(it.bookId)
                }
                return Unit
            }

            22 -> {
                val event: app.animation2.Z_2 = arg as app.animation2.Z_2
                val threshold: Float = app.animation2.U_2.a
                val target: i0.l_2 = second as i0.l_2
                val callback: (Any?) -> Any? = third as (Any?) -> Any?
                val subscription: y0.Y_2 = y0.Y_2(event, target, callback)
                // The density is assigned after construction, so it is present on the returned
                // object before any caller uses it.
                subscription.b = first as Density
                // Unlike most branches, this returns the newly built object instead of Unit.
                return subscription
            }

            23 -> {
                val key: n1.j_2 = arg as n1.j_2
                val handler: n1.t_2 = n1.q_2.d
                // `a` on `n1.q_2.d` runs for every key with the string from `first`. The extra
                // `n1.s_2.c` step is added only while the drawer's current value equals
                // `N0_2.Open`.
                handler.a(key, first as String)
                val handlerParam: DrawerState = second as DrawerState
                val action: app.animation2.N0_2 = handlerParam.a.g.value as app.animation2.N0_2
                if (action == app.animation2.N0_2.Open) {
                    n1.s_2.c(key, r2.c(29, handlerParam, third as CoroutineScope))
                }
                return Unit
            }

            else -> {
                // Any branch code not matched above ends here. The scope is taken from `first`,
                // and the handler is built from `second` and the state in `third`.
                val key: Long = (arg as Offset).a
                val inputState: MutableState<Any?> = third as MutableState<Any?>
                val handler: y0.o2_2 = y0.o2_2(second as y0.a2_2, inputState, null)
                Hc.F_2.x(first as CoroutineScope, null, 0, handler, 3)
                Unit
            }
        }
    }
}
