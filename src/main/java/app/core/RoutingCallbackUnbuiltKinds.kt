/*
 * Adapts one object to many callback interfaces: callers fix a target and a kind, and each
 * overridden method casts target (and often its argument) to the type its branch expects, so a
 * mismatched pair throws ClassCastException on first call. Methods O, apply, b, e, f, i and
 * onComplete switch on kind, while a, c, d, g, get, onFailure and onSuccess ignore it. Neither
 * field changes after construction. The database branches of i share one pattern: begin a
 * transaction, do the work, mark it successful, and end it in finally.
 */
package app.core

import B7.c
import Da.I_2
import Da.J_2
import F7.h_2
import G.A_2
import G.X_2
import G.g0_2
import H1.i_2
import H1.j_2
import H3.r_2
import I.V_2
import I.W_2
import L0.p_2
import Q2.P
import Q2.S_2
import Q9.x_2
import R.l_2
import R9.k
import S8.g_2
import T2.d_2
import U3.d0_2
import U3.k0_2
import U3.t_2
import U3.u_2
import V9.o_2
import Z8.b_2
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.RemoteException
import android.view.Surface
import app.library2.ApiRequest
import app.library2.EmitterCallback
import app.library2.GeoLocationRepository
import app.library2.UserRepository
import app.settings.SuccessCallback
import com.dorbelia.library.profile.settings.SettingsFragment
import com.facebook.FacebookException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import app.facebook.q_2
import app.screens.e_2
import kotlin.jvm.internal.Lambda
import lc.n
import s9.m0_2
import v7.f_2
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference
import app.navigation.NavigationHost

/**
 * The kinds of RoutingCallback (RoutingCallback.kt) that nothing built constructs, kept out.
 * One adapter for many callback interfaces; kind picks the branch and target must have the type
 * that branch casts to.
 */
