/*
 * One class carries many small callback roles. Each constructor fixes kind and the object held in
 * delegate. Layout queries measure children by their decoration insets and margins. Camera,
 * observer and content-provider calls pass through to the held object. The loader methods treat
 * delegate as an array of LoadableSource and combine what each loader reports. apply() maps a
 * value by kind: license streams for groups, material lookups for loans, a coroutine single, or a
 * download status. Build the instance with the constructor whose delegate type matches the methods
 * that will be called. close() releases the provider client acquired by the (Context, Uri)
 * constructor.
 */
package app.util

import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.RemoteException
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.v_2
import androidx.recyclerview.widget.RecyclerView
import androidx.camera.core.impl.CameraConfig
import androidx.camera.core.CameraControl
import camera.SessionBuilder
import capture.CaptureOption
import combiners.ListCombiner
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.DownloadState
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.ILoan
import com.dorbelia.core.models.License
import com.dorbelia.core.models.Loan
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.library.audio_book.AudioPlayerService
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.base.zaa
import com.google.android.gms.internal.base.zac
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.google.mlkit.vision.barcode.internal.zzh
import common.SettableResult
import content.Entry
import coroutine.ValueBlock
import coroutinecontext.EmptyContext
import io.reactivex.rxjava3.functions.Cancellable
import disposing.DisposableRefs
import app.bridge.EventListener
import filters.Operator
import fonts.ContentQuery
import com.dorbelia.core.models.Mapper
import functions.Sink
import insets.ViewHelperApi30
import lambdas.TriFunction
import layout.BoundsCallback
import layout.ItemLayoutParams
import layout.ListLayoutManager
import layout.ViewHelper
import listeners.Registration
import listeners.Tracker
import lists.IndexedProvider
import lists.Item
import logconfig.LogConfig
import logging.Logs
import lookups.MaterialLookup
import app.home.LoanViewModel
import media.LoadableSource
import observers.LatestObserver
import playservices.ResultCallback
import playservices.ServiceApi
import playservices.ServiceClient
import playservices.ServiceRequest
import playservices.ServiceStub
import queries.QueryStreams
import queryobservers.QueryObserver
import reactive.Stream
import reactive.StreamObserver
import repository.LicenseRepository
import repository.MapBuilder
import requests.Options
import requests.Request
import rx.RxCoroutines
import scanner.ScanViewModel
import io.reactivex.rxjava3.observers.SerializedObserver
import snapshot.MutableValue
import snapshot.Policies
import store.FieldFilter
import store.FieldPath
import store.Reference
import suspending.SuspendBlock
import tracking.Listener
import values.OptionalValue
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

/**
 * The kinds of MultiAdapter (MultiAdapter.kt) that nothing built constructs, kept out.
 * One class stands in for many small callbacks. kind and the constructor used decide what delegate
 * holds, and each method casts delegate to the type it expects. Calling a method meant for another
 * kind throws ClassCastException.
 */
