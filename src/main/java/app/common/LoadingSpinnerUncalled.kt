/*
 * Holds app-wide top-level helpers that share no state except the four reflection caches at the
 * top, which only dispatchKeyEvent reads and writes. Key handling below API 28 copies the platform
 * order for activities and dialogs: action-bar menu key, window, unhandled-key listeners, then the
 * callback's own key methods; dispatchUnhandledKeyEvent keeps its per-view state in view tags. The
 * shimmer placeholders work in three steps: buildShimmerRows splits a width into rows of blocks,
 * ShimmerRow lays out one row, and ShimmerShape draws one block. createNodesFromPathData parses
 * path strings into command nodes and uses copyFloats to trim its value buffer. The rest are small
 * independent helpers for camera quirks, futures, dialogs, pagers, popups and geometry.
 */
package app.common

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.net.Uri
import android.os.Build
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.Toast
import androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk
import androidx.camera.camera2.internal.compat.quirk.AfRegionFlipHorizontallyQuirk
import androidx.camera.camera2.internal.compat.quirk.AspectRatioLegacyApi21Quirk
import androidx.camera.camera2.internal.compat.quirk.CamcorderProfileResolutionQuirk
import androidx.camera.camera2.internal.compat.quirk.CameraNoResponseWhenEnablingFlashQuirk
import androidx.camera.camera2.internal.compat.quirk.CaptureNoResponseQuirk
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionStuckQuirk
import androidx.camera.camera2.internal.compat.quirk.ConfigureSurfaceToSecondarySessionFailQuirk
import androidx.camera.camera2.internal.compat.quirk.FlashTooSlowQuirk
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailWithAutoFlashQuirk
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailedWhenVideoCaptureIsBoundQuirk
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFlashNotFireQuirk
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureWashedOutImageQuirk
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureWithFlashUnderexposureQuirk
import androidx.camera.camera2.internal.compat.quirk.IncorrectCaptureStateQuirk
import androidx.camera.camera2.internal.compat.quirk.JpegCaptureDownsizingQuirk
import androidx.camera.camera2.internal.compat.quirk.JpegHalCorruptImageQuirk
import androidx.camera.camera2.internal.compat.quirk.LegacyCameraOutputConfigNullPointerQuirk
import androidx.camera.camera2.internal.compat.quirk.LegacyCameraSurfaceCleanupQuirk
import androidx.camera.camera2.internal.compat.quirk.PreviewDelayWhenVideoCaptureIsBoundQuirk
import androidx.camera.camera2.internal.compat.quirk.PreviewOrientationIncorrectQuirk
import androidx.camera.camera2.internal.compat.quirk.PreviewStretchWhenVideoCaptureIsBoundQuirk
import androidx.camera.camera2.internal.compat.quirk.TemporalNoiseQuirk
import androidx.camera.camera2.internal.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk
import androidx.camera.camera2.internal.compat.quirk.YuvImageOnePixelShiftQuirk
import androidx.camera.core.impl.Quirk
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.snapping.SnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.compose.ui.zIndex
import androidx.core.view.ViewCompat
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat as CharacteristicsCompat
import androidx.camera.core.impl.QuirkSettings as QuirkFlags
import cameraquirks.QuirkSettingsSource
import com.dorbelia.core.models.BookType
import com.dorbelia.core.models.IBaseBook
import com.dorbelia.core.models.ResourceTypeEnum
import com.dorbelia.library.MainActivity
import com.dorbelia.library.R
import coverimages.rememberCoverPainter
import coverpainting.CoverPainter
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import dates.DateSetListener
import dragdrop.DropTargetNode
import futures.CompleterAttacher
import futures.CompleterBackedFuture
import futures.FutureCompleter
import futures.SettableResult
import graphicscompat.EdgeInsets
import androidx.compose.ui.graphics.vector.PathNode
import layoutgeometry.localBounds
import layoutgeometry.rootPosition
import layoutinsets.InsetValues
import logging.DebugLog
import materialactions.MaterialActions
import materialoptions.MaterialOptionsContent
import app.main.LibraryViewModel
import materialsheet.SheetController
import materialviews.MaterialOverlayState
import progressring.ProgressRing
import quirklist.QuirkCollection
import com.facebook.FacebookSdk as SdkExecutors
import sdkutil.SdkUtility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashShield
import shimmerblocks.ShimmerBlock
import shimmerforms.ShimmerForm
import statecallbacks.ComboStateCallback
import statecallbacks.NoOpStateCallback
import app.theme.AppColors
import theme.AppDimensions
import app.theme.AppTheme
import themestore.ThemeStore
import androidx.compose.ui.node.NodeCoordinator
import uinode.requireLayoutNode
import userdata.HashedUserData
import userdata.PersistUserDataTask
import viewcompat.KeyEventComponent
import viewcompat.UnhandledKeyDispatch
import viewcompat.UnhandledKeyState
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

/**
 * Becomes true after the first menu-key dispatch has searched for onMenuKeyEvent, whether or not
 * it was found, so the reflective search runs at most once per process.
 */
@JvmField
var menuKeyChecked = false

/**
 * Result of that one search, taken from the class of the first action bar seen and reused for
 * every later one; null when that class has no public onMenuKeyEvent(KeyEvent).
 */
@JvmField
var onMenuKeyMethod: Method? = null

/**
 * Becomes true after the first dialog dispatch has looked up the listener field, so a missing
 * field is not searched for again on later dispatches.
 */
@JvmField
var onKeyListenerChecked = false

/**
 * Dialog's private key-listener field, made accessible once it is found; it stays null when the
 * lookup failed.
 */
@JvmField
var onKeyListenerField: Field? = null

/**
 * Returns true when some handler consumed the event. From API 28 it passes the event straight to
 * the component. Below 28 it rebuilds the platform's dispatch order by hand for an Activity or a
 * Dialog callback. Any other callback only gets the view's unhandled-key listeners and then the
 * component.
 */
