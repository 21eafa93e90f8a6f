/*
 * One class carries an integer kind and one untyped target, and each constructor fixes both. The
 * kind picks the branch of apply, and every other method casts target to the type it expects, so a
 * method works only on an instance whose target was built for it. The interface methods fall into
 * three groups: some hand this to ConfigDefaults, some return fixed answers, and the rest cast
 * target and forward to it. The companion keeps one shared instance built from an application
 * context, created on the first request under the companion's lock.
 */
package app.settings.callbacks

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Point
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.camera2.params.StreamConfigurationMap
import android.util.Log
import android.util.Size
import android.util.SparseArray
import android.widget.EditText
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import androidx.lifecycle.lifecycleScope
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.Config.Option
import androidx.camera.core.impl.Config.OptionPriority
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.core.impl.ReadableConfig
import catalog.CatalogViewModel
import androidx.camera.core.impl.utils.futures.FutureChain
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.DevicesData
import com.dorbelia.core.models.MergedMemberships
import com.dorbelia.core.models.ProviderOrigin
import com.dorbelia.library.App
import com.dorbelia.library.R
import com.dorbelia.library.profile.settings.SettingsFragment
import com.facebook.FacebookException
import com.google.android.gms.internal.mlkit_vision_barcode.zzyb
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import configsupport.ConfigDefaults
import configvisit.OptionVisitor
import crashreport.CrashLog
import fblogin.LoginOutcome
import fbsdk.LoginCallback
import fbsdk.SdkContext
import firestoreclient.ClientComponents
import futures.CompleterResolver
import futures.FutureCompleter
import geometry.SizeFactory
import geometryunits.PackedOffset
import geometryunits.PackedSize
import indexing.IndexManager
import java.io.InputStream
import java.util.Collections
import java.util.UUID
import java.util.concurrent.Executor
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import lookups.QueryLookup
import model.DocumentKey
import model.IndexOffset
import model.ResourcePath
import operators.MappedSource
import parentindex.CollectionParentIndex
import preconditions.Checks
import profiles.DefaultAgeMapper
import app.login.ProfileRepository
import providers.ValueProvider
import querycore.LimboResolution
import querycore.Query
import querycore.QueryTarget
import querycore.QueryView
import quirks.DeviceQuirks
import reactive.RxSource
import rxbridge.RxCoroutines
import rxfunctions.MapFunction
import rxfunctions.ValueConsumer
import settingsjobs.FacebookLoginJob
import shared.DeviceService
import shared.DeviceSyncTask
import shared.DrawScopeState
import shared.ErrorReporter
import shared.MembershipMapper
import shared.MembershipRepository
import shared.OrganizationLoader
import shared.RefreshMapper
import shared.RefreshTrigger
import shared.ResultCombiner
import shared.SuccessAction
import sortedcollections.SortedEntries
import sortedcollections.SortedKeyIterator
import sortedcollections.SortedKeySet
import textinput.EditTextHelper

/**
 * The kinds of CallbackDispatcher (CallbackDispatcher.kt) that nothing constructs, split off with their
 * bodies as the first commit has them: library internals (CameraX, Firestore, Facebook SDK, ML Kit). Kept out.
 */
