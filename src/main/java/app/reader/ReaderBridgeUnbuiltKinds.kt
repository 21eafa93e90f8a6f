/*
 * One class implements many callback interfaces at once. Each instance holds an Int kind and an
 * untyped target, and each method casts target to what it works on, so a method works only on an
 * instance built with a matching target. The secondary constructors fix pairs: 19 with an
 * AtomicInteger, 17 with a settings file, 14 with an injector-factory map keyed by class name, 10
 * with a big-endian byte buffer. The Int-only constructor sets a HashMap, nothing, or an object
 * chosen by API level. N, apply_2 and b branch on kind; the other methods rely only on the
 * target's type.
 */
package app.reader

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import reader.ReaderViewModel

import android.content.ContentResolver
import android.content.res.AssetManager
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.dorbelia.core.models.EbookProgress
import com.dorbelia.core.models.ILoan
import com.dorbelia.core.models.JoinCode
import com.dorbelia.core.models.RtdbGroupStatsPerson
import com.dorbelia.core.models.StartTodayBookmark
import com.dorbelia.core.models.StatsDayBucket
import com.dorbelia.core.models.getStat
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import dagger.android.DispatchingAndroidInjector.InvalidInjectorBindingException
import java.io.File
import java.io.FileInputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import join.JoinCodeViewModel
import app.home.LoanViewModel
import loans.LoanHandler
import org.joda.time.DateTime
import org.joda.time.Instant
import org.json.JSONObject
import o0.a
import o0.h
import o0.i
import o0.j
import o0.g

/**
 * The kinds of ReaderBridge (ReaderBridge.kt) that nothing constructs, as the first commit has
 * them: Glide loaders, Dagger injectors, AppCompat menus, CameraX, Crashlytics. Kept out.
 */