fun dispatchKeyEvent(
    component: KeyEventComponent?,
    view: View?,
    callback: Window.Callback?,
    event: KeyEvent
): Boolean {
    // With no component there is nothing to fall back to, so the event is reported as not handled,
    // even if a view or callback was passed.
    if (component == null) {
        return false
    }
    // From API 28 the platform runs unhandled-key listeners on its own, so none of the manual
    // steps below are needed.
    if (Build.VERSION.SDK_INT >= 28) {
        return component.superDispatchKeyEvent(event)
    }
    // Activity path. onUserInteraction runs first, as it does in the platform's own dispatch, so
    // it fires for every key even when a later step consumes the key.
    if (callback is Activity) {
        val activity: Activity = callback
        activity.onUserInteraction()
        val window: Window = activity.window
        // Only windows that have the action-bar feature send the menu key to the action bar; any
        // other key, or a null action bar, goes straight on to the window.
        if (window.hasFeature(Window.FEATURE_ACTION_BAR)) {
            val actionBar = activity.actionBar
            if (event.keyCode == KeyEvent.KEYCODE_MENU && actionBar != null) {
                // Runs the reflective lookup only on the first menu key. NoSuchMethodException
                // leaves the cached method null for good.
                if (!menuKeyChecked) {
                    try {
                        onMenuKeyMethod = actionBar.javaClass.getMethod(
                            "onMenuKeyEvent",
                            KeyEvent::class.java
                        )
                    } catch (e: NoSuchMethodException) {
                        // Ignore, onMenuKeyMethod stays null
                    }
                    menuKeyChecked = true
                }
                // Copied into a local because a top-level var can't be smart-cast; the null check
                // and the invoke call then use the same value.
                val finalOnMenuKeyMethod = onMenuKeyMethod
                var invoked = false
                if (finalOnMenuKeyMethod != null) {
                    try {
                        // invoke returns a boxed Boolean. A null result, IllegalAccessException or
                        // InvocationTargetException all leave invoked false, so the key goes on to
                        // the window instead of being lost.
                        val result = finalOnMenuKeyMethod.invoke(actionBar, event)
                        if (result != null) {
                            invoked = result as Boolean
                        }
                    } catch (e: IllegalAccessException) {
                        // Ignore, invoked stays false
                    } catch (e: InvocationTargetException) {
                        // Ignore, invoked stays false
                    }
                }
                if (invoked) {
                    return true
                }
            }
        }
        // Next, the window's view hierarchy gets the key; any view that consumes it ends dispatch.
        if (window.superDispatchKeyEvent(event)) {
            return true
        }
        val decor = window.decorView
        // When no view took the key, UnhandledKeyDispatch gets it with the decor view; a true
        // result ends dispatch here.
        if (UnhandledKeyDispatch.dispatchBeforeHierarchy(decor, event)) {
            return true
        }
        // Last step: KeyEvent.dispatch calls the activity's own onKeyDown, onKeyUp or
        // onKeyMultiple. The decor's dispatcher state lets it track long presses across the down
        // and up events.
        return event.dispatch(
            activity,
            decor?.keyDispatcherState,
            activity
        )
    }
    // Dialog path. The dialog's own OnKeyListener must run before the window, and Dialog has no
    // getter for it, so it is read through reflection.
    if (callback is Dialog) {
        if (!onKeyListenerChecked) {
            try {
                // getDeclaredField is called on Dialog itself, not on callback's class, because
                // the field is private to Dialog and a subclass lookup would not find it.
                val field = Dialog::class.java.getDeclaredField("mOnKeyListener")
                onKeyListenerField = field
                field.isAccessible = true
            } catch (e: NoSuchFieldException) {
                // Ignore, onKeyListenerField stays null
            }
            onKeyListenerChecked = true
        }
        val field = onKeyListenerField
        val listener: DialogInterface.OnKeyListener? = if (field != null) {
            try {
                // The field holds null when no listener was set; an IllegalAccessException is
                // treated the same way, so dispatch goes on to the window.
                field.get(callback) as DialogInterface.OnKeyListener?
            } catch (e: IllegalAccessException) {
                null
            }
        } else {
            null
        }
        // A listener that returns true consumes the key, just as it would in the dialog's normal
        // dispatch.
        if (listener != null && listener.onKey(callback, event.keyCode, event)) {
            return true
        }
        // The dialog's window is taken as present; a null window throws here before any view sees
        // the key.
        val window = callback.window!!
        if (window.superDispatchKeyEvent(event)) {
            return true
        }
        val decor = window.decorView
        if (UnhandledKeyDispatch.dispatchBeforeHierarchy(decor, event)) {
            return true
        }
        // As on the activity path, the dialog itself finally gets onKeyDown or onKeyUp, with the
        // decor's dispatcher state.
        return event.dispatch(
            callback,
            decor?.keyDispatcherState,
            callback
        )
    }
    // For any other callback, the view's unhandled-key listeners go first, and only when a view
    // was given. Because of short-circuiting, the component is asked only when they did not
    // consume the event.
    return (view != null && UnhandledKeyDispatch.dispatchBeforeHierarchy(view, event)) ||
            component.superDispatchKeyEvent(event)
}

/**
 * Plain equality of two Ints, usable where a function value is expected.
 */
fun intsEqual(a: Int, b: Int) = a == b

/**
 * Back press needs two presses to exit. The first press arms mAnyKeyPressedTwice, shows a toast
 * and clears the flag after 1000 ms. A second press while it is armed closes the session and opens
 * the home screen. For example, presses at 0 ms and 600 ms exit, but a press at 1200 ms only arms
 * again. Contexts that don't resolve to MainActivity do nothing.
 */
fun Context.handleBackPress() {
    val activity = getActivity()

    (activity as? MainActivity)?.apply {
        if (mAnyKeyPressedTwice) {
            // The binding's session is closed before the app leaves the foreground.
            val activitySession = getBinding().session
            activitySession.close()
            // Starting the home screen moves the app to the background; this code does not call
            // finish() on the activity.
            Intent(Intent.ACTION_MAIN).also {
                it.addCategory(Intent.CATEGORY_HOME)
                it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }.also {
                startActivity(it)
            }
        } else {
            mAnyKeyPressedTwice = true
            Toast.makeText(
                this,
                this.resources.getString(R.string.press_again_to_exit),
                Toast.LENGTH_SHORT
            ).show()
            // The reset is posted on the activity's handler, so the second press must arrive
            // within 1000 ms of the first.
            mHandler.postDelayed(
                { mAnyKeyPressedTwice = false },
                1000L
            )
        }
    }
}

/**
 * Each block computes a default condition from the device build and this camera's characteristics,
 * and passes it to quirkSettings.shouldEnableQuirk together with the quirk class. The quirk is
 * added only when that call returns true, so the settings decide the final result. The list keeps
 * the order of the blocks.
 */