class CallbackDispatcherUnbuiltKinds : MapFunction, ValueProvider, CompleterResolver, LoginCallback, IndexManager,
    OnSuccessListener<Any?>, ValueConsumer, OnCompleteListener<Any?>, ReadableConfig, BarcodeSource {

    /**
     * Set by every constructor; apply switches on it (5, 16, 17, 19, 20, else the catalog query),
     * while the single-argument typed constructors fix 0, 6 or 8 and the UUID form fixes 10.
     */
    @JvmField
    val kind: Int

    /**
     * The one payload that each method casts to its own expected type; a call on an instance whose
     * target has another type fails at that cast, and takeStream resets it to null.
     */
    @JvmField
    var target: Any? = null

    /**
     * Leaves target null; the Boolean only keeps this signature apart from constructor(kind).
     */
    constructor(kind: Int, unused: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Always kind 0, with the SignInStorage singleton for the context as target; the saved account
     * and options are read once here and their results are not kept.
     */
    constructor(context: Context) {
        this.kind = 0
        val storage = SignInStorage.getInstance(context)
        this.target = storage
        storage.getSavedAccount()
        storage.getSavedOptions()
    }

    /**
     * Kinds 4, 14 and 21 build their own target; every other kind gets an empty SparseArray with
     * initial capacity 10.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            4 -> {
                // The nullable cast lets a missing quirk leave target null for kind 4.
                val quirk = DeviceQuirks.instance.get(ExtraCroppingQuirk::class.java) as ExtraCroppingQuirk?
                target = quirk
            }
            14 -> target = CollectionParentIndex()
            21 -> {
                // Mode 0 is Context.MODE_PRIVATE.
                val sharedPreferences: SharedPreferences = SdkContext.getApplicationContext()
                    .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0)
                target = sharedPreferences
            }
            else -> {
                val array = SparseArray<Any>(10)
                target = array
            }
        }
    }

    /**
     * The executor is null-checked before it is stored; get() later returns it.
     */
    constructor(executor: Executor) {
        this.kind = 6
        Checks.checkNotNull(executor, "object")
        this.target = executor
    }

    constructor(text: EditText) {
        this.kind = 8
        this.target = EditTextHelper(text)
    }

    constructor(uuid: UUID, value: Int, bytes: ByteArray) {
        this.kind = 10
        this.target = uuid
    }

    companion object CALLBACKDISPATCHER {
        @JvmField
        var sharedInstance: CallbackDispatcherUnbuiltKinds? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): CallbackDispatcherUnbuiltKinds {
            // Passing the application context means the shared instance never keeps an activity or
            // other short-lived context alive.
            return getOrCreateInstance(context.applicationContext)
        }

        @JvmStatic
        @Synchronized
        fun getOrCreateInstance(context: Context): CallbackDispatcherUnbuiltKinds {
            // Built only while sharedInstance is null; every later call returns that same object,
            // whatever context it passes.
            return sharedInstance ?: CallbackDispatcherUnbuiltKinds(context).also { sharedInstance = it }
        }
    }

    override fun getNextCollectionGroupToUpdate(): String? {
        return null
    }

    /**
     * Copies the parent set into a new list, so changing the result does not change the index; an
     * unknown collection id gives an empty list.
     */
    override fun getCollectionParents(collectionId: String): List<*> {
        val parents = (target as CollectionParentIndex).parentsByCollection.get(collectionId) as HashSet<*>?
        return if (parents != null) ArrayList(parents) else Collections.emptyList<Any>()
    }

    /**
     * This and the other option reads below hand this instance to ConfigDefaults as the
     * ReadableConfig.
     */
    override fun forEachOption(visitor: OptionVisitor) {
        ConfigDefaults.forEachOption(this, visitor)
    }

    /**
     * Works only for kind 6, whose target is the executor.
     */
    override fun get(): Any {
        return target as Executor
    }

    /**
     * Both getMinOffset overloads answer IndexOffset.NONE whatever they are given.
     */
    override fun getMinOffset(queryTarget: QueryTarget): IndexOffset {
        return IndexOffset.NONE
    }

    /**
     * The condition passed with the message holds only while the chain has no completer yet; the
     * completer is then stored and a label naming the chain is returned.
     */
    override fun attachCompleter(completer: FutureCompleter): Any {
        val chain = target as FutureChain
        com.bumptech.glide.c.B("The result can only set once!", chain.completer == null)
        chain.completer = completer
        return "FutureChain[$chain]"
    }

    override fun retrieveOption(option: Option, valueIfMissing: Any?): Any? {
        return ConfigDefaults.retrieveOption(this, option, valueIfMissing)
    }

    /**
     * Target must be the zzyb value; the points come straight from its zzo().
     */
    override fun getCornerPoints(): Array<Point>? {
        return (target as zzyb).zzo()
    }

    override fun getMinOffset(collectionGroup: String): IndexOffset {
        return IndexOffset.NONE
    }

    override fun addToCollectionParentIndex(path: ResourcePath) {
        (target as CollectionParentIndex).add(path)
    }

    override fun retrieveOptionWithPriority(option: Option, priority: OptionPriority): Any? {
        return ConfigDefaults.retrieveOptionWithPriority(this, option, priority)
    }

    override fun retrieveOption(option: Option): Any? {
        return ConfigDefaults.retrieveOption(this, option)
    }

    override fun getPriorities(option: Option): Set<*> {
        return ConfigDefaults.getPriorities(this, option)
    }

    override fun onCancel() {
        val tag = (target as SettingsFragment).logTag
    }

    override fun onValue(value: Any?) {
    }

    /**
     * Maps one upstream value to a new Rx source chosen by kind; each branch casts both value and
     * target to that kind's types.
     */
    override fun apply(value: Any?): Any? {
        return when (kind) {
            // Uses the age of the first profile that has one: profiles with ages null and 12 give
            // just(12). If no profile has an age, it falls back to the repository's profiles
            // mapped by DefaultAgeMapper.
            5 -> {
                val profiles = value as List<*>
                val profile = profiles.firstOrNull { (it as BaseProfile).age != null } as BaseProfile?
                val age = profile?.age
                val single = if (age != null) RxSource.just(age.toInt()) else null
                single ?: (target as ProfileRepository).profiles.map(DefaultAgeMapper.INSTANCE)
            }
            // Whatever Boolean arrives, the result is the trigger's repository updates mapped
            // through RefreshMapper.
            16 -> {
                value as Boolean
                val trigger = target as RefreshTrigger
                trigger.repository.updates.map(RefreshMapper(trigger))
            }
            // Runs a DeviceSyncTask for the received devices data as a Single on
            // EmptyCoroutineContext.
            17 -> {
                val data = value as DevicesData
                val task = DeviceSyncTask(target as DeviceService, data, null)
                RxCoroutines.single(EmptyCoroutineContext, task)
            }
            // Organizations are grouped by origin, with one load per origin, and the loads are
            // zipped by ResultCombiner(13). For example, pairs (a, X), (b, Y), (c, X) give two
            // loads: [a, c] for X and [b] for Y.
            19 -> {
                val memberships = value as MergedMemberships
                val sources = memberships.organizations
                    .groupBy { it.second }
                    .map { (origin, organizations) ->
                        (target as OrganizationLoader).loadOrganizations(organizations.map { it.first }, origin)
                    }
                // With no organizations there is nothing to zip, so an empty list is emitted
                // directly.
                if (sources.isEmpty()) RxSource.just(emptyList<Any>()) else RxSource.zip(sources, ResultCombiner(13))
            }
            // A non-empty id stands for a single membership in that organization, with a fixed
            // ProviderOrigin and every other part empty; an empty id reads the stored memberships
            // through MembershipMapper.
            20 -> {
                val id = value as String
                if (id.length > 0) {
                    val organizations = listOf(Pair(id, ProviderOrigin.Dorbelia))
                    RxSource.just(MergedMemberships(organizations, emptyMap(), emptyMap(), emptyList(), emptyMap()))
                } else {
                    val repository = target as MembershipRepository
                    repository.store.memberships.flatMap(MembershipMapper(repository))
                }
            }
            else -> {
                // Any other kind treats value as a query string and maps the catalog view model's
                // repository changes through a QueryLookup for it.
                val query = value as String
                val viewModel = target as CatalogViewModel
                val changes = viewModel.repository.changes
                val lookup = QueryLookup(1, query, viewModel)
                MappedSource(changes, lookup, 0)
            }
        }
    }

    /**
     * Every kind forwards the value to target, which must be a one-argument function.
     */
    override fun accept(value: Any?) {
        when (kind) {
            else -> {
                (target as (Any?) -> Unit).invoke(value)
            }
        }
    }

    override fun containsOption(option: Option): Boolean {
        return ConfigDefaults.containsOption(this, option)
    }

    /**
     * Every query target gets index type 1.
     */
    override fun getIndexType(queryTarget: QueryTarget): Int {
        return 1
    }

    /**
     * Formats the error string with Facebook as provider and the exception message (or an empty
     * string when there is none), then posts it to the auth view model's toast state.
     */
    override fun onError(error: FacebookException) {
        val fragment = target as SettingsFragment
        val tag = fragment.logTag
        error.message
        val viewModel = fragment.authViewModel
        val message = error.message
        val text = fragment.getString(R.string.error_msg, "Facebook", message ?: "")
        viewModel.toast.value = text
    }

    /**
     * The login outcome is handled in the fragment's lifecycleScope, so the job is cancelled when
     * that lifecycle is destroyed.
     */
    override fun onLoginSuccess(result: LoginOutcome) {
        val fragment = target as SettingsFragment
        fragment.lifecycleScope.launch(block = FacebookLoginJob(fragment, result, null))
    }

    /**
     * Format 34 is asked for by the SurfaceTexture class; every other format goes to
     * getOutputSizes(int).
     */
    fun getOutputSizes(format: Int): Array<Size>? {
        val map = target as StreamConfigurationMap
        return if (format == 34) map.getOutputSizes(SurfaceTexture::class.java) else map.getOutputSizes(format)
    }

    /**
     * The format, raw value and value type are each read from the zzyb target, like the corner
     * points.
     */
    override fun getFormat(): Int {
        return (target as zzyb).zza()
    }

    /**
     * A target whose limbo resolution already received its document answers with that single key.
     * Otherwise the result is the union of the synced documents of every view of every query on
     * the target, or an empty set when the target has no queries.
     */
    fun getRemoteKeysForTarget(targetId: Int): SortedKeySet {
        val syncEngine = (target as ClientComponents).getSyncEngine()
        val limbo = syncEngine.limboResolutionsByTarget.get(targetId) as LimboResolution?
        var keys: SortedKeySet
        if (limbo != null && limbo.receivedDocument) {
            keys = DocumentKey.EMPTY_KEY_SET.insert(limbo.key)
        } else {
            keys = DocumentKey.EMPTY_KEY_SET
            val queriesByTarget = syncEngine.queriesByTarget
            if (queriesByTarget.containsKey(targetId)) {
                for (query in queriesByTarget.get(targetId) as List<Query>) {
                    val viewsByQuery = syncEngine.queryViewsByQuery
                    if (viewsByQuery.containsKey(query)) {
                        var other = (viewsByQuery.get(query) as QueryView).view.syncedDocuments as SortedKeySet
                        // Union: walk the smaller set and insert its keys into the larger one
                        if (keys.map.size() >= other.map.size()) {
                            // With 50 keys gathered and a view of 2, the swap makes the loop do 2
                            // inserts rather than 50.
                            val swap = other
                            other = keys
                            keys = swap
                        }
                        val iterator = keys.iterator() as SortedKeyIterator
                        while (iterator.source.hasNext()) {
                            // Insert returns the grown set, which is reassigned on each turn.
                            other = other.insert(iterator.next())
                        }
                        keys = other
                    }
                }
            }
        }
        return keys
    }

    override fun getOptionPriority(option: Option): OptionPriority {
        return ConfigDefaults.getOptionPriority(this, option)
    }

    /**
     * Shrinks the draw size by the insets and moves the origin to (left, top). A 100×80 size with
     * insets 10, 5, 10, 5 becomes 80×70 drawn from (10, 5).
     */
    fun inset(left: Float, top: Float, right: Float, bottom: Float) {
        val drawState = target as DrawScopeState
        val canvas = drawState.canvas()
        val newSize = SizeFactory.size(
            PackedSize.width(drawState.size()) - (right + left),
            PackedSize.height(drawState.size()) - (bottom + top)
        )
        // Written as !(x >= 0), so a NaN width or height fails too; the throw comes before any
        // resize or translate.
        if (!(PackedSize.width(newSize) >= 0.0f) || !(PackedSize.height(newSize) >= 0.0f)) {
            throw IllegalArgumentException("Width and height must be greater than or equal to zero")
        }
        drawState.resize(newSize)
        canvas.translate(left, top)
    }

    /**
     * Hands the stream over once: target is cleared, so a second call returns null.
     */
    fun takeStream(): InputStream? {
        val stream = target as InputStream?
        target = null
        return stream
    }

    /**
     * Moving to the pivot, rotating, then moving back makes the turn happen about the pivot rather
     * than (0, 0); PackedOffset unpacks the pivot's x and y from one Long.
     */
    fun rotate(degrees: Float, pivot: Long) {
        val canvas = (target as DrawScopeState).canvas()
        canvas.translate(PackedOffset.x(pivot), PackedOffset.y(pivot))
        canvas.rotate(degrees)
        canvas.translate(-PackedOffset.x(pivot), -PackedOffset.y(pivot))
    }

    override fun getConfig(): Config {
        return target as OptionsBundle
    }

    /**
     * Scales about the pivot in the same translate, transform, translate-back order as rotate.
     */
    fun scale(scaleX: Float, scaleY: Float, pivot: Long) {
        val canvas = (target as DrawScopeState).canvas()
        canvas.translate(PackedOffset.x(pivot), PackedOffset.y(pivot))
        canvas.scale(scaleX, scaleY)
        canvas.translate(-PackedOffset.x(pivot), -PackedOffset.y(pivot))
    }

    fun translate(left: Float, top: Float) {
        (target as DrawScopeState).canvas().translate(left, top)
    }

    /**
     * The smallest Rect around all corner points: (3,9) and (7,2) give left 3, top 2, right 7,
     * bottom 9. Null points give null, and an empty array keeps the start values.
     */
    override fun getBoundingBox(): Rect? {
        val points = (target as zzyb).zzo()
        if (points != null) {
            var right = Int.MIN_VALUE
            var bottom = Int.MIN_VALUE
            var left = Int.MAX_VALUE
            var top = Int.MAX_VALUE
            for (point in points) {
                left = Math.min(left, point.x)
                right = Math.max(right, point.x)
                top = Math.min(top, point.y)
                bottom = Math.max(bottom, point.y)
            }
            return Rect(left, top, right, bottom)
        }
        return null
    }

    /**
     * Holds this instance's monitor and also the storage's own lock; apply clears the preferences
     * in memory and writes to disk in the background.
     */
    @Synchronized
    fun clear() {
        val storage = target as SignInStorage
        val lock = storage.lock
        lock.lock()
        try {
            storage.preferences.edit().clear().apply()
        } finally {
            lock.unlock()
        }
    }

    override fun getRawValue(): String? {
        return (target as zzyb).zzm()
    }

    override fun getValueType(): Int {
        return (target as zzyb).zzb()
    }

    /**
     * Resumes the waiting coroutine with the task's outcome. The exception is checked first, so a
     * failed task resumes with that exception; only a task without one is checked for cancellation
     * before its result is delivered.
     */
    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        val continuation = target as CancellableContinuation<Any?>
        if (exception == null) {
            if (task.isCanceled) {
                continuation.cancel(null)
            } else {
                continuation.resume(task.result)
            }
        } else {
            continuation.resumeWithException(exception)
        }
    }

    /**
     * Forwards the result to the SuccessAction target.
     */
    override fun onSuccess(result: Any?) {
        (target as SuccessAction).invoke(result)
    }

    override fun getDocumentsMatchingTarget(queryTarget: QueryTarget): List<*>? {
        return null
    }

    /**
     * Index updates, start and collection group updates do nothing, in line with the null and NONE
     * answers above.
     */
    override fun updateIndexEntries(documents: SortedEntries) {
    }

    override fun listOptions(): Set<*> {
        return ConfigDefaults.listOptions(this)
    }

    override fun start() {
    }

    override fun updateCollectionGroup(collectionGroup: String, offset: IndexOffset) {
    }
}
