/*
 * Runs one deferred action chosen by the type code given at construction, casting target to
 * whatever class that branch expects. The actions include sending destroy notifications to a
 * channel, cancelling futures, completing and clearing completers, closing recorders, and calling
 * b() on every value of a map. Branches 19 and 20 queue a new instance with the same target and
 * type, so they repeat each time they fire. Branch 21 runs SQL against the schema held by its
 * target. A target of the wrong class fails only when run is called.
 */
package app.callbacks

import A0.V_2
import Bb.r0_2
import Db.R1_2
import G.L_2
import G.W_2
import G.b0_2
import G.l0_2
import Q9.J_2
import android.database.Cursor
import com.telnetro.nativebridge.message.search.SearchOutgoingNotification
import java.util.HashSet
import java.util.concurrent.ScheduledFuture
import s9.m0_2

/**
 * Both fields are fixed at construction, so a TaskRunnable2 always performs the same branch on the
 * same object each time it runs.
 */
class TaskRunnable2(
    val target: Any,
    val type: Int,
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                (target as A_2).b.onCameraAccessPrioritiesChanged()
            }
            1 -> {
                val search = target as Ab.b_2
                val channel = search.a
                val id = search.b
                // The id read from the target is wrapped in DestroyQuery and handed to the
                // channel; branch 2 does the same with DestroyIterator.
                channel.a(SearchOutgoingNotification.DestroyQuery(id))
            }
            2 -> {
                val search = target as Ab.g_2
                val channel = search.a
                val id = search.b
                channel.a(SearchOutgoingNotification.DestroyIterator(id))
            }

            3 -> {
                val task = target as C4.p_2
                task.d()
            }
            4 -> {
                val holder = target as Db.l_2
                val session = holder.d
                // With no session only holder.c is cleared; otherwise p() is called only when both
                // flags c and b of the session state are false.
                if (session != null) {
                    val state = session.b as r0_2
                    if (!state.c && !state.b) {
                        session.p()
                    }
                }
                holder.c = null
            }
            5 -> {
                val owner = (target as R1_2).b
                owner.e.a(Db.f_2(owner, 10))
            }
            6 -> {
                val source = target as E7.o_2
                val callback = B9.a_2(source, 7)
                (source.d as F7.j_2).n(callback)
            }
            7 -> {
                val future = target as F.d_2
                val completer = future.g
                // g is set to null after a(null), so running this branch again after the first
                // call does nothing.
                if (completer != null) {
                    completer.a(null)
                    future.g = null
                }
            }
            8 -> {
                (target as F1.h_2).invoke()
            }
            9 -> {
                (target as F1.h_2).invoke()
            }
            10 -> {
                val reader = target as L_2
                // Holding reader.l0 makes clearing n0 and taking m0 one step, and m0 is nulled
                // before f(image), so each image is handed to f only once.
                synchronized(reader.l0) {
                    reader.n0 = null
                    val image = reader.m0
                    if (image != null) {
                        reader.m0 = null
                        reader.f(image)
                    }
                }
            }
            11 -> {
                val reader = target as b0_2
                reader.n()
            }
            12 -> {
                (target as W_2).b as Z9.f_2
            }
            13 -> {
                val task = target as H.e_2
                task.c()
            }
            14 -> {
                val callback = target as z.l_2
                // K(false) is called only when y0 equals 4; any other value makes this branch a
                // no-op.
                if (callback.c.y0 == 4) {
                    callback.c.K(false)
                }
            }
            15 -> {
                val holder = target as app.support2.D_2
                // C() runs only when y0 is exactly 9.
                if ((holder.b as z.p_2).y0 == 9) {
                    (holder.b as z.p_2).C()
                }
            }

            16 -> {
                (target as H1.l_2).cancel(true)
            }
            17 -> {
                (target as ScheduledFuture<*>).cancel(true)
            }
            18 -> {
                val completer = target as H1.i_2
                completer.a(null)
            }
            19 -> {
                val scheduler = target as Z9.h_2
                val backfiller = scheduler.c_2 as Q9.d_2
                val backfill = B9.a_2(backfiller, 18)
                // The value returned by T under the label "Backfill Indexes" is cast to Int and
                // passed to m0_2.B with the "Documents written: %s" format.
                val documentsWritten = backfiller.b.T("Backfill Indexes", backfill) as Int
                m0_2.B(1, "IndexBackfiller", "Documents written: %s", documentsWritten)
                val delay = Q9.d_2.g
                val timerId = V9.e_2.INDEX_BACKFILL
                val next = TaskRunnable2(scheduler, 19)
                val queue = scheduler.b as V9.f_2
                // reschedules itself
                queue.Q(timerId, delay, next)
            }
            20 -> {
                val scheduler = target as V_2
                val collector = scheduler.d as Q9.i_2
                val garbageCollector = scheduler.e as Q9.n
                val collect = E7.k(11, collector, garbageCollector)
                val persistence = collector.a
                persistence.T("Collect garbage", collect)
                // scheduler.b is set only after T returns, so it stays unset if collection throws.
                scheduler.b = true
                val delay = Q9.n.d
                val timerId = V9.e_2.GARBAGE_COLLECTION
                val next = TaskRunnable2(scheduler, 20)
                val queue = scheduler.c_2 as V9.f_2
                // reschedules itself
                queue.Q(timerId, delay, next)
            }
            21 -> {
                // runs the pending overlay migration for every user, then clears its marker
                val migrationPending = arrayOf(false)
                val schema = (target as q_2).b as J_2
                schema.c0("SELECT migration_name FROM data_migrations").S(Q9.z_2(migrationPending, 1))
                if (migrationPending[0]) {
                    val userIds = HashSet<String>()
                    val cursor: Cursor = schema.c0("SELECT DISTINCT uid FROM mutation_queues").j0()
                    // On an error inside the loop the cursor is closed, any close error is added
                    // as suppressed, and the original is rethrown; on success it is closed after
                    // the loop.
                    try {
                        while (cursor.moveToNext()) {
                            userIds.add(cursor.getString(0))
                        }
                    } catch (error: Throwable) {
                        try {
                            cursor.close()
                        } catch (closeError: Throwable) {
                            error.addSuppressed(closeError)
                        }
                        throw error
                    }
                    cursor.close()
                    for (uid in userIds) {
                        val user = N9.f_2(uid)
                        val mutations = schema.B(user, schema.A(user))
                        val keys = HashSet<R9.h_2>()
                        // Keys from every batch of this user's mutations are merged into one set.
                        for (batch in (mutations as Q9.F_2).i()) {
                            keys.addAll(batch.b())
                        }
                        val overlays = schema.z(user)
                        val indexes = schema.A(user)
                        val documents = schema.f
                        // Each user gets its own m_2 built with code 11, whose k0 receives the
                        // documents that documents.l returns for the collected keys.
                        ia.m_2(documents, mutations, overlays, indexes, 11).k0(documents.l(keys))
                    }
                    // The BUILD_OVERLAYS row is deleted only after every user is processed; an
                    // exception in the loop leaves it in place.
                    schema.b0("DELETE FROM data_migrations WHERE migration_name = ?", "BUILD_OVERLAYS")
                }
            }
            22 -> {
                val recording = target as R.l_2
                recording.close()
            }
            23 -> {
                val recorder = target as R.c
                // a0 is set before d() is called.
                recorder.a0 = true
                recorder.d()
            }
            24 -> {
                val task = target as l0_2
                task.a()
            }
            25 -> {
                (target as I.L_2).b()
            }
            26 -> {
                val entries = (target as V9.f_2).d
                // A null map makes this branch do nothing; otherwise b() runs on every value.
                if (entries != null) {
                    for (entry in (entries as Map<*, R.k>).values) {
                        entry.b()
                    }
                }
            }
            27 -> {
                (target as R6.f_2).a()
            }
            28 -> {
                val encoder = target as S.e_2
                encoder.f = true
                encoder.d()
            }
            else -> {
                // Every type other than 0 to 28, negatives included, ends here.
                val entries = (target as A0.v_2).e
                if (entries != null) {
                    for (entry in (entries as Map<*, R.k>).values) {
                        entry.b()
                    }
                }
            }
        }
    }
}