fun buildCameraQuirks(cameraCharacteristics: CharacteristicsCompat): QuirkCollection {
    val settingsSource = QuirkSettingsSource.INSTANCE
    // Blocks until the settings observable has a value. ExecutionException and
    // InterruptedException are rethrown as AssertionError, so callers get an Error rather than a
    // checked exception.
    val quirkSettings: QuirkFlags = try {
        settingsSource.observable.fetchData().get() as QuirkFlags
    } catch (e: ExecutionException) {
        throw AssertionError("Unexpected error in QuirkSettings StateObservable", e)
    } catch (e: InterruptedException) {
        throw AssertionError("Unexpected error in QuirkSettings StateObservable", e)
    }
    val quirkList = mutableListOf<Quirk>()

    // get returns a nullable Int, so a camera that doesn't report a hardware level compares
    // unequal to LEGACY and gets the default false.
    if (quirkSettings.shouldEnableQuirk(
            AeFpsRangeLegacyQuirk::class.java,
            cameraCharacteristics.get(
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL
            ) == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY
        )
    ) {
        quirkList.add(AeFpsRangeLegacyQuirk(cameraCharacteristics))
    }

    if (quirkSettings.shouldEnableQuirk(
            AspectRatioLegacyApi21Quirk::class.java,
            cameraCharacteristics.get(
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL
            ) == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY
                    && Build.VERSION.SDK_INT == 21
        )
    ) {
        quirkList.add(AspectRatioLegacyApi21Quirk())
    }

    // The device name is lowercased with Locale.US so the match doesn't depend on the default
    // locale's casing rules; the name list must be stored in lowercase.
    if (quirkSettings.shouldEnableQuirk(
            JpegHalCorruptImageQuirk::class.java,
            JpegHalCorruptImageQuirk.a.contains(Build.DEVICE.lowercase(Locale.US))
        )
    ) {
        quirkList.add(JpegHalCorruptImageQuirk())
    }

    // Because of &&, the lens-facing value is read with !! only after the model matches. A
    // matching model whose camera reports no lens facing throws NullPointerException here.
    if (quirkSettings.shouldEnableQuirk(
            JpegCaptureDownsizingQuirk::class.java,
            JpegCaptureDownsizingQuirk.a.contains(Build.MODEL.lowercase(Locale.US)) &&
                    cameraCharacteristics.get(
                        CameraCharacteristics.LENS_FACING
                    )!! == CameraCharacteristics.LENS_FACING_FRONT
        )
    ) {
        quirkList.add(JpegCaptureDownsizingQuirk())
    }

    if (quirkSettings.shouldEnableQuirk(
            CamcorderProfileResolutionQuirk::class.java,
            cameraCharacteristics.get(
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL
            ) == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY
        )
    ) {
        val cameraQuirk = CamcorderProfileResolutionQuirk()
        cameraCharacteristics.streamConfigurationMap()
        quirkList.add(cameraQuirk)
    }

    // Exact, case-insensitive match of the hardware name against two fixed strings; only the
    // back-lens block below uses it.
    val exynos7420DeviceOrLater =
        "samsungexynos7420".equals(Build.HARDWARE, ignoreCase = true) || "universal7420".equals(
            Build.HARDWARE, ignoreCase = true
        )
    if (quirkSettings.shouldEnableQuirk(
            CaptureNoResponseQuirk::class.java,
            exynos7420DeviceOrLater && cameraCharacteristics.get(
                CameraCharacteristics.LENS_FACING
            )!! == CameraCharacteristics.LENS_FACING_BACK
        )
    ) {
        quirkList.add(CaptureNoResponseQuirk())
    }

    // SDK above M, meaning API 24 and up, together with a LEGACY hardware level.
    if (quirkSettings.shouldEnableQuirk(
            LegacyCameraOutputConfigNullPointerQuirk::class.java,
            Build.VERSION.SDK_INT > Build.VERSION_CODES.M
                    && cameraCharacteristics.get(
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL
            ) == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY
        )
    ) {
        quirkList.add(LegacyCameraOutputConfigNullPointerQuirk())
    }

    // Limited to API 24 through 28, because M is excluded and Q is the upper bound, and to LEGACY
    // hardware.
    if (quirkSettings.shouldEnableQuirk(
            LegacyCameraSurfaceCleanupQuirk::class.java,
            Build.VERSION.SDK_INT > Build.VERSION_CODES.M
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                    && cameraCharacteristics.get(
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL
            ) == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY
        )
    ) {
        quirkList.add(LegacyCameraSurfaceCleanupQuirk())
    }

    // This list is matched against the uppercased model while others use lowercase; each list must
    // be stored in the case its lookup uses.
    if (quirkSettings.shouldEnableQuirk(
            ImageCaptureWashedOutImageQuirk::class.java,
            ImageCaptureWashedOutImageQuirk.a.contains(Build.MODEL.uppercase(Locale.US))
                    && cameraCharacteristics.get(
                CameraCharacteristics.LENS_FACING
            )!! == CameraCharacteristics.LENS_FACING_BACK
        )
    ) {
        quirkList.add(ImageCaptureWashedOutImageQuirk())
    }

    if (quirkSettings.shouldEnableQuirk(
            CameraNoResponseWhenEnablingFlashQuirk::class.java,
            CameraNoResponseWhenEnablingFlashQuirk.a.contains(Build.MODEL.uppercase(Locale.US))
                    && cameraCharacteristics.get(
                CameraCharacteristics.LENS_FACING
            )!! == CameraCharacteristics.LENS_FACING_BACK
        )
    ) {
        quirkList.add(CameraNoResponseWhenEnablingFlashQuirk())
    }

    // Six fixed brand and model pairs, each compared without regard to case; any one match is
    // enough.
    if (quirkSettings.shouldEnableQuirk(
            YuvImageOnePixelShiftQuirk::class.java,
            ("motorola".equals(Build.BRAND, ignoreCase = true)
                    && "MotoG3".equals(Build.MODEL, ignoreCase = true)) ||
                    ("samsung".equals(Build.BRAND, ignoreCase = true) &&
                            "SM-G532F".equals(Build.MODEL, ignoreCase = true)) ||
                    ("samsung".equals(Build.BRAND, ignoreCase = true) &&
                            "SM-J700F".equals(Build.MODEL, ignoreCase = true)) ||
                    ("samsung".equals(Build.BRAND, ignoreCase = true) &&
                            "SM-A920F".equals(Build.MODEL, ignoreCase = true)) ||
                    ("samsung".equals(Build.BRAND, ignoreCase = true) &&
                            "SM-J415F".equals(Build.MODEL, ignoreCase = true)) ||
                    ("xiaomi".equals(Build.BRAND, ignoreCase = true) &&
                            "Mi A1".equals(Build.MODEL, ignoreCase = true))
        )
    ) {
        quirkList.add(YuvImageOnePixelShiftQuirk())
    }

    // Prefix match, unlike the exact lists above. The first entry that prefixes the uppercased
    // model decides, and break stops the search even when the lens isn't the back one, so for a
    // matching model the front camera gets false.
    var enableQuirk = false
    for (model in FlashTooSlowQuirk.a) {
        if (Build.MODEL.uppercase(Locale.US).startsWith(model as String)) {
            if (cameraCharacteristics.get(
                    CameraCharacteristics.LENS_FACING
                )!! == CameraCharacteristics.LENS_FACING_BACK
            ) {
                enableQuirk = true
            }
            break
        }
    }
    if (quirkSettings.shouldEnableQuirk(
            FlashTooSlowQuirk::class.java,
            enableQuirk
        )
    ) {
        quirkList.add(FlashTooSlowQuirk())
    }

    // Matches the brand without regard to case, runs below API 33 (TIRAMISU), and applies to front
    // lenses only.
    if (quirkSettings.shouldEnableQuirk(
            AfRegionFlipHorizontallyQuirk::class.java,
            Build.BRAND.equals("SAMSUNG", ignoreCase = true) &&
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
                    cameraCharacteristics.get(
                        CameraCharacteristics.LENS_FACING
                    )!! == CameraCharacteristics.LENS_FACING_FRONT
        )
    ) {
        quirkList.add(AfRegionFlipHorizontallyQuirk())
    }

    if (quirkSettings.shouldEnableQuirk(
            ConfigureSurfaceToSecondarySessionFailQuirk::class.java,
            cameraCharacteristics.get(
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL
            ) == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY
        )
    ) {
        quirkList.add(ConfigureSurfaceToSecondarySessionFailQuirk())
    }

    if (quirkSettings.shouldEnableQuirk(
            PreviewOrientationIncorrectQuirk::class.java,
            cameraCharacteristics.get(
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL
            ) == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY
        )
    ) {
        quirkList.add(PreviewOrientationIncorrectQuirk())
    }

    if (quirkSettings.shouldEnableQuirk(
            CaptureSessionStuckQuirk::class.java,
            cameraCharacteristics.get(
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL
            ) == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY
        )
    ) {
        quirkList.add(CaptureSessionStuckQuirk())
    }

    // Two lists feed this quirk. Models in list b count only for the front lens. Models in list a
    // count for any lens. Either one enables the quirk.
    val aeStateAlwaysNotSearching =
        ImageCaptureFlashNotFireQuirk.b.contains(
            Build.MODEL.lowercase(Locale.US)
        ) &&
                cameraCharacteristics.get(
                    CameraCharacteristics.LENS_FACING
                )!! == CameraCharacteristics.LENS_FACING_FRONT
    val flashDoesNotFire = ImageCaptureFlashNotFireQuirk.a.contains(Build.MODEL.lowercase(Locale.US))
    if (quirkSettings.shouldEnableQuirk(
            ImageCaptureFlashNotFireQuirk::class.java,
            aeStateAlwaysNotSearching || flashDoesNotFire
        )
    ) {
        quirkList.add(ImageCaptureFlashNotFireQuirk())
    }

    if (quirkSettings.shouldEnableQuirk(
            ImageCaptureWithFlashUnderexposureQuirk::class.java,
            ImageCaptureWithFlashUnderexposureQuirk.a.contains(Build.MODEL.lowercase(Locale.US)) &&
                    cameraCharacteristics.get(
                        CameraCharacteristics.LENS_FACING
                    )!! == CameraCharacteristics.LENS_FACING_BACK
        )
    ) {
        quirkList.add(ImageCaptureWithFlashUnderexposureQuirk())
    }

    if (quirkSettings.shouldEnableQuirk(
            ImageCaptureFailWithAutoFlashQuirk::class.java,
            ImageCaptureFailWithAutoFlashQuirk.a.contains(Build.MODEL.lowercase(Locale.US)) &&
                    cameraCharacteristics.get(
                        CameraCharacteristics.LENS_FACING
                    )!! == CameraCharacteristics.LENS_FACING_FRONT
        )
    ) {
        quirkList.add(ImageCaptureFailWithAutoFlashQuirk())
    }

    if (quirkSettings.shouldEnableQuirk(
            IncorrectCaptureStateQuirk::class.java,
            cameraCharacteristics.get(
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL
            ) == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY
        )
    ) {
        quirkList.add(IncorrectCaptureStateQuirk())
    }

    // Exact match rather than prefix. As in the flash loop, the first matching model ends the
    // search, and only a front lens sets the flag.
    var isTorchFlashRequired3aUpdateQuirkNeeded = false
    for (model in TorchFlashRequiredFor3aUpdateQuirk.a) {
        if (Build.MODEL.uppercase(Locale.US) == model as String) {
            if (cameraCharacteristics.get(
                    CameraCharacteristics.LENS_FACING
                )!! == CameraCharacteristics.LENS_FACING_FRONT
            ) {
                isTorchFlashRequired3aUpdateQuirkNeeded = true
            }
            break
        }
    }
    if (quirkSettings.shouldEnableQuirk(
            TorchFlashRequiredFor3aUpdateQuirk::class.java,
            isTorchFlashRequired3aUpdateQuirkNeeded
        )
    ) {
        quirkList.add(TorchFlashRequiredFor3aUpdateQuirk())
    }

    // Six fixed manufacturer and model pairs, all compared without regard to case.
    if (quirkSettings.shouldEnableQuirk(
            PreviewStretchWhenVideoCaptureIsBoundQuirk::class.java,
            (("HUAWEI".equals(Build.MANUFACTURER, ignoreCase = true)
                    && "HUAWEI ALE-L04".equals(
                Build.MODEL,
                ignoreCase = true
            ))
                    || ("Samsung".equals(Build.MANUFACTURER, ignoreCase = true)
                    && "sm-j320f".equals(Build.MODEL, ignoreCase = true))
                    || ("Samsung".equals(Build.MANUFACTURER, ignoreCase = true)
                    && "sm-j700f".equals(Build.MODEL, ignoreCase = true))
                    || ("Samsung".equals(Build.MANUFACTURER, ignoreCase = true)
                    && "sm-j111f".equals(Build.MODEL, ignoreCase = true))
                    || ("OPPO".equals(Build.MANUFACTURER, ignoreCase = true)
                    && "A37F".equals(Build.MODEL, ignoreCase = true))
                    || ("Samsung".equals(Build.MANUFACTURER, ignoreCase = true)
                    && "sm-j510fn".equals(Build.MODEL, ignoreCase = true)))
        )
    ) {
        quirkList.add(PreviewStretchWhenVideoCaptureIsBoundQuirk())
    }

    // Depends on the manufacturer alone, so every model from that manufacturer gets the default
    // true.
    if (quirkSettings.shouldEnableQuirk(
            PreviewDelayWhenVideoCaptureIsBoundQuirk::class.java,
            "Huawei".equals(Build.MANUFACTURER, ignoreCase = true)
        )
    ) {
        quirkList.add(PreviewDelayWhenVideoCaptureIsBoundQuirk())
    }

    // Mixes three kinds of test: brand with model, a model limited to API 29 (Q), and a brand with
    // either of two device names.
    if (quirkSettings.shouldEnableQuirk(
            ImageCaptureFailedWhenVideoCaptureIsBoundQuirk::class.java,
            (("blu".equals(Build.BRAND, ignoreCase = true)
                    && "studio x10".equals(Build.MODEL, ignoreCase = true))
                    || ("itel".equals(Build.BRAND, ignoreCase = true)
                    && "itel w6004".equals(Build.MODEL, ignoreCase = true))
                    || ("vivo".equals(Build.BRAND, ignoreCase = true)
                    && "vivo 1805".equals(Build.MODEL, ignoreCase = true))
                    || ("positivo".equals(
                Build.BRAND,
                ignoreCase = true
            ) && "twist 2 pro".equals(Build.MODEL, ignoreCase = true))
                    || ("pixel 4 xl".equals(
                Build.MODEL,
                ignoreCase = true
            ) && Build.VERSION.SDK_INT == Build.VERSION_CODES.Q)
                    || ("motorola".equals(Build.BRAND, ignoreCase = true)
                    && "moto e13".equals(Build.MODEL, ignoreCase = true))
                    || ("samsung".equals(Build.BRAND, ignoreCase = true) &&
                    ("gta8".equals(
                        Build.DEVICE,
                        ignoreCase = true
                    ) || "gta8wifi".equals(Build.DEVICE, ignoreCase = true))))
        )
    ) {
        quirkList.add(ImageCaptureFailedWhenVideoCaptureIsBoundQuirk())
    }

    if (quirkSettings.shouldEnableQuirk(
            TemporalNoiseQuirk::class.java,
            "Pixel 8".equals(Build.MODEL, ignoreCase = true) &&
                    cameraCharacteristics.get(
                        CameraCharacteristics.LENS_FACING
                    )!! == CameraCharacteristics.LENS_FACING_FRONT
        )
    ) {
        quirkList.add(TemporalNoiseQuirk())
    }

    // Because && binds tighter than ||, there are five alternatives: the model list; API 31+ with
    // a matching SOC manufacturer; a hardware prefix; a brand with a hardware prefix; and a brand
    // with a model. Short-circuiting means Build.SOC_MANUFACTURER, a field added in API 31, is
    // read only from S on.
    if (quirkSettings.shouldEnableQuirk(
            ImageCaptureFailedForVideoSnapshotQuirk::class.java,
            ImageCaptureFailedForVideoSnapshotQuirk.a.contains(Build.MODEL.lowercase(Locale.US)) ||
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && "Spreadtrum".equals(
                Build.SOC_MANUFACTURER,
                ignoreCase = true
            ) ||
                    Build.HARDWARE.lowercase(Locale.US)
                        .startsWith("ums") ||
                    "itel".equals(Build.BRAND, ignoreCase = true) &&
                    Build.HARDWARE.lowercase(Locale.US).startsWith("sp") ||
                    "HUAWEI".equals(Build.BRAND, ignoreCase = true) && "FIG-LX1".equals(
                Build.MODEL,
                ignoreCase = true
            )
        )
    ) {
        quirkList.add(ImageCaptureFailedForVideoSnapshotQuirk())
    }

    // The collected quirks are wrapped once, in the order they were added.
    val finalQuirkList = QuirkCollection(quirkList)
    QuirkCollection.describe(finalQuirkList)
    DebugLog.isEnabled("CameraQuirks")

    return finalQuirkList
}

