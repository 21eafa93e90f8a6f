/*
 * Adapts one integer kind to many interfaces. The constructor used fixes type and decides what
 * target holds. apply_2 and b switch on type, while every other method assumes one particular
 * target type. The camera-style methods forward to target and pass returned images through wrap.
 * mergeChange folds document changes into a TreeMap target, serialize encodes a value with a
 * config held in target, and getSessionsEnabled reads a manifest meta-data flag. Each method casts
 * target without checking, so calling a method that does not match the instance's target fails
 * with ClassCastException.
 */
package app.callbacks

import Db.V0_2
import Db.c1_2
import G.T_2
import G.g0_2
import I.C0_2
import I.V_2
import I.W_2
import I.e0_2
import app.downloads.Result
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.camera2.CameraCaptureSession
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Size
import android.view.Surface
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import com.dorbelia.core.models.MergedMemberships
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.OrganizationType
import com.dorbelia.core.models.ProviderOrigin
import com.dorbelia.core.models.User
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.io.IOException
import java.io.StringWriter
import java.util.ArrayList
import java.util.TreeMap
import java.util.concurrent.Executor
import org.joda.time.Interval
import repositories.ContentRepository
import repositories.MembershipRepository
import app.groups.ResultMappers
import repositories.UserDeviceRepository
import repositories.UserDevicesMapper
import repositories.ZipFunctions
import viewmodels.OrganizationSearchViewModel
import Nb.B

/**
 * The kinds of DispatchAdapter (DispatchAdapter.kt) that nothing constructs, split off with their bodies
 * as the first commit has them: library internals (CameraX, Firestore, Glide) and kind 14 (CapturedLambdaOtherKinds). Kept out.
 */
class DispatchAdapterUnbuiltKinds : Qb.f_2, c1_2, W_2, e0_2, Qb.d_2, H1.j_2 {

    /**
     * Set by the constructor: 0 from the capture-session constructor, 9 from the Context one, 10
     * from the search view model one, 14 from the l_2 one, or any value passed in explicitly.
     */
    val type:Int

    /**
     * Its runtime type follows type (for example a TreeMap for 18 and a Bundle for 9), and each
     * method relies on that by casting it.
     */
    var target: Any?

    constructor(type: Int){
        this.type = type
        // Any type other than 3, 28, 8 and 18 takes the else branch, so SmallDisplaySizeQuirk is
        // the default lookup.
        this.target = when (type) {
            3 -> {
                C.b_2.a.b(ExtraCroppingQuirk::class.java)
            }
            28 -> {
                if (Build.VERSION.SDK_INT >= 24)
                U1.n()
                else Sa.a_2(12)
            }
            8 -> {
                null
            }
            18 -> {
                // Starts empty; mergeChange casts it back and fills it keyed by document, kept in
                // sorted key order.
                TreeMap<Any, Any>()
            }
            else -> {
                C.b_2.a.b(SmallDisplaySizeQuirk::class.java)
            }
        }
    }

    constructor(l: xc.l_2){
        this.type = 14
        this.target = l
    }

    constructor(target: Any?, type: Int){
        this.type = type
        this.target = target
    }

    constructor(viewModel: OrganizationSearchViewModel){
        this.type = 10
        this.target = BehaviorSubject.w(Result(null))
    }

    constructor(session: CameraCaptureSession, handler: Handler){
        this.type = 0
        // From API 28 up only the session is kept, and the handler is used only on older levels.
        this.target = if (Build.VERSION.SDK_INT >= 28) {
            o_2(session, null)
        }
        else Z9.f_2(session, S7.i_2(handler, 1))
    }