class ReaderBridgeUnbuiltKinds :
    Qb.f_2<Any?>, q0.k, o6.s_2<Any?, Any?>, o6.a_2<Any?>, o6.C_2<Any?>, Qb.d_2<Any?, Any?>,
    Continuation<Any?, Any?>, r.x_2, r.j_2, ub.a_2<Any?>, L.c<Any?> {

    /**
     * kind is fixed at construction and selects the case in N, apply_2 and b. A target of the
     * wrong type makes the casts throw ClassCastException.
     */
    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    /**
     * Accepts any target with any kind and does not check that they match.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    override fun A(assetManager: AssetManager?, str: String?): com.bumptech.glide.load.data.e_2<*>? {
        // Ignores both kind and target and builds its result only from the given AssetManager and
        // path.
        return com.bumptech.glide.load.data.k(assetManager, str, 0)
    }

    override fun D(): Int {
        val state = target as LazyListState
        return state.h()
    }

    override fun N(x: o6.x_2?): o6.r_2<*, *>? {
        // Kind 3 needs an AssetManager target and passes this instance along; every other kind
        // builds its loader from this instance alone.
        val loader = when (kind) {
            3 -> {
                o6.b_2(0, target as AssetManager, this)
            }
            else -> {
                o6.D_2(this)
            }
        }

        return loader
    }

    override fun a(): Int {
        val state = target as LazyListState
        return state.j().j
    }

    override fun apply_2(obj: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 needs an EbookProgress argument and a ReaderViewModel target. It returns
                // the progress with a start-of-today bookmark when one is due, and otherwise
                // returns it unchanged.
                val progress = obj as EbookProgress
                var bookProgress = progress
                val b = target as ReaderViewModel
                val todayBookmark = kotlin.run {
                    // With no stored bookmark, a new one is made at the view model's bookmarkCfi,
                    // or at the progress's cfi when bookmarkCfi is empty, timestamped now.
                    val startTodayBookmark = if (progress.startTodayBookmark == null) {
                        val bookmarkCfi = b.bookmarkCfi
                        StartTodayBookmark(
                            if (bookmarkCfi.isEmpty()) progress.cfi else bookmarkCfi,
                            Instant().toString()
                        )
                    } else {
                        // A bookmark from an earlier day is replaced by one for today.
                        if ((DateTime().toString("yyyy-MM-dd") == DateTime.parse(progress.startTodayBookmark?.date).toString("yyyy-MM-dd")).not()) {
                            val bookmarkCfi1 = b.bookmarkCfi
                            StartTodayBookmark(
                                if (bookmarkCfi1.isEmpty()) progress.cfi else bookmarkCfi1,
                                Instant().toString()
                            )
                        } else {
                            // Same day: no new bookmark is made, so the progress comes back as it
                            // was.
                            null
                        }
                    }
                    startTodayBookmark
                }

                if (todayBookmark != null) {
                    // If setStartTodayBookmark returns null, the original progress is kept.
                    val updatedProgress = bookProgress.setStartTodayBookmark(todayBookmark)
                    if (updatedProgress != null) {
                        bookProgress = updatedProgress
                    }
                }

                return bookProgress
            }
            else -> {
                // Any other kind needs a map of StatsDayBucket values and an RtdbGroupStatsPerson
                // target. It pairs the person's uid with each bucket's stat, in the map's
                // iteration order; an empty map gives an empty list.
                val buckets = obj as Map<*, *>
                val uid = (target as RtdbGroupStatsPerson).uid
                return Pair(
                    uid,
                    buckets.values.map { (it as StatsDayBucket).getStat() })
            }
        }
    }

    override fun b(obj: Any?) {

        // Only kind 6 is accepted; every other kind throws IllegalStateException naming the kind.
        when (kind) {
            6 -> {
                val code = (obj as JoinCode)
                val joinCodeText = (target as JoinCodeViewModel).codeText
                code.id
            }
            else -> throw IllegalStateException("kind $kind")
        }

    }

    override fun c(obj: Any?) {
        // A null obj throws at the !! before any lookup. The lookup uses the exact runtime class
        // name, so a factory bound only for a supertype is not found here.
        val name = obj!!.javaClass.name
        val factories = target as Map<*, *>
        val provider = factories[name] as jc.a_2<*>?
        if (provider == null) {
            // On a miss, the superclass chain is walked to collect the supertypes that do have
            // factories, so the error message can name them.
            val set: MutableList<String> = ArrayList<String>()
            var type: Class<*>? = obj.javaClass
            while (type != null) {
                if (factories.containsKey(type.canonicalName)) {
                    set.add(type.canonicalName)
                }
                type = type.superclass
            }
            throw IllegalArgumentException(
                if (set.isEmpty()) {
                    "No injector factory bound for Class<" + obj.javaClass.canonicalName + ">"
                } else {
                    String.format(
                        "No injector factory bound for Class<%1\$s>. Injector factories were bound for supertypes of %1\$s: %2\$s. Did you mean to bind an injector factory for the subtype?",
                        obj.javaClass.canonicalName, set
                    )
                }
            )
        }
        val factory = provider.get() as u5.b_2<Any?>
        // A ClassCastException from the factory's calls is rethrown as
        // InvalidInjectorBindingException, naming the factory and the class, with the cast error
        // as its cause.
        try {
            factory.a(obj).c(obj)
            return
        } catch (e: ClassCastException) {
            throw InvalidInjectorBindingException(
                factory.javaClass.canonicalName + " does not implement AndroidInjector.Factory<" + obj.javaClass.canonicalName + ">",
                e
            )
        }
    }

    /**
     * Reads a big-endian short at an absolute index of the kind-10 buffer without moving its
     * position. It returns -1 when fewer than two bytes remain from index. For example, with 10
     * remaining, index 8 reads and index 9 gives -1.
     */
    fun readShortAt(index: Int): Short {
        val buffer = target as ByteBuffer
        if (buffer.remaining() - index >= 2) {
            return buffer.getShort(index)
        }
        return -1
    }

    override fun e(menu: r.l_2?, closing: Boolean) {
        if (menu is r.E_2) {
            menu.q0.k().c(false)
        }
        (target as s.i_2).e?.e(menu, closing)
    }

    override fun f(throwable: Throwable) {
        val session = target as z.H_2
        synchronized(session.a) {
            session.d.u()
            val state = z.n.j(session.i)
            // Only states 3, 5 and 6 lead to the log and the call after it, and a
            // CancellationException never does.
            if ((state == 3 || state == 5 || state == 6) && throwable !is CancellationException) {
                Z8.b_2.b0("CaptureSession", "Opening session with fail " + z.n.l(session.i), throwable)
                session.d()
            }
        }
    }

    fun onCleanup() {}

    override fun h(menu: r.l_2?): Boolean {
        val presenter = target as s.i_2
        if (menu === presenter.c) {
            return false
        }
        (menu as r.E_2).r0!!
        // A null presenter.e answers false.
        return presenter.e?.h(menu) ?: false
    }

    /**
     * Needs a kind-17 File target. A missing file gives null. A read or JSON parse failure is
     * logged and also gives null. The finally block runs even when the stream was never opened.
     */
    fun loadCachedSettings(): JSONObject? {
        Log.isLoggable("FirebaseCrashlytics", 3)
        var fileInputStream: FileInputStream? = null
        var settings: JSONObject? = null
        try {
            val file = target as File
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                return null
            }
            fileInputStream = FileInputStream(file)
            val contents: String = q9.g_2.j(fileInputStream)
            settings = JSONObject(contents)
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
        } finally {
            q9.g_2.c(fileInputStream, "Error while closing settings cache file.")
        }
        return settings
    }

    fun enqueueRequest(index: Int, constraints: Long): app.home.compose.J_2 {
        val scheduler = target as app.home.compose.L_2?
        val handle: app.home.compose.J_2
        // With a null target nothing is queued and a shared handle is returned.
        if (scheduler != null) {
            handle = app.home.compose.K_2(index, constraints)
            scheduler.e.c(handle)
            // Post the scheduler only once until it has run.
            if (!scheduler.Y) {
                scheduler.Y = true
                scheduler.d.post(scheduler)
            }
        } else {
            handle = q0.e_2.a
        }
        return handle
    }

    override fun m(): Int {
        // An empty visible list gives 0.
        val item = ((target as LazyListState).layoutInfo.visibleItemsInfo as List<*>).lastOrNull() as LazyListItemInfo?
        return item?.a ?: 0
    }

    override fun n(index: Int): Int {
        val state = target as LazyListState
        // Searches only the items currently laid out; an index outside them gives 0.
        val item =
            (state.j().g as List<*>).firstOrNull {
                (it as LazyListItemInfo).index == index
            } as LazyListItemInfo?
        return if (item != null) item.o else 0
    }

    override fun o(position: Int, offset: Int): Float {
        val layoutInfo = (target as LazyListState).layoutInfo
        val items = layoutInfo.g as List<*>
        // Needs at least one laid-out item, because the average divides by their count. Example:
        // sizes 100, 120 and 110 average 110, and layoutInfo.k of 8 makes 118. Position 5 with h()
        // at 2 and offset -30 then gives 118 × 3 − 30 − i() = 324 − i().
        val averageSize = items.map { (it as LazyListItemInfo).p }.sum() / items.size
        val itemSize = averageSize + layoutInfo.k
        val state = target as LazyListState
        val indexDelta = position - state.h()
        val min = Math.min(
            Math.abs(offset),
            itemSize
        )
        // The offset is clamped to one item size in either direction, keeping its sign, before
        // state.i() is subtracted.
        return (itemSize * indexDelta).toFloat() + (if (offset < 0) min * -1 else min) - state.i()
    }

    override fun onSuccess(result: Any?) {}

    override fun p(menu: r.l_2?, menuItem: MenuItem?): Boolean {
        val toolbar = this.target as Toolbar
        return false
    }

    override fun t(index: Int, offset: Int) {
        val state = target as LazyListState
        val position = state.c_2
        position.a(index, offset)
        position.e = null
        val q = state.q
        (q.e as LinkedHashMap<*, *>).clear()
        q.f = app.home.compose.C_2.a
        q.b = -1
        state.n_2?.j()
    }

    /**
     * Ignores the finished task and returns the Callable target's result; any exception from
     * call() propagates.
     */
    override fun then(task: Task<Any?>): Any? = (target as Callable<*>).call()

    override fun v(): Int {
        return (target as LazyListState).firstVisibleItemScrollOffset
    }

    override fun w(u: Uri?): com.bumptech.glide.load.data.e_2<*> {
        val contentResolver = target as ContentResolver
        return com.bumptech.glide.load.data.a_2(contentResolver, u, 1)
    }

    override fun x(menu: r.l_2?) {
        val toolbar = target as Toolbar
        val presenter = toolbar.a.n0
        if (presenter == null || !presenter.j()) {
            for (listener in (toolbar.A0.c_2 as CopyOnWriteArrayList<androidx.fragment.app.B_2>)) {
                listener.a.s()
            }
        }
    }

    /**
     * The handle argument is not stored; the target is a fresh counter at zero.
     */
    constructor(handle: K.j_2) {
        kind = 19
        target = AtomicInteger(0)
    }

    constructor(fileStore: v9.b_2) {
        kind = 17
        // The settings file sits under the file store's b directory with a fixed name, and
        // loadCachedSettings reads it.
        target = File(fileStore.b as File, "com.crashlytics.settings.json")
    }

    constructor(bindings: T8.K_2<*, *>) {
        kind = 14
        // An empty bindings collection keeps the shared map T8.e0_2.X as the target.
        var map: Map<*, *> = T8.e0_2.X
        if (!bindings.isEmpty()) {
            val byName: MutableMap<Any?, Any?> = V6.i_2.M(bindings.size)
            byName.putAll(map)
            val source = bindings as T8.K_2<Any?, Any?>
            var entries = source.a
            // The entry set is computed once and cached on the source for later reads.
            if (entries == null) {
                entries = source.b()
                source.a = entries
            }
            for (entry in entries) {
                // Keys become class names, so c can look factories up by obj.javaClass.name. An
                // entry here overwrites one copied from the shared map under the same name.
                byName[(entry.key as Class<*>).name] = entry.value
            }
            // The resulting map is read-only, so c only ever reads it.
            map = Collections.unmodifiableMap(byName)
        }
        target = map
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            7 -> {}
            // Kind 13 picks its object by API level, 28 and up or below. Kind 7 leaves target
            // null. Every other kind gets an empty HashMap.
            13 -> target = if (Build.VERSION.SDK_INT >= 28) u1.B_2() else u1.C_2()
            else -> target = HashMap<Any?, Any?>()
        }
    }

    constructor(bytes: ByteArray, length: Int) {
        kind = 10
        // The array is wrapped without copying. The limit hides bytes past length, so readShortAt
        // sees only the first length bytes. A length larger than the array throws
        // IllegalArgumentException.
        target = (ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN) as Buffer).limit(length) as ByteBuffer
    }
}