/**
 * Activity is checked first because an Activity is also a ContextWrapper. Only one level is
 * unwrapped: a wrapper whose base is another wrapper gives null.
 */
fun Context.getActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext as? Activity
    else -> null
}

/**
 * Builds a future and its completer, links them to each other, then lets the attacher take the
 * completer. The completer's tag is the attacher's class unless attachCompleter returns a non-null
 * tag. If the attacher throws, the future fails with that exception instead of the call throwing,
 * so a future is returned in every case.
 */
fun getFuture(attacher: CompleterAttacher): CompleterBackedFuture {
    val completer = FutureCompleter()
    completer.cancellationFuture = SettableResult()
    val future = CompleterBackedFuture(completer)
    completer.future = future
    // The attacher's class is the tag until the attacher supplies its own
    completer.tag = attacher.javaClass
    try {
        val tag = attacher.attachCompleter(completer)
        if (tag != null) {
            completer.tag = tag
        }
    } catch (e: Exception) {
        future.delegate.setException(e)
    }
    return future
}

/**
 * Converts a bitmask of use cases into a "|"-separated readable list
 */
fun describeUseCases(worseCase: Int): String {
    // Bits are read in a fixed order: 4, then 1, then 2. For example 7 gives
    // "IMAGE_CAPTURE|PREVIEW|VIDEO_CAPTURE", 5 gives "IMAGE_CAPTURE|PREVIEW", and 0 gives an empty
    // string. Other bits are ignored.
    val useCases = mutableListOf<String>()
    if ((worseCase and 4) != 0) {
        useCases.add("IMAGE_CAPTURE")
    }
    if ((worseCase and 1) != 0) {
        useCases.add("PREVIEW")
    }
    if ((worseCase and 2) != 0) {
        useCases.add("VIDEO_CAPTURE")
    }
    return java.lang.String.join("|", useCases)
}

