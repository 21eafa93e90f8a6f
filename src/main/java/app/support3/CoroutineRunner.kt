/*
 * Gathers unrelated static helpers behind one abstract class whose instance methods are declared
 * here without bodies. The Compose helpers build a theme carousel: ThemeCarousel remembers a
 * PagerState and hands it to ThemeCarouselContent, which lays out a title column, a horizontal
 * pager and a PageIndicator that all read the same current page. The Camera2 helpers build a
 * CaptureRequest in a fixed order: choose a template, override the capture intent, apply
 * frame-rate, stabilization and JPEG settings, copy the remaining options, then add surface
 * targets. Other members round numbers, pick random ints, check arguments, encode query strings,
 * derive a code challenge and keep an anonymous device id. The only state the companion holds is
 * the settable executor field and the id cached in AnonymousIdHolder.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
package app.support3

import android.content.Context
import android.content.res.Configuration
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.util.Base64
import android.util.Range
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.input.pointer.SuspendPointerInputElement
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLayoutDirection
import animation.ColorAnimations
import groups.GroupHelpers
import camera.CaptureSettings
import camera.ConfigOption
import camera.DeferredSurface
import camera.FrameRates
import camera.OptionsConfig
import charsets.CharsetConstants
import collections.CollectionSizes
import collections.ListAccess
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.ThemeBookshelf
import com.dorbelia.library.MainActivity
import com.facebook.FacebookException
import common.CornerStyle
import composable.ComposableLambdas as ComposableBlocks
import coroutines.SingleContextRunner
import countrypicker.CountryButtonContent
import ctx.CoroutineScopeContext
import disposables.SingleContextHandle
import effects.Clipping
import events.Event
import androidx.compose.foundation.gestures.FlingBehavior
import fonts.FontWeights
import app.layout.Arrangements
import foundation.Boxes
import app.layout.ColumnPolicies
import foundation.InspectorLambda
import foundation.Insets
import app.layout.RowPolicies
import functions.NoArgFunction
import functions.OneArgFunction
import functions.ThreeArgFunction
import functions.TwoArgFunction
import futures.Listener
import androidx.concurrent.futures.ResolvableFuture
import futures.Waiter
import xmlmodel.Rect
import androidx.compose.foundation.gestures.Orientation
import gestures.ScrollDefaults
import graphics.ColorValue
import graphics.Shapes
import helpers.AnonymousIdHolder
import helpers.PagerModifiers
import helpers.TextUnits
import indicator.PageIndicatorRestarter
import inject.InjectorProvider
import androidx.compose.foundation.interaction.InteractionSource
import interop.CaptureOptions
import job.JobKeys
import kotlin.jvm.internal.m_2
import kotlin.reflect.KProperty0
import lazylayout.LazyLayouts
import material.ButtonStyles
import material.Buttons
import androidx.compose.material3.ColorScheme
import material.TextViews
import material.Themes
import measure.LayoutKit
import nested.ScrollConnection
import node.NodeSetters
import pager.FixedPageSize
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerBeyondBoundsState
import androidx.compose.foundation.pager.PagerBringIntoViewSpec
import androidx.compose.foundation.pager.PagerDefaults
import pager.PagerFling
import pager.PagerMeasurePolicy
import pager.PagerPointerHandler
import pager.PagerRestarter
import androidx.compose.foundation.pager.PagerState
import pager.PagerStateLambda
import pagerlambdas.ItemContentFactory
import pagerlambdas.ItemProviderFactory
import pagers.HorizontalPagers
import persistence.Clock
import persistence.EventSink
import persistence.RetryPolicy
import persistence.Session
import persistence.SessionBinding
import persistence.Settings
import persistence.StatusReporter
import quirks.CaptureIntentQuirks
import random.RandomSource
import ranges.IntBounds
import reflect.FunctionRef
import kotlin.jvm.internal.PropertyReference
import reprocess.ReprocessRequests
import androidx.compose.runtime.Composer
import runtime.ComposerHolder
import runtime.ComposerLambda
import runtime.EffectLambda
import runtime.Effects
import androidx.compose.runtime.IntState
import runtime.Marker
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import runtime.TextConcat
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashShield
import screens.CountryButtonRestarter
import screens.ThemeActions
import semantics.LayoutSemantics
import shadow.ShadowDrawer
import shape.CutCorner
import com.google.android.material.shape.RoundedCornerTreatment as RoundedCorner
import shape.ShapedDrawable
import shapes.Corners
import shelf.ShelfNavigator
import shelf.ThemeCarouselContentRestarter
import snapping.SnapFling
import specs.SplittingSpec
import state.BoxedState
import subtitles.CueBuilder
import support.SnapLayoutInfo
import support.SupportKit
import text.TextInput
import androidx.compose.ui.text.android.TextLayout
import app.theme.Dimens
import app.theme.Palette
import themes.BookshelfPageContent
import themes.PageCountProvider
import themes.PageSyncEffect
import themes.ThemeCarouselRestarter
import tools.Tools
import ui.Alignments
import app.modifier.ModifierCompanion as BaseModifier
import ui.ComposedCheck
import androidx.compose.ui.ComposedModifier
import androidx.compose.ui.Modifier
import ui.VerticalAlignment
import androidx.compose.ui.unit.Dp as DpValue
import androidx.compose.ui.unit.LayoutDirection
import viewcompat.ViewElevation
import viewcompat.ViewRegistry
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.Collections
import java.util.Objects
import java.util.UUID
import java.util.concurrent.Executor
import java.util.regex.Pattern
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.node.ComposeUiNode

/**
 * Each instance method is abstract; only the companion's static helpers carry code, so callers use
 * them without an instance.
 */
public abstract class CoroutineRunner {

	public abstract fun getClock(): Clock

	public abstract fun getEventSink(): EventSink

	public abstract fun getSettings(): Settings

	public abstract fun getStatusReporter(): StatusReporter

	public abstract fun createSessionFor(event: Event?): Session

	public abstract fun createSessionWith(surfacePackage: Event?, sessionCreationParameters: Session?): SessionBinding?

	public abstract fun createRetryPolicy(forTransportName: Event?): RetryPolicy

	public abstract fun resolveTarget(uuid: String?, splittingSpec: SplittingSpec?): Any?

	public abstract fun compareAndSetNode(new: ResolvableFuture?, old: Waiter?, listenerList: Waiter?): Boolean

	public abstract fun compareAndSetState(options: ResolvableFuture?, key: Listener?, cf: Listener?): Boolean

	public abstract fun compareAndSetValue(nextPath: ResolvableFuture?, node: Any?, updatedValue: Any?): Boolean

	public abstract fun isActive(): Boolean

	public abstract fun isEmptyState(value: BoxedState?): Boolean

	public abstract fun onSwap(downstream: Waiter?, upstream: Waiter?)

	public abstract fun onThreadStart(thread: Waiter?, dead: Thread?)

	public abstract fun postTask(runnable: Runnable?, status: String?)

	public abstract fun release()

	public abstract fun getStateValue(boxedState: BoxedState?): Any?

