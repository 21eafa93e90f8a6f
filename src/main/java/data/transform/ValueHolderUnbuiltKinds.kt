/*
 * Wraps a single object in target and exposes it through many interfaces; what each method means
 * depends on which constructor filled target. Among the methods, only N, apply_2 and toString read
 * kind; every other method just casts target to the type it expects. The shown variants include a
 * notification-parameter Bundle read through getParam and its typed getters, an InputStream read
 * as big-endian header bytes, a Compose PagerState, a ContentInfo, a performance Trace turned into
 * a metric message, an install-referrer client and a key-event mapper. Callers must pair each
 * method with the constructor that stored the matching type; a mismatched call throws on the cast.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package data.transform

import android.content.ClipData
import android.content.ClipDescription
import android.content.ContentResolver
import android.content.res.AssetManager
import android.content.res.Resources
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.TotalCaptureResult
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.pager.PageInfo
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.node.LayoutNode
import com.android.installreferrer.api.ReferrerDetails
import com.dorbelia.core.models.DownloadState
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.ILoan
import com.dorbelia.core.models.Loan
import com.dorbelia.core.models.StreamUrlResponse
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.facebook.FacebookSdk
import com.google.android.gms.common.internal.F_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.firebase.perf.metrics.Trace
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.io.IOException
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Collections
import java.util.MissingFormatArgumentException
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeoutException
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import org.json.JSONArray
import org.json.JSONException
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import r0.a
import r0.j
import r0.k
import Nb.B
import r0.m

/**
 * The kinds of ValueHolder (ValueHolder.kt) that nothing built constructs, kept out.
 * Multi-purpose adapter: [kind] selects the behaviour and [target] holds the wrapped object.
 */