/**
 * From API 28 the long version code is used, which includes the major version; on older releases
 * the int versionCode is widened to Long.
 */
@Suppress("deprecation")
fun PackageInfo.getVersionCodeLong(): Long =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) longVersionCode
    else versionCode.toLong()

/**
 * Builds the Firebase performance console address by inserting both ids as given, with the app id
 * after an "android:" prefix.
 */
fun buildPerformanceConsoleUrl(projectId: String, appId: String): String =
    "https://console.firebase.google.com/project/${projectId}/performance/app/android:${appId}"

/**
 * getIdentifier returns 0 when the name isn't found. Mapping 0 to null returns null instead of
 * letting getString throw Resources.NotFoundException. The resource type is the one named by
 * ResourceTypeEnum._String.key.
 */
fun Context.getStringResourceByName(key: String): String? =
    resources.getIdentifier(key, ResourceTypeEnum._String.key, packageName)
        .let { if (it > 0) it else null }
        ?.let(this::getString)

/**
 * Lazy: the block runs only as far as the next yield each time hasNext or next needs a value.
 */
fun <T> newSequenceIterator(block: suspend SequenceScope<T>.() -> Unit): Iterator<T> =
    iterator(block)

/**
 * Opens a date picker at initialDate. With no initial date it opens at today's month and day, ten
 * years back. The chosen date is passed to onDateSelected through DateSetListener.
 */
fun Context.showDatePicker(initialDate: Date?, onDateSelected: (Date) -> Unit) {
    val calendar = Calendar.getInstance()
    initialDate?.let { calendar.time = it }
    DatePickerDialog(
        this,
        R.style.datePicker,
        DateSetListener(onDateSelected),
        calendar.get(Calendar.YEAR) - if (initialDate == null) 10 else 0,
        calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DAY_OF_MONTH)
    ).apply {
        // The latest selectable date is now, so dates after today are disabled.
        datePicker.maxDate = Date().time
    }.also {
        it.show()
    }
}

/**
 * For each key, the trimmed and normalized value is hashed and merged into a comma-separated list
 * of at most five hashes for that key; the whole map is then persisted as JSON on the SDK
 * executor. CrashShield skips the call when the class is marked as crashing, and any throwable is
 * passed to it instead of reaching the caller.
 */