	public companion object {

		const val DEFAULT_VALUE = 0

		/** The app's anonymous device id for app events (created and stored on first use). */
		@JvmStatic
		fun getAnonymousDeviceId(context: Context): String = getAnonymousAppDeviceGuid(context)

		// Static and settable from any caller; nothing in the code here reads it.
		@JvmField
		var executor: Executor? = null

		// Uses the glyph box when the offset shares its bidi direction with a neighbour, the cursor box otherwise.
		@JvmStatic
		fun getWordBoundaryAt(layout: TextLayout, offset: Int): Rect {
			// When the text is empty the bidi checks are skipped and the cursor box is returned at
			// once.
			val input: TextInput = layout.input
			if (input.annotated.text.length != 0) {
				val direction = layout.getBidiDirection(offset)
				// A neighbour is checked only when it exists: offset - 1 when offset is above 0,
				// offset + 1 when offset is below the length. For example, offset 3 in a
				// left-to-right word whose offset 2 is also left-to-right takes the glyph box; an
				// isolated direction change on both sides falls back to the cursor box.
				if (offset != 0 && direction == layout.getBidiDirection(offset - 1) || (offset != input.annotated.text.length && direction == layout.getBidiDirection(offset + 1))) {
					return layout.getGlyphBounds(offset)
				}
			}
			return layout.getCursorBounds(offset)
		}

		@JvmStatic
		public fun registerActivity(activity: MainActivity) {
			// The application object has to supply the injector; any other Application type fails
			// fast with a message naming both classes.
			val app = activity.application
			if (app !is InjectorProvider) {
				throw RuntimeException(
					TextConcat.concat(app.javaClass.canonicalName, " does not implement ", InjectorProvider::class.java.canonicalName)
				)
			}
			// Fields of the activity are filled here, so this has to run before the activity reads
			// any injected member.
			app.injector().inject(activity)
		}

		@JvmStatic
		public fun isTablet(config: Configuration): Boolean {
			// The smallest-width rule: 600dp or more counts as a tablet, so 599 is false and 600
			// is true. The carousel spacing below depends on it.
			return config.screenWidthDp >= 600
		}

		@JvmStatic
		public fun isValidCodeVerifier(codeVerifier: String?): Boolean {
			// Null, empty or out-of-range lengths fail before any regex work is done. A
			// 42-character string is rejected and a 43-character one goes on to the pattern check.
			if (codeVerifier == null || codeVerifier.isEmpty() || codeVerifier.length < 43 ||
				codeVerifier.length > 128
			) {
				return false
			}
			// Only ASCII letters, digits and the four characters '-', '.', '_' and '~' are
			// allowed, so a verifier with a space or '+' is rejected.
			val pattern = Pattern.compile("^[-._~A-Za-z0-9]+$")
			return pattern.matcher(codeVerifier).matches()
		}

		@JvmStatic
		public fun rememberDefaultModifier(composer: Composer, modifier: Modifier): Modifier {
			// When the predicate matches every element the modifier is returned as is and no group
			// is opened. The group start and end below must stay paired.
			if (modifier.all(ComposedCheck.notComposed)) {
				return modifier
			}
			// This start must be matched by the end two lines down on every path that reaches it,
			// or the composer's group stack gets out of step.
			composer.startReplaceableGroup(1219399079)
			// Each element is folded into the result in order, starting from the empty modifier,
			// with the composer passed to the lambda so composed elements can be turned into plain
			// ones.
			val result = modifier.foldIn(BaseModifier.INSTANCE, ComposerLambda(composer, 9)) as Modifier
			composer.endReplaceableGroup()
			return result
		}

		@JvmStatic
		public fun nextRandomInt(random: RandomSource, range: IntBounds): Int {
			// An empty range, such as first 5 and last 4, has no value to return, so it fails
			// instead of calling the generator.
			if (range.isEmpty()) {
				throw IllegalArgumentException("Cannot get random in empty range: $range")
			}
			// The generator's upper bound is exclusive, so a range 1..6 becomes nextIntInRange(1,
			// 7) and yields 1 to 6.
			val startInclusive = range.first
			val c2: Int
			// The generator takes an exclusive upper bound, so shift whichever side does not overflow.
			if (range.last < Int.MAX_VALUE) {
				val until = range.last + 1
				c2 = random.nextIntInRange(startInclusive, until)
			} else if (startInclusive > Int.MIN_VALUE) {
				val fromInclusive = startInclusive - 1
				// Used when last is Int.MAX_VALUE: the lower bound moves down by one and the
				// result moves up by one. For 5..MAX_VALUE this calls nextIntInRange(4, MAX_VALUE)
				// and returns 5 to MAX_VALUE.
				c2 = random.nextIntInRange(fromInclusive, range.last) + 1
			} else {
				// Only reached for the full Int range, where every int is valid and neither bound
				// can be shifted.
				c2 = random.nextInt()
			}
			return c2
		}

		@JvmStatic
		public fun clearSizeSpans(builder: CueBuilder) {
			// -Float.MAX_VALUE and Int.MIN_VALUE act as the unset markers for size and size type;
			// scaleByUnit returns the same float marker unchanged.
			builder.textSize = -3.4028235E38f
			builder.textSizeType = -2147483648
			val obj = builder.text
			if (obj is Spanned) {
				// A Spanned that is not Spannable is read-only, so it is copied first; spans can
				// only be removed from the copy.
				if (obj !is Spannable) {
					builder.text = SpannableString.valueOf(obj)
				}
				val spannable = builder.text as Spannable
				// Only absolute and relative size spans are removed. Other styling spans such as
				// colour stay, so the cue keeps its look and only loses its size overrides.
				for (span in spannable.getSpans(0, spannable.length, Any::class.java)) {
					if (span is AbsoluteSizeSpan || span is RelativeSizeSpan) {
						spannable.removeSpan(span)
					}
				}
			}
		}

		@JvmStatic
		public fun scaleByUnit(value: Float, unit: Int, viewportWidth: Int, viewportHeight: Int): Float {
			// The unset marker passes through untouched, so an unset size never turns into a huge
			// negative scaled size.
			if (value == -3.4028235E38f) {
				return -3.4028235E38f
			}
			val factor: Float
			// Unit 0 scales by height and 1 by width: a value of 0.05 with viewportHeight 1080
			// gives 54. Unit 2 is already absolute, and any other unit yields the unset marker.
			if (unit == 0) {
				factor = viewportHeight.toFloat()
			} else if (unit == 1) {
				factor = viewportWidth.toFloat()
			} else if (unit == 2) {
				return value
			} else {
				return -3.4028235E38f
			}
			return value * factor
		}

		@JvmStatic
		public fun roundToInt(input: Double): Int {
			// NaN has no int to round to, so it fails instead of quietly becoming 0.
			if (input.isNaN()) {
				throw IllegalArgumentException("Cannot round NaN value.")
			}
			// Values past the Int range are clamped before rounding: 3.0e9 gives Int.MAX_VALUE.
			// Inside the range Math.round rounds half up, so 2.5 gives 3 and -2.5 gives -2.
			return if (input > Int.MAX_VALUE)
				Int.MAX_VALUE
			else
				if (input < Int.MIN_VALUE)
					Int.MIN_VALUE
				else
					Math.round(input).toInt()
		}

		@JvmStatic
		public fun roundFloat(input: Float): Int {
			if (input.isNaN()) {
				throw IllegalArgumentException("Cannot round NaN value.")
			}
			// Math.round(Float) already saturates at the Int bounds, so only NaN needs a separate
			// check.
			return Math.round(input)
		}

		@JvmStatic
		public fun createSingleContext(context: CoroutineScopeContext, block: TwoArgFunction): SingleContextHandle {
			// A Job in the context would give it a second lifecycle; the returned handle is meant
			// to be its only owner.
			if (context.get(JobKeys.job) != null) {
				val message =
					"Single context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had $context"
				throw IllegalArgumentException(message)
			}
			val runner = SingleContextRunner(context, block)
			// The handle wraps the runner, so releasing the handle is how the caller ends the
			// work.
			return SingleContextHandle(runner, 0)
		}

		@JvmStatic
		public fun updateViewOffset(
			targetView: View,
			callback: ShapedDrawable
		) {
			// Only shapes with an enabled elevation overlay track parent elevation; others return
			// without walking the view tree.
			val overlay = callback.state.elevationOverlay
			if (overlay != null && overlay.enabled) {
				var curParent = targetView.parent
				var pxEdgeOffset = 0.0f
				// Sums the elevation of every ancestor that is a View and stops at the first
				// non-View parent, such as the view root. Two parents at 4px and 2px give an
				// offset of 6px.
				while (curParent is View) {
					val parentView = curParent
					val viewTags = ViewRegistry.tags
					pxEdgeOffset += ViewElevation.getElevation(parentView)
					curParent = curParent.parent
				}
				val state = callback.state
				// The shape is refreshed only when the summed value changed, so repeated layout
				// passes with the same ancestors cause no extra shape updates.
				if (state.parentElevation != pxEdgeOffset) {
					state.parentElevation = pxEdgeOffset
					callback.updateShape()
				}
			}
		}

		@JvmStatic
		public fun applyPrimaryModifier(modifier: Modifier): Modifier {
			// Same factory as applySecondaryModifier; the two differ only in the inspector
			// lambda's second argument, 12 here and 13 there.
			return addModifierElement(modifier, androidx.compose.ui.platform.p_2.f, InspectorLambda(3, 12))
		}

		@JvmStatic
		public fun applySecondaryModifier(modifier: Modifier): Modifier {
			return addModifierElement(modifier, androidx.compose.ui.platform.p_2.f, InspectorLambda(3, 13))
		}

		@JvmStatic
		public fun CountryButton(
			modifier: Modifier,
			onClick: NoArgFunction,
			currentCountry: Country,
			composer: Composer,
			changed: Int
		) {
			// Restart group for recomposition; it must be closed by endRestartGroup below on both
			// the skip path and the draw path.
			composer.startRestartGroup(-262149913)
			var dirty: Int
			// Each parameter owns a 3-bit slot in changed: modifier 0xe, onClick 0x70,
			// currentCountry 0x380. When the caller left a slot blank, the composer is asked, and
			// 4, 32 or 256 marks the value as new while 2, 16 or 128 marks it as the same.
			if ((changed and 0xe) == 0) {
				dirty = (if (composer.changed(modifier)) 4 else 2) or changed
			} else {
				dirty = changed
			}
			if ((changed and 0x70) == 0) {
				dirty = dirty or (if (composer.changedInstance(onClick)) 32 else 16)
			}
			val dirty2 = if ((changed and 0x380) == 0) dirty or (if (composer.changed(currentCountry)) 256 else 128) else dirty
			// 146 means all three slots hold the "same" value, so with the composer in skipping
			// mode the whole body is skipped and the previous output is reused.
			if ((dirty2 and 0x2db) == 146 && composer.skipping) {
				composer.skipToGroupEnd()
			} else {
				val primary = (composer.consume(Themes.localColors) as ColorScheme).getPrimary()
				val shape = Corners.rounded(4)
				val padding = androidx.compose.foundation.layout.a_2.b(8f, 12f, 0.0f, 10)
				composer.startReplaceableGroup(1463119993)
				val elevation = ButtonStyles.defaultElevation
				val colors = ButtonStyles.outlinedColors(Palette.neutral, primary, Palette.muted, composer, 0)
				composer.endReplaceableGroup()
				val content = ComposableBlocks.create(composer, -1035829543, CountryButtonContent(currentCountry, primary, 2))
				// Shifting moves the onClick bits into slot 0 and the modifier bits into slot 1,
				// matching outlinedButton's argument order (onClick, modifier). The fixed high
				// bits are passed as they stand.
				val flags = ((dirty2 shr 3) and 0xe) or 0x36180000 or ((dirty2 shl 3) and 0x70)
				val remembered = GroupHelpers.startGroups(-1776134358, -492369756, composer)
				// The interaction source is created once and then reused from the slot table; the
				// empty sentinel marks the first composition.
				val interactionSource = if (remembered === ComposerHolder.empty) GroupHelpers.newInteractionSource(composer) else remembered
				composer.endReplaceableGroup()
				Buttons.outlinedButton(
					onClick, modifier, true, interactionSource as InteractionSource, null, shape, null, colors, padding,
					content, composer, flags and 0x7ffffffe, 0
				)
				composer.endReplaceableGroup()
			}
			val scope = composer.endRestartGroup()
			if (scope != null) {
				// The restarter stores the original arguments so that this function can be called
				// again when only this scope is invalidated.
				scope.updateBlock = CountryButtonRestarter(changed, 11, modifier, onClick, currentCountry)
			}
		}

		@JvmStatic
		public fun PageIndicator(
			modifier: Modifier?,
			pagerState: PagerState,
			pageCount: Int?,
			composer: Composer,
			changed: Int,
			defaults: Int
		) {
			composer.startRestartGroup(-1001363302)
			// defaults bit 1 means the caller omitted modifier and bit 4 means pageCount was
			// omitted. An omitted parameter is marked unchanged and replaced further down, only on
			// the path that actually composes.
			val skipModifier = defaults and 1
			var dirty: Int
			var currentModifier: Modifier?
			if (skipModifier != 0) {
				dirty = changed or 6
				currentModifier = modifier
			} else if ((changed and 0xe) == 0) {
				currentModifier = modifier
				dirty = (if (composer.changed(modifier)) 4 else 2) or changed
			} else {
				currentModifier = modifier
				dirty = changed
			}
			if ((changed and 0x70) == 0) {
				dirty = dirty or (if (composer.changed(pagerState)) 32 else 16)
			}
			val skipCount = defaults and 4
			var currentCount: Int?
			if (skipCount != 0) {
				dirty = dirty or 0x180
				currentCount = pageCount
			} else if ((changed and 0x380) == 0) {
				currentCount = pageCount
				dirty = dirty or (if (composer.changed(pageCount)) 256 else 128)
			} else {
				currentCount = pageCount
			}
			// Same skip rule as CountryButton: all three slots must say "same" before the body is
			// skipped.
			if ((dirty and 0x2db) == 146 && composer.skipping) {
				composer.skipToGroupEnd()
			} else {
				val base = BaseModifier.INSTANCE
				// Defaults are substituted here, after the skip check, so a skipped recomposition
				// keeps the values already in the slot table.
				if (skipModifier != 0) {
					currentModifier = base
				}
				if (skipCount != 0) {
					currentCount = null
				}
				val inactiveColor = Palette.neutral
				// A given count wins over the pager's own page count. With pageCount 3 and a pager
				// of 300 pages, only 3 dots are drawn.
				val dotCount = if (currentCount != null) currentCount else pagerState.getPageCount()
				// The row width is small spacing times the dot count, so it grows linearly with
				// the number of dots.
				val rowModifier = androidx.compose.foundation.layout.c.w(currentModifier, Dimens.spacing.small * dotCount, 0.0f, 2)
				val arrangement = Arrangements.start
				composer.startReplaceableGroup(693286680)
				val policy = RowPolicies.rowMeasurePolicy(arrangement, Alignments.top, composer)
				composer.startReplaceableGroup(-1323940314)
				val keyHash = composer.compoundKeyHash
				val localMap = composer.currentCompositionLocalMap()
				val factory = NodeSetters.nodeFactory
				val materializer = LayoutKit.materializerOf(rowModifier)
				composer.startReusableNode()
				if (composer.inserting) {
					composer.createNode(factory)
				} else {
					composer.useNode()
				}
				Effects.updateNode(composer, policy, NodeSetters.setMeasurePolicy)
				Effects.updateNode(composer, localMap, NodeSetters.setLocalMap)
				val setKeyHash = NodeSetters.setKeyHash
				// The compound key hash is written to the node only on first insert or when it
				// differs from the remembered one.
				if (composer.inserting || composer.rememberedValue() != keyHash) {
					composer.updateRememberedValue(keyHash)
					composer.apply(keyHash, setKeyHash)
				}
				(materializer as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
				composer.startReplaceableGroup(2058660585)
				composer.startReplaceableGroup(-612611380)
				// Each dot opens and closes its own replaceable groups, so the group structure
				// changes with dotCount and each index keeps its own slots.
				for (index in 0 until dotCount) {
					composer.startReplaceableGroup(-612608194)
					val position = pagerState.scrollPosition
					val overrideColor: ColorValue?
					if (currentCount == null) {
						overrideColor = null
					} else {
						val count = currentCount
						composer.startReplaceableGroup(-1367204655)
						// With an explicit count the active dot is page modulo count. Page 7 with
						// 3 dots highlights index 1, which lets a long or looping pager drive a
						// short indicator.
						val color = if ((position.pageState as IntState).getIntValue() % count == index)
							(composer.consume(Themes.localColors) as ColorScheme).getPrimary()
						else
							inactiveColor
						composer.endReplaceableGroup()
						overrideColor = ColorValue(color)
					}
					composer.endReplaceableGroup()
					composer.startReplaceableGroup(-612608279)
					// Without an override the page index is compared directly, so pages past the
					// last dot highlight nothing.
					val dotColor = if (overrideColor == null) {
						if ((position.pageState as IntState).getIntValue() == index)
							(composer.consume(Themes.localColors) as ColorScheme).getPrimary()
						else
							inactiveColor
					} else {
						overrideColor.value
					}
					composer.endReplaceableGroup()
					// The colour change is animated rather than swapped, so moving to a new page
					// fades the old dot out and the new one in.
					val animated = ColorAnimations.animateColor(dotColor, null, "", composer, 384, 10)
					// The modifier chain pads by 4, clips to a circle, paints the animated colour
					// behind a rectangle shape and sizes the dot to 8.
					Boxes.box(
						androidx.compose.foundation.layout.c.q(
							androidx.compose.foundation.a_2.c(
								Tools.clip(androidx.compose.foundation.layout.a_2.n(base, 4f, 0.0f, 2), Corners.circle),
								(animated.value as ColorValue).value,
								Shapes.rectangle
							),
							8f
						),
						composer,
						0
					)
				}
				GroupHelpers.endGroups(composer, false, false, true, false)
				composer.endReplaceableGroup()
			}
			val scope = composer.endRestartGroup()
			if (scope != null) {
				// currentModifier and currentCount here may already hold the substituted defaults,
				// and defaults is passed along with them.
				scope.updateBlock = PageIndicatorRestarter(currentModifier, pagerState, currentCount, changed, defaults, 2, false)
			}
		}

		@JvmStatic
		public fun HorizontalPagerLayout(
			modifier: Modifier,
			state: PagerState,
			contentPadding: Insets,
			reverseLayout: Boolean,
			flingBehavior: SnapFling,
			userScrollEnabled: Boolean,
			beyondBoundsPageCount: Int,
			pageSpacing: Float,
			pageSize: PageSize,
			connection: ScrollConnection,
			key: OneArgFunction,
			verticalAlignment: VerticalAlignment,
			pageContent: ComposableLambda,
			composer: Composer,
			changed: Int,
			changed1: Int
		) {
			val orientation = Orientation.Horizontal
			composer.startRestartGroup(-301644943)
			// A negative count is rejected before any group is opened, so the exception leaves no
			// restart group unbalanced.
			if (beyondBoundsPageCount < 0) {
				val message = "beyondBoundsPageCount should be greater than or equal to 0, you selected $beyondBoundsPageCount"
				throw IllegalArgumentException(message)
			}
			val overscroll = ScrollDefaults.overscrollEffect(composer)
			composer.startReplaceableGroup(1320096574)
			val stateChanged = composer.changed(state)
			var pageCountValue = composer.rememberedValue()
			val empty = ComposerHolder.empty
			// Every remember block follows the same pattern: rebuild when a key changed or the
			// slot still holds the empty sentinel, then store the new value.
			if (stateChanged || pageCountValue === empty) {
				pageCountValue = PagerStateLambda(state, 1)
				composer.updateRememberedValue(pageCountValue)
			}
			val pageCount = pageCountValue as NoArgFunction
			composer.endReplaceableGroup()
			composer.startReplaceableGroup(-1372505274)
			val latestContent = Effects.rememberUpdatedState(pageContent, composer)
			val latestKey = Effects.rememberUpdatedState(key, composer)
			// The item provider depends on four keys; a change in any one rebuilds both derived
			// states.
			val providerKeys = arrayOf<Any?>(state, latestContent, latestKey, pageCount)
			composer.startReplaceableGroup(-568225417)
			var providerChanged = false
			// The or is not short-circuited, so changed() runs for every key. That keeps the
			// composer's slot reads in step from one composition to the next.
			for (i in 0 until 4) {
				providerChanged = providerChanged or composer.changed(providerKeys[i])
			}
			var providerValue = composer.rememberedValue()
			// The content factory reads the latest content and key lambdas through updated states.
			// The provider state derives from that and from the pager state, so readers recompute
			// only when their inputs change.
			if (providerChanged || providerValue === empty) {
				val stateClass = State::class.java
				val policy = Marker.defaultPolicy
				val contentState = Effects.derivedStateOf(policy, ItemContentFactory(latestContent, latestKey, pageCount, 17))
				val providerState = Effects.derivedStateOf(policy, ItemProviderFactory(29, contentState, state))
				// Exposes the provider state's value as a property reference, so later readers
				// always get the current provider instead of a copy.
				providerValue = PropertyReference(0, 3, stateClass, providerState, "value", "getValue()Ljava/lang/Object;")
				composer.updateRememberedValue(providerValue)
			}
			composer.endReplaceableGroup()
			val property = providerValue as KProperty0<*>
			composer.endReplaceableGroup()
			composer.startReplaceableGroup(1320097128)
			val countStateChanged = composer.changed(state)
			var countValue = composer.rememberedValue()
			if (countStateChanged || countValue === empty) {
				countValue = PagerStateLambda(state, 0)
				composer.updateRememberedValue(countValue)
			}
			val pageCountProvider = countValue as NoArgFunction
			composer.endReplaceableGroup()
			composer.startReplaceableGroup(-1615726010)
			val reverse: Boolean = reverseLayout
			val spacing = DpValue(pageSpacing)
			// Any of these ten keys changing, such as padding, alignment, spacing or page size,
			// rebuilds the measure policy.
			val policyKeys = arrayOf<Any?>(
				state, contentPadding, reverse, orientation, Alignments.centerHorizontally, verticalAlignment, spacing,
				pageSize, PagerDefaults.snapPosition, pageCountProvider
			)
			composer.startReplaceableGroup(-568225417)
			var policyChanged = false
			for (i in 0 until 10) {
				policyChanged = policyChanged or composer.changed(policyKeys[i])
			}
			var policyValue = composer.rememberedValue()
			// The measure policy captures beyondBoundsPageCount, but that value is not among the
			// keys above.
			if (policyChanged || policyValue === empty) {
				val measurePolicy = PagerMeasurePolicy(
					contentPadding, reverseLayout, state, pageSpacing, pageSize, property, pageCountProvider,
					verticalAlignment, beyondBoundsPageCount
				)
				composer.updateRememberedValue(measurePolicy)
				policyValue = measurePolicy
			}
			composer.endReplaceableGroup()
			val measure = policyValue as TwoArgFunction
			composer.endReplaceableGroup()
			composer.startReplaceableGroup(511388516)
			// Rebuilt when either the snapping fling or the state changes; both calls run because
			// the or does not short-circuit.
			val flingChanged = composer.changed(flingBehavior) or composer.changed(state)
			var flingValue = composer.rememberedValue()
			if (flingChanged || flingValue === empty) {
				flingValue = PagerFling(flingBehavior, state)
				composer.updateRememberedValue(flingValue)
			}
			composer.endReplaceableGroup()
			val pagerFling = flingValue as PagerFling
			composer.startReplaceableGroup(352210115)
			val reverseKey: Boolean = reverseLayout
			val verticalKey: Boolean = false
			composer.startReplaceableGroup(1618982084)
			val snapStateChanged = composer.changed(state)
			val snapChanged = composer.changed(reverseKey) or snapStateChanged or composer.changed(verticalKey)
			var snapValue = composer.rememberedValue()
			if (snapChanged || snapValue === empty) {
				// The snap layout info is built with false, matching verticalKey, because this
				// pager is always horizontal.
				snapValue = SnapLayoutInfo(state, false, 1)
				composer.updateRememberedValue(snapValue)
			}
			composer.endReplaceableGroup()
			val snapBehavior = snapValue as FlingBehavior
			composer.endReplaceableGroup()
			composer.startReplaceableGroup(1157296644)
			val specChanged = composer.changed(state)
			var specValue = composer.rememberedValue()
			if (specChanged || specValue === empty) {
				specValue = PagerBringIntoViewSpec(state)
				composer.updateRememberedValue(specValue)
			}
			composer.endReplaceableGroup()
			val bringIntoViewSpec = specValue as PagerBringIntoViewSpec
			// Semantics are attached before clipping, on top of the state's remeasurement and
			// await-layout modifiers, so the state can trigger remeasure and wait for layout.
			val semanticsModifier = Clipping.clipScrollable(
				LayoutSemantics.lazyLayoutSemantics(
					modifier.then(state.remeasurementModifier).then(state.awaitLayoutModifier), property, snapBehavior,
					orientation, userScrollEnabled, reverseLayout, composer
				),
				orientation
			)
			composer.startReplaceableGroup(373558254)
			val countKey: Int = beyondBoundsPageCount
			composer.startReplaceableGroup(511388516)
			val beyondStateChanged = composer.changed(state)
			val beyondChanged = composer.changed(countKey) or beyondStateChanged
			var beyondValue = composer.rememberedValue()
			if (beyondChanged || beyondValue === empty) {
				beyondValue = PagerBeyondBoundsState(state, beyondBoundsPageCount)
				composer.updateRememberedValue(beyondValue)
			}
			composer.endReplaceableGroup()
			val beyondBoundsState = beyondValue as PagerBeyondBoundsState
			composer.endReplaceableGroup()
			val directionLocal = LocalLayoutDirection
			val layoutDirection = composer.consume(directionLocal) as LayoutDirection
			// Horizontal scrolling is reversed in RTL when reverseLayout is set and in LTR when it
			// is not, so dragging follows the visual direction in both cases.
			val scrollModifier = androidx.compose.foundation.gestures.a_2.b(
				PagerModifiers.beyondBounds(
					semanticsModifier, beyondBoundsState, state.beyondBoundsInfo, reverseLayout, layoutDirection,
					orientation, userScrollEnabled, composer
				).then(overscroll.effectModifier()),
				state,
				orientation,
				overscroll,
				userScrollEnabled,
				if (composer.consume(directionLocal) as LayoutDirection == LayoutDirection.Rtl) reverseLayout else !reverseLayout,
				pagerFling,
				state.interactionSource,
				bringIntoViewSpec
			)
			// The pointer handler is keyed on state and installed after the scroll modifier, so it
			// sees pointer input alongside the scrollable.
			val pointerHandler = PagerPointerHandler(state, null)
			// The nested scroll connection wraps all the gesture modifiers, so parents receive
			// scroll deltas from the pager.
			LazyLayouts.lazyLayout(
				property,
				androidx.compose.ui.input.nestedscroll.a_2.a(
					scrollModifier.then(SuspendPointerInputElement(state, null, null, pointerHandler, 6)),
					connection,
					null
				),
				state.prefetchState,
				measure,
				composer,
				0
			)
			val scope = composer.endRestartGroup()
			if (scope != null) {
				// All thirteen parameters and both changed words are kept so a later recomposition
				// of this scope gets identical inputs.
				scope.updateBlock = PagerRestarter(
					modifier, state, contentPadding, reverseLayout, flingBehavior, userScrollEnabled,
					beyondBoundsPageCount, pageSpacing, pageSize, connection, key, verticalAlignment, pageContent,
					changed, changed1
				)
			}
		}

		@JvmStatic
		public fun ThemeCarousel(
			modifier: Modifier,
			bookshelves: ArrayList<ThemeBookshelf>,
			initialPage: Int,
			onPageChanged: FunctionRef,
			actions: ThemeActions,
			navigator: ShelfNavigator,
			composer: Composer,
			changed: Int
		) {
			composer.startRestartGroup(-113664055)
			// Integer division: an initialPage of 10 starts the pager on page 5 and 11 also gives
			// 5.
			val startPage = initialPage / 2
			composer.startReplaceableGroup(-1811899846)
			// initialPage sits in the 0x380 slot. The provider is rebuilt when the caller marks
			// that slot as different, or when the caller is unsure and the composer sees a new
			// value.
			val countChanged =
				if (((changed and 0x380) xor 0x180) > 256 && composer.changed(initialPage) || (changed and 0x180) == 256) 1 else 0
			var pageCountValue = composer.rememberedValue()
			if (countChanged != 0 || pageCountValue === ComposerHolder.empty) {
				pageCountValue = PageCountProvider(initialPage, 0)
				composer.updateRememberedValue(pageCountValue)
			}
			val pageCount = pageCountValue as NoArgFunction
			composer.endReplaceableGroup()
			// The pager state is remembered by the library call; startPage only applies when the
			// state is first created.
			val pagerState = PagerDefaults.rememberState(startPage, pageCount, composer, 2)
			// Keyed on the bookshelf list, so a new list cancels the running sync effect and
			// starts another with the same pager state.
			Effects.launchedEffect(composer, bookshelves, PageSyncEffect(pagerState, bookshelves, null))
			// actions and navigator keep their caller bits because they sit in the same slots of
			// both functions; the other slots get fixed bits.
			ThemeCarouselContent(
				modifier, onPageChanged, bookshelves, pagerState, actions, navigator, composer,
				(changed and 0xe) or 0x240 or (0xe000 and changed) or (0x70000 and changed)
			)
			val scope = composer.endRestartGroup()
			if (scope != null) {
				scope.updateBlock = ThemeCarouselRestarter(modifier, bookshelves, initialPage, onPageChanged, actions, navigator, changed)
			}
		}

		@JvmStatic
		public fun ThemeCarouselContent(
			modifier: Modifier,
			onPageChanged: FunctionRef,
			bookshelves: ArrayList<ThemeBookshelf>,
			pagerState: PagerState,
			actions: ThemeActions,
			navigator: ShelfNavigator,
			composer: Composer,
			changed: Int
		) {
			composer.startRestartGroup(-602335636)
			val base = BaseModifier.INSTANCE
			val configuration = composer.consume(LocalConfiguration) as Configuration
			// The preview and background lists are built in bookshelf order, so index i in each
			// list belongs to bookshelf i.
			val previews = ArrayList<Any?>(CollectionSizes.sizeOrDefault(bookshelves))
			for (bookshelf in bookshelves) {
				previews.add(bookshelf.previewMaterial)
			}
			val backgrounds = ArrayList<Any?>(CollectionSizes.sizeOrDefault(bookshelves))
			for (bookshelf in bookshelves) {
				backgrounds.add(bookshelf.background)
			}
			// Keyed on the current page, so onPageChanged is sent again each time the page index
			// changes.
			Effects.launchedEffectForKey(
				(pagerState.scrollPosition.pageState as IntState).getIntValue(),
				EffectLambda(8, onPageChanged, pagerState),
				composer
			)
			val columnAlignment = Alignments.centerHorizontally
			composer.startReplaceableGroup(-483455358)
			val columnArrangement = Arrangements.top
			val columnPolicy = ColumnPolicies.columnMeasurePolicy(columnArrangement, columnAlignment, composer)
			composer.startReplaceableGroup(-1323940314)
			val keyHash = composer.compoundKeyHash
			val localMap = composer.currentCompositionLocalMap()
			val factory = NodeSetters.nodeFactory
			val materializer = LayoutKit.materializerOf(modifier)
			composer.startReusableNode()
			if (composer.inserting) {
				composer.createNode(factory)
			} else {
				composer.useNode()
			}
			val setPolicy = NodeSetters.setMeasurePolicy
			Effects.updateNode(composer, columnPolicy, setPolicy)
			val setLocalMap = NodeSetters.setLocalMap
			Effects.updateNode(composer, localMap, setLocalMap)
			val setKeyHash = NodeSetters.setKeyHash
			if (composer.inserting || composer.rememberedValue() != keyHash) {
				composer.updateRememberedValue(keyHash)
				composer.apply(keyHash, setKeyHash)
			}
			(materializer as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
			composer.startReplaceableGroup(2058660585)
			val pageSpacing: Float
			// Tablets get a fixed 64 spacing and other devices use the theme's medium spacing.
			if (isTablet(configuration)) {
				pageSpacing = 64f
			} else {
				pageSpacing = Dimens.spacing.medium
			}
			// Page width comes from the smallest screen width, so it stays the same in portrait
			// and landscape.
			val smallestWidth = configuration.smallestScreenWidthDp.toFloat()
			val two = 2f
			val totalSpacing = two * pageSpacing
			// Example: a smallest width of 360 with spacing 16 gives a page width of 328.
			val pageWidth = smallestWidth - totalSpacing
			// The leftover width is split between both sides: a 360 screen gives (360 - 328) / 2 =
			// 16, while an 800 landscape screen gives 236, which centres the page.
			val sidePadding = (configuration.screenWidthDp - pageWidth) / two
			val zero = 0f
			val horizontalPadding = Tools.atLeast(sidePadding, zero)
			// With a single bookshelf no side padding is applied, so that page starts at the left
			// edge.
			val contentPadding = if (bookshelves.size == 1) androidx.compose.foundation.layout.a_2.b(zero, 0.0f, 0.0f, 14)
			else androidx.compose.foundation.layout.a_2.b(horizontalPadding, 0.0f, 0.0f, 14)
			// The page index is taken modulo the list size, so bookshelves must not be empty. Page
			// 5 with 3 shelves shows shelf 2, and getOrNull returns null for an index it cannot
			// find.
			val bookshelf = ListAccess.getOrNull(
				(pagerState.scrollPosition.pageState as IntState).getIntValue() % bookshelves.size,
				bookshelves
			) as ThemeBookshelf?
			val titleModifier = androidx.compose.foundation.layout.c.f(
				androidx.compose.foundation.layout.a_2.n(base, horizontalPadding, 0.0f, 2),
				1.0f
			)
			val titleAlignment = Alignments.start
			composer.startReplaceableGroup(-483455358)
			val titlePolicy = ColumnPolicies.columnMeasurePolicy(columnArrangement, titleAlignment, composer)
			composer.startReplaceableGroup(-1323940314)
			val titleKeyHash = composer.compoundKeyHash
			val titleLocalMap = composer.currentCompositionLocalMap()
			val titleMaterializer = LayoutKit.materializerOf(titleModifier)
			composer.startReusableNode()
			if (composer.inserting) {
				composer.createNode(factory)
			} else {
				composer.useNode()
			}
			Effects.updateNode(composer, titlePolicy, setPolicy)
			Effects.updateNode(composer, titleLocalMap, setLocalMap)
			if (composer.inserting || composer.rememberedValue() != titleKeyHash) {
				composer.updateRememberedValue(titleKeyHash)
				composer.apply(titleKeyHash, setKeyHash)
			}
			(titleMaterializer as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
			composer.startReplaceableGroup(2058660585)
			val title: String?
			if (bookshelf != null) {
				title = bookshelf.title
			} else {
				title = null
			}
			// A missing shelf or title shows empty text, so the title row keeps its place in the
			// layout.
			TextViews.text(
				title ?: "", null, 0L, TextUnits.sp(28), null, FontWeights.heading, null, 0L, null, null, 0L, 0, false,
				0, 0, null, null, composer, 199680, 0, 131030
			)
			val spacing = Dimens.spacing
			CornerStyle.spacer(composer, androidx.compose.foundation.layout.c.h(base, spacing.large))
			composer.endReplaceableGroup()
			// Closes the title column's node; the two group ends that follow close its replaceable
			// groups in reverse order of opening.
			composer.endNode()
			composer.endReplaceableGroup()
			composer.endReplaceableGroup()
			// Page size is fixed at the same smallest-width-based value, and half of pageSpacing
			// goes between pages. Shifting changed by 9 moves pagerState's change bits into the
			// pager's first slot.
			HorizontalPagers.horizontalPager(
				pagerState, null, contentPadding, FixedPageSize(configuration.smallestScreenWidthDp - totalSpacing), 0,
				pageSpacing / two, null, null, false, false, null, null,
				ComposableBlocks.create(
					composer, 1680963173,
					BookshelfPageContent(previews, backgrounds, pagerState, pageWidth, actions, bookshelf, navigator)
				),
				composer, (changed shr 9) and 0xe, 384, 4050
			)
			CornerStyle.spacer(composer, androidx.compose.foundation.layout.c.h(base, spacing.extraSmall))
			// The indicator gets the preview count, so its active dot is page modulo shelf count.
			// Shifting by 6 moves pagerState's bits into the indicator's second slot, and 1 marks
			// modifier as omitted.
			PageIndicator(null, pagerState, previews.size, composer, (changed shr 6) and 0x70, 1)
			// Closes the outer column's groups and node, then the restart group, and returns the
			// scope that receives the restarter.
			val scope = SupportKit.endNodeGroups(composer, false, true, false, false)
			if (scope != null) {
				scope.updateBlock = ThemeCarouselContentRestarter(modifier, onPageChanged, bookshelves, pagerState, actions, navigator, changed)
			}
		}

		@JvmStatic
		public fun addModifierElement(
			modifier: Modifier,
			previousFactory: OneArgFunction,
			modifierFactory: ThreeArgFunction
		): Modifier {
			// The composed element is added after the existing chain; it is not materialized until
			// a composer folds it.
			return modifier.then(ComposedModifier(previousFactory, modifierFactory))
		}

		@JvmStatic
		public fun appendQueryParam(
			builder: Uri.Builder,
			arg: String,
			value: Any?
		) {
			// A null value adds nothing, so optional parameters can be passed without checking
			// them first.
			if (value == null) {
				return
			}
			if (value.toString() == null) {
				return
			}
			builder.appendQueryParameter(arg, value.toString())
		}

		@JvmStatic
		public fun applyCameraOptions(
			builder: CaptureRequest.Builder,
			config: OptionsConfig
		) {
			val options = CaptureOptions.from(config).build()
			// Each option's token is used directly as the CaptureRequest key, so only options
			// created from CaptureRequest keys belong in this config.
			for (option in options.getConfig().listOptions() as Set<ConfigOption>) {
				val key = option.token as CaptureRequest.Key<Any>
				// A key the device rejects is logged and skipped; the loop goes on, so one
				// unsupported key does not drop the others.
				try {
					builder.set(key, options.getConfig().retrieveOption(option))
				} catch (e1: IllegalArgumentException) {
					Tools.logWarning(
						"Camera2CaptureRequestBuilder",
						"CaptureRequest.Key is not supported: $key"
					)
				}
			}
		}

		@JvmStatic
		public fun applyCaptureIntent(
			builder: CaptureRequest.Builder,
			templateType: Int,
			isoLevel: CaptureIntentQuirks
		) {
			val defaultMapping: Map<*, *>
			// Template 3 (record) gets capture intent 1 (preview) only when the quirk asks for it;
			// otherwise the template's own intent stays.
			if (templateType == 3 && isoLevel.overrideRecordIntent) {
				val mutableMapOf = HashMap<CaptureRequest.Key<*>, Any>()
				mutableMapOf[CaptureRequest.CONTROL_CAPTURE_INTENT] = 1
				defaultMapping = Collections.unmodifiableMap(mutableMapOf)
			} else if (templateType == 4) {
				if (isoLevel.overrideSnapshotIntent) {
					val mutableMapOf2 = HashMap<CaptureRequest.Key<*>, Any>()
					mutableMapOf2[CaptureRequest.CONTROL_CAPTURE_INTENT] = 2
					defaultMapping = Collections.unmodifiableMap(mutableMapOf2)
				} else {
					defaultMapping = Collections.emptyMap<Any, Any>()
				}
			} else {
				defaultMapping = Collections.emptyMap<Any, Any>()
			}
			// Runs right after the builder is created, so later explicit options can still
			// override the intent.
			for ((key2, value) in defaultMapping) {
				builder.set(key2 as CaptureRequest.Key<Any>, value)
			}
		}

		@JvmStatic
		@Throws(CameraAccessException::class)
		public fun buildCaptureRequest(
			config: CaptureSettings,
			cameraDevice: CameraDevice?,
			configuredSurfaceMap: HashMap<DeferredSurface, Surface?>,
			isPreviewRepeatingOn: Boolean,
			isoLevel: CaptureIntentQuirks
		): CaptureRequest? {
			// With no device there is nothing to build from, so null is returned before any
			// surface checks.
			if (cameraDevice == null) {
				return null
			}
			val list = ArrayList<Surface>()
			// Every configured surface must already be mapped; one missing surface fails the whole
			// request rather than quietly dropping a target.
			for (deferrableSurface in Collections.unmodifiableList(config.surfaces) as List<DeferredSurface>) {
				val surface = configuredSurfaceMap[deferrableSurface]
				if (surface != null) {
					list.add(surface)
				} else {
					throw IllegalArgumentException("DeferrableSurface not in configuredSurfaceMap")
				}
			}
			// A config with no surfaces gives null, since a request needs at least one target.
			if (list.isEmpty()) {
				return null
			}
			val templateType = config.templateType
			val captureConfig = config.captureResult
			val captureRequestBuilder: CaptureRequest.Builder
			// Reprocessing is used only on API 23 and up with template 5 (zero shutter lag) and a
			// total capture result to start from.
			if (Build.VERSION.SDK_INT >= 23 && templateType == 5 && captureConfig != null && captureConfig.getCaptureResult() is TotalCaptureResult) {
				Tools.logDebug("Camera2CaptureRequestBuilder")
				captureRequestBuilder = ReprocessRequests.create(cameraDevice, captureConfig.getCaptureResult() as TotalCaptureResult)
			} else {
				Tools.logDebug("Camera2CaptureRequestBuilder")
				// Without a usable result, template 5 falls back to preview (1) while the preview
				// is repeating and to still capture (2) otherwise. All other templates pass
				// through.
				captureRequestBuilder =
					if (templateType == 5) {
						cameraDevice.createCaptureRequest(if (isPreviewRepeatingOn) 1 else 2)
					} else {
						cameraDevice.createCaptureRequest(templateType)
					}
			}
			// Must run before the options below are set, so options can overwrite the intent it
			// puts in.
			applyCaptureIntent(captureRequestBuilder, templateType, isoLevel)
			val valueKey = CaptureSettings.targetFrameRate
			var defaultValue: Any? = FrameRates.unspecified
			val options = config.implementationOptions
			try {
				// A missing option throws IllegalArgumentException, which is caught so the
				// unspecified range stays in place.
				defaultValue = options.getOption(valueKey)
			} catch (exception: IllegalArgumentException) {
				// option not set: keep the unspecified range
			}
			val range = defaultValue as Range<*>?
			Objects.requireNonNull(range)
			var value: Any? = FrameRates.unspecified
			// The AE target FPS range is set only when the config asks for a range other than
			// unspecified; otherwise the template default is kept.
			if (range != value) {
				val key = CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE
				val fpsKey = CaptureSettings.targetFrameRate
				try {
					value = options.getOption(fpsKey)
				} catch (exception: IllegalArgumentException) {
					// option not set: keep the unspecified range
				}
				val fpsRange = value as Range<Int>?
				Objects.requireNonNull(fpsRange)
				captureRequestBuilder.set(key, fpsRange)
			}
			// Value 1 in either mode wins and writes 0 (off). Preview mode 2 writes 2 (preview
			// stabilization) before video mode 2 gets the chance to write 1 (on).
			if (config.getPreviewStabilizationMode() == 1 || config.getVideoStabilizationMode() == 1) {
				captureRequestBuilder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, 0)
			} else if (config.getPreviewStabilizationMode() == 2) {
				captureRequestBuilder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, 2)
			} else if (config.getVideoStabilizationMode() == 2) {
				captureRequestBuilder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, 1)
			}
			val valueKey2 = CaptureSettings.rotation
			val optionMap = options.optionMap
			// Rotation and JPEG quality are written only when the option map holds them, so their
			// template defaults are kept otherwise.
			if (optionMap.containsKey(valueKey2)) {
				captureRequestBuilder.set(
					CaptureRequest.JPEG_ORIENTATION,
					options.getOption(valueKey2) as Int
				)
			}
			val valueKey3 = CaptureSettings.jpegQuality
			if (optionMap.containsKey(valueKey3)) {
				// Quality is stored as an Int but the platform key takes a Byte, so it is
				// narrowed; values above 127 wrap.
				captureRequestBuilder.set(
					CaptureRequest.JPEG_QUALITY,
					(options.getOption(valueKey3) as Int).toByte()
				)
			}
			// Runs after the explicit settings, so any key also found in the options overwrites
			// the value set above.
			applyCameraOptions(captureRequestBuilder, options)
			val iterator = list.iterator()
			while (iterator.hasNext()) {
				// Targets are added in the config's surface order.
				captureRequestBuilder.addTarget(iterator.next())
			}
			// The tag bundle rides on the request, so capture callbacks can match results to this
			// config.
			captureRequestBuilder.setTag(config.tagBundle)
			return captureRequestBuilder.build()
		}

		@JvmStatic
		@Throws(CameraAccessException::class)
		public fun buildSimpleCaptureRequest(
			config: CaptureSettings,
			cameraDevice: CameraDevice?,
			isoLevel: CaptureIntentQuirks
		): CaptureRequest? {
			if (cameraDevice == null) {
				return null
			}
			Tools.logDebug("Camera2CaptureRequestBuilder")
			val templateType = config.templateType
			// Unlike buildCaptureRequest, this adds no targets, frame rate, stabilization or JPEG
			// settings, and template 5 is used as given.
			val captureRequestBuilder = cameraDevice.createCaptureRequest(templateType)
			applyCaptureIntent(captureRequestBuilder, templateType, isoLevel)
			applyCameraOptions(captureRequestBuilder, config.implementationOptions)
			return captureRequestBuilder.build()
		}

		@JvmStatic
		public fun checkArgument(expression: Boolean, errorMessageTemplate: String, vararg errorMessageArgs: Any?) {
			// The message is formatted only on failure, so a passing check pays no formatting
			// cost.
			if (!expression) {
				throw IllegalArgumentException(String.format(errorMessageTemplate, *errorMessageArgs))
			}
		}

		@JvmStatic
		public fun checkNotNull(reference: Any?, errorMessage: String?) {
			if (reference == null) {
				throw NullPointerException(errorMessage)
			}
		}

		@JvmStatic
		public fun checkRange(startIndex: Int, endIndex: Int, size: Int) {
			// Bounds are checked before order, so checkRange(-1, 5, 3) reports an index error
			// rather than an argument error. checkRange(2, 2, 3) passes as an empty span.
			if (startIndex < 0 || endIndex > size) {
				throw IndexOutOfBoundsException(
					"fromIndex: $startIndex, toIndex: $endIndex, size: $size"
				)
			}
			// With both bounds inside the size, a reversed pair such as 3 and 1 gets
			// IllegalArgumentException.
			if (startIndex > endIndex) {
				throw IllegalArgumentException("fromIndex: $startIndex > toIndex: $endIndex")
			}
		}

		@JvmStatic
		public fun createIndicatorForStyle(style: Int): CornerStyle {
			// Style 1 gives a cut corner; 0 and every other value give a rounded corner.
			if (style != 0) {
				return if (style != 1) RoundedCorner() else CutCorner()
			}
			return RoundedCorner()
		}

		@JvmStatic
		public fun customShadow(
			modifier: Modifier,
			color: Long,
			blurRadius: Float,
			negativeBlurRadius: Float,
			offsetX: Float,
			offsetY: Float,
			inset: Int
		): Modifier {
			var negativeBlurRadius = negativeBlurRadius
			// Bit 4 of inset zeroes the negative blur radius, so a caller can turn it off without
			// knowing its value.
			if (inset and 4 != 0) {
				negativeBlurRadius = 0f
			}
			// The drawer receives a fixed 20f as its third argument, and the offsets are passed Y
			// first, then X.
			return androidx.compose.ui.draw.a_2.a(
				modifier, ShadowDrawer(
					color,
					blurRadius,
					20f,
					offsetY,
					offsetX,
					negativeBlurRadius
				)
			)
		}

		@JvmStatic
		public fun findDescendantById(v: View?, id: Int): View? {
			// Anything that is not a ViewGroup has no children to search, so null is returned.
			if (v !is ViewGroup) {
				return null
			}
			val vg = v
			val count = vg.childCount
			// v itself is never matched; only its children and their subtrees are searched, and
			// the first match in child order wins.
			for (childIndex in 0 until count) {
				val descendant = vg.getChildAt(childIndex).findViewById<View>(id)
				if (descendant != null) {
					return descendant
				}
			}
			return null
		}

		@JvmStatic
		public fun buildQueryString(params: HashMap<*, *>): String {
			val list = ArrayList<String>()
			// Pairs follow HashMap iteration order, so the order in the output is not defined.
			for (entry in params.entries) {
				// Keys are appended as they are, without encoding; only values go through
				// URLEncoder.
				val builder = StringBuilder().append(entry.key as String?).append("=")
				val value = entry.value as String
				val encoded = try {
					// Form encoding turns spaces into '+': a value of "a b" under key q gives
					// "q=a+b". Each value must be a String, or the cast above throws.
					URLEncoder.encode(value, "utf-8")
				} catch (e: UnsupportedEncodingException) {
					throw IllegalStateException("Unable to encode using UTF-8")
				}
				list.add(builder.append(encoded).toString())
			}
			// An empty map gives an empty string.
			return TextUtils.join("&", list)
		}

		@JvmStatic
		public fun generateCodeChallenge(codeVerifier: String): String {
			// Invalid verifiers are rejected before hashing, with the same rules as
			// isValidCodeVerifier.
			if (!isValidCodeVerifier(codeVerifier)) {
				throw FacebookException("Invalid Code Verifier.")
			}
			try {
				// The verifier is hashed as ASCII bytes; the pattern check already allows only
				// ASCII characters.
				val bytes = codeVerifier.toByteArray(CharsetConstants.usAscii)
				val instance = MessageDigest.getInstance("SHA-256")
				instance.update(bytes, 0, bytes.size)
				// URL-safe, unpadded, unwrapped Base64
				return Base64.encodeToString(instance.digest(), 11)
			} catch (e: Exception) {
				// Any failure, including a missing SHA-256 provider, is rethrown as the same
				// exception type the validation uses.
				throw FacebookException(e)
			}
		}

		@JvmStatic
		public fun getAnonymousAppDeviceGuid(context: Context): String {
			// Double-checked: the common case, where an id is already cached, skips the lock
			// completely.
			if (AnonymousIdHolder.currentId() == null) {
				// The lock makes sure only one thread reads or creates the id, so two first calls
				// cannot store different ids.
				synchronized(AnonymousIdHolder.lock()) {
					// Checked again under the lock, because another thread may have stored the id
					// while this one waited.
					if (AnonymousIdHolder.currentId() == null) {
						val string = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
							.getString("anonymousAppDeviceGUID", null)
						// The stored value is copied into the holder unless the crash shield has
						// flagged the class; errors thrown by the assignment go to the shield.
						if (!CrashShield.isCrashing(AnonymousIdHolder::class.java)) {
							try {
								AnonymousIdHolder.anonymousId = string
							} catch (e: Throwable) {
								CrashShield.handleThrowable(e, AnonymousIdHolder::class.java)
							}
						}
						// Still null means no id was stored before, so a new one is made from a
						// random UUID.
						if (AnonymousIdHolder.currentId() == null) {
							val uuid = UUID.randomUUID()
							// The random UUID and a fixed suffix string are joined by a library
							// helper into the new id.
							val generated = m_2.j(uuid, "XZ")
							if (!CrashShield.isCrashing(AnonymousIdHolder::class.java)) {
								try {
									AnonymousIdHolder.anonymousId = generated
								} catch (e: Throwable) {
									CrashShield.handleThrowable(e, AnonymousIdHolder::class.java)
								}
							}
							// apply writes in the background; the id is already cached in memory,
							// so later calls in this process do not wait for the write.
							context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
								.putString("anonymousAppDeviceGUID", AnonymousIdHolder.currentId()).apply()
						}
					}
				}
			}
			val id = AnonymousIdHolder.currentId()
			// Still null means the holder refused both assignments, so this fails instead of
			// returning null.
			if (id == null) {
				throw IllegalStateException("Required value was null.")
			}
			return id
		}

	}

}