class MultiAdapterUnbuiltKinds : CameraControl, SuccessContinuation<List<Any?>, List<Any?>>, StreamObserver<Any?>,
    RemoteCall<ServiceClient, Any?>, Mapper<Any?, Any?>, ObjectConstructor<Any?>, ContentQuery, BoundsCallback,
    Sink<Any?>, IndexedProvider, LoadableSource {
    // selects which of the bundled behaviours apply() runs
    @JvmField
    val kind: Int
    /**
     * Set exactly once, by whichever constructor runs. Its runtime type comes from that
     * constructor, not from kind alone, because the (target, kind) constructor accepts any object.
     */
    @JvmField
    val delegate: Any?

    constructor(api: ServiceApi, request: ServiceRequest) {
        // accept() later writes this ServiceRequest into the outgoing parcel. The api argument is
        // not kept.
        kind = 4
        delegate = request
    }

    /**
     * The child's bottom edge plus its decoration inset and bottom margin. For example, bottom
     * 200, inset 4 and margin 8 give 212. Both casts read the same layout params object.
     */
    override fun getChildEnd(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ItemLayoutParams
        return view.bottom + (view.layoutParams as ItemLayoutParams).decorInsets.bottom + layoutParams.bottomMargin
    }

    /**
     * The value goes to the LatestObserver through lazySet. onComplete does nothing for these
     * observers.
     */
    override fun onNext(value: Any?) {
        (delegate as LatestObserver).lazySet(value)
    }

    override fun addConfig(config: CameraConfig) {
        (delegate as CameraControl).addConfig(config)
    }

    /**
     * Creates an instance of the held Class without running any of its constructors, through
     * Gson's UnsafeAllocator. Any failure is rethrown with a message naming the type and the usual
     * ways around it.
     */
    override fun construct(): Any? {
        val type = delegate as Class<*>
        try {
            return UnsafeAllocator.INSTANCE.newInstance(type)
        } catch (e: Exception) {
            throw RuntimeException(
                "Unable to create instance of " + type +
                    ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                e
            )
        }
    }

    /**
     * Forwards the position to every loader in the array, in array order.
     */
    override fun reevaluateBuffer(positionUs: Long) {
        val loaders = delegate as Array<LoadableSource>
        for (loader in loaders) {
            loader.reevaluateBuffer(positionUs)
        }
    }

    /**
     * Synchronized on this instance, so this removal never overlaps another synchronized call on
     * the same adapter. The set is the one the kind-only constructor creates.
     */
    @Synchronized
    fun removeListener(listener: EventListener) {
        (delegate as LinkedHashSet<Any?>).remove(listener)
    }

    fun runPending() {
        (delegate as v_2).Y.M()
    }

    /**
     * Ignores its arguments and delegate. The returned result already holds an
     * UnsupportedOperationException, so the caller sees the failure when it reads the result, not
     * as a throw here.
     */
    fun failedTask(request: Request, options: Options, listener: Listener): SettableResult {
        val e = UnsupportedOperationException()
        val result = SettableResult()
        result.setException(e)
        return result
    }

    /**
     * The three release methods have the same body. The Registration's slot is read first. The
     * tracked item is released only for a positive i; zero or negative leaves it in place.
     */
    fun releaseOnFirstEvent(i: Int) {
        val slot = (delegate as Registration).slot
        if (i > 0) {
            Tracker.release(slot.item as Tracker)
        }
    }

    fun releaseOnSecondEvent(i: Int) {
        val slot = (delegate as Registration).slot
        if (i > 0) {
            Tracker.release(slot.item as Tracker)
        }
    }

    fun releaseOnThirdEvent(i: Int) {
        val slot = (delegate as Registration).slot
        if (i > 0) {
            Tracker.release(slot.item as Tracker)
        }
    }

    /**
     * When a child exists at i, it goes through RecyclerView.I and has its animation cleared.
     * removeViewAt runs even when getChildAt returns null.
     */
    fun removeViewAtWithAnimation(i: Int) {
        val recyclerView: ViewGroup = delegate as RecyclerView
        val childAt = recyclerView.getChildAt(i)
        if (childAt != null) {
            RecyclerView.I(childAt)
            childAt.clearAnimation()
        }
        recyclerView.removeViewAt(i)
    }

    override fun addSessionOptions(builder: SessionBuilder) {
        (delegate as CameraControl).addSessionOptions(builder)
    }

    /**
     * The ResultCallback wrapping source goes into the parcel first, then the request. A parcel is
     * read back in the order it was written, so swapping these two writes changes what the
     * receiver reads. The parcel is then sent through the stub with 1.
     */
    override fun accept(client: ServiceClient, source: TaskCompletionSource<Any?>) {
        val callback = ResultCallback(source, 0)
        val service: zaa = client.service as ServiceStub
        val parcel = service.zaa()
        zac.zad(parcel, callback)
        zac.zac(parcel, delegate as ServiceRequest)
        service.zac(1, parcel)
    }

    /**
     * Kinds 9, 13 and 21 have their own branches. Every other kind falls to the last branch, so
     * its delegate must be a Loan.
     */
    override fun apply(value: Any?): Any? {
        return when (kind) {
            // For each group there is one live query: licenses whose end is after the Date taken
            // at this call, assigned_to equal to the group's id, and active true. Rows are mapped
            // by License.fromMap, and all the per-group streams are merged by ListCombiner(4).
            9 -> {
                val groups = value as List<Group>
                val list = groups.map { group ->
                    val id = group.id
                    val repository = delegate as LicenseRepository
                    val query = repository.provider.getDatabase().collection("licenses")
                    val date = Date()
                    val end = FieldPath.of("end")
                    QueryStreams.observe(
                        query.where(FieldFilter(end, Operator.GREATER_THAN, date)).whereEquals(id, "assigned_to")
                            .whereEquals(true, "active"),
                        License.Companion::fromMap
                    )
                }
                Stream.combine(list, ListCombiner(4))
            }
            // The branch is picked by the ordinal of the loan's type. Ordinal 1 fetches the
            // material directly. Ordinal 3 switches, on each store update, to a MaterialLookup for
            // the loan's material id. Any other ordinal emits an empty OptionalValue. Reordering
            // that enum changes which branch a type takes.
            13 -> {
                val loan = value as ILoan
                val type = loan.type
                val ordinal = type.ordinal
                val materials = (delegate as LoanViewModel).materials
                when (ordinal) {
                    1 -> materials.getMaterial(loan.materialId)
                    3 -> {
                        val materialId = loan.materialId
                        materials.store.updates.switchMap(MaterialLookup(26, materials, materialId))
                    }
                    else -> Stream.just(OptionalValue(null))
                }
            }
            // The delegate was stored as a SuspendBlock by the TriFunction constructor. Here it is
            // paired with the optional in a ValueBlock and run as a single in an empty coroutine
            // context.
            21 -> {
                val optional = value as OptionalValue
                val block = ValueBlock(optional, delegate as TriFunction, null)
                RxCoroutines.single(EmptyContext.INSTANCE, block)
            }
            else -> {
                // The map is keyed by the loan's id. A missing or null entry yields NotStarted
                // with progress 0.0.
                val status = (value as Map<*, *>)[(delegate as Loan).id] as DownloadStatus?
                status ?: DownloadStatus(state = DownloadState.NotStarted, progress = 0.0)
            }
        }
    }

    /**
     * Logs under the reference's simple class name. For example, path a/b and message "bad" give
     * "failed to transform path=a/b msg=bad"; a null message leaves msg empty.
     */
    override fun consume(value: Any?) {
        val e = value as Throwable
        val reference = delegate as Reference
        val simpleName = reference.javaClass.simpleName
        val path = reference.getPath()
        val message = e.message
        val msg = "failed to transform path=" + path + " msg=" + (message ?: "")
        Logs.log(simpleName, " ", msg, LogConfig.current())
    }

    override fun onSubscribe(d: Cancellable) {
        DisposableRefs.setOnce((delegate as LatestObserver).upstream as AtomicReference<Cancellable>, d)
    }

    /**
     * The client is null when no provider matched the uri at construction; then nothing is
     * released.
     */
    override fun close() {
        val client = delegate as ContentProviderClient?
        if (client != null) {
            client.release()
        }
    }

    override fun onComplete() {}

    /**
     * Long.MIN_VALUE from a loader means it has nothing more to load, so it is skipped. Loaders at
     * 500, MIN and 300 give 300. When every loader reports MIN, or the array is empty, the result
     * is MIN_VALUE.
     */
    override fun getNextLoadPosition(): Long {
        val loaders = delegate as Array<LoadableSource>
        var position = Long.MAX_VALUE
        for (loader in loaders) {
            val next = loader.getNextLoadPosition()
            if (next != Long.MIN_VALUE) {
                position = Math.min(position, next)
            }
        }
        return if (position == Long.MAX_VALUE) Long.MIN_VALUE else position
    }

    /**
     * The top edge minus the decoration inset and top margin. Top 100, inset 4 and margin 8 give
     * 88.
     */
    override fun getChildStart(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ItemLayoutParams
        return view.top - (view.layoutParams as ItemLayoutParams).decorInsets.top - layoutParams.topMargin
    }

    override fun setCaptureOption(option: CaptureOption) {
        (delegate as CameraControl).setCaptureOption(option)
    }

    /**
     * The index is ignored: every position gets the same held Item.
     */
    override fun get(i: Int): Item {
        return delegate as Item
    }

    override fun getSensorRect(): Rect {
        return (delegate as CameraControl).getSensorRect()
    }

    override fun isLoading(): Boolean {
        val loaders = delegate as Array<LoadableSource>
        for (loader in loaders) {
            if (loader.isLoading()) {
                return true
            }
        }
        return false
    }

    /**
     * Together with getParentEnd, this bounds the space between the manager's top padding and its
     * height less its bottom padding.
     */
    override fun getParentStart(): Int {
        return (delegate as ListLayoutManager).getPaddingTop()
    }

    override fun setFlashMode(i: Int) {
        (delegate as CameraControl).setFlashMode(i)
    }

    /**
     * The main upstream is disposed before the error reaches the serialized downstream.
     */
    override fun onError(e: Throwable) {
        val observer = delegate as LatestObserver
        DisposableRefs.dispose(observer.mainUpstream as AtomicReference<Cancellable>)
        (observer.downstream as SerializedObserver).onError(e)
    }

    /**
     * Each round finds the earliest next load position. A loader continues when its own next
     * position equals that one, or is not MIN and lies at or before positionUs. Rounds repeat
     * while any loader progressed. For example, with positionUs 1000 and loaders at 400 and 1500,
     * only the first continues. The result is true if any round progressed.
     */
    override fun continueLoading(positionUs: Long): Boolean {
        var progressed = false
        var progressedThisRound: Boolean
        do {
            val next = getNextLoadPosition()
            if (next == Long.MIN_VALUE) {
                return progressed
            }
            val loaders = delegate as Array<LoadableSource>
            progressedThisRound = false
            for (loader in loaders) {
                val loaderNext = loader.getNextLoadPosition()
                if (loaderNext == next || (loaderNext != Long.MIN_VALUE && loaderNext <= positionUs)) {
                    progressedThisRound = progressedThisRound or loader.continueLoading(positionUs)
                }
            }
            progressed = progressed or progressedThisRound
        } while (progressedThisRound)
        return progressed
    }

    override fun getConfig(): CameraConfig {
        return (delegate as CameraControl).getConfig()
    }

    /**
     * Returns null both when no client was acquired and when the provider call throws
     * RemoteException. The failure is logged under "FontsProvider".
     */
    override fun query(uri: Uri, projection: Array<String>, selectionArgs: Array<String>): Cursor? {
        val client = delegate as ContentProviderClient?
        if (client == null) {
            return null
        }
        try {
            return client.query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            return null
        }
    }

    /**
     * The continuation completes at once with the same list it received.
     */
    override fun then(result: List<Any?>): Task<List<Any?>> {
        return Tasks.forResult(result)
    }

    override fun getParentEnd(): Int {
        val manager = delegate as ListLayoutManager
        return manager.height - manager.getPaddingBottom()
    }

    override fun clearConfig() {
        (delegate as CameraControl).clearConfig()
    }

    override fun getChildAt(i: Int): View? {
        return (delegate as ListLayoutManager).getChildAt(i)
    }

    /**
     * Uses the same minimum rule as getNextLoadPosition, applied to buffered positions.
     */
    override fun getBufferedPosition(): Long {
        val loaders = delegate as Array<LoadableSource>
        var position = Long.MAX_VALUE
        for (loader in loaders) {
            val buffered = loader.getBufferedPosition()
            if (buffered != Long.MIN_VALUE) {
                position = Math.min(position, buffered)
            }
        }
        return if (position == Long.MAX_VALUE) Long.MIN_VALUE else position
    }

    /**
     * Only the detector is kept; i and i1 are not stored.
     */
    constructor(detector: zzh, i: Int, i1: Int) {
        kind = 1
        delegate = detector
    }

    /**
     * The caller picks both kind and delegate, so it must pair them as the methods' casts expect.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        delegate = target
    }

    /**
     * The cast runs here, so a TriFunction that is not a SuspendBlock fails at construction rather
     * than later in apply.
     */
    constructor(block: TriFunction) {
        kind = 21
        delegate = block as SuspendBlock
    }

    /**
     * The entries are copied into a new HashMap before being wrapped read-only, so later changes
     * to the builder do not show through.
     */
    constructor(builder: MapBuilder) {
        kind = 14
        delegate = Collections.unmodifiableMap(HashMap(builder.entries as HashMap<Any?, Any?>))
    }

    /**
     * Kind 12 gets an empty SparseArray. Every other kind gets an empty LinkedHashSet, the set
     * removeListener removes from.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            12 -> delegate = SparseArray<Any>()
            else -> delegate = LinkedHashSet<Any?>()
        }
    }

    /**
     * The entry is held in a MutableValue with Policies.STRUCTURAL.
     */
    constructor(entry: Entry) {
        kind = 24
        delegate = MutableValue(Policies.STRUCTURAL, entry)
    }

    /**
     * From API 30 a ViewHelperApi30 is used, with its view assigned again after construction;
     * older releases use ViewHelper. Both receive 4.
     */
    constructor(view: View) {
        kind = 25
        if (Build.VERSION.SDK_INT >= 30) {
            val helper = ViewHelperApi30(view, 4)
            helper.view = view
            delegate = helper
        } else {
            delegate = ViewHelper(view, 4)
        }
    }

    /**
     * A null session is rejected before its token is read. The token then goes to one of two
     * session classes, chosen by whether the API level is at least 29.
     */
    constructor(service: AudioPlayerService, session: android.support.v4.media.session.r_2?) {
        kind = 6
        ConcurrentHashMap<Any, Any>()
        if (session == null) {
            throw IllegalArgumentException("session must not be null")
        }
        val token = (session.b as android.support.v4.media.session.l_2).b
        if (Build.VERSION.SDK_INT >= 29) {
            delegate = android.support.v4.media.session.g_2(service, token)
        } else {
            delegate = android.support.v4.media.session.f_2(service, token)
        }
    }

    /**
     * acquireUnstableContentProviderClient returns null when no provider matches the uri, a case
     * query() and close() both handle.
     */
    constructor(context: Context, uri: Uri) {
        kind = 16
        delegate = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }
}