fun setInternalUserData(userData: HashMap<String, String>) {
    if (CrashShield.isObjectCrashing(HashedUserData::class.java)) {
        return
    }
    try {
        val store = HashedUserData
        // Initialization is awaited so the map read below holds previously stored data.
        if (!HashedUserData.initialized.get()) {
            store.initAndWait()
        }
        for ((key, value) in userData) {
            val hashedData = HashedUserData.internalHashedUserData
            // Trimming with the <= ' ' predicate removes spaces and control characters at both
            // ends, as Java's String.trim does.
            val hashedValue = SdkUtility.sha256hash(store.normalizeData(key, value.trim { it <= ' ' }))
            if (hashedData.containsKey(key)) {
                val previous = hashedData[key]
                val previousValues: Array<String> =
                    previous?.split(Regex(","))?.toTypedArray() ?: emptyArray()
                val values = mutableSetOf(*previousValues)
                // A hash that is already stored ends the whole call with return, not continue.
                // Later keys are not processed, and nothing from this call is persisted.
                if (values.contains(hashedValue)) {
                    return
                }
                val builder = StringBuilder()
                // previousValues is empty only when the key maps to null. A stored empty string
                // splits into one empty element, so it takes the next branch.
                if (previousValues.isEmpty()) {
                    builder.append(hashedValue)
                } else if (previousValues.size < 5) {
                    builder.append(previous)
                    builder.append(",")
                    builder.append(hashedValue)
                } else {
                    // Keep at most five values: drop the oldest one
                    for (i in 1 until 5) {
                        builder.append(previousValues[i])
                        builder.append(",")
                    }
                    builder.append(hashedValue)
                    values.remove(previousValues[0])
                }
                hashedData[key] = builder.toString()
            } else {
                hashedData[key] = hashedValue
            }
        }
        // The map is serialized once, after every key has been merged.
        val json = SdkUtility.mapToJsonStr(HashedUserData.internalHashedUserData)
        if (CrashShield.isObjectCrashing(store)) {
            return
        }
        try {
            // Persisting runs on the SDK executor, off the calling thread. A failure to submit the
            // task goes to CrashShield with the store as the failing object.
            SdkExecutors.getExecutor().execute(PersistUserDataTask(json, 0))
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, store)
        }
    } catch (e: Throwable) {
        CrashShield.handleThrowable(e, HashedUserData::class.java)
    }
}

/**
 * InsetValues takes its arguments in the order left, top, right, bottom.
 */
fun EdgeInsets.toInsetValues(): InsetValues = InsetValues(left, top, right, bottom)

/**
 * Only the top-left and bottom-right corners are mapped to window space. Under rotation or
 * mirroring the result is spanned by those two points alone, not the true enclosing box.
 */
fun LayoutCoordinates.boundsInWindowSpace(): Rect {
    val bounds = localBounds(this)
    val topLeft = localToWindow(Offset(bounds.left, bounds.top))
    val bottomRight = localToWindow(Offset(bounds.right, bounds.bottom))
    return Rect(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y)
}

/**
 * Rotates each page about the Y axis by an angle that grows with its index. With scale 1, itemSize
 * 100 and spacing 20, angleStep is 1.8, so page n turns n·1.8·120/100 degrees: 0, 2.16, 4.32. The
 * list has pageCount−1 entries, so the last page falls back to 0 through getOrElse.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ShimmerPager(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    itemSize: Float,
    itemSpacing: Float
) {
    val lastIndex = pagerState.pageCount - 2
    val angleStep = 180.0f / itemSize * AppDimensions.scale
    // Recomputed only when the page count changes; a new itemSize or itemSpacing alone keeps the
    // angles from before.
    val pageAngles = remember(pagerState.pageCount) {
        derivedStateOf {
            List(lastIndex.coerceAtLeast(0) + 1) { index -> index * angleStep * (itemSize + itemSpacing) / itemSize }
        }
    }
    // User scrolling is off, so the pager moves only when pagerState is scrolled from code.
    MaterialPager(
        state = pagerState,
        modifier = modifier.height(itemSize.dp).fillMaxWidth(),
        userScrollEnabled = false
    ) { page ->
        Box(
            Modifier
                .fillMaxSize()
                .graphicsLayer { rotationY = pageAngles.value.getOrElse(page) { 0f } }
                .shimmerBackground()
        )
    }
}

/**
 * Padding is applied before the size, so the fixed block size applies to the image and the
 * laid-out box is larger by twice the padding in each direction.
 */
@Composable
fun ShimmerShape(modifier: Modifier = Modifier, block: ShimmerBlock, padding: Float) {
    Image(
        painter = painterResource(block.form.drawableRes),
        contentDescription = null,
        modifier = modifier.padding(padding.dp).height(block.height.dp).width(block.width.dp)
    )
}

/**
 * The available height is used as the block size, and one row is built. Spacing is halved twice,
 * once here and once in ShimmerRow. With spacing 16, buildShimmerRows gets a gap of 8 and each
 * block gets 4 of padding per side, so neighbouring blocks sit 8 apart, matching the gap used when
 * the row was built.
 */
@Composable
fun ShimmerGridPlaceholder(spacing: Float) {
    val halfSpacing = spacing / 2
    BoxWithConstraints(Modifier.fillMaxSize()) {
        Column {
            buildShimmerRows(maxHeight.value, maxWidth.value, halfSpacing, 1).forEach {
                ShimmerRow(0f, it, halfSpacing)
            }
        }
    }
}

/**
 * The outer row fills the space and clips. The inner row is unbounded and anchored bottom-start,
 * so a row wider than the space overflows to the right and is clipped rather than squeezed.
 */
@Composable
fun ShimmerRow(startPadding: Float = 0f, blocks: List<ShimmerBlock>, spacing: Float) {
    val blockPadding = spacing / 2
    Row(
        modifier = Modifier.fillMaxSize().clipToBounds(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .padding(horizontal = startPadding.dp)
                .wrapContentSize(Alignment.BottomStart, unbounded = true),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            blocks.forEach {
                ShimmerShape(block = it, padding = blockPadding)
            }
        }
    }
}

/**
 * Same rows as the grid placeholder, but each row is inset horizontally by the full spacing
 * instead of zero.
 */
@Composable
fun ShimmerListPlaceholder(spacing: Float) {
    val halfSpacing = spacing / 2
    BoxWithConstraints(Modifier.fillMaxSize()) {
        Column {
            buildShimmerRows(maxHeight.value, maxWidth.value, halfSpacing, 1).forEach {
                ShimmerRow(spacing, it, halfSpacing)
            }
        }
    }
}

/**
 * With the default SUSPEND, a sender waits when the buffer is full instead of dropping elements.
 */
fun <E> createChannel(
    capacity: Int,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
): Channel<E> = Channel(capacity, onBufferOverflow)

/**
 * The coroutine scope is remembered so it stays the same across recompositions and is cancelled
 * when the sheet leaves composition; it is handed to the content together with the dismiss
 * callback and sheet controller.
 */
@Composable
fun MaterialOptionsSheet(
    dismiss: () -> Unit,
    viewModel: LibraryViewModel,
    controller: SheetController,
    materialId: String,
    actions: MaterialActions
) {
    val scope = rememberCoroutineScope()
    AppTheme(false) {
        MaterialOptionsContent(dismiss, controller, materialId, actions, scope, viewModel)
    }
}

/**
 * Passes every argument to HorizontalPager unchanged; only the defaults set here differ from a
 * direct call.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MaterialPager(
    state: PagerState,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    pageSize: PageSize = PageSize.Fill,
    beyondBoundsPageCount: Int = 0,
    pageSpacing: Dp = 0.dp,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    flingBehavior: SnapFlingBehavior = PagerDefaults.flingBehavior(state = state),
    userScrollEnabled: Boolean = true,
    reverseLayout: Boolean = false,
    key: ((index: Int) -> Any)? = null,
    pageNestedScrollConnection: NestedScrollConnection = PagerDefaults.pageNestedScrollConnection(
        Orientation.Horizontal
    ),
    pageContent: @Composable PagerScope.(page: Int) -> Unit
) {
    HorizontalPager(
        state = state,
        modifier = modifier,
        contentPadding = contentPadding,
        pageSize = pageSize,
        beyondBoundsPageCount = beyondBoundsPageCount,
        pageSpacing = pageSpacing,
        verticalAlignment = verticalAlignment,
        flingBehavior = flingBehavior,
        userScrollEnabled = userScrollEnabled,
        reverseLayout = reverseLayout,
        key = key,
        pageNestedScrollConnection = pageNestedScrollConnection,
        pageContent = pageContent
    )
}

/**
 * A back press, a tap outside, and the screen's close button all call the same onDismiss.
 */