    constructor(context: Context) {
        this.type = 9
        val ai = context.packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA
        )
        val retrievedMetaData = ai.metaData
        // Falls back to Bundle.EMPTY when the manifest has no meta-data, so getSessionsEnabled
        // never casts null and simply finds the key absent.
        this.target = retrievedMetaData ?: Bundle.EMPTY
    }

    override fun O(completer: H1.i_2): Any {
        val future = target as L.l_2
        com.bumptech.glide.c.B("The result can only set once!", future.f == null)
        // Together with the message above it, the condition future.f == null requires this to be
        // the first completer stored.
        future.f = completer
        return "ListFuture[$this]"
    }

    override fun a(): Int {
        return (target as com.bumptech.glide.manager.q_2).a()
    }

    override fun apply_2(o: Any): Any? {
        return when (type) {
            4 -> {
                // chunks of ten; a chunk of six or more is split into two halves
                val list = o as List<Any?>
                // With 23 items this gives chunks of 10, 10 and 3: each 10 is split into 5 and 5,
                // and the 3 stays whole.
                val chunks = lc.n.p1(list, 10, 10) as ArrayList<List<Any?>>
                val result = ArrayList<Any?>()
                for (chunk in chunks) {
                    val parts: List<*>
                    if (chunk.size >= 6) {
                        val half = chunk.size / 2
                        // The odd item goes to the first part: size 7 gives half 3 and firstSize
                        // 4, so the parts hold items 0 to 3 and 4 to 6.
                        val firstSize = chunk.size % 2 + half
                        parts = arrayOf(
                            chunk.slice(Dc.h_2(0, firstSize - 1, 1)),
                            chunk.slice(Dc.h_2(firstSize, chunk.size - 1, 1))
                        ).asList()
                    } else {
                        parts = listOf(chunk)
                    }
                    lc.t_2.l0(parts, result)
                }
                result
            }
            11 -> {
                val query = o as String
                val repository = (target as OrganizationSearchViewModel).organizationRepository
                // Only municipalities are searched, whatever the query is.
                repository.findOrganizations(query, listOf(OrganizationType.Municipality))
            }
            17 -> {
                val value = o as Result
                val id = (target as Organization).id
                // A one-entry map that pairs the organization's id with the result's a value.
                mapOf(kc.h_2(id, value.a))
            }
            21 -> {
                val repository = target as ContentRepository
                // Each emission of the source's e stream switches to a new inner stream and
                // disposes of the previous one.
                repository.source.e.switchMap(xa.c(repository, 26))
            }
            22 -> {
                val user = o as User
                val repository = target as UserDeviceRepository
                val uid = user.uid
                val service = repository.firestoreService
                // Addresses the user's uid under "user_devices" and hands that, with
                // UserDevicesMapper.instance, to a.a_2.y.
                a.a_2.y(service.firestore().b("user_devices").o(uid), UserDevicesMapper.instance)
            }
            24 -> {
                val memberships = o as MergedMemberships
                val result: io.reactivex.rxjava3.core.Observable
                if (memberships.organizations.isEmpty()) {
                    // With no organizations, no membership check runs and the result is built from
                    // false alone.
                    result = io.reactivex.rxjava3.core.Observable.m(false)
                } else {
                    val organizations = memberships.organizations
                    // Presized to the organization count, with one checkMembership call per (id,
                    // origin) pair: three organizations give three checks, which ZipFunctions(11)
                    // combines before ResultMappers.membershipResult maps them.
                    val checks = ArrayList<Any?>(lc.p_2.i0(organizations))
                    for (pair in organizations as Iterable<kc.h_2>) {
                        val organizationId = pair.a as String
                        val origin = pair.b as ProviderOrigin
                        checks.add((target as MembershipRepository).checkMembership(organizationId, origin))
                    }
                    result = io.reactivex.rxjava3.core.Observable.f(checks, ZipFunctions(11)).map(ResultMappers.membershipResult)
                }
                result
            }
            25 -> {
                val map = o as Map<*, *>
                V6.i_2.C(map, target as Interval)
            }
            else -> {
                val values = o as Array<Any?>
                // Exactly three values are required; an array of two fails with "Array of size 3
                // expected but got 2".
                if (values.size != 3) {
                    throw IllegalArgumentException("Array of size 3 expected but got " + values.size)
                }
                (target as Qb.e_2).c(values[0], values[1], values[2])
            }
        }
    }

    override fun b(o: Any) {
        when (type) {
            // Only kind 14 forwards the value, and every other kind ignores it.
            14 -> {
                (target as xc.l_2).invoke(o)
            }
        }
    }

    override fun c(): Int {
        return (target as com.bumptech.glide.manager.q_2).c()
    }

    override fun close() {
        (target as com.bumptech.glide.manager.q_2).close()
    }

    override fun d(): T_2? {
        // A null image from the target stays null through wrap.
        return wrap((target as com.bumptech.glide.manager.q_2).d())
    }

    override fun e(): Int {
        return (target as com.bumptech.glide.manager.q_2).e()
    }

    override fun f() {
        (target as com.bumptech.glide.manager.q_2).f()
    }

    override fun g(value: Any) {
        (target as g2.a_2).b(value)
    }

    override fun h(): Surface {
        return (target as com.bumptech.glide.manager.q_2).h()
    }

    override fun i(listener: V_2, executor: Executor) {
        val k1 = E7.k(8, this, listener)
        (target as com.bumptech.glide.manager.q_2).i(k1, executor)
    }

    override fun j(): Int {
        return (target as com.bumptech.glide.manager.q_2).j()
    }

    override fun k(): T_2? {
        val image = (target as com.bumptech.glide.manager.q_2).k()
        return wrap(image)
    }

    companion object {
        @JvmStatic
        fun wrap(image: T_2?): g0_2? {
            if (image == null){
                return null
            }
            val tagBundle = C0_2.b
            return g0_2(image, Size(image.c(), image.a()), M.c(V.g_2(null, tagBundle, image.r().b())))
        }
    }

    // Folds a new change into the pending change for the same document.
    fun mergeChange(change: O9.f_2) {
        val document = change.b
        val key = document.a
        val changes = target as TreeMap<R9.h_2, O9.f_2>
        val previousChange = changes[key]
        // The first change for a document key is stored unchanged.
        if (previousChange == null) {
            changes[key] = change
            return
        }
        val newChange = change.a
        val previousChangeType = previousChange.a
        // Branch order matters here: a METADATA entry is replaced by any later change that is not
        // ADDED, so METADATA followed by METADATA keeps the newer change.
        if (newChange != O9.e_2.ADDED && previousChangeType == O9.e_2.METADATA) {
            changes[key] = change
        } else if (newChange == O9.e_2.METADATA && previousChangeType != O9.e_2.REMOVED) {
            // A metadata-only change keeps the earlier type but takes the newer document.
            changes[key] = O9.f_2(previousChangeType, document)
        } else if (newChange == O9.e_2.MODIFIED && previousChangeType == O9.e_2.MODIFIED) {
            changes[key] = O9.f_2(O9.e_2.MODIFIED, document)
        } else if (newChange == O9.e_2.MODIFIED && previousChangeType == O9.e_2.ADDED) {
            // ADDED followed by MODIFIED stays ADDED and carries the newest document.
            changes[key] = O9.f_2(O9.e_2.ADDED, document)
        } else if (newChange == O9.e_2.REMOVED && previousChangeType == O9.e_2.ADDED) {
            // ADDED followed by REMOVED cancel out, so the key is dropped.
            changes.remove(key)
        } else if (newChange == O9.e_2.REMOVED && previousChangeType == O9.e_2.MODIFIED) {
            // MODIFIED followed by REMOVED keeps the earlier document under the REMOVED type.
            changes[key] = O9.f_2(O9.e_2.REMOVED, previousChange.b)
        } else if (newChange == O9.e_2.ADDED && previousChangeType == O9.e_2.REMOVED) {
            // REMOVED followed by ADDED collapses to MODIFIED with the new document.
            changes[key] = O9.f_2(O9.e_2.MODIFIED, document)
        } else {
            // Any other pair, such as ADDED after ADDED or ADDED after METADATA, reaches this
            // branch and ends in the thrown NullPointerException.
            i4.a_2.C(
                "Unsupported combination of changes %s after %s",
                newChange,
                previousChangeType
            )
            throw NullPointerException()
        }
    }

    fun serialize(value: Any): String {
        val stringWriter = StringWriter()
        try {
            val config = target as J9.d_2
            val encoder = J9.e_2(stringWriter, config.a, config.b, config.c, config.d)
            encoder.a(value)
            encoder.c()
            // An IOException is caught, so whatever had reached the writer by then is returned.
            encoder.b.flush()
        } catch (e: IOException) {
        }
        return stringWriter.toString()
    }

    fun getSessionsEnabled(): Boolean? {
        val metaData = target as Bundle
        // Null means the key is absent, which lets callers tell an unset flag from an explicit
        // false.
        return if (metaData.containsKey("firebase_sessions_enabled")) {
            metaData.getBoolean("firebase_sessions_enabled")
        } else null
    }


    override fun onError(throwable: Throwable) {
        // The error is only logged under this tag and is not rethrown.
        Z8.b_2.G(
            "ObserverToConsumerAdapter",
            "Unexpected error in Observable",
            throwable
        )
    }

    fun setEnabled(enabled: Boolean) {
        val view = target as V0_2
        view.a0.r1(view.G, enabled)
    }

}