public class RoutingCallbackUnbuiltKinds(
    public val target: Any?,
    public val kind: Int,
) : ba.a_2, j_2, f_2, G7.a_2, h_2, A_2, V_2, g_2, OnSuccessListener<Any>, OnFailureListener, o_2, Nb.o_2, OnCompleteListener<Any>, q_2, t_2, d_2 {

    /**
     * Wraps a two-argument function as the target with kind 14; the cast requires a Lambda. Kind
     * 14 matches no explicit branch, so every kind-switched method takes its else branch.
     */
    public constructor(observer: kotlin.jvm.functions.Function2<*, *, *>) : this(observer as Lambda<*>, 14)

    /**
     * Stores the argument into a field of target and returns a description string; kinds 2 and 19
     * choose their target types, and any other kind casts target to l_2.
     */
    public override fun O(cancellationSignal: i_2): Any = when (kind) {
        2 -> {
            val holder: A.j_2 = target as A.j_2
            holder.c_2 = cancellationSignal
            "RequestCompleteListener[" + holder + "]"
        }
        19 -> {
            val settable: R.j_2 = target as R.j_2
            settable.p = cancellationSignal
            "SettableFuture hashCode: " + settable.hashCode()
        }
        else -> {
            val output: l_2 = target as l_2
            output.b0 = cancellationSignal
            "SurfaceOutputImpl close future complete"
        }
    }

    /**
     * Ignores kind and forwards the argument to target's own a.
     */
    public override fun a(exports: g0_2) {
        val packets: A_2 = target as A_2
        packets.a(exports)
    }

    /**
     * Kind 3 serialises the argument with J_2.b.n and returns its UTF-8 bytes; kind 8 consumes a
     * cursor and returns null; other kinds return the argument unchanged once it casts to r_2.
     */
    public override fun apply(cursor: Any): Any? = when (kind) {
        3 -> {
            val addressBookData: I_2 = cursor as I_2
            val serialized: String = J_2.b.n(addressBookData)
            serialized.toByteArray(Charsets.UTF_8)
        }
        8 -> {
            val cursor: Cursor = cursor as Cursor
            val holder: F7.j_2 = target as F7.j_2
            // Reads forward from the cursor's current position, passing column 0 as an int and
            // column 1 as a string with the fixed c.MESSAGE_TOO_OLD value; that column order
            // matches kind 5's query (count, then transport name).
            while (cursor.moveToNext()) {
                val resultCode: Int = cursor.getInt(0)
                val message: c = c.MESSAGE_TOO_OLD
                val uri: String = cursor.getString(1)
                holder.l(resultCode, message, uri)
            }
            null
        }
        else -> {
            val host: r_2 = cursor as r_2
            host
        }
    }

    public override fun b(params: Any) {
        // The argument is cast before kind is examined, so a wrong argument type throws for every
        // kind.
        val resultCode: k0_2 = params as k0_2
        when (kind) {
            27 -> {
                val packets: P = target as P
                resultCode.e(packets)
            }
            28 -> {
                val queue: d0_2 = target as d0_2
                // Nothing plays when the reference in queue.a is empty, when f() is true, or when
                // h() is false.
                val runnable: u_2? = queue.a.get() as u_2?
                if (runnable != null) {
                    if (!runnable.f() && runnable.h()) {
                        resultCode.play()
                    }
                }
            }
            else -> {
                val api: Surface = target as Surface
                resultCode.r(api)
            }
        }
    }

    public fun c() {
        val impl: Lambda<*> = target as Lambda<*>
        // The read of p_2.g, the S0 call and the write back all happen under p_2.b's lock, so two
        // concurrent calls cannot overwrite each other's result.
        synchronized(p_2.b) {
            p_2.g = n.S0(p_2.g as Iterable<*>, impl)
        }
    }

    @Throws(RemoteException::class)
    public override fun d(resultCode: U3.l_2, message: Int) {
        val cursor: S_2 = target as S_2
        resultCode.l(message, cursor)
    }

    public override fun e(content: W_2) {
        when (kind) {
            10 -> {
                val img: X_2 = target as X_2
                // The counter in img.c_2 is raised under img.a's lock before the content is handed
                // to img.m.
                synchronized(img.a) {
                    img.c_2++
                }
                img.m(content)
            }
            else -> {
                // When content.d() yields a closeable, it is logged under the CaptureNode tag and
                // then closed; an IllegalStateException from either step is swallowed, so the call
                // returns normally.
                try {
                    val closeable: AutoCloseable? = content.d()
                    if (closeable != null) {
                        e_2.u()
                        b_2.a0(
                            "CaptureNode",
                            "Discarding ImageProxy which was inadvertently acquired: " + closeable
                        )
                        closeable.close()
                    }
                } catch (e1: IllegalStateException) {
                }
            }
        }
    }

    public override fun f(message: ba.b_2) {
        // Kinds 0 and 1 store message.get() in target's b reference; other kinds, under target's
        // lock, set c first, call f0, then read c back to call a with b.
        when (kind) {
            0 -> {
                val holder: NavigationHost = target as NavigationHost
                val result: h9.b_2? = message.get() as h9.b_2?
                (holder.b as AtomicReference<Any?>).set(result)
            }
            1 -> {
                val holder: xa.c = target as xa.c
                val config: j9.a_2? = message.get() as j9.a_2?
                (holder.b as AtomicReference<Any?>).set(config)
            }
            else -> {
                val self: N9.e_2 = target as N9.e_2
                synchronized(self) {
                    self.c = message.get() as j9.a_2?
                    self.f0()
                    val auth: j9.a_2 = self.c
                    val value: N9.c = self.b
                    (auth as FirebaseAuth).a(value)
                }
            }
        }
    }

    /**
     * Does nothing when the flag is false; otherwise parses the target string and forwards only
     * when both b and c are non-null, dropping any exception.
     */
    public override fun g(targetSdkVersion: Boolean) {
        val image: String = target as String
        FacebookException.a
        if (targetSdkVersion) {
            try {
                val parsed = m7.a_2(image)
                if (parsed.b != null && parsed.c != null) {
                    val member0: String = parsed.toString()
                    Ya.b_2.R(parsed.a, member0)
                }
            } catch (e1: Exception) {
            }
        }
    }

    // Backfills collection groups until the document budget is used up; returns how much of it was spent.
    public override fun get(): Any {
        val backfiller: Q9.d_2 = target as Q9.d_2
        val store: Q9.c = backfiller.c
        val indexManager: Q9.e_2 = store.b.b
        // A group returned a second time by D() ends the loop, as does null. Example: budget 50,
        // group A changes 30, D() returns A again, so the method returns 30.
        val processedCollectionGroups: HashSet<String> = HashSet()
        val maxDocuments: Int = backfiller.e
        var remainingDocuments: Int = maxDocuments
        while (remainingDocuments > 0) {
            val collectionGroup: String? = indexManager.D()
            if (collectionGroup == null || processedCollectionGroups.contains(collectionGroup)) {
                break
            }
            m0_2.B(1, "IndexBackfiller", "Processing collection: %s", collectionGroup)
            val groupIndexManager: Q9.e_2 = store.b.b
            val documentsView: ia.m_2 = backfiller.d.b.f
            val existingOffset: R9.b_2 = groupIndexManager.T(collectionGroup)
            val documents = (documentsView.b as x_2).i(collectionGroup, existingOffset, remainingDocuments)
            // Overlays are loaded only when the documents leave budget room. With 50 remaining and
            // 30 documents, the overlay limit is 20 from existingOffset.c; with 50 documents an
            // empty map is used.
            val overlays = if (remainingDocuments - documents.size > 0) {
                val batchId: Int = existingOffset.c
                val limit: Int = remainingDocuments - documents.size
                (documentsView.d as Q9.a_2).c(batchId, limit, collectionGroup)
            } else {
                HashMap<Any?, Any?>()
            }
            var largestBatchId: Int = -1
            // An overlay whose key is not already among the documents adds an entry, fetched when
            // its mutation is S9.l_2 and otherwise built by k.f. largestBatchId stays -1 when
            // there are no overlays.
            for (entry in overlays.values) {
                val overlay: S9.d_2 = entry as S9.d_2
                if (!documents.containsKey(overlay.b.a)) {
                    val mutation: S9.h_2 = overlay.b
                    val fetchExisting: Boolean = mutation is S9.l_2
                    val key: R9.h_2 = mutation.a
                    documents.put(key, if (fetchExisting) (documentsView.b as x_2).b(key) else k.f(key))
                }
                largestBatchId = Math.max(largestBatchId, overlay.a)
            }
            documentsView.i0(overlays, documents.keys)
            val result: Q9.f_2 = Q9.f_2.a(largestBatchId, documentsView.t(documents, overlays, Collections.emptySet<Any?>()))
            val changed: C9.c = result.b
            groupIndexManager.r(changed)
            val iterator = changed.iterator()
            // The offset starts at the stored one and moves only to a candidate that compares
            // greater, so it never goes backward.
            var latestOffset: R9.b_2 = existingOffset
            while (iterator.hasNext()) {
                val candidate: R9.b_2 = R9.b_2.b((iterator.next() as Map.Entry<*, *>).value as k)
                if (candidate.a(latestOffset) > 0) {
                    latestOffset = candidate
                }
            }
            val readTime: R9.n = latestOffset.a
            val existingBatchId: Int = existingOffset.c
            // Taking the maximum keeps the stored batch id from decreasing even when result.a is
            // -1.
            val maxBatchId: Int = Math.max(result.a, existingBatchId)
            val updatedOffset: R9.b_2 = R9.b_2(readTime, latestOffset.b, maxBatchId)
            m0_2.B(1, "IndexBackfiller", "Updating offset: %s", updatedOffset)
            groupIndexManager.z(collectionGroup, updatedOffset)
            // The budget shrinks by the count of changed documents, not of documents read; a group
            // with no changes leaves it as it was.
            remainingDocuments -= changed.size()
            processedCollectionGroups.add(collectionGroup)
        }
        return maxDocuments - remainingDocuments
    }

    /**
     * For kinds 4, 5 and 6, setTransactionSuccessful runs only after the work completes, and
     * endTransaction runs in finally, so an exception rolls the changes back.
     */
    public override fun i(): Any? = when (kind) {
        4 -> {
            val holder: F7.j_2 = target as F7.j_2
            B7.a_2.e
            // The buffer starts with an empty list and empty string and is handed, with the
            // droppedCounts map, to the row callback used by F7.j_2.q.
            val offsetPositionInBuffer: ia.m_2 = ia.m_2(2, false)
            offsetPositionInBuffer.c_2 = null
            offsetPositionInBuffer.d = ArrayList<Any?>()
            offsetPositionInBuffer.e = null
            offsetPositionInBuffer.b = ""
            val droppedCounts: HashMap<Any?, Any?> = HashMap()
            val database: SQLiteDatabase = holder.b()
            database.beginTransaction()
            try {
                val metrics: B7.a_2 = F7.j_2.q(
                    database.rawQuery(
                        "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                        arrayOf<String>()
                    ),
                    Aa.a_2(holder, droppedCounts, offsetPositionInBuffer, 4)
                ) as B7.a_2
                database.setTransactionSuccessful()
                metrics
            } finally {
                database.endTransaction()
            }
        }
        5 -> {
            val holder: F7.j_2 = target as F7.j_2
            // Example: q() 1,000,000 and d.d 600,000 give a cutoff of 400,000; older rows are
            // counted per transport name, then deleted, and the deleted count is returned.
            val cutoff: Long = holder.b.q() - holder.d.d
            val database: SQLiteDatabase = holder.b()
            database.beginTransaction()
            try {
                val args: Array<String> = arrayOf(cutoff.toString())
                F7.j_2.q(
                    database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    ),
                    RoutingCallback(holder, 8)
                )
                // Reusing args makes the delete apply the same cutoff the count query used.
                val deleted: Int = database.delete("events", "timestamp_ms < ?", args)
                database.setTransactionSuccessful()
                deleted
            } finally {
                database.endTransaction()
            }
        }
        6 -> {
            val store: F7.j_2 = (target as E7.m_2).i as F7.j_2
            val database: SQLiteDatabase = store.b()
            database.beginTransaction()
            try {
                // Clearing the dropped-event rows and recording the upload time share one
                // transaction, so either both apply or neither does.
                database.compileStatement("DELETE FROM log_event_dropped").execute()
                database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.b.q())
                    .execute()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
            null
        }
        else -> {
            val responseJson: E7.o_2 = target as E7.o_2
            // Passes each element returned by h(A9.a_2(10)) to c.a with 1 and false, then returns
            // null.
            for (context in (responseJson.b as F7.j_2).h(A9.a_2(10)) as Iterable<y7.i_2>) {
                responseJson.c.a(context, 1, false)
            }
            null
        }
    }

    public override fun onComplete(task: Task<Any>) {
        // For kinds other than 22, a failure goes to b7.g_2.b0 only when holder.d declines it, and
        // holder.c() runs whether or not the task failed.
        when (kind) {
            22 -> {
                task.exception?.toString()
                Unit
            }
            else -> {
                val holder: Ub.a_2 = target as Ub.a_2
                val error: Exception? = task.exception
                if (error != null) {
                    if (!holder.d(error)) {
                        b7.g_2.b0(error)
                    }
                }
                holder.c()
            }
        }
    }

    /**
     * Ignores kind; formats the sign-in error with "Google" and the exception message (empty when
     * null) and emits it through the view model's errorSubject.
     */
    public override fun onFailure(exception: Exception) {
        val task: SettingsFragment = target as SettingsFragment
        exception.localizedMessage
        val main = task.getSettingsViewModel()
        val value: String = exception.message ?: ""
        val text: String = task.g0(com.dorbelia.library.R.string.error_sign_in_with_provider, "Google", value)
        main.errorSubject.B(text)
    }

    /**
     * Ignores kind and passes the result to target unchanged.
     */
    public override fun onSuccess(item0: Any) {
        val parsedBody: SuccessCallback = target as SuccessCallback
        parsedBody.invoke(item0)
    }
}