@Composable
fun MessagePopup(
    onDismiss: () -> Unit,
    title: String,
    message: String,
    image: Painter,
    buttonText: String?
) {
    Popup(
        alignment = Alignment.Center,
        onDismissRequest = onDismiss,
        properties = PopupProperties(dismissOnBackPress = true, dismissOnClickOutside = true)
    ) {
        MessageScreen(onDismiss, title, message, image, buttonText)
    }
}

/**
 * title and message default to string resources. The close button is shown only when buttonText is
 * non-null; without it the screen has no button of its own.
 */
@Composable
fun MessageScreen(
    onClose: () -> Unit,
    title: String = stringResource(R.string.popup_title),
    message: String = stringResource(R.string.popup_message),
    image: Painter,
    buttonText: String? = null
) {
    Surface(modifier = Modifier.fillMaxSize().navigationBarsPadding()) {
        Column(
            modifier = Modifier.padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(painter = image, contentDescription = null)
            Text(text = title, style = MaterialTheme.typography.h6)
            Text(text = message)
            if (buttonText != null) {
                TextButton(onClick = onClose) {
                    Text(text = buttonText)
                }
            }
        }
    }
}

/**
 * Returns false when the node or its outer coordinator's tail is detached. Otherwise it tests the
 * point against the root-relative box with inclusive edges: with a root position of (10, 20) and a
 * size of 100×50, x must lie in 10..110 and y in 20..70, so (110, 70) counts as inside.
 */
fun containsPosition(target: DropTargetNode, position: Offset): Boolean {
    if (!(target as Modifier.Node).node.isAttached) {
        return false
    }
    val coordinator = requireLayoutNode(target).nodes.outerCoordinator as NodeCoordinator
    if (!coordinator.tail.isAttached) {
        return false
    }
    val size = coordinator.measuredSize
    val topLeft = rootPosition(coordinator)
    val left = topLeft.x
    val top = topLeft.y
    val bottom = size.height + top
    val x = position.x
    if (left <= x && x <= size.width + left) {
        val y = position.y
        if (top <= y && y <= bottom) {
            return true
        }
    }
    return false
}

/**
 * Fills each row with blocks taken from a fixed cycle of 14 forms and splits them at row ends.
 * formIndex keeps running across rows, so each row starts where the last one stopped in the cycle.
 */
fun buildShimmerRows(
    blockSize: Float,
    rowWidth: Float,
    gap: Float,
    rowCount: Int
): ArrayList<List<ShimmerBlock>> {
    val forms = listOf(
        ShimmerForm.Form3,
        ShimmerForm.Form4,
        ShimmerForm.Form3,
        ShimmerForm.Form2,
        ShimmerForm.Form5,
        ShimmerForm.Form3,
        ShimmerForm.Form4,
        ShimmerForm.Form3,
        ShimmerForm.Form3,
        ShimmerForm.Form2,
        ShimmerForm.Form3,
        ShimmerForm.Form2,
        ShimmerForm.Form6,
        ShimmerForm.Form1
    )
    // Each block is paired with whether it ends a row
    val blocks = ArrayList<Pair<ShimmerBlock, Boolean>>()
    var formIndex = 0
    for (row in 0 until rowCount) {
        var usedWidth = 0.0f
        // A block is added only while the gap in front of it plus its width stays strictly below
        // the remaining room. With rowWidth 100, gap 8 and widths 30, 40, 30: 38 < 100 adds the
        // first, 86 < 100 adds the second, 124 does not fit, so the row holds two blocks.
        // usedWidth therefore stays below rowWidth, and the loop ends only through break.
        while (rowWidth > usedWidth) {
            val block = ShimmerBlock(forms[formIndex % forms.size], blockSize)
            val blockWidth = block.width
            if (!(rowWidth <= usedWidth + gap + blockWidth)) {
                blocks.add(block to false)
                usedWidth += blockWidth + gap
                formIndex++
                continue
            }
            // Marks the last block added as a row end. If no block fits at all, blocks is empty
            // and last() throws NoSuchElementException; a row that adds nothing just marks the
            // previous row's end again.
            blocks[blocks.size - 1] = blocks.last().first to true
            break
        }
    }
    // Marks the final block as a row end, which the break has already done. When rowCount is 0 or
    // rowWidth is not positive, blocks is empty and this line throws NoSuchElementException.
    blocks[blocks.size - 1] = blocks.last().first to true
    val rows = ArrayList<List<ShimmerBlock>>()
    var rowStart = 0
    // Each flagged block closes a row running from rowStart to that block inclusive; the block
    // list is mapped to plain blocks again for every row.
    blocks.forEachIndexed { index, pair ->
        if (pair.second) {
            rows.add(blocks.map { it.first }.subList(rowStart, index + 1))
            rowStart = index + 1
        }
    }
    return rows
}

/**
 * Two paths can morph only when both exist, have the same number of nodes, and each pair of nodes
 * has the same command type and number of parameters; the values themselves may differ.
 */
fun canMorph(nodesFrom: Array<PathNode>?, nodesTo: Array<PathNode>?): Boolean {
    if (nodesFrom != null && nodesTo != null) {
        if (nodesFrom.size != nodesTo.size) {
            return false
        }
        for (i in nodesFrom.indices) {
            val from = nodesFrom[i]
            val to = nodesTo[i]
            if (from.type != to.type || from.params.size != to.params.size) {
                return false
            }
        }
        return true
    }
    return false
}

/**
 * Unlike Compose's Rect.contains, which excludes the right and bottom edges, all four edges count
 * as inside here.
 */
fun Rect.containsInclusive(x: Float, y: Float): Boolean =
    x <= right && left <= x && y <= bottom && top <= y

/**
 * Behaves like Arrays.copyOf: it truncates or pads with zeros. [1, 2, 3] copied to length 2 gives
 * [1, 2]; to length 5 it gives [1, 2, 3, 0, 0]. A negative length throws IllegalArgumentException.
 */
fun copyFloats(original: FloatArray, newLength: Int): FloatArray {
    if (newLength < 0) {
        throw IllegalArgumentException()
    }
    val length = original.size
    if (length < 0) {
        throw ArrayIndexOutOfBoundsException()
    }
    val copyLength = Math.min(newLength, length)
    val result = FloatArray(newLength)
    System.arraycopy(original, 0, result, 0, copyLength)
    return result
}

/**
 * toIndex is an exclusive end, so a value equal to size passes and only a larger one throws.
 */
