/*
 * One class implements several unrelated callback interfaces, and each instance serves just one of
 * them: the constructor sets a numeric kind plus two untyped fields, target and payload, whose
 * meaning depends on which constructor ran. Every method casts those fields to the types it
 * expects, so a method only works on an instance built for it and otherwise throws at the cast. A
 * few groups of methods share the state one constructor builds: getOrComputeDigest and
 * computeDigest share the kind-19 cache and pool, toString and removeLast walk the kind-24 chain,
 * decodeHex reads the kind-29 table, and findFocusableChild and isViewFullyVisible reuse the
 * BoundFlags from the BoundsCallback constructor. apply, onComplete and toString branch on kind,
 * so kind must match the data stored in target and payload.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.support2

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.ActionMode
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.autofill.AutofillId
import android.view.contentcapture.ContentCaptureSession
import androidx.cardview.widget.CardView
import actionmode.ModeWrapper
import actionmode.SupportMode
import androidx.compose.ui.node.LayoutNode
import app.auth.AuthService
import api.ClickRequest
import api.SearchClient
import appcheck.TokenProvider
import appcore.AppInstance
import appdelegate.CompatDelegate
import appdelegate.FadeListener
import auth.TokenRequester
import authuser.StoredMetadata
import authuser.StoredUser
import authuser.UserInfoParser
import autofill.AutofillApi29
import autofill.AutofillIdHolder
import bitmap.BitmapFileEncoder
import bitmap.BitmapHolder
import cacheutil.BoundedCache
import cacheutil.HexTable
import checks.Checks
import collections.SmallMap
import com.dorbelia.core.models.AppSearchConfig
import com.dorbelia.core.models.CustomTokenLoginResponse
import com.dorbelia.core.models.JoinCode
import com.dorbelia.library.audio_book.AudioDownloadService
import com.facebook.FacebookException
import com.google.android.gms.common.internal.F_2
import com.google.android.gms.internal.firebase_auth_api.zzacl
import com.google.android.gms.internal.firebase_auth_api.zzafm
import com.google.android.gms.internal.firebase_auth_api.zzxv
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.internal.RecaptchaActivity
import androidx.compose.runtime.MutableState as StateFlowHolder
import androidx.core.content.ContextCompat as ContextHelper
import continuations.ResumableContinuation
import crashfiles.FileStore
import crashlog.CrashLog
import crashreports.CrashController
import com.dorbelia.core.models.AppSettings
import crashtasks.SettingsTask
import dialogs.DialogCompleteListener
import digest.DigestContainer
import dispatch.SwitchCallback
import downloads.DownloadEntry
import downloads.DownloadPrep
import downloads.MediaPreparer
import engine.ResourceHandle
import extractor.StreamExtractor
import extractors.ConstructorSource
import factories.KindFactory
import factors.PhoneFactor
import factors.TotpFactor
import hls.MediaPlaylist
import hls.MultivariantPlaylist
import hls.ParserFactory
import hls.Playlist
import hls.PlaylistParser
import hooks.Hook
import immutable.ArrayFixedList
import immutable.FixedList
import immutable.FixedListIterator
import join.JoinCodeRepository
import layout.BoundFlags
import listeners.SwitchListener
import load.CacheKey
import load.FileEncoder
import load.LoadOptions
import logging.TaggedLogger
import login.LoginRequest
import login.WebLoginHandler
import login.WebViewLoginHandler
import mappers.SwitchMapper
import media.PlaybackConfig
import menu.MenuModel
import menu.MenuProxy
import modewrap.CallbackAdapter
import multimap.ChainEntry
import network.ResponseListener
import nodes.NodeTreeSet
import player.AudioViewModel
import pool.BitmapStore
import pooling.SyncPool
import poolutil.PoolFactory
import registrars.NamedProvider
import requests.BaseRequest
import androidx.camera.core.impl.TimeoutRetryPolicy
import rxchain.MappedSource
import rxchain.PendingSource
import rxcore.Source
import rxdone.DoneSignal
import com.dorbelia.core.models.Mapper
import source.MediaSourceRef
import streams.ParseInput
import upstream.Parser
import viewanim.InsetsSupport
import viewanim.ViewSupport
import viewcompat.ViewHelpers
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.lang.reflect.Constructor
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Objects
import java.util.WeakHashMap
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** The kinds of Delegate (Delegate.kt) that nothing built constructs, kept out. */
class DelegateUnbuiltKinds : OnCompleteListener<Any?>, Mapper, ParserFactory,
    ResponseListener, Parser, DialogCompleteListener, SuccessContinuation<Any?, Any?>, FileEncoder, Hook {

    /**
     * Fixed by the constructor; apply, onComplete and toString branch on it, and the single-Int
     * constructor also uses it to choose the initial target and payload.
     */
    @JvmField
    val kind: Int

    /**
     * The main collaborator; its type depends on the constructor, and every method casts it
     * without a check.
     */
    @JvmField
    var target: Any? = null

    /**
     * The second collaborator; like target, its type is set by the constructor and cast by each
     * method that reads it.
     */
    @JvmField
    var payload: Any? = null

    constructor(kind: Int, target: Any?, payload: Any?) : super() {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    /**
     * Passes the web dialog's bundle and error through unchanged, together with the request stored
     * in payload, to the handler stored in target.
     */
    override fun onRequestCompleted(bundle: Bundle?, e: FacebookException?) {
        val handler: WebLoginHandler = target as WebViewLoginHandler
        val request = payload as LoginRequest
        handler.onWebDialogComplete(request, bundle, e)
    }

    /**
     * Kind 2 queues a click report and returns at once; every other kind resolves a join code,
     * either from the wrapped value or by a remote lookup.
     */
    override fun apply(o: Any?): Any? {
        when (kind) {
            2 -> {
                val config = o as AppSearchConfig
                val searchClient = target as SearchClient
                // The endpoint is the client's base URL for this config with "/click" appended.
                val url = SearchClient.baseUrl(searchClient, config) + "/click"
                val listener = SwitchListener(15)
                val errorListener = SwitchCallback(searchClient, 25)
                val request: BaseRequest = ClickRequest(payload as JSONObject, config, url, listener, errorListener)
                // The request carries a retry policy built with 5000 and is not cached; it is only
                // queued here, and the result does not wait for it to finish.
                request.retryPolicy = TimeoutRetryPolicy(5000)
                request.shouldCache = false
                searchClient.queue.add(request)
                return DoneSignal.INSTANCE
            }

            else -> {
                // o must be a wrapper whose value is a JoinCode or null.
                val wrapper = o as wrappers.Wrapper
                val joinCode = wrapper.value as JoinCode?
                val repository = target as JoinCodeRepository
                var result: Source?
                if (joinCode != null) {
                    val userId = repository.userId
                    joinCode.id
                    result = Source.of(joinCode)
                } else {
                    result = null
                }
                // With no local code, payload is the lookup key, and the pending remote result is
                // mapped through a SwitchMapper bound to the repository.
                if (result == null) {
                    val pending: PendingSource = repository.remote.lookup(payload as String)
                    val mapper = SwitchMapper(repository, 6)
                    result = MappedSource(1, pending, mapper)
                }
                return result
            }
        }
    }

    /**
     * Parses with the parser in target; when payload holds a non-empty key list, the result is a
     * copy carrying those keys, and a null or empty list returns the playlist unchanged.
     */
    @Throws(IOException::class)
    override fun openWithHeaders(uri: Uri?, input: ParseInput?): Playlist {
        val playlist = (target as Parser).openWithHeaders(uri, input)
        val keys = payload as List<*>?
        return if (keys != null && !keys.isEmpty()) playlist.copy(keys) as Playlist else playlist
    }

    /**
     * target and payload are both LinkedHolders; a lookahead change always goes into target, while
     * any other change goes into payload only when target's set does not already hold the node, so
     * a node is not queued in both.
     */
    fun updateNodeState(node: LayoutNode, affectsLookahead: Boolean) {
        val lookahead = target as LinkedHolder
        if (affectsLookahead) {
            lookahead.add(node)
        } else if (!(lookahead.payload as NodeTreeSet).contains(node)) {
            (payload as LinkedHolder).add(node)
        }
    }

    /**
     * Borrows a digest container from the pool in payload, feeds the key into it, and hex-encodes
     * the digest; the finally block returns the container to the pool even when updateDigest
     * throws.
     */
    fun computeDigest(key: CacheKey): String {
        val container = (payload as SyncPool).acquire() as DigestContainer
        val result: String
        try {
            key.updateDigest(container.messageDigest)
            val bytes = container.messageDigest.digest()
            val chars = HexTable.buffer
            // HexTable.buffer is shared by every caller, so filling it and building the string
            // happen under one lock; String(chars) copies the characters before the lock is
            // released.
            result = synchronized(chars) {
                for (i in bytes.indices) {
                    val value = bytes[i]
                    val index = i * 2
                    val digits = HexTable.digits
                    // The mask with 0xff makes a negative byte unsigned before the shift: for byte
                    // -1, (255 ushr 4) = 15 and (-1 and 0xf) = 15, which gives two valid indexes
                    // into digits.
                    chars[index] = digits[(value.toInt() and 0xff) ushr 4]
                    chars[index + 1] = digits[value.toInt() and 0xf]
                }
                String(chars)
            }
        } finally {
            (payload as SyncPool).release(container)
        }
        return result
    }

    /**
     * Creates an empty file named by target inside the directory of the FileStore in payload; an
     * IOException is logged and not thrown, and an existing file is left as it is.
     */
    fun createMarkerFile() {
        val name = target as String
        try {
            val store = payload as FileStore
            File(store.directory as File?, name).createNewFile()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + name, e)
        }
    }

    /**
     * Reads "token" and "success" from the JSON; if either is missing or of the wrong type, the
     * continuation is resumed with null instead of a response, so the waiting caller gets no
     * exception.
     */
    override fun onTokenResult(response: Any?) {
        val json = response as JSONObject
        val continuation = target as ResumableContinuation
        try {
            val token = json.getString("token")
            val success = json.getBoolean("success")
            continuation.resumeWith(CustomTokenLoginResponse(success, token, null, false, null))
        } catch (e: Exception) {
            val tag = (payload as TokenRequester).tag
            e.message
            continuation.resumeWith(null)
        }
    }

    /**
     * Returns 2 whatever options are passed.
     */
    override fun getSourceType(options: LoadOptions?): Int {
        return 2
    }

    // Whitespace is skipped; pairs of table entries form one byte, flushed to the stream every 36 bytes.
    fun decodeHex(data: String, out: ByteArrayOutputStream): Int {
        // Output is collected in 36-byte chunks and written to the stream chunk by chunk.
        val buffer = ByteArray(36)
        // Trailing whitespace is trimmed first, so the main loop ends at the last character that
        // carries data.
        var end = data.length
        while (end > 0 && isIgnoredChar(data[end - 1])) {
            end--
        }
        var index = 0
        var buffered = 0
        var decoded = 0
        while (index < end) {
            while (index < end && isIgnoredChar(data[index])) {
                index++
            }
            // Whitespace between the two characters of a pair is also skipped; for example, "4 1"
            // and "41" both decode to the same single byte.
            var next = index + 1
            val first = data[index]
            // payload is the 128-entry table built by the kind-29 constructor, so every character
            // code must be below 128 or the lookup throws.
            val table = payload as ByteArray
            val high = table[first.code]
            while (next < end && isIgnoredChar(data[next])) {
                next++
            }
            index = next + 1
            val low = table[data[next].code]
            // Characters with no value map to -1, so the OR of the two entries is negative
            // whenever either character is invalid.
            if ((high.toInt() or low.toInt()) < 0) {
                throw IOException("invalid characters encountered in Hex string")
            }
            val count = buffered + 1
            // The first character supplies the high four bits and the second supplies the low
            // four.
            buffer[buffered] = ((high.toInt() shl 4) or low.toInt()).toByte()
            // A full buffer is written out and the counter restarts at zero, so the same array is
            // reused for the next chunk.
            if (count == 36) {
                out.write(buffer)
                buffered = 0
            } else {
                buffered = count
            }
            // Counts decoded bytes, not input characters: "ab cd" counts 2.
            decoded++
        }
        // Writes only the filled part of the last, partial chunk.
        if (buffered > 0) {
            out.write(buffer, 0, buffered)
        }
        return decoded
    }

    /**
     * Takes the bitmap out of the drawable held by the resource, wraps it with the BitmapStore
     * from target, and returns whatever the BitmapFileEncoder in payload returns.
     */
    override fun writeBitmapFile(data: Any?, file: File?, options: LoadOptions?): Boolean {
        val resource = data as ResourceHandle
        val holder = BitmapHolder((resource.get() as BitmapDrawable).bitmap, target as BitmapStore)
        return (payload as BitmapFileEncoder).writeBitmapFile(holder, file, options)
    }

    /**
     * Reads the metadata of the service component made from the context in target and
     * config.serviceClass; a missing PackageManager, missing service info or unknown package each
     * log a warning and yield an empty list.
     */
    fun discoverServiceRegistrars(): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        val config = payload as DiscoveryConfig
        val context = target as Context
        val serviceClass = config.serviceClass as Class<*>
        var bundle: BaseBundle? = null
        try {
            val packageManager: PackageManager? = context.packageManager
            if (packageManager == null) {
                Log.w("ComponentDiscovery", "Context has no PackageManager.")
            } else {
                val serviceInfo: ServiceInfo? =
                    packageManager.getServiceInfo(ComponentName(context, serviceClass), 128)
                if (serviceInfo == null) {
                    Log.w("ComponentDiscovery", serviceClass.toString() + " has no service info.")
                } else {
                    bundle = serviceInfo.metaData
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.w("ComponentDiscovery", "Application info not found.")
        }
        val names: List<String>
        if (bundle == null) {
            Log.w(
                "ComponentDiscovery",
                "Could not retrieve metadata, returning empty list of registrars."
            )
            names = Collections.emptyList()
        } else {
            val found = ArrayList<String>()
            names = found
            // A key counts only when its value equals the registrar class name and the key begins
            // with the components prefix; the list follows the bundle's key order.
            for (key in bundle.keySet()) {
                if ("com.google.firebase.components.ComponentRegistrar" == bundle.get(key)
                    && key.startsWith("com.google.firebase.components:")
                ) {
                    // 31 is the length of "com.google.firebase.components:", so a key such as
                    // "com.google.firebase.components:a.B" yields "a.B".
                    found.add(key.substring(31))
                }
            }
        }
        for (name in names) {
            list.add(NamedProvider(name, 1))
        }
        return list
    }

    /**
     * Walks children from fromIndex toward toIndex, excluding toIndex, in either direction; the
     * first child that matches preferredFlags is returned at once, otherwise the last one that
     * matched acceptableFlags, or null. A zero flag set skips its check, and equal indexes return
     * null.
     */
    fun findFocusableChild(
        fromIndex: Int,
        toIndex: Int,
        preferredFlags: Int,
        acceptableFlags: Int
    ): View? {
        val callback = target as BoundsCallback
        val parentStart = callback.getParentStart()
        val parentEnd = callback.getParentEnd()
        val step = if (toIndex > fromIndex) 1 else -1
        var acceptable: View? = null
        var index = fromIndex
        while (index != toIndex) {
            val child = callback.getChildAt(index)
            val childStart = callback.getChildStart(child)
            val childEnd = callback.getChildEnd(child)
            // The same BoundFlags object is overwritten for every child and every call, so its
            // fields hold only the last child's bounds.
            val flags = payload as BoundFlags
            flags.rvStart = parentStart
            flags.rvEnd = parentEnd
            flags.childStart = childStart
            flags.childEnd = childEnd
            if (preferredFlags != 0) {
                flags.boundFlags = preferredFlags
                if (flags.boundsMatch()) {
                    return child
                }
            }
            if (acceptableFlags != 0) {
                flags.boundFlags = acceptableFlags
                if (flags.boundsMatch()) {
                    acceptable = child
                }
            }
            index += step
        }
        return acceptable
    }

    /**
     * The payload flag records a ClassNotFoundException; after that, every call returns null
     * without trying the lookup again. Other lookup errors become a RuntimeException, and errors
     * during instantiation become an IllegalStateException.
     */
    fun createExtractor(vararg args: Any?): StreamExtractor? {
        val failed = payload as AtomicBoolean
        // The lookup runs under the flag's lock, so two threads cannot both try it at the same
        // moment; a constructor that is found is not kept, so the next call looks it up again.
        val constructor: Constructor<*>? = synchronized(failed) {
            if (!(payload as AtomicBoolean).get()) {
                try {
                    (target as ConstructorSource).findConstructor()
                } catch (e: ClassNotFoundException) {
                    (payload as AtomicBoolean).set(true)
                    null
                } catch (e: Exception) {
                    throw RuntimeException("Error instantiating extension", e)
                }
            } else {
                null
            }
        }
        if (constructor == null) {
            return null
        }
        return try {
            constructor.newInstance(*args) as StreamExtractor
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    /**
     * The cache is read and written under its lock, but a miss is computed outside the lock, so
     * two threads missing the same key both compute it and the later put stays; a hit is also put
     * back.
     */
    fun getOrComputeDigest(key: CacheKey): String {
        var safeKey = synchronized(target as BoundedCache) {
            (target as BoundedCache).get(key) as String?
        }
        if (safeKey == null) {
            safeKey = computeDigest(key)
        }
        synchronized(target as BoundedCache) {
            (target as BoundedCache).put(key, safeKey)
            return safeKey
        }
    }

    /**
     * True when either the payload set or the target set still holds a node.
     */
    fun hasPendingNodes(): Boolean {
        return !(((payload as LinkedHolder).payload as NodeTreeSet).isEmpty()
                && ((target as LinkedHolder).payload as NodeTreeSet).isEmpty())
    }

    /**
     * Kind 1 resumes the stored continuation with Unit without looking at the task's outcome;
     * every other kind opens the URI the task produced.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            1 -> {
                val tag = (target as AuthService).tag
                (payload as ResumableContinuation).resumeWith(Unit)
            }

            else -> {
                val activity = target as RecaptchaActivity
                val intent = Intent("android.intent.action.VIEW")
                // A VIEW intent without data is resolved first; when nothing handles it, the error
                // is logged and the app id is passed to zzacl.zzb instead of opening anything.
                val info: ResolveInfo? = activity.packageManager.resolveActivity(intent, 0)
                val appId = payload as String
                if (info != null) {
                    // When a custom-tabs service exists, a custom-tab VIEW intent with a session
                    // extra is built; otherwise a plain VIEW intent carries the app id as the
                    // browser application id.
                    val services: List<ResolveInfo>? = activity.packageManager
                        .queryIntentServices(Intent("android.support.customtabs.action.CustomTabsService"), 0)
                    if (services != null && !services.isEmpty()) {
                        val viewIntent = Intent("android.intent.action.VIEW")
                        if (!viewIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
                            val bundle = Bundle()
                            bundle.putBinder("android.support.customtabs.extra.SESSION", null)
                            viewIntent.putExtras(bundle)
                        }
                        viewIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
                        viewIntent.putExtras(Bundle())
                        viewIntent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)
                        viewIntent.addFlags(1073741824)
                        viewIntent.addFlags(268435456)
                        viewIntent.setData(task.result as Uri?)
                        ContextHelper.startActivity(activity, viewIntent, null)
                    } else {
                        val viewIntent = Intent("android.intent.action.VIEW", task.result as Uri?)
                        viewIntent.putExtra("com.android.browser.application_id", appId)
                        viewIntent.addFlags(1073741824)
                        viewIntent.addFlags(268435456)
                        activity.startActivity(viewIntent)
                    }
                } else {
                    Log.e("RecaptchaActivity", "Device cannot resolve intent for: android.intent.action.VIEW")
                    zzacl.zzb(activity, appId)
                }
            }
        }
    }

    /**
     * Loads the parent and child bounds into the shared BoundFlags, as findFocusableChild does,
     * but checks them against the fixed mask 24579.
     */
    fun isViewFullyVisible(view: View): Boolean {
        val callback = target as BoundsCallback
        val parentStart = callback.getParentStart()
        val parentEnd = callback.getParentEnd()
        val childStart = callback.getChildStart(view)
        val childEnd = callback.getChildEnd(view)
        val flags = payload as BoundFlags
        flags.rvStart = parentStart
        flags.rvEnd = parentEnd
        flags.childStart = childStart
        flags.childEnd = childEnd
        flags.boundFlags = 24579
        return flags.boundsMatch()
    }

    /**
     * Returns null below API 29; otherwise builds a virtual id under the payload view's autofill
     * id, and requireNonNull throws when the view yields no holder.
     */
    fun newAutofillId(virtualId: Long): AutofillId? {
        if (Build.VERSION.SDK_INT >= 29) {
            val session = target as ContentCaptureSession
            val holder: AutofillIdHolder = ViewHelpers.autofillIdOf(payload as View)
            Objects.requireNonNull(holder)
            return AutofillApi29.newId(session, holder.wrapped as AutofillId, virtualId)
        }
        return null
    }

    /**
     * Notifies the wrapped callback first, then cancels any pending popup show, fades the
     * action-mode view to alpha 0 after cancelling an earlier fade so two animations do not run at
     * once, clears the mode, and requests insets again.
     */
    fun onDestroyActionMode(mode: SupportMode) {
        val adapter = target as CallbackAdapter
        val wrapper: ModeWrapper = adapter.wrapperFor(mode)
        (adapter.callback as ActionMode.Callback).onDestroyActionMode(wrapper)
        val delegate = payload as CompatDelegate
        if (delegate.actionModePopup != null) {
            delegate.window.decorView.removeCallbacks(delegate.showPopupRunnable)
        }
        if (delegate.actionModeView != null) {
            val previous = delegate.fadeAnimation
            previous?.cancel()
            val animator = ViewSupport.animate(delegate.actionModeView)
            animator.alpha(0.0f)
            delegate.fadeAnimation = animator
            animator.setListener(FadeListener(this, 2))
        }
        delegate.actionMode = null
        val subDecor: ViewGroup = delegate.subDecor
        val viewMap: WeakHashMap<*, *> = ViewSupport.viewMap
        InsetsSupport.requestApplyInsets(subDecor)
        delegate.updateBackCallbackState()
    }

    /**
     * Requests new insets first, then reuses the MenuProxy cached in the adapter for this menu
     * model, creating and storing one on the first call, and returns the callback's answer.
     */
    fun onPrepareActionMode(mode: SupportMode, menuModel: MenuModel): Boolean {
        val subDecor: ViewGroup = (payload as CompatDelegate).subDecor
        val viewMap: WeakHashMap<*, *> = ViewSupport.viewMap
        InsetsSupport.requestApplyInsets(subDecor)
        val adapter = target as CallbackAdapter
        val wrapper: ModeWrapper = adapter.wrapperFor(mode)
        val menus = adapter.menus as SmallMap
        var menu = menus.get(menuModel) as Menu?
        if (menu == null) {
            menu = MenuProxy(adapter.context as Context, menuModel)
            menus.put(menuModel, menu)
        }
        return (adapter.callback as ActionMode.Callback).onPrepareActionMode(wrapper, menu)
    }

    /**
     * Null settings log a warning; otherwise cached reports are prepared and sent on the executor
     * in target, and reportsHandled is completed. Both branches return a task already completed
     * with null, so the next step does not wait for sending.
     */
    override fun then(settings: Any?): Task<Any?> {
        val task: Task<Any?>
        if ((settings as AppSettings?) == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            task = Tasks.forResult(null)
        } else {
            val settingsTask = payload as SettingsTask
            CrashController.prepareReports((settingsTask.owner as LinkedHolder).payload as CrashController)
            val owner = settingsTask.owner as LinkedHolder
            (owner.payload as CrashController).reportSender.sendAll(target as ExecutorService, null)
            (owner.payload as CrashController).reportsHandled.trySetResult(null)
            task = Tasks.forResult(null)
        }
        return task
    }

    /**
     * For kind 24, walks the circular chain from head.next back to the head and prints each key
     * with its value count; a null value list counts 0. Entries k1 with two values and k2 with
     * none give "LinkedMultimap( {k1:2}, {k2:0} )".
     */
    override fun toString(): String {
        when (kind) {
            24 -> {
                val builder = StringBuilder("LinkedMultimap( ")
                val head = target as ChainEntry
                var entry = head.next
                while (entry != head) {
                    builder.append('{')
                    builder.append(entry.key)
                    builder.append(':')
                    val values = entry.values
                    builder.append(if (values == null) 0 else values.size)
                    builder.append('}')
                    entry = entry.next
                    if (entry != head) {
                        builder.append(", ")
                    }
                }
                return builder.append(" )").toString()
            }

            else -> return super.toString()
        }
    }

    /**
     * Builds a download entry whose id comes from target; without a media source the key list is
     * empty, and otherwise checkState requires that the helper was prepared with media.
     */
    fun startDownload(helper: DownloadPrep) {
        val data = ByteArray(0)
        val config: PlaybackConfig = helper.config
        val uri = config.uri
        val mediaSource: MediaSourceRef? = helper.mediaSource
        val id = target as String
        val mimeType = config.mimeType
        val cacheKey = config.customCacheKey
        val request: DownloadEntry
        if (mediaSource == null) {
            val emptyIterator: FixedListIterator = FixedList.emptyIterator
            val empty = ArrayFixedList.EMPTY
            request = DownloadEntry(id, uri, mimeType, empty, null, cacheKey, data)
        } else {
            Checks.checkState(helper.preparedWithMedia)
            val keys = ArrayList<Any?>()
            val selected = ArrayList<Any?>()
            // For each period, the selections of all its renderers are gathered and turned into
            // that period's stream keys; clearing per period keeps one period's selections out of
            // the next.
            val periodCount = helper.trackSelections.size
            for (period in 0 until periodCount) {
                selected.clear()
                val rendererCount = helper.trackSelections[period].size
                for (renderer in 0 until rendererCount) {
                    selected.addAll(helper.trackSelections[period][renderer])
                }
                keys.addAll(helper.mediaPreparer.periods[period].streamKeysFor(selected))
            }
            request = DownloadEntry(id, uri, mimeType, keys, null, cacheKey, data)
        }
        // The entry is sent to AudioDownloadService as an add-download action started in the
        // background, using the context in payload.
        val context = payload as Context
        val intent = Intent(context, AudioDownloadService::class.java)
        intent.setAction("androidx.media3.exoplayer.downloadService.action.ADD_DOWNLOAD")
        intent.putExtra("download_request", request)
        intent.putExtra("foreground", false)
        context.startService(intent)
        val preparer: MediaPreparer? = helper.mediaPreparer
        // The released flag makes the preparer's message 3 go out at most once, even if
        // startDownload runs again with the same helper.
        if (preparer != null && !preparer.released) {
            preparer.released = true
            preparer.handler.sendEmptyMessage(3)
        }
        helper.trackSelector.release()
    }

    /**
     * Walks backward from the tail and pops the last value of the nearest entry that still has
     * values; each entry found empty is unlinked and its key removed from the payload map, so
     * A[1], B[] returns 1 and leaves only A. When all are empty, the chain ends up empty and the
     * result is null.
     */
    fun removeLast(): Any? {
        val head = target as ChainEntry
        var entry = head.prev
        while (true) {
            if (entry == head) {
                return null
            }
            val values = entry.values
            var value: Any? = null
            if (values != null && !values.isEmpty()) {
                value = values.removeAt(values.lastIndex)
            }
            if (value != null) {
                return value
            }
            // The entry has no values left: unlink it and drop its key.
            entry.prev.next = entry.next
            entry.next.prev = entry.prev
            (payload as MutableMap<Any?, Any?>).remove(entry.key)
            entry = entry.prev
        }
    }

    /**
     * Returns a kind-8 Delegate around a new PlaylistParser built from both playlists, carrying
     * the same key list from payload.
     */
    override fun withSubtitles(
        multivariant: MultivariantPlaylist?,
        previous: MediaPlaylist?
    ): Parser {
        return Delegate(8, PlaylistParser(multivariant, previous), payload as List<*>?)
    }

    /**
     * Sets the four requested sides into d, then passes each side plus the matching side of c to
     * CardView.a; left 4 with c.left 2 passes 6.
     */
    fun setCardPadding(left: Int, top: Int, right: Int, bottom: Int) {
        val cardView = payload as CardView
        cardView.d.set(left, top, right, bottom)
        val padding: Rect = cardView.c
        CardView.a(
            cardView,
            left + padding.left,
            top + padding.top,
            right + padding.right,
            bottom + padding.bottom
        )
    }

    /**
     * Each of cachedTokenState, applicationName, anonymous, version and userInfos must be present,
     * or getString and the other getters throw JSONException, which is logged and turned into
     * null. An empty userInfos array also returns null.
     */
    fun parseUser(json: JSONObject): StoredUser? {
        val failure: Exception
        try {
            val cachedTokenState = json.getString("cachedTokenState")
            val applicationName = json.getString("applicationName")
            val anonymous = json.getBoolean("anonymous")
            var version = "2"
            val storedVersion = json.getString("version")
            if (storedVersion != null) {
                version = storedVersion
            }
            val userInfos: JSONArray = json.getJSONArray("userInfos")
            val count = userInfos.length()
            if (count == 0) {
                return null
            }
            val infos = ArrayList<Any?>(count)
            var factorIndex = 0
            for (index in 0 until count) {
                infos.add(UserInfoParser.fromJson(userInfos.getString(index)))
            }
            val app = AppInstance.getInstance(applicationName)
            val user = StoredUser(app, infos)
            // Token state is parsed and set only when the cached string is non-empty.
            if (!TextUtils.isEmpty(cachedTokenState)) {
                val tokenState = zzafm.zzb(cachedTokenState)
                F_2.g(tokenState)
                user.tokenState = tokenState
            }
            // The flag is only ever cleared here, never set to true.
            if (!anonymous) {
                user.isAnonymous = false
            }
            user.version = version
            if (json.has("userMetadata")) {
                val metadata = StoredMetadata.fromJson(json.getJSONObject("userMetadata"))
                if (metadata != null) {
                    user.metadata = metadata
                }
            }
            // Each factor becomes a phone or TOTP factor by its factorIdKey; any other id adds
            // null, so list positions match the JSON array.
            if (json.has("userMultiFactorInfo")) {
                val factors: JSONArray? = json.getJSONArray("userMultiFactorInfo")
                if (factors != null) {
                    val factorList = ArrayList<Any?>()
                    while (factorIndex < factors.length()) {
                        val factorJson = factors.getString(factorIndex)
                        val factorObject = JSONObject(factorJson)
                        val factorId = factorObject.optString("factorIdKey")
                        factorList.add(
                            if ("phone" == factorId) PhoneFactor.fromJson(factorObject)
                            else if (Objects.equals(factorId, "totp")) TotpFactor.fromJson(factorObject)
                            else null
                        )
                        factorIndex++
                    }
                    user.setMultiFactorInfo(factorList)
                    return user
                }
            }
            return user
        } catch (e: JSONException) {
            failure = e
        } catch (e: ArrayIndexOutOfBoundsException) {
            failure = e
        } catch (e: IllegalArgumentException) {
            failure = e
        } catch (e: zzxv) {
            failure = e
        }
        // Every caught parse failure is logged under the tag of the logger in payload.
        Log.wtf((payload as TaggedLogger).tag, failure)
        return null
    }

    /**
     * Same as withSubtitles, but the new parser is built without playlists.
     */
    override fun createEmptyExtractor(): Parser {
        return Delegate(8, PlaylistParser(), payload as List<*>?)
    }

    /**
     * Sets only kind; target and payload stay null.
     */
    constructor(kind: Int, flag: Boolean) : super() {
        this.kind = kind
    }

    /**
     * The kind-1 form: onComplete resumes this continuation when the task completes.
     */
    constructor(service: AuthService, name: String, continuation: ResumableContinuation) : super() {
        kind = 1
        target = service
        payload = continuation
    }

    /**
     * payload comes before target in this signature, the reverse of the first constructor.
     */
    constructor(payload: Any?, target: Any?, flag: Boolean, kind: Int) : super() {
        this.kind = kind
        this.payload = payload
        this.target = target
    }

    /**
     * Kind 20 keeps just the context in target.
     */
    constructor(context: Context) : super() {
        kind = 20
        target = context
        payload = null
    }

    /**
     * Kind 6: the executor becomes target and the scheduler becomes payload.
     */
    constructor(
        tokenProvider: TokenProvider,
        executor: Executor,
        scheduler: ScheduledExecutorService
    ) : super() {
        kind = 6
        F_2.g(tokenProvider)
        target = executor
        payload = scheduler
    }

    /**
     * Kind 19 builds the cache and pool for getOrComputeDigest, kind 24 the chain head and key
     * map, kind 29 the decodeHex table, and every other kind two LinkedHolders for updateNodeState
     * and hasPendingNodes.
     */
    constructor(kind: Int) : super() {
        this.kind = kind
        when (kind) {
            19 -> {
                target = BoundedCache(1000L)
                payload = PoolFactory.threadSafe(10, KindFactory(26))
            }

            24 -> {
                // The head holds no key; removeLast and toString stop when they get back to it.
                target = ChainEntry(null)
                payload = HashMap<Any?, Any?>()
            }

            29 -> {
                target = byteArrayOf()
                // All 128 entries start at -1, meaning no value; each alphabet byte then maps to
                // its position in the alphabet.
                payload = ByteArray(128)
                val table = payload as ByteArray
                for (i in table.indices) {
                    table[i] = -1
                }
                val alphabet = target as ByteArray
                for (i in alphabet.indices) {
                    table[alphabet[i].toInt()] = i.toByte()
                }
                // Upper-case letters decode like their lower-case forms.
                table[65] = table[97]
                table[66] = table[98]
                table[67] = table[99]
                table[68] = table[100]
                table[69] = table[101]
                table[70] = table[102]
            }

            else -> {
                target = LinkedHolder(8, 0.toByte())
                payload = LinkedHolder(8, 0.toByte())
            }
        }
    }

    /**
     * Kind 0: findFocusableChild and isViewFullyVisible both reuse this one BoundFlags, starting
     * with no flags set.
     */
    constructor(callback: BoundsCallback) : super() {
        kind = 0
        target = callback
        val flags = BoundFlags()
        flags.boundFlags = 0
        payload = flags
    }

    /**
     * Kind 3 keeps only the card view, which setCardPadding reads.
     */
    constructor(cardView: CardView) : super() {
        kind = 3
        payload = cardView
    }

    /**
     * The flag starts false, so the first createExtractor call tries the constructor lookup.
     */
    constructor(source: ConstructorSource) : super() {
        kind = 23
        target = source
        payload = AtomicBoolean(false)
    }

    companion object {
        @JvmStatic
        fun isIgnoredChar(c: Char): Boolean {
            return c == '\n' || c == '\r' || c == '\t' || c == ' '
        }
    }
}