class ValueHolderUnbuiltKinds : Qb.f_2<Any?, Any?>, h2.e_2, Continuation<Any?, Any?>, k0.G_2, l0.b_2, l4.s_2, s.j0_2,
    o6.s_2, o6.a_2, o6.C_2, Qb.d_2<Any?>, q0.k, r6.h_2, r.j_2, com.bumptech.glide.load.data.g_2, v0.G_2,
    i2.q_2, y8.a_2, z.Y_2 {

    /**
     * Variant code chosen at construction. The (kind, flag), (target, kind) and (kind)
     * constructors take it from the caller; the others fix it at 0, 1, 2, 5 or 11.
     */
    @JvmField
    val kind: Int

    /**
     * The wrapped object. The (kind, flag) constructor leaves it null, so any method that casts it
     * throws after that constructor.
     */
    @JvmField
    var target: Any? = null

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 0 stores the function, cast to qc.i_2, for the kind-0 branch of apply_2.
     */
    constructor(function: xc.q_2) {
        kind = 0
        target = function as qc.i_2
    }

    /**
     * Kind 1 stores only the referrer client, which handleInstallReferrer reads back.
     */
    constructor(referrerClient: Q4.b_2, listener: Ra.b_2) {
        kind = 1
        target = referrerClient
    }

    /**
     * Kind 5 copies the bundle, so keys the caller later adds to or removes from its own Bundle do
     * not change what getParam and the typed getters see.
     */
    constructor(bundle: Bundle) {
        kind = 5
        target = Bundle(bundle)
    }

    /**
     * Kind 11 uses m2.f_2 from API level 25 and m2.g_2 below it; both are built from the same
     * three arguments.
     */
    constructor(contentUri: Uri, description: ClipDescription, linkUri: Uri) {
        kind = 11
        target = if (Build.VERSION.SDK_INT >= 25) {
            m2.f_2(contentUri, description, linkUri)
        } else {
            m2.g_2(contentUri, description, linkUri)
        }
    }

    /**
     * Kind 2 wraps a platform ContentInfo that C, e, f, getSource and toString read back.
     */
    constructor(info: ContentInfo) {
        kind = 2
        target = info
    }

    /**
     * Kind 13 starts with an empty CopyOnWriteArrayList; every other kind stores k0.F_2.b.
     */
    constructor(kind: Int) {
        this.kind = kind
        target = when (kind) {
            13 -> CopyOnWriteArrayList<Any?>()
            else -> k0.F_2.b
        }
    }

    override fun A(manager: AssetManager, path: String): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.k(manager, path, 1)
    }

    /**
     * Fills buffer from index 0 with up to length bytes. It loops because one InputStream.read may
     * deliver fewer bytes than asked, and it stops early at end of stream and returns the count
     * read.
     */
    @Throws(IOException::class)
    override fun B(length: Int, buffer: ByteArray): Int {
        var total = 0
        var read = 0
        while (total < length) {
            read = (target as InputStream).read(buffer, total, length - total)
            if (read == -1) {
                break
            }
            total += read
        }
        // Only a stream that was already at its end is an error. With length 4 and 2 bytes left it
        // returns 2; with no bytes left it throws EndOfFileException. A length of 0 never reads
        // and returns 0.
        if (total == 0 && read == -1) {
            throw DefaultImageHeaderParser.Reader.EndOfFileException()
        }
        return total
    }

    override fun C(): ContentInfo {
        return target as ContentInfo
    }

    override fun D(): Int {
        return (target as PagerState).f
    }

    override fun E() {
    }

    /**
     * Copies the wrapped Trace into a wa.E_2 builder: several trace fields, each counter's value
     * under its name, each subtrace as a nested message, the custom attributes and the non-null
     * sessions.
     */
    fun buildTraceMetric(): wa.E_2 {
        val trace = target as Trace
        val builder = wa.E_2.U()
        builder.o(trace.d)
        builder.m(trace.b0.a)
        builder.n(trace.b0.b(trace.c0))
        for (counter in trace.e.values as Collection<pa.d_2>) {
            val name = counter.a
            builder.l(counter.b.get(), name)
        }
        // Each subtrace is converted by wrapping it in a kind-17 ValueHolder and building its
        // metric, so a tree of traces becomes a tree of nested messages.
        val subtraces = trace.Y as List<Trace>
        if (!subtraces.isEmpty()) {
            for (subtrace in subtraces) {
                builder.k(ValueHolder(subtrace, 17).buildTraceMetric())
            }
        }
        val attributes: Map<String, String> = trace.attributes
        builder.j()
        // The attributes are merged with putAll into the map held by the message under
        // construction; keys already present are overwritten.
        wa.E_2.F(builder.b as wa.E_2).putAll(attributes)
        // The session list is copied under trace.X's own lock with null entries dropped, so the
        // conversion works on a snapshot that later changes to the list do not affect.
        val sessions = synchronized(trace.X) {
            val nonNullSessions = ArrayList<sa.a_2>()
            for (session in trace.X as List<sa.a_2?>) {
                if (session != null) {
                    nonNullSessions.add(session)
                }
            }
            Collections.unmodifiableList(nonNullSessions)
        }
        val sessionProtos = sa.a_2.b(sessions)
        // Sessions are attached only when sa.a_2.b returns an array; a null result leaves the
        // message without sessions.
        if (sessionProtos != null) {
            val sessionList = sessionProtos.asList()
            builder.j()
            wa.E_2.H(builder.b as wa.E_2, sessionList)
        }
        return builder.h() as wa.E_2
    }

    /**
     * True for "1" or for "true" in any letter case; a missing key yields null, which parseBoolean
     * treats as false.
     */
    fun getBoolean(key: String): Boolean {
        val param: String? = getParam(key)
        return "1" == param || java.lang.Boolean.parseBoolean(param)
    }

    fun getFontLoadState(): State<Any?> {
        val emojiCompat = androidx.emoji2.text.j_2.a()
        return if (emojiCompat.b() == 1) {
            x1.h_2(true)
        } else {
            val loaded = mutableStateOf(false)
            emojiCompat.g(E2.c(loaded, this))
            loaded
        }
    }

    /**
     * A missing or empty value gives null without logging. A non-numeric value such as "abc" is
     * logged under its key, with the gcm.n. prefix stripped, and also gives null.
     */
    fun getInteger(key: String): Int? {
        val param: String? = getParam(key)
        if (TextUtils.isEmpty(param)) {
            return null
        }
        return try {
            Integer.valueOf(param!!)
        } catch (e: NumberFormatException) {
            Log.w(
                "NotificationParams",
                "Couldn't parse value of " + stripGcmPrefix(key) + "(" + param + ") into an int"
            )
            null
        }
    }

    /**
     * Parses the parameter as a JSON array with the same null rules as getInteger: a missing or
     * empty value gives null silently, and malformed JSON is logged before returning null.
     */
    fun getJsonArray(key: String): JSONArray? {
        val param = getParam(key)
        if (TextUtils.isEmpty(param)) {
            return null
        }
        return try {
            JSONArray(param)
        } catch (e: JSONException) {
            Log.w(
                "NotificationParams",
                "Malformed JSON for key " + stripGcmPrefix(key) + ": " + param + ", falling back to default"
            )
            null
        }
    }

    /**
     * Resolves the text in order: the literal value of key if it is non-empty; otherwise the
     * string resource in package res named by key_loc_key, formatted with the key_loc_args array
     * when that array is present.
     */
    fun getLocalizedString(resources: Resources, res: String, key: String): String? {
        val text = getParam(key)
        if (!TextUtils.isEmpty(text)) {
            return text
        }
        val locationKey = getParam(key + "_loc_key")
        if (TextUtils.isEmpty(locationKey)) {
            return null
        }
        val locationResourceId = resources.getIdentifier(locationKey, "string", res)
        // An unknown resource name gives identifier 0, which is logged and answered with null
        // instead of a failed resource lookup.
        if (locationResourceId == 0) {
            Log.w(
                "NotificationParams",
                stripGcmPrefix("${key}_loc_key") + " resource not found: " +
                        key + " Default value will be used."
            )
            return null
        }
        val locArgs: JSONArray? = getJsonArray(key + "_loc_args")
        // Each JSON element becomes a string through optString, so [3,"x"] supplies the format
        // arguments "3" and "x".
        val locArgsArray: Array<String?>? =
            locArgs?.let { arr -> Array(arr.length()) { i -> arr.optString(i) } }
        // If the resource's format needs more arguments than supplied,
        // MissingFormatArgumentException is raised; it is logged and the result is null.
        return if (locArgsArray == null) resources.getString(locationResourceId) else try {
            resources.getString(locationResourceId, *locArgsArray)
        } catch (e: MissingFormatArgumentException) {
            Log.w(
                "NotificationParams",
                "Missing format argument for " +
                        stripGcmPrefix(key) +
                        ": " +
                        Arrays.toString(locArgsArray) +
                        " Default value will be used.",
                e
            )
            null
        }
    }

    /** Reads [param], falling back to its legacy "gcm.notification." spelling. */
    fun getParam(param: String): String? {
        var gcmParam = param
        val bundle = target as Bundle
        // The legacy key is used only when the given key is absent, starts with gcm.n. and the
        // rewritten key exists. For example, a missing gcm.n.title with gcm.notification.title
        // present reads the latter; with both absent, getString returns null.
        if (!bundle.containsKey(gcmParam) && gcmParam.startsWith("gcm.n.")) {
            val lastParam = if (gcmParam.startsWith("gcm.n.")) gcmParam.replace(
                "gcm.n.",
                "gcm.notification."
            ) else gcmParam
            if (bundle.containsKey(lastParam)) {
                gcmParam = lastParam
            }
        }
        return bundle.getString(gcmParam)
    }

    fun getTotalHeight(): Int {
        val pagerState = target as PagerState
        return pagerState.l() + pagerState.n()
    }

    /**
     * Kind 14 serves the wrapped AssetManager through o6.b_2; every other kind gets an o6.D_2
     * bound to this holder. The factory argument is not read.
     */
    override fun N(factory: o6.x_2): o6.r_2 {
        return when (kind) {
            14 -> o6.b_2(0, target as AssetManager, this)
            else -> o6.D_2(this)
        }
    }

    /**
     * Writes into the Facebook SDK's app-event preferences. On code 0 it fetches the referrer
     * details, stores install_referrer only when the URL contains fb or facebook, and sets
     * is_referrer_updated. On code 2 it only sets is_referrer_updated.
     */
    fun handleInstallReferrer(responseCode: Int) {
        // Skips all work when l7.a_2.b(this) is true; any Throwable raised later is passed to
        // l7.a_2.a instead of propagating.
        if (l7.a_2.b(this)) {
            return
        }
        val referrerClient = target as Q4.b_2
        try {
            if (responseCode == 0) {
                val response: ReferrerDetails = try {
                    referrerClient.b()
                } catch (e2: RemoteException) {
                    try {
                        referrerClient.a()
                    } catch (e: Exception) {
                    }
                    return
                }
                val referrerUrl: String? = response.a.getString("install_referrer")
                if (referrerUrl != null && (referrerUrl.contains("fb") || referrerUrl.contains("facebook"))) {
                    FacebookSdk.getApplicationContext()
                        .getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                        .edit().putString("install_referrer", referrerUrl)
                        .apply()
                }
                FacebookSdk.getApplicationContext()
                    .getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                    .putBoolean("is_referrer_updated", true).apply()
            } else if (responseCode == 2) {
                FacebookSdk.getApplicationContext()
                    .getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                    .putBoolean("is_referrer_updated", true).apply()
            }
            // Runs after either code branch and for any other code; a failure of this last a()
            // call is swallowed.
            try {
                referrerClient.a()
            } catch (e: Exception) {
            }
        } catch (th: Throwable) {
            l7.a_2.a(th, this)
        }
    }

    /**
     * Holds the controller's lock while it schedules a q9.j_2 for this crash, stamped with the
     * current time, and passes the resulting task to q9.w_2.a. A timeout or any other exception is
     * logged and not rethrown, so the method returns whatever happens.
     */
    fun handleUncaughtException(settingsProvider: s9.C_2, thread: Thread, throwable: Throwable) {
        val controller = target as q9.m_2
        synchronized(controller) {
            Objects.toString(throwable)
            thread.name
            Log.isLoggable("FirebaseCrashlytics", 3)
            val currentTimeMillis = System.currentTimeMillis()
            val task: Task<*> = controller.e.k(
                q9.j_2(controller, currentTimeMillis, throwable, thread, settingsProvider)
            )
            try {
                q9.w_2.a(task)
            } catch (e: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
            }
        }
    }

    /**
     * Returns a copy that keeps only keys starting with google.c.a. and the key from, removing all
     * others. The wrapped Bundle is unchanged because the loop walks the original's keys while
     * removing them from the copy.
     */
    fun copyWithoutGoogleKeys(): Bundle {
        val bundle1 = Bundle(target as Bundle)
        val it: Iterator<String?> = (target as Bundle).keySet().iterator()
        while (it.hasNext()) {
            val str = it.next()
            if (!str!!.startsWith("google.c.a.") && str != "from") {
                bundle1.remove(str)
            }
        }
        return bundle1
    }

    override fun a(): Int {
        return (target as PagerState).pageCount
    }

    /**
     * Kind 0 runs the stored function over the list through e_2 and zc.a_2.V. Other kinds read the
     * input as a map from loan id to DownloadStatus and return the current loan's entry, or
     * NotStarted with progress 0.0 when there is no loan or no entry.
     */
    override fun apply_2(o: Any?): Any? {
        when (kind) {
            0 -> {
                val list = o as List<*>
                val block = e_2(list, target as xc.q_2, null)
                return zc.a_2.V(oc.k.a, block)
            }
            else -> {
                val statuses = o as Map<*, *>
                val value = (target as app.reader.G0_2).b0.value as ILoan?
                val status = statuses[value?.id] as DownloadStatus?
                return status ?: DownloadStatus(state = DownloadState.NotStarted, progress = 0.0)
            }
        }
    }

    /**
     * Passes the error's message to the wrapped p5.d_2's subject through B, using an empty string
     * when the throwable has no message.
     */
    override fun b(o: Any?) {
        val error = o as Throwable
        val messages: BehaviorSubject = (target as p5.d_2).m
        val message = error.message
        messages.B(message ?: "")
    }

    override fun c(result: TotalCaptureResult) {
    }

    override fun d() {
    }

    override fun e(): Int {
        return (target as ContentInfo).flags
    }

    override fun f(): ClipData {
        return (target as ContentInfo).clip
    }

    /**
     * When behavior.r accepts the view, passes a signed full width to app.view.Q_2.i, sets alpha
     * to 0 and returns true. The width is negative for direction 0 with right-to-left layout or
     * direction 1 with left-to-right layout; for example, a 300px left-to-right view with
     * direction 0 gets +300.
     */
    override fun g(view: View): Boolean {
        val behavior = target as SwipeDismissBehavior<View>
        if (behavior.r(view)) {
            val isRtl = view.layoutDirection == 1
            val direction = behavior.c_2
            app.view.Q_2.i(
                view,
                if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width
            )
            view.alpha = 0.0f
            return true
        }
        return false
    }

    override fun getSource(): Int {
        return (target as ContentInfo).source
    }

    /**
     * Adapts the provider's raw converter object to WebkitToCompatConverterBoundaryInterface
     * through sd.a_2.v.
     */
    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        return sd.a_2.v(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter
        ) as WebkitToCompatConverterBoundaryInterface
    }

    /** Distance to scroll so that an item at [offset] with [size] becomes visible in [containerSize]. */
    override fun h(offset: Float, size: Float, containerSize: Float): Float {
        // Result is 0 when the item already fits, or when it is larger than the container and
        // overhangs both edges. Otherwise it is whichever of offset and end overflow has the
        // smaller magnitude, and a tie picks the overflow. Offset -20, size 50, container 100
        // gives -20; offset 90, size 30 gives overflow 20.
        var distance = offset
        val end = size + offset
        if (offset >= 0.0f && end <= containerSize || offset < 0.0f && end > containerSize) {
            distance = 0.0f
        } else {
            val abs = Math.abs(offset)
            val overflow = end - containerSize
            if (!(abs < Math.abs(overflow))) {
                distance = overflow
            }
        }
        return distance
    }

    override fun i(output: F.e_2) {
    }

    /**
     * The camera's maximum digital zoom, floored at 1.0; a missing characteristic also gives 1.0.
     */
    override fun j(): Float {
        val maxZoom = (target as A.s_2).a(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM) as Float?
        if (maxZoom == null) {
            return 1.0f
        }
        if (maxZoom < 1.0f) {
            return 1.0f
        }
        return maxZoom
    }

    /** Reads a big-endian unsigned 16-bit value. */
    @Throws(IOException::class)
    override fun k(): Int {
        // Calls y twice, left to right, with the first byte as the high byte: bytes 0x01 then 0x02
        // give 258. End of stream on either byte throws from y.
        return (y().toInt() shl 8) or y().toInt()
    }

    /**
     * Rewinds the wrapped ByteBuffer to position 0 before returning it, so every caller reads from
     * the start. The call goes through Buffer, so it binds to the base-class position(int).
     */
    override fun l(): Any {
        val buffer = target as ByteBuffer
        (buffer as Buffer).position(0)
        return buffer
    }

    override fun m(): Int {
        // Index of the last visible page; throws NoSuchElementException when no page is visible.
        return (((target as PagerState).layoutInfo.visiblePagesInfo as List<*>).last() as PageInfo).index
    }

    /**
     * Searches the visible pages in order for the given index and returns that page's m, or 0 when
     * the page is not visible.
     */
    override fun n(index: Int): Int {
        val pages = (target as PagerState).layoutInfo.visiblePagesInfo as List<*>
        val size = pages.size
        var page: Any? = null
        for (position in 0 until size) {
            val candidate = pages[position]
            if ((candidate as PageInfo).index == index) {
                page = candidate
                break
            }
        }
        val found = page as PageInfo?
        return found?.m ?: 0
    }

    override fun o(page: Int, offset: Int): Float {
        // Pages between the page index that t stores in e.d and the requested page, times
        // getTotalHeight, plus offset. Current page 2, page 5, total height 100 and offset 10 give
        // 310.
        return (page - ((target as PagerState).e.d as MutableIntState).m()).toFloat() * getTotalHeight() + offset
    }

    /**
     * Walks the toolbar's list of entries and returns true at the first one whose a.o() returns
     * true. It returns false when there is no callback or when no entry returns true.
     */
    override fun p(menu: r.l_2, item: MenuItem): Boolean {
        val callback: s.m_2? = (target as ActionMenuView).t0
        if (callback != null) {
            val iterator = (((callback as j9.l_2).b as Toolbar).A0.c_2 as CopyOnWriteArrayList<*>).iterator()
            while (iterator.hasNext()) {
                if ((iterator.next() as androidx.fragment.app.B_2).a.o()) {
                    return true
                }
            }
            return false
        }
        return false
    }

    override fun q(): Float {
        return 1.0f
    }

    override fun r(
        scope: k0.g1_2,
        offset: Float,
        velocity: Float,
        onRemainingDistanceUpdated: l0.d_2,
        continuation: l0.h_2
    ): Any? {
        // The target passed to l0.m_2.b has offset's magnitude and velocity's sign, so offset -40
        // with velocity 500 aims at +40. The wrapped i0.l_2 is passed along with the callbacks.
        val animationState = i0.e_2.b(0.0f, velocity, 28)
        val abs = Math.abs(offset)
        return l0.m_2.b(
            scope,
            Math.signum(velocity) * abs,
            offset,
            animationState,
            target as i0.l_2,
            onRemainingDistanceUpdated,
            continuation
        )
    }

    /**
     * Maps key combinations to command codes by modifier, checking Ctrl+Shift, then Ctrl, then
     * Shift, then Alt. Ctrl+Shift wins, so such a press never reaches the Ctrl-only table. An
     * unmapped press leaves 0 and falls through to the wrapped v0.H_2's own s.
     */
    override fun s(event: KeyEvent): Int {
        val shiftPressed = event.isShiftPressed
        var command = 0
        if (shiftPressed && event.isCtrlPressed) {
            val key = b7.g_2.f(event.keyCode)
            if (b1.a_2.a(key, v0.V_2.i)) {
                command = 35
            } else if (b1.a_2.a(key, v0.V_2.j)) {
                command = 36
            } else if (b1.a_2.a(key, v0.V_2.k)) {
                command = 38
            } else if (b1.a_2.a(key, v0.V_2.l)) {
                command = 37
            }
        } else if (event.isCtrlPressed) {
            val key = b7.g_2.f(event.keyCode)
            if (b1.a_2.a(key, v0.V_2.i)) {
                command = 4
            } else if (b1.a_2.a(key, v0.V_2.j)) {
                command = 3
            } else if (b1.a_2.a(key, v0.V_2.k)) {
                command = 6
            } else if (b1.a_2.a(key, v0.V_2.l)) {
                command = 5
            } else if (b1.a_2.a(key, v0.V_2.c)) {
                command = 20
            } else if (b1.a_2.a(key, v0.V_2.t)) {
                command = 23
            } else if (b1.a_2.a(key, v0.V_2.s)) {
                command = 22
            } else if (b1.a_2.a(key, v0.V_2.h)) {
                command = 43
            }
        } else if (event.isShiftPressed) {
            val key = b7.g_2.f(event.keyCode)
            if (b1.a_2.a(key, v0.V_2.o)) {
                command = 41
            } else if (b1.a_2.a(key, v0.V_2.p)) {
                command = 42
            }
        } else if (event.isAltPressed) {
            val key = b7.g_2.f(event.keyCode)
            if (b1.a_2.a(key, v0.V_2.s)) {
                command = 24
            } else if (b1.a_2.a(key, v0.V_2.t)) {
                command = 25
            }
        }
        return if (command == 0) (target as v0.H_2).s(event) else command
    }

    @Throws(IOException::class)
    override fun skip(total: Long): Long {
        if (total < 0) {
            return 0
        }
        var toSkip = total
        while (toSkip > 0) {
            val skipped = (target as InputStream).skip(toSkip)
            if (skipped > 0) {
                toSkip -= skipped
            } else {
                if ((target as InputStream).read() == -1) {
                    break // EOF
                } else { // Read a byte.
                    toSkip--
                }
            }
        }
        return total - toSkip
    }

    /**
     * Moves the pager to page with a pixel offset. The offset is converted to a fraction of
     * pagerState.m(); the page and fraction are written into the scroll position, its f is
     * cleared, and j() is called on the layout node in pagerState.x when one is set.
     */
    override fun t(page: Int, offsetPixels: Int) {
        val pagerState = target as PagerState
        val fraction = offsetPixels.toFloat() / pagerState.m()
        val scrollPosition: Bb.d0_2 = pagerState.e
        (scrollPosition.d as MutableIntState).n(page)
        (scrollPosition.X as q0.G_2).c(page)
        // Stores negative zero as positive 0.0, since abs(-0.0) equals 0.
        val offsetFraction = if (Math.abs(fraction) == 0.0f) 0.0f else fraction
        (scrollPosition.e as MutableFloatState).n(offsetFraction)
        scrollPosition.f = null
        val remeasurement = pagerState.x.value as LayoutNode?
        remeasurement?.j()
    }

    override fun then(task: Task<Any?>): Any? {
        // On success, passes the task's String result to the wrapped S6.k's o0.
        return if (task.isSuccessful) {
            (target as S6.k).o0(task.result as String?)
        } else {
            val exception = task.exception
            F_2.g(exception)

            Log.e(
                "RecaptchaCallWrapper",
                "Failed to get Recaptcha token, error - " + exception!!.message +
                        "\n\n Failing open with a fake token."
            )
            (target as S6.k).o0("NO_RECAPTCHA")
        }
    }

    override fun toString(): String {
        // Kind 2 prints the wrapped ContentInfo inside ContentInfoCompat{...}; every other kind
        // uses Object's default string.
        return when (kind) {
            2 -> "ContentInfoCompat{" + (target as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    override fun u(): Array<String> {
        return (target as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    override fun v(): Int {
        return (target as PagerState).g
    }

    override fun w(uri: Uri): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.n(
            1, uri,
            target as ContentResolver
        )
    }

    override fun x(menu: r.l_2) {
        val callback: app.reader.L_2? = (target as ActionMenuView).o0
        callback?.x(menu)
    }

    @Throws(IOException::class)
    override fun y(): Short {
        // Returns one unsigned byte in the range 0..255 as a Short; at end of stream it throws
        // EndOfFileException instead of returning -1.
        val ch1: Int = (target as InputStream).read()
        if (ch1 == -1) {
            throw DefaultImageHeaderParser.Reader.EndOfFileException()
        }
        return ch1.toShort()
    }

    override fun z(): i0.l_2 {
        return target as app.ui.actions.W_2
    }

    companion object {
        @JvmStatic
        fun hasNotificationFlag(bundle: Bundle): Boolean {
            return "1" == bundle.getString("gcm.n.e") || "1" == bundle.getString(
                "gcm.n.e".replace("gcm.n.", "gcm.notification.")
            )
        }

        /**
         * Wraps a platform CollectionInfo, always non-hierarchical, in a kind-3 ValueHolder.
         */
        @JvmStatic
        fun ofCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int): ValueHolder =
            ValueHolder(
                AccessibilityNodeInfo.CollectionInfo.obtain(
                    rowCount,
                    columnCount,
                    false,
                    selectionMode
                ),
                3
            )

        /**
         * Drops the six-character gcm.n. prefix for log messages, so gcm.n.title becomes title;
         * other keys pass through unchanged.
         */
        @JvmStatic
        fun stripGcmPrefix(key: String): String {
            return if (key.startsWith("gcm.n.")) key.substring(6) else key
        }
    }
}