fun checkToIndex(toIndex: Int, size: Int) {
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
}

/**
 * No callbacks give a no-op callback, one callback is returned as it is without wrapping, and two
 * or more are combined into a ComboStateCallback.
 */
fun combineStateCallbacks(callbacks: ArrayList<CameraDevice.StateCallback>): CameraDevice.StateCallback {
    if (callbacks.isEmpty()) {
        return NoOpStateCallback()
    }
    if (callbacks.size == 1) {
        return callbacks[0]
    }
    return ComboStateCallback(callbacks)
}

/**
 * Splits the string at command letters and turns each piece into a node made of the letter and its
 * numbers. "M10,20L30-5z" gives M [10, 20], then L [30, -5], then z with no values; the trailing z
 * is added after the loop.
 */
fun createNodesFromPathData(pathData: String): Array<PathNode> {
    val nodes = ArrayList<PathNode>()
    var end = 1
    var start = 0
    while (end < pathData.length) {
        // Advance to the next command letter; 'e'/'E' belong to exponents
        while (end < pathData.length) {
            val c = pathData[end]
            // A product of the two differences is zero or negative only when c lies between the
            // two bounds, so this tests for an ASCII letter in either case; e and E are excluded
            // because they occur in exponents.
            if (((c - 'Z') * (c - 'A') <= 0 || (c - 'z') * (c - 'a') <= 0) && c != 'e' && c != 'E') {
                break
            }
            end++
        }
        val segment = pathData.substring(start, end).trim { it <= ' ' }
        if (segment.isNotEmpty()) {
            // z and Z close a path and take no arguments, so they get an empty value array.
            val values: FloatArray = if (segment[0] != 'z' && segment[0] != 'Z') {
                try {
                    // The buffer is sized to the segment's length, which is an upper bound because
                    // every number takes at least one character.
                    val results = FloatArray(segment.length)
                    val totalLength = segment.length
                    var startPosition = 1
                    var count = 0
                    while (startPosition < totalLength) {
                        var position = startPosition
                        var previousIsExponent = false
                        var foundDot = false
                        var endOfNumber = false
                        var endsWithNegOrDot = false
                        // Scans one number. A space or comma ends it and is skipped. A minus sign
                        // ends it unless it is the first character or follows an exponent, so
                        // "30-5" gives 30 and -5 while "1e-5" stays one number. A second dot also
                        // ends it, so "0.5.5" gives 0.5 and .5.
                        while (position < segment.length) {
                            when (segment[position]) {
                                ' ' -> {
                                    previousIsExponent = false
                                    endOfNumber = true
                                }

                                'E', 'e' -> previousIsExponent = true

                                ',' -> {
                                    previousIsExponent = false
                                    endOfNumber = true
                                }

                                '-' -> {
                                    if (position != startPosition && !previousIsExponent) {
                                        endOfNumber = true
                                        endsWithNegOrDot = true
                                    }
                                    previousIsExponent = false
                                }

                                '.' -> {
                                    if (!foundDot) {
                                        foundDot = true
                                    } else {
                                        endOfNumber = true
                                        endsWithNegOrDot = true
                                    }
                                    previousIsExponent = false
                                }

                                else -> previousIsExponent = false
                            }
                            if (endOfNumber) {
                                break
                            }
                            position++
                        }
                        // Two separators in a row give an empty slice, which adds no value.
                        if (startPosition < position) {
                            results[count] = segment.substring(startPosition, position).toFloat()
                            count++
                        }
                        // When a minus sign or dot ended the number, it starts the next number, so
                        // the position is not advanced past it.
                        startPosition = if (endsWithNegOrDot) position else position + 1
                    }
                    // Trims the buffer to the numbers actually parsed.
                    copyFloats(results, count)
                } catch (e: NumberFormatException) {
                    // The failure is rethrown as a RuntimeException whose message includes the
                    // segment text, with the original exception as its cause.
                    throw RuntimeException("error in parsing \"$segment\"", e)
                }
            } else {
                FloatArray(0)
            }
            nodes.add(PathNode(segment[0], values))
        }
        // The next segment starts at the letter just found, and end moves past it so the search
        // doesn't stop on that same letter.
        start = end
        end++
    }
    // A single command letter at the very end is never emitted inside the loop, because end has
    // already passed the string's length; it is added here with no arguments.
    if (end - start == 1 && start < pathData.length) {
        nodes.add(PathNode(pathData[start], FloatArray(0)))
    }
    return nodes.toTypedArray()
}

/**
 * Builds a new array of the same size, with each slot created by PathNode(source[it]).
 */
fun deepCopyNodes(source: Array<PathNode>): Array<PathNode> =
    Array(source.size) { PathNode(source[it]) }

/**
 * Only used below API 28. It delivers a key event to the listeners of the view that captured that
 * key code, with the state kept in a tag on view. The same event object twice in a row returns
 * false the second time.
 */
fun dispatchUnhandledKeyEvent(view: View, event: KeyEvent): Boolean {
    if (Build.VERSION.SDK_INT >= 28) {
        return false
    }
    var state = view.getTag(R.id.unhandled_key_state_tag) as UnhandledKeyState?
    if (state == null) {
        state = UnhandledKeyState()
        state.listenerViews = null
        state.capturedKeys = null
        state.lastDispatchedEvent = null
        view.setTag(R.id.unhandled_key_state_tag, state)
    }
    val lastDispatched = state.lastDispatchedEvent
    // Compared by identity through a weak reference, so a repeated call with the same event
    // returns false without holding the event in memory.
    if (lastDispatched != null && lastDispatched.get() === event) {
        return false
    }
    state.lastDispatchedEvent = WeakReference(event)
    if (state.capturedKeys == null) {
        state.capturedKeys = SparseArray()
    }
    val capturedKeys: SparseArray<WeakReference<View>> = state.capturedKeys!!
    var reference: WeakReference<View>? = null
    // A key-up event releases the capture so the next press starts fresh. Down and repeat events
    // look up the capture without removing it.
    if (event.action == KeyEvent.ACTION_UP) {
        val index = capturedKeys.indexOfKey(event.keyCode)
        if (index >= 0) {
            reference = capturedKeys.valueAt(index)
            capturedKeys.removeAt(index)
        }
    }
    if (reference == null) {
        reference = capturedKeys.get(event.keyCode)
    }
    // With no captured view for this key code, the event is reported as not handled.
    if (reference == null) {
        return false
    }
    val target = reference.get()
    if (target != null && target.isAttachedToWindow) {
        val listeners = target.getTag(R.id.unhandled_key_listeners_tag) as ArrayList<*>?
        if (listeners != null) {
            // The newest listener is asked first; the first one that handles the event ends the walk.
            for (i in listeners.size - 1 downTo 0) {
                if ((listeners[i] as ViewCompat.OnUnhandledKeyEventListenerCompat).onUnhandledKeyEvent(target, event)) {
                    break
                }
            }
        }
    }
    // Returns true whenever a capture was found, even if its view was collected or detached or no
    // listener handled the event.
    return true
}
