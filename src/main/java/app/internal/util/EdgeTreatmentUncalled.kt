/*
 * Groups static helpers by the data they handle. Filter trees of j_2 nodes pass through one
 * pipeline: validateFilter checks each node, toDisjunctiveNormalForm converts children first,
 * flattenFilter splices nested d_2 nodes with matching operators, and crossMultiplyFilters
 * distributes one filter over another through mergeFieldIntoComposite, flattening each result.
 * Another group turns Facebook login bundles into token objects, alongside big-endian byte readers
 * and writers and index checks. The Compose functions emit groups and layout nodes directly
 * through a Composer and end by registering a restart lambda that replays the call with the
 * resolved arguments. The suspend functions read pointer events from an A_2 scope to drive
 * selection.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.internal.util

import E5.j0_2
import E5.m0_2
import E5.o0_2
import L0.u_2
import O7.t_2
import O9.d_2
import O9.h_2
import O9.i_2
import O9.j_2
import Qb.f_2
import R6.g_2
import R9.e_2
import Xb.V_2
import Y1.c
import Y6.l_2
import Z5.C0_2
import Z5.H0_2
import Z5.I0_2
import Z5.e2_2
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Parcel
import android.util.Base64
import android.view.View
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.N0_2
import androidx.compose.ui.unit.Density
import com.dorbelia.core.models.IBaseBook
import com.dorbelia.core.models.ThemeBackground
import com.facebook.FacebookException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.ApiExceptionUtil
import com.google.android.gms.internal.auth_api.zbap
import com.google.android.gms.tasks.TaskCompletionSource
import app.ui.pointer.A_2
import app.facebook.O_2
import app.ui.actions.C_2
import app.ui.actions.l0_2
import app.ui.screens.x0_2
import k0.i0_2
import kotlin.jvm.internal.Ref
import app.avatar.L_2
import app.avatar.M_2
import n0.a0_2
import o0.q_2
import org.joda.time.Instant
import org.json.JSONException
import org.json.JSONObject
import v0.X_2
import androidx.compose.material.Colors
import app.animation2.Y1_2
import y0.g0_2
import y0.u0_2
import java.io.UnsupportedEncodingException
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Objects
import java.util.concurrent.CancellationException
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.DisposableEffectResult
import T0.a
import T0.b
import T0.d
import T0.e
import T0.g
import T0.h
import T0.i
import T0.m
import T0.q
import androidx.compose.foundation.layout.a
import androidx.lifecycle.g
import androidx.lifecycle.j
import n0.a
import n0.b
import o0.a
import o0.g
import o0.h
import o0.i
import o0.j
import C1.T
import S0.d
import S0.e
import S0.g
import S0.h
import S0.invoke
import app.animation2.b
import app.animation2.h
import com.dorbelia.library.R
import app.reader.ui.BookClickLambda

/** EdgeTreatment's library members (R8-merged Firestore filters, Facebook SDK, Compose internals), which nothing calls; kept out of the build. */
public abstract class EdgeTreatmentUncalled {
    abstract fun getEdgePath(shapePath: J8.u_2, interpolation: Float, bottom: Float)

    companion object {
        // Rewrites a filter tree so that each O9.m_2 node becomes d_2(2, ...) holding one EQUAL
        // i_2 per listed value. Other i_2 leaves come back unchanged, and each d_2 is rebuilt with
        // its own operator around its expanded children. Example: an m_2 on field c listing three
        // values becomes d_2(2, [c EQUAL v1, c EQUAL v2, c EQUAL v3]).
        @JvmStatic
        fun expandInFilters(with: j_2): j_2 {
            // Every node, including each recursive child, first goes through validateFilter.
            validateFilter(with)
            val arrayList: ArrayList<j_2> = ArrayList()

            if (with is i_2) {
                if (with is O9.m_2) {
                    // An "in" filter becomes a disjunction of equality filters, one per listed value.
                    for (value in with.b.M().g()) {
                        arrayList.add(i_2.e(with.c, h_2.EQUAL, value))
                    }
                    return d_2(2, arrayList)
                }
                return with
            }
            // Past the i_2 branch the node is cast to d_2, and any other subtype fails here with
            // ClassCastException.
            with as d_2
            // Children are read through an unmodifiable view of with.a, and the expanded nodes go
            // into a new list, so the input tree is never modified.
            val unmodifiableList: MutableList<j_2> = Collections.unmodifiableList(with.a)
            val it = unmodifiableList.iterator()
            while (it.hasNext()) {
                arrayList.add(expandInFilters(it.next()))
            }
            return d_2(with.b, arrayList)

        }

        // Builds an R6.a_2 from a bundle returned by the native Facebook app. The result is null
        // when the access token or the user id is missing or empty, and otherwise holds the given
        // application id, the bundle's permission list and its graph_domain.
        @JvmStatic
        fun accessTokenFromNativeBundle(applicationId: String, bundle: Bundle): R6.a_2? {
            val graphObject: g_2 = g_2.FACEBOOK_APPLICATION_SERVICE
            // Date(0) is passed as the fallback for both expiry values read through O_2.n.
            val expires: Date = O_2.n(bundle, "com.facebook.platform.extra.EXPIRES_SECONDS_SINCE_EPOCH", Date(0))
            val permissionList: List<String?>? = bundle.getStringArrayList("com.facebook.platform.extra.PERMISSIONS")
            val token: String? = bundle.getString("com.facebook.platform.extra.ACCESS_TOKEN")
            val dataAccessExpirationTime: Date = O_2.n(bundle, "com.facebook.platform.extra.EXTRA_DATA_ACCESS_EXPIRATION_TIME", Date(0))
            // The user id is read only after the token passes. A missing value on either check
            // gives null, not an exception.
            if (token.isNullOrEmpty()) {
                return null
            } else {
                val userId: String? = bundle.getString("com.facebook.platform.extra.USER_ID")
                return if (userId.isNullOrEmpty()) {
                    null
                } else {
                    // The declined and expired permission lists are passed as null, and a new
                    // Date() taken at this moment is the ninth argument.
                    R6.a_2(
                        token,
                        applicationId,
                        userId,
                        permissionList,
                        null,
                        null,
                        graphObject,
                        expires,
                        Date(),
                        dataAccessExpirationTime,
                        bundle.getString("graph_domain")
                    )
                }
            }
        }

        // Parses a web login bundle. A missing access_token returns null at once, while the
        // granted, denied and expired scopes arrive as comma-separated strings.
        @JvmStatic
        fun accessTokenFromWebBundle(requestedPermissions: Collection<String>?,
            bundle: Bundle, accessTokenSource: g_2,
            applicationId: String
        ): R6.a_2? {

            // expires_in gets the current time as its fallback, unlike
            // data_access_expiration_time, whose fallback is Date(0).
            var d: Date = O_2.n(bundle, "expires_in", Date())
            var string: String = bundle.getString("access_token") ?: return null
            var d2: Date = O_2.n(bundle, "data_access_expiration_time", Date(0))
            var string2: String? = bundle.getString("granted_scopes")

            // When granted_scopes is missing or empty, the caller's requestedPermissions are used
            // instead. Otherwise the string is split on commas, so "email,public_profile" gives a
            // list of two.
            val requestedPerms: Collection<String>? = if (string2 == null || string2.isEmpty()) {
                requestedPermissions
            } else {
                arrayListOf(*string2.split(",").toTypedArray())
            }
            var str = bundle.getString("denied_scopes")
            // A missing or empty denied_scopes or expired_scopes gives null, not an empty list.
            var str2: ArrayList<String>? = if (str == null || str.isEmpty()) { null } else { arrayListOf(*str.split(",").toTypedArray()) }

            var str3 = bundle.getString("expired_scopes")
            var arrayList2: ArrayList<String>? = if (str3 == null || str3.isEmpty()) { null } else { arrayListOf(*str3.split(",").toTypedArray()) }

            // When O_2.C holds for the token string the result is null. Otherwise
            // parseUserIdFromSignedRequest runs while the arguments are built, and a missing
            // signed_request throws FacebookException instead of returning null.
            return if (O_2.C(string)) {
                null
            } else R6.a_2(
                string,
                applicationId,
                parseUserIdFromSignedRequest(bundle.getString("signed_request")),
                requestedPerms,
                str2,
                arrayList2,
                accessTokenSource,
                d,
                Date(),
                d2,
                bundle.getString("graph_domain")
            )

        }

        // Returns null when either id_token or nonce is null or empty. Otherwise it builds R6.h_2
        // from both, and any exception the constructor throws is rethrown as FacebookException
        // with the same message and cause.
        @JvmStatic
        fun authenticationTokenFromBundle(nonce: String?, bundle: Bundle): R6.h_2? {
            val rawToken: String? = bundle.getString("id_token")
            return if (rawToken.isNullOrEmpty() || nonce.isNullOrEmpty()) {
                null
            } else try {
                R6.h_2(rawToken, nonce)
            } catch (e: Exception) {
                throw FacebookException(e.message, e)
            }
        }

        // Reverses encodeResourcePath. It splits on the pair U+0001 U+0001, turns U+0001 U+0010
        // back into U+0000 and U+0001 U+0011 back into U+0001. Example: "a", separator, "b",
        // separator decodes to [a, b]: the first separator is found at index 1, the second at 4,
        // and pos ends at 6, the length.
        @JvmStatic
        fun decodeResourcePath(encoded: String): R9.m_2 {
            var pos = 0
            var elementList: ArrayList<String?>? = null
            var buffer: StringBuilder? = null
            val length = encoded.length
            // The length check and the two-character check both go to i4.a_2.K with their
            // messages. A two-character input returns R9.m_2.b without entering the loop.
            i4.a_2.K(length >= 2, "Invalid path \"%s\"", encoded)
            var segmentEnd: Int
            if (length == 2) {
                i4.a_2.K(encoded[0] == '\u0001' && encoded[1] == '\u0001', "Non-empty path \"%s\" had length 2", encoded)
                return R9.m_2.b
            }
            // Each marker reads encoded[segmentEnd + 1], so a U+0001 in the last position, past
            // length - 2, or no U+0001 at all, throws IllegalArgumentException instead of reading
            // out of range.
            val lastCharInEscapedString = encoded.length - 2
            elementList = ArrayList<String?>()
            buffer = StringBuilder()
            pos = 0
            while (pos < length) {
                segmentEnd = encoded.indexOf('\u0001', pos)
                if (segmentEnd < 0 || segmentEnd > lastCharInEscapedString) {
                    throw IllegalArgumentException("Invalid encoded resource path: \"" + encoded + "\"");
                }
                // The character after each U+0001 selects the case, and any other character throws
                // IllegalArgumentException with the whole input in the message.
                when (encoded[segmentEnd + 1]) {
                    '\u0010' -> {
                        // For an escaped zero, the text before the marker is buffered with a
                        // U+0000 appended, and the segment continues after the pair.
                        buffer.append(encoded.substring(pos, segmentEnd))
                        buffer.append('\u0000')
                        pos = segmentEnd
                    }
                    '\u0001' -> {
                        // A separator ends the segment. Any buffered escaped text is put in front,
                        // so a segment containing escapes comes out whole, and the buffer is
                        // cleared for the next segment.
                        var result = encoded.substring(pos, segmentEnd)
                        if (buffer.isNotEmpty()) {
                            buffer.append(result)
                            result = buffer.toString()
                            buffer.setLength(0)
                        }
                        elementList.add(result)
                        pos = segmentEnd
                    }
                    '\u0011' -> {
                        // Taking the substring up to segmentEnd + 1 keeps the U+0001 itself, so
                        // the U+0011 marker is dropped and one literal U+0001 remains.
                        buffer.append(encoded.substring(pos, segmentEnd + 1))
                        pos = segmentEnd
                    }
                    else -> throw IllegalArgumentException("Invalid encoded resource path: \"" + encoded + "\"")
                }
                // Every case leaves pos on the marker's U+0001, and adding 2 steps past the
                // two-character escape or separator.
                pos += 2
            }
            // An empty list maps to the shared R9.m_2.b, not a new instance.
            return if (elementList.isEmpty()) {
                R9.m_2.b
            } else R9.m_2(elementList)
        }

        // Writes path.a.size segments read by path.g(i), escaping U+0000 as U+0001 U+0010 and
        // U+0001 as U+0001 U+0011. The output always ends with U+0001 U+0001, so a path with no
        // segments encodes to exactly that pair, which decodeResourcePath maps to R9.m_2.b.
        @JvmStatic
        fun encodeResourcePath(path: e_2): String {
            var builder = StringBuilder()
            var i = 0
            val len = path.a.size
            while (i < len) {
                // A separator is written only once something is already in the builder, so none
                // comes before the first segment.
                if (builder.isNotEmpty()) {
                    builder.append('\u0001').append('\u0001')
                }
                val segment = path.g(i)
                for (j in segment.indices) {
                    val c = segment[j]
                    if (c.toInt() == 0) {
                        builder.append('\u0001').append('\u0010')
                    } else if (c.toInt() == 1) {
                        builder.append('\u0001').append('\u0011')
                    } else {
                        builder.append(c)
                    }
                }
                i++
            }
            // The closing separator lets the decoder end the last segment by the same rule as the
            // others.
            builder.append('\u0001').append('\u0001')
            return builder.toString()
        }

        // View.javaClass.canonicalName is null for anonymous and local view classes, and that null
        // is passed on to com.bumptech.glide.d_2.j0 together with n and the view's context.
        @JvmStatic
        fun computeViewCacheKey(view: View, n: Int): Int {
            return com.bumptech.glide.d_2.j0(n, view.context, view.javaClass.canonicalName)
        }

        // Computes floor((this.b() - spacing) / itemWidth), and bit 2 of defaults forces spacing
        // to 0. Example: b() = 350, spacing 10, itemWidth 100 gives floor(3.4) = 3, while b() = 80
        // gives 0, which is raised to 1.
        @JvmStatic
        fun BoxWithConstraintsScope.getColumnCount(itemWidth: Float, spacing: Float, composer: Composer, defaults: Int): Int {
            composer.startReplaceableGroup(298769711)
            var currentSpacing = spacing
            if ((defaults and 2) != 0) {
                currentSpacing = 0f
            }
            val maxWidth = this.b()
            composer.startReplaceableGroup(-2084284901)
            // The count is remembered and recomputed only when b() changes. A change to itemWidth
            // or spacing alone keeps the stored count.
            val changed = composer.changed(maxWidth)
            var columnCount = composer.rememberedValue()
            if (changed || columnCount == Composer.Empty) {
                // At least one column, even when the width is smaller than one item.
                val columns = Math.floor(((this.b() - currentSpacing) / itemWidth).toDouble()).toFloat().toInt()
                columnCount = if (columns == 0) 1 else columns
                composer.updateRememberedValue(columnCount)
            }
            val intValue = (columnCount as Number).toInt()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            return intValue
        }

        // Every call builds a new zbap for the activity with a new t_2, and no instance is kept.
        @JvmStatic
        fun createAuthClient(activity: Activity): zbap {
            return zbap(activity, t_2())
        }

        // Returns null for a null handler. Otherwise it returns a dynamic proxy implementing only
        // clz, loaded by EdgeTreatment's class loader, that sends every interface call to the
        // handler. Proxy.newProxyInstance throws IllegalArgumentException when clz is not an
        // interface.
        @JvmStatic
        fun createProxy(clz: Class<*>, handler: InvocationHandler?): Any? {
            return if (handler == null) {
                null
            } else clz.cast(Proxy.newProxyInstance(EdgeTreatment::class.java.classLoader, arrayOf(clz), handler))
        }

        // Splits the signed request on dots and, only when there are exactly two parts, decodes
        // the second as Base64 into UTF-8 JSON and returns its user_id. Example: "sig.payload"
        // decodes payload, while input with no dot or with two dots skips the decode and ends in
        // the FacebookException.
        @JvmStatic
        fun parseUserIdFromSignedRequest(sr: String?): String {
            if (sr.isNullOrEmpty()) {
                throw FacebookException("Authorization response does not contain the signed_request")
            }
            try {
                val signatureAndPayload = sr.split(".").toTypedArray()
                if (signatureAndPayload.size == 2) {
                    // A payload without user_id makes getString throw JSONException, which is
                    // caught and becomes the same FacebookException. Invalid Base64 makes
                    // Base64.decode throw IllegalArgumentException, which is not caught here.
                    val decodedPayload = String(Base64.decode(signatureAndPayload[1], Base64.DEFAULT), Charsets.UTF_8)
                    return JSONObject(decodedPayload).getString("user_id")
                }
            }
            catch (exception: UnsupportedEncodingException) {}
            catch (exception: JSONException) {}
            throw FacebookException(("Failed to retrieve user_id from signed_request"))
        }

        // Writes four bytes at offset to offset + 3, most significant first, and toByte keeps the
        // low 8 bits of each shift. Example: 0x01020304 writes 01 02 03 04. An offset past size -
        // 4 throws ArrayIndexOutOfBoundsException partway through.
        @JvmStatic
        fun writeIntBigEndian(value: Int, array: ByteArray, offset: Int) {
            array[offset] = (value ushr 24).toByte()
            array[offset + 1] = (value ushr 16).toByte()
            array[offset + 2] = (value ushr 8).toByte()
            array[offset + 3] = value.toByte()
        }

        // Returns true for a lone i_2, and for any node hasNestedCompositeFilter accepts. It also
        // returns true for a d_2 with operator 2 when every child is an i_2 or is accepted by
        // hasNestedCompositeFilter. Any other d_2 gives false.
        @JvmStatic
        fun isInDnfForm(filter: j_2): Boolean {
            if (filter !is i_2 &&
                !hasNestedCompositeFilter(filter)) {
                if (filter is d_2 && filter.b == 2) {
                    for (subfilter in Collections.unmodifiableList(filter.a)) {
                        if (subfilter !is i_2 &&
                            !hasNestedCompositeFilter(subfilter)
                        ) {
                            return false
                        }
                    }
                    return true
                }
                return false
            }
            return true
        }

        // True for a conjunction whose sub-filters are all field filters.
        @JvmStatic
        fun hasNestedCompositeFilter(subfilter: j_2): Boolean {
            // A d_2 child returns false at once, before e() is consulted. A d_2 whose children are
            // all non-d_2 returns its e(), and an i_2 argument always returns false.
            if (subfilter is d_2) {
                for (s in subfilter.a) {
                    if (s is d_2) return false
                }
                if (subfilter.e()) {
                    return true
                }
            }
            return false
        }

        // True when every change in the event has pointer type 2.
        @JvmStatic
        fun allPointersPressed(event: d1.g_2): Boolean {
            // An event with no changes returns true. Otherwise the first change whose i fails
            // d1.n.e against 2 returns false, without checking the rest.
            val changes = event.a as List<*>
            val size = changes.size
            for (i in 0 until size) {
                if (!d1.n.e((changes[i] as d1.p_2).i, 2)) {
                    return false
                }
            }
            return true
        }

        // The background's alpha is scaled and rounded before c.d applies it, so alpha 200 with
        // fraction 0.5 becomes 100. The result is then combined with textColor by c.b.
        @JvmStatic
        fun withAlphaFraction(alphaFraction: Float, textColor: Int, backgroundColor: Int): Int {
            return c.b(c.d(backgroundColor, Math.round(Color.alpha(backgroundColor) * alphaFraction)), textColor);
        }

        // Writes the high 32 bits at offset and the low 32 bits at offset + Integer.BYTES, which
        // is offset + 4. Example: 0x0000000100000002 writes 00 00 00 01 00 00 00 02.
        @JvmStatic
        fun writeLongBigEndian(value: Long, array: ByteArray, offset: Int) {
            writeIntBigEndian((value ushr 32).toInt(), array, offset)
            writeIntBigEndian(value.toInt(), array, offset + Integer.BYTES)
        }

        // Reads the 33-bit timestamp carried in the adaptation field of a packet with the given pid.
        @JvmStatic
        fun readTimestampFromPacket(packet: T2.n, startOfPacket: Int, pid: Int): Long {
            // Reading starts at startOfPacket via packet.C. With fewer than 5 bytes reported by
            // packet.a(), the method returns the sentinel -9223372036854775807, the value every
            // failed check below also returns.
            packet.C(startOfPacket)
            if (packet.a() < 5) {
                return -9223372036854775807L
            }
            val header = packet.e()
            // The header must have bit 0x800000 clear, and its bits under 0x1fff00, shifted down
            // 8, must equal pid. Example: header 0x012330 gives 0x012300 shifted down 8 = 0x123 =
            // 291, so only pid 291 passes.
            if ((0x800000 and header) != 0) {
                return -9223372036854775807L
            }
            if (((0x1fff00 and header) shr 8) != pid) {
                return -9223372036854775807L
            }
            // The read also needs bit 0x20 in the header, as 0x30 in the example has, and a
            // packet.r() of at least 7 that has bit 0x10 set, with at least 7 bytes left.
            if ((header and 0x20) != 0 && packet.r() >= 7 && packet.a() >= 7 && (packet.r() and 0x10) == 16) {
                val bytes = ByteArray(6)
                packet.c(0, bytes, 6)
                // Builds 33 bits: four full bytes shifted left by 25, 17, 9 and 1, plus the top
                // bit of the fifth. Example: bytes 00 00 00 01 80 give (1 shl 1) or 1 = 3.
                return ((bytes[0].toLong() and 0xffL) shl 25) or
                        ((bytes[1].toLong() and 0xffL) shl 17) or
                        ((bytes[2].toLong() and 0xffL) shl 9) or
                        ((bytes[3].toLong() and 0xffL) shl 1) or
                        ((bytes[4].toLong() and 0xffL) shr 7)
            }
            return -9223372036854775807L
        }

        // When status.b() holds, source completes with result, null included. Otherwise it fails
        // with ApiExceptionUtil.fromStatus(status). setResult and setException throw if the task
        // is already complete, unlike the try variant below.
        @JvmStatic
        fun <TResult> setResultOrException(
            status: Status,
            result: TResult?,
            source: TaskCompletionSource<TResult>
        ) {
            if (status.b()) {
                source.setResult(result)
            } else {
                source.setException(ApiExceptionUtil.fromStatus(status))
            }
        }

        // Red, green and blue stay in 0-255 while alpha becomes a fraction with three decimals.
        // Locale.US keeps the decimal point a dot on any device. Example: 0x80FF0000 gives
        // rgba(255,0,0,0.502).
        @JvmStatic
        fun colorToRgbaString(color: Int): String {
            val r: Int = Color.red(color)
            val g: Int = Color.green(color)
            val b: Int = Color.blue(color)
            val a: Int = Color.alpha(color)

            return String.format(
                Locale.US, "rgba(%d,%d,%d,%.3f)", r, g, b,
                a / 255.0
            )
        }

        // Subscribes directly when the source holds a single known value, skipping the full operator chain.
        @JvmStatic
        fun trySubscribeScalarMap(source: Nb.g_2, observer: Nb.h_2, mapper: f_2): Boolean {
            // Returns false only when source is not a Qb.h_2, leaving the caller to subscribe the
            // usual way. Every later path returns true, because the observer has then been dealt
            // with here.
            if (source is Qb.h_2) {
                val value: Any? = try {
                    source.get()
                } catch (e: Throwable) {
                    l_2.L(e)
                    Rb.b_2.d(e, observer)
                    return true
                }
                // A null value goes to Rb.b_2.c with the observer, and the mapper is never called.
                if (value == null) {
                    Rb.b_2.c(observer)
                    return true
                }
                val mapped: Nb.g_2 = try {
                    val result = mapper.apply_2(value)
                    // A null from the mapper becomes a NullPointerException with this message, and
                    // it is caught and handled like any other mapper failure: l_2.L first, then
                    // Rb.b_2.d.
                    Objects.requireNonNull(result, "The mapper returned a null ObservableSource")
                    result as Nb.g_2
                } catch (e: Throwable) {
                    l_2.L(e)
                    Rb.b_2.d(e, observer)
                    return true
                }
                // When the mapped source is also a Qb.h_2, its value is read directly and wrapped
                // in a V_2. The observer receives the V_2 through c before run() is called. Any
                // other mapped source gets the observer through a.
                if (mapped is Qb.h_2) {
                    val innerValue: Any? = try {
                        mapped.get()
                    } catch (e: Throwable) {
                        l_2.L(e)
                        Rb.b_2.d(e, observer)
                        return true
                    }
                    if (innerValue == null) {
                        Rb.b_2.c(observer)
                        return true
                    }
                    val disposable = V_2(observer, innerValue)
                    observer.c(disposable)
                    disposable.run()
                } else {
                    mapped.a(observer)
                }
                return true
            }
            return false
        }

        // Makes the same choice as setResultOrException, but through trySetResult and
        // trySetException. It returns whether this call completed the task and gives false when
        // the task was already complete.
        @JvmStatic
        fun <TResult> trySetResultOrException(
            status: Status,
            result: TResult?,
            source: TaskCompletionSource<TResult>
        ): Boolean {
            return if (status.b()) {
                source.trySetResult(result)
            } else {
                source.trySetException(ApiExceptionUtil.fromStatus(status))
            }
        }

        // The instant is stored as a single string from wd.t_2.E.d, so reading it back takes one
        // readString at the same parcel position.
        @JvmStatic
        fun Instant.writeInstantToParcel(parcel: Parcel) {
            parcel.writeString(wd.t_2.E.d(this))
        }

        // Element indices run from 0 to size - 1, so size 3 accepts 0, 1 and 2 and rejects 3 and
        // -1.
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException(q_2.p("index: ", index, size, ", size: "));
            }
        }

        // Position indices also allow size itself, so size 3 accepts 0 to 3 and rejects 4.
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(q_2.p("index: ", index, size, ", size: "));
            }
        }

        // Bounds are checked before order. For size 5, from 3 to 2 passes the first check and
        // throws IllegalArgumentException on the second, from 0 to 6 throws
        // IndexOutOfBoundsException first, and from 2 to 2 is accepted as an empty range.
        @JvmStatic
        fun checkRangeBounds(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException(
                    q_2.s(
                        "fromIndex: ", fromIndex, ", toIndex: ", ", size: ", toIndex
                    ).append(size).toString()
                );
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException(
                    q_2.p("fromIndex: ", fromIndex, toIndex, " > toIndex: "));
            }
        }

        // Works recursively. An i_2 is returned as is, and a d_2 with one child reduces to that
        // child's form. Otherwise every child is converted, the rebuilt d_2 is flattened, and if
        // isInDnfForm still rejects it, the children are folded with crossMultiplyFilters.
        @JvmStatic
        fun toDisjunctiveNormalForm(filter: j_2): j_2 {
            validateFilter(filter)
            if (filter is i_2) {
                return filter // already DNF
            }

            val compositeFilter: d_2 = filter as d_2

            // If there is a single sub-filter, then no need for a composite filter.
            val size = Collections.unmodifiableList(compositeFilter.a).size
            // A single child is converted on its own, and the wrapping d_2 is dropped from the
            // result.
            if (size == 1) {
                return toDisjunctiveNormalForm(filter.b()[0] as j_2)
            }

            // first, get every sub-filter of this filter in DNF.
            val subFilters: MutableList<j_2> = ArrayList()
            for (subFilter in Collections.unmodifiableList(compositeFilter.a)) {
                subFilters.add(toDisjunctiveNormalForm(subFilter))
            }
            // Flattening after the children are converted splices in children that came back as
            // d_2 with a matching operator. That alone can make isInDnfForm accept the tree and
            // return early.
            val result: j_2 = flattenFilter(
                d_2(
                    compositeFilter.b,
                    subFilters
                )
            )
            if (isInDnfForm(result)) {
                return result
            }

            // Distribute the remaining conjunction over its sub-filters one at a time.
            i4.a_2.K(
                result is d_2,
                "field filters are already in DNF form."
            )
            // The three i4.a_2.K calls state what must hold at this point: the result is a d_2,
            // e() holds for it, and it has more than one child.
            val compFilter: d_2 = result as d_2
            i4.a_2.K(compFilter.e(), "Disjunction of filters all of which are already in DNF form is itself in DNF form.")
            i4.a_2.K(
                Collections.unmodifiableList(compFilter.a).size > 1,
                "Single-filter composite filters are already in DNF form."
            )

            // Folds left to right, so children A, B, C give
            // crossMultiplyFilters(crossMultiplyFilters(A, B), C). For example, [d_2(2, [x, y]),
            // z] gives d_2(2, [d_2(1, [z, x]), d_2(1, [z, y])]) when e() is false for the first
            // child.
            var dnf: j_2 = Collections.unmodifiableList(compFilter.a)[0]
            var i = 1
            val len = Collections.unmodifiableList(compFilter.a).size
            while (i < len) {
                dnf = crossMultiplyFilters(dnf, Collections.unmodifiableList(compFilter.a)[i])
                i++
            }
            return dnf
        }

        // Compares exact runtime classes, so two subclasses of one base give false, as do equal
        // values held in different classes.
        @JvmStatic
        fun isSameClass(out1: Any, out2: Any) : Boolean {
            return out1::class.java == out2::class.java
        }

        // Called by expandInFilters, toDisjunctiveNormalForm, flattenFilter and
        // crossMultiplyFilters on each node they take. It passes the i_2-or-d_2 test and its
        // message to i4.a_2.K.
        @JvmStatic
        fun validateFilter(filter: j_2) {
            i4.a_2.K(
                filter is i_2 || filter is d_2,
                "Only field filters and composite filters are accepted."
            )
        }

        // Reverses writeIntBigEndian: the first byte is the most significant. Masking with 0xFF
        // before each shift drops sign extension, because byte 0xFF reads as -1 and would
        // otherwise set every upper bit. Example: 01 02 03 04 gives 0x01020304.
        @JvmStatic
        fun readIntBigEndian(offset: Int, array: ByteArray): Int {
            var offset = offset
            var value: Int
            val b0 = array[offset++].toInt()
            val b1 = array[offset++].toInt()
            val b2 = array[offset++].toInt()
            val b3 = array[offset++].toInt()
            value = b0 and 0xFF shl 24 or (
                    b1 and 0xFF shl 16) or (
                    b2 and 0xFF shl 8) or (
                    b3 and 0xFF)
            return value
        }

        // Fewer than two events return true. Otherwise the absolute Offset.d and Offset.e gaps
        // between consecutive events are packed into Offsets, folded with Offset.h, and the result
        // is true only when the folded Offset.e part is below its Offset.d part, so a tie gives
        // false.
        @JvmStatic
        fun isPointsClustered(eventList: ArrayList<n1.n>): Boolean {
            val ins: List<Offset>
            val size = eventList.size
            if (size < 2) {
                return true
            } else if (size != 0 && size != 1) {
                // Distance between each pair of consecutive points.
                val outLts = ArrayList<Offset>()
                var previous = eventList[0]
                // n events give n - 1 gaps, so three events give two gaps, folded once below.
                for (index in 1..eventList.lastIndex) {
                    val current = eventList[index]
                    // These are the absolute x and y gaps between consecutive points, which are
                    // combined with Offset.h below.
                    val dxAbs = Math.abs(Offset.d(previous.e().a()) - Offset.d(current.e().a()))
                    val dyAbs = Math.abs(Offset.e(previous.e().a()) - Offset.e(current.e().a()))
                    outLts.add(Offset(com.bumptech.glide.d_2.q(dxAbs, dyAbs)))
                    previous = current
                }
                ins = outLts
            } else {
                ins = emptyList()
            }
            var out1: Long
            // Exactly two events give a single gap, which is used without folding.
            if (ins.size == 1) {
                out1 = ins.first().a
            } else {
                if (ins.isEmpty()) {
                    throw UnsupportedOperationException("Empty collection can't be reduced.");
                }
                var out2 = ins.first()
                val lastIndex = ins.lastIndex
                for (index in 1..lastIndex) {
                    out2 = Offset(Offset.h(out2.a, ins[index].a))
                }
                out1 = out2.a
            }

            val width = Offset.d(out1)
            val height = Offset.e(out1)
            // The points spread further horizontally than vertically.
            return height < width
        }

        // An i_2 comes back unchanged, and a one-child d_2 comes back as its flattened child. A
        // d_2 with no d_2 child, or with no children at all, is returned as the same instance.
        // Example: d_2(op, [a, d_2(op, [b, c])]) becomes d_2(op, [a, b, c]) when z.n.b holds for
        // the two operators.
        @JvmStatic
        fun flattenFilter(filter: j_2): j_2 {
            validateFilter(filter)
            if (filter is i_2) {
                return filter // already flat
            }
            val compositeFilter: d_2 = filter as d_2
            val subfilters = Collections.unmodifiableList(compositeFilter.a)
            // Any singleton composite filter is equivalent to its only sub-filter.
            if (subfilters.size == 1) {
                return flattenFilter(subfilters[0])
            }

            // The loop only looks for a first d_2 child. Once one is found, the whole child list
            // is flattened and the method returns from inside the loop.
            for (candidate in compositeFilter.a) {
                if (candidate is d_2) {
                    // Flatten all the sub filters, then pull up nested composites that share this operator.
                    val flattenedSubs: MutableList<j_2> = ArrayList()
                    for (subfilter in subfilters) {
                        flattenedSubs.add(flattenFilter(subfilter))
                    }
                    val results: MutableList<j_2> = ArrayList()
                    val compositeOp = compositeFilter.b
                    for (subfilter in flattenedSubs) {
                        if (subfilter is i_2) {
                            results.add(subfilter)
                        } else if (subfilter is d_2) {
                            // A flattened d_2 child whose operator passes z.n.b against the
                            // parent's has its children spliced in. Any other d_2 child stays
                            // nested as one entry.
                            if (z.n.b(subfilter.b, compositeOp)) {
                                results.addAll(Collections.unmodifiableList(subfilter.a))
                            } else {
                                results.add(subfilter)
                            }
                        }
                    }
                    // A single remaining child is returned on its own, not wrapped in a
                    // one-element d_2.
                    return if (results.size == 1) {
                        results[0]
                    } else d_2(compositeOp, results)
                }
            }
            return compositeFilter
        }

        /** Merges a field filter into a composite filter. */
        @JvmStatic
        fun mergeFieldIntoComposite(
            fieldFilter: i_2,
            compositeFilter: d_2
        ): d_2 {
            return if (compositeFilter.e()) {
                // "FieldFilter AND (B AND C)" -> "FieldFilter AND B AND C"
                val newFilters: MutableList<j_2> = ArrayList(compositeFilter.a)
                // The field filter goes after the existing children, so children [b, c] and field
                // f give [b, c, f] under the composite's own operator.
                newFilters.addAll(Collections.singletonList(fieldFilter))
                d_2(compositeFilter.b, newFilters)
            } else {
                // "FieldFilter AND (B OR C)" -> "(FieldFilter AND B) OR (FieldFilter AND C)"
                val mergedSubfilters: MutableList<j_2> = ArrayList()
                // Each child is cross-multiplied with the field, so children [b, c] give d_2(2,
                // [crossMultiplyFilters(f, b), crossMultiplyFilters(f, c)]), and each pair of i_2
                // inside becomes d_2(1, [f, b]) and so on.
                for (subfilter in Collections.unmodifiableList(compositeFilter.a)) {
                    mergedSubfilters.add(crossMultiplyFilters(fieldFilter, subfilter))
                }
                d_2(2, mergedSubfilters)
            }
        }

        /** Cross-multiplies two filters as if they were each in DNF form. */
        @JvmStatic
        fun crossMultiplyFilters(left: j_2, right: j_2): j_2 {
            // Both sides go through validateFilter first. Two i_2 nodes become d_2(1, [left,
            // right]), in argument order.
            validateFilter(left)
            validateFilter(right)
            val result: d_2
            if (left is i_2 && right is i_2) {
                // Cross-multiplication of two field filters is the conjunction of both.
                result = d_2(1, Arrays.asList<j_2>(left, right))
            } else if (left is i_2 && right is d_2) {
                // A mixed pair goes to mergeFieldIntoComposite with the i_2 always as the first
                // argument, whichever side it came from.
                result = mergeFieldIntoComposite(left, right)
            } else if (left is d_2 && right is i_2) {
                result = mergeFieldIntoComposite(right, left)
            } else {
                val leftComposite: d_2 = left as d_2
                val rightComposite: d_2 = right as d_2
                // An empty child list on either side is reported through i4.a_2.K before any
                // merging.
                i4.a_2.K(
                    !(Collections.unmodifiableList(leftComposite.a).isEmpty() || Collections.unmodifiableList(rightComposite.a).isEmpty()),
                    "Found an empty composite filter"
                )
                // Only the left operator is read. When e() holds on both sides, right's children
                // are appended after left's under it. Otherwise left is distributed over when its
                // operator is 2, and right is distributed over in every other case.
                val compositeOp = leftComposite.b
                if (leftComposite.e() && rightComposite.e()) {
                    // merge the filters.
                    val newFilters = Collections.unmodifiableList(rightComposite.a)
                    val filters: MutableList<j_2> = ArrayList(leftComposite.a)
                    filters.addAll(newFilters)
                    result = d_2(compositeOp, filters)
                } else {
                    // Distribute the other filter over each sub-filter of the disjunction.
                    val disjunction = if (compositeOp == 2) leftComposite else rightComposite
                    val other = if (compositeOp == 2) rightComposite else leftComposite
                    val cross: MutableList<j_2> = ArrayList()
                    // Each child of the distributed side is cross-multiplied with the whole other
                    // side, and the results are gathered under operator 2.
                    for (filter in Collections.unmodifiableList(disjunction.a)) {
                        cross.add(crossMultiplyFilters(filter, other))
                    }
                    result = d_2(2, cross)
                }
            }
            // Every branch is flattened before it returns, so nested d_2 nodes with matching
            // operators produced above collapse into one level.
            return flattenFilter(result)
        }

        // Restartable progress indicator. It builds a change mask, skips the body when nothing
        // differs and the composer is skipping, and resolves the color and track color defaults.
        // It then draws through glide.d_2.j with an H0_2 built from progress, both colors and the
        // stroke, and registers I0_2 to replay the call.
        @JvmStatic
        fun progressIndicator(
            modifier: Modifier?, progress: Float, size: Float, strokeWidth: Float, color: Long, trackColor: Long,
            composer: Composer, changed: Int, defaults: Int
        ) {
            composer.startRestartGroup(1907809211)
            // Each argument owns three bits of changed: 0x70 progress, 0x380 size, 0x1c00
            // strokeWidth, 0xe000 color and 0x70000 trackColor. Where the caller left a group at
            // 0, composer.changed fills it, for example with 32 when progress changed and 16 when
            // it did not.
            var dirty = changed or 6
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(progress)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changed(size)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.changed(strokeWidth)) 2048 else 1024)
            }
            val colorDefault = defaults and 0x10
            if (colorDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((0xe000 and changed) == 0) {
                dirty = dirty or (if (composer.changed(color)) 16384 else 8192)
            }
            if ((0x70000 and changed) == 0) {
                val trackBits = if ((defaults and 0x20) == 0 && composer.changed(trackColor)) 131072 else 65536
                dirty = dirty or trackBits
            }
            var currentColor = color
            var currentTrackColor = trackColor
            // The skip test masks the low and high bit of each group plus bit 0. The value 74898
            // is 0x12492, which has only the low bit of each group set. So the body is skipped
            // only when every group reads like 16 does for progress, and a changed progress (32)
            // fails the test.
            val currentModifier: Modifier?
            if ((dirty and 0x5b6db) == 74898 && composer.skipping) {
                composer.skipToGroupEnd()
                currentModifier = modifier
            } else {
                composer.startDefaults()
                // When bit 1 of changed is set and composer.defaultsInvalid is false, the default
                // block is skipped. Otherwise defaults bit 0x10 sets color to White and bit 0x20
                // sets trackColor to Colors.h() read from g0_2.a.
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                    currentModifier = modifier
                } else {
                    val empty = Modifier
                    if (colorDefault != 0) {
                        currentColor = androidx.compose.ui.graphics.Color.White
                    }
                    if ((defaults and 0x20) != 0) {
                        currentTrackColor = (composer.consume(g0_2.a) as Colors).h()
                    }
                    currentModifier = empty
                }
                composer.endDefaults()
                val density = composer.consume(LocalDensity) as Density
                val stroke = V0.h_2(density.T(strokeWidth), 0.0f, 1, 0, null, 26)
                val range = Dc.d_2(0.0f, 1.0f)
                com.bumptech.glide.d_2.j(
                    androidx.compose.foundation.layout.c.q(n1.k.a(currentModifier, true, x0_2(progress, range, 0)), size).focusable(true, null),
                    H0_2(progress, currentColor, currentTrackColor, stroke), composer, 0
                )
            }
            // endRestartGroup returns a scope only when the group can restart. That scope replays
            // the call with the resolved colors and the original changed and defaults, and a null
            // scope means no restart lambda is registered.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(I0_2(currentModifier, progress, size, strokeWidth, currentColor, currentTrackColor, changed, defaults))
            }
        }

        // Keeps two remembered structures: a u_2 list of the states being shown, started with
        // transition.b(), and a map from each state to its content lambda. Both are composed
        // inside one layout node measured by n0.p_2.c with TopStart alignment.
        @JvmStatic
        fun crossfadeTransition(
            transition: l0_2, modifier: Modifier?, animationSpec: C_2?, contentKey: xc.l_2?, content: ComposableLambda,
            composer: Composer, changed: Int
        ) {
            composer.startRestartGroup(679005231)
            if ((changed and 0xe) == 0) {
                composer.changed(transition)
            }
            if ((changed and 0x70) == 0) {
                composer.changed(modifier)
            }
            if ((changed and 0xe000) == 0) {
                composer.changedInstance(content)
            }
            val defaultContentKey = h0.d_2.b0
            composer.startReplaceableGroup(-492369756)
            var cachedStates = composer.rememberedValue()
            val empty = Composer.Empty
            // The list is seeded once, so the first composition shows exactly the transition's
            // starting state.
            if (cachedStates == empty) {
                val states = u_2()
                cachedStates = states
                states.add(transition.b())
                composer.updateRememberedValue(cachedStates)
            }
            composer.endReplaceableGroup()
            val currentlyVisible = cachedStates as u_2
            composer.startReplaceableGroup(-492369756)
            var cachedMap = composer.rememberedValue()
            if (cachedMap == empty) {
                cachedMap = LinkedHashMap<Any?, Any?>()
                composer.updateRememberedValue(cachedMap)
            }
            composer.endReplaceableGroup()
            val contentMap = cachedMap as MutableMap<Any?, Any?>
            val currentState = transition.b()
            val targetState = transition.c_2
            // Once the transition has settled, drop every state other than the target.
            if (currentState == targetState.getValue() &&
                (currentlyVisible.size != 1 || currentlyVisible.get(0) != targetState.getValue())
            ) {
                // Once the current state equals the target and the list holds more than that
                // target, the h0.t_2 predicate is remembered per transition and lc.t_2.q0 applies
                // it to the list. The map is then cleared, so the contents are rebuilt below.
                composer.startReplaceableGroup(317053314)
                val changedTransition = composer.changed(transition)
                var cachedPredicate = composer.rememberedValue()
                if (changedTransition || cachedPredicate == empty) {
                    cachedPredicate = h0.t_2(transition, 0)
                    composer.updateRememberedValue(cachedPredicate)
                }
                val removePredicate = cachedPredicate as xc.l_2
                composer.endReplaceableGroup()
                lc.t_2.q0(currentlyVisible, removePredicate)
                contentMap.clear()
            }
            // A target with no content either replaces an equal entry in place or is appended.
            // Example: visible [A] with target B becomes [A, B].
            if (!contentMap.containsKey(targetState.getValue())) {
                val iterator = currentlyVisible.listIterator()
                var index = 0
                while (true) {
                    if (!iterator.hasNext()) {
                        index = -1
                        break
                    }
                    if (iterator.next() == targetState.getValue()) {
                        break
                    }
                    index++
                }
                if (index == -1) {
                    currentlyVisible.add(targetState.getValue())
                } else {
                    currentlyVisible.set(index, targetState.getValue())
                }
                contentMap.clear()
                val count = currentlyVisible.size
                // Every visible state gets a fresh C5.u_2 content lambda, not only the new one, so
                // the map and the list stay in step.
                for (i in 0 until count) {
                    val stateForContent = currentlyVisible.get(i)
                    contentMap.put(
                        stateForContent,
                        composableLambda(composer, -1426421288, true, C5.u_2(transition, animationSpec, stateForContent, content, 5))
                    )
                }
            }
            composer.startReplaceableGroup(733328855)
            val measurePolicy = n0.p_2.c(Alignment.TopStart, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val factory = ComposeUiNode.Constructor
            val skippableUpdate = materializerOf(modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            (skippableUpdate as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-1621447954)
            val count = currentlyVisible.size
            for (i in 0 until count) {
                val stateForContent = currentlyVisible.get(i)
                // A movable group keyed by the state lets each state's slots follow it when its
                // position in the list changes, instead of matching them by index.
                composer.startMovableGroup(-450541366, stateForContent)
                val stateContent = contentMap.get(stateForContent) as Function2?
                if (stateContent != null) {
                    stateContent.invoke(composer, 0)
                }
                composer.endMovableGroup()
            }
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(C5.C_2(transition, modifier, animationSpec, defaultContentKey, content, changed, 17))
            }
        }

        // Turns targetState into a transition through i0.e_2.v, using the label, which is
        // "Crossfade" when defaults bit 8 is set. It then hands that transition to
        // crossfadeTransition with the spec from i0.e_2.s.
        @JvmStatic
        fun crossfade(
            targetState: Any?, modifier: Modifier?, animationSpec: C_2?, label: String?, content: ComposableLambda,
            composer: Composer, changed: Int, defaults: Int
        ) {
            composer.startRestartGroup(-310686752)
            var dirty = if ((changed and 0xe) == 0) {
                (if (composer.changed(targetState)) 4 else 2) or changed
            } else {
                changed
            }
            // Defaults bit 2 replaces modifier with the plain Modifier once the body runs. The
            // restart lambda then receives that resolved modifier.
            val modifierDefault = defaults and 2
            var currentModifier = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
            }
            var dirty2 = dirty or 0x80
            val labelDefault = defaults and 8
            var currentLabel = label
            if (labelDefault != 0) {
                dirty2 = dirty or 0xc80
            } else if ((changed and 0x1c00) == 0) {
                dirty2 = dirty2 or (if (composer.changed(label)) 2048 else 1024)
            }
            if ((changed and 0xe000) == 0) {
                dirty2 = dirty2 or (if (composer.changedInstance(content)) 16384 else 8192)
            }
            val currentSpec: C_2?
            if ((0xb6db and dirty2) == 9362 && composer.skipping) {
                composer.skipToGroupEnd()
                currentSpec = animationSpec
            } else {
                if (modifierDefault != 0) {
                    currentModifier = Modifier
                }
                // The spec built here is both the one passed to crossfadeTransition and the one
                // stored for the restart lambda.
                val tweenSpec = i0.e_2.s(0, 0, null, 7)
                currentLabel = if (labelDefault != 0) "Crossfade" else currentLabel
                crossfadeTransition(
                    i0.e_2.v(targetState, currentLabel, composer, (dirty2 and 0xe) or ((dirty2 shr 6) and 0x70), 0),
                    currentModifier, tweenSpec, null, content, composer,
                    (dirty2 and 0x70) or 0x200 or (dirty2 and 0xe000)
                )
                currentSpec = tweenSpec
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(E5.q0_2(targetState, currentModifier, currentSpec, currentLabel, content, changed, defaults))
            }
        }

        // Shows the initials of the display name, or of the name when the display name is empty.
        @JvmStatic
        fun initialsAvatar(
            name: String, displayName: String, size: Float, elevated: Boolean, highlighted: Boolean, shape: CornerBasedShape?,
            composer: Composer, changed: Int, defaults: Int
        ) {
            // Builds its change mask and skip test the same way as progressIndicator. The shape's
            // group uses 65536 whenever defaults bit 0x20 is set, so a default shape never forces
            // the body to run.
            composer.startRestartGroup(1962380853)
            var dirty = if ((changed and 0xe) == 0) {
                (if (composer.changed(name)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(displayName)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changed(size)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.changed(elevated)) 2048 else 1024)
            }
            if ((0xe000 and changed) == 0) {
                dirty = dirty or (if (composer.changed(highlighted)) 16384 else 8192)
            }
            var currentShape = shape
            if ((0x70000 and changed) == 0) {
                val shapeBits = if ((defaults and 0x20) == 0) {
                    if (composer.changed(shape)) 131072 else 65536
                } else {
                    65536
                }
                dirty = dirty or shapeBits
            }
            if ((0x5b6db and dirty) == 74898 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.startDefaults()
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                    if ((defaults and 0x20) != 0) {
                        dirty = dirty and 0x70000.inv()
                    }
                } else if ((defaults and 0x20) != 0) {
                    // Defaults bit 0x20 makes the shape CircleShape and clears the shape's group
                    // in the mask.
                    currentShape = CircleShape
                    dirty = dirty and 0x70000.inv()
                }
                composer.endDefaults()
                val imageLoader = A0.r_2.v(Z4.n0_2.a(composer.consume(LocalContext) as Context), null, null, composer, 2)
                val initials = Ref.ObjectRef<CharSequence>()
                // The text is split on single spaces and the first letter of the first two parts
                // is uppercased with Locale.ROOT. "blue river stone" gives BR, but "a  b" gives
                // only A, because the empty middle part takes the second place. A blank name shows
                // N/A.
                val trimmed = (if (displayName.length == 0) name else displayName).trim()
                var text: CharSequence = ""
                if (trimmed.length > 0) {
                    val letters = trimmed.split(" ").map { part ->
                        part.firstOrNull()?.toString()?.uppercase(Locale.ROOT) ?: ""
                    }
                    val joined = letters.take(2).reduceOrNull { acc, letter -> acc + letter }
                    if (joined != null) {
                        text = joined
                    }
                }
                initials.element = text
                if (text.length == 0) {
                    initials.element = "N/A"
                }
                val textStyle = com.bumptech.glide.c.b(2, Y5.d_2.c)
                // Elevation is 15 when elevated and 0 otherwise. The content is an L_2 lambda that
                // holds the shape, size, highlight flag, text style, image loader and the initials
                // ref.
                u0_2.l(
                    null, currentShape, 0L, 0L, null, if (elevated) 15f else 0f,
                    composableLambda(composer, 1195169137, true, L_2(currentShape, size, highlighted, textStyle, imageLoader, initials)),
                    composer, ((dirty shr 12) and 0x70) or 0x180000, 29
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(M_2(name, displayName, size, elevated, highlighted, currentShape, changed, defaults))
            }
        }

        // Restartable edit button. It shares the mask-and-skip pattern above, with defaults bits
        // 1, 8, 0x10 and 0x40 choosing the default modifier, color, active style and inactive
        // text.
        @JvmStatic
        fun editButton(
            modifier: Modifier?, isActive: Boolean, onEditClick: xc.a_2, color: Long, activeStyle: C0_2?,
            inactiveStyle: C0_2?, inactiveText: String?, activeText: String?, composer: Composer, changed: Int, defaults: Int
        ) {
            composer.startRestartGroup(2018987166)
            val modifierDefault = defaults and 1
            var dirty: Int
            var currentModifier = modifier
            if (modifierDefault != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                dirty = (if (composer.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(isActive)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changedInstance(onEditClick)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                val colorBits = if ((defaults and 8) == 0 && composer.changed(color)) 2048 else 1024
                dirty = dirty or colorBits
            }
            val activeStyleDefault = defaults and 0x10
            var currentActiveStyle = activeStyle
            if (activeStyleDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((0xe000 and changed) == 0) {
                dirty = dirty or (if (composer.changed(activeStyle)) 16384 else 8192)
            }
            var dirty2 = 0x30000 or dirty
            val inactiveTextDefault = defaults and 0x40
            var currentInactiveText = inactiveText
            if (inactiveTextDefault != 0) {
                dirty2 = 0x1b0000 or dirty
            } else if ((0x380000 and changed) == 0) {
                dirty2 = dirty2 or (if (composer.changed(inactiveText)) 1048576 else 524288)
            }
            var dirty3 = dirty2 or 0xc00000
            var currentColor = color
            val currentInactiveStyle: C0_2?
            val currentActiveText: String?
            if ((0x16db6db and dirty3) == 4793490 && composer.skipping) {
                composer.skipToGroupEnd()
                currentInactiveStyle = inactiveStyle
                currentActiveText = activeText
            } else {
                composer.startDefaults()
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                    if ((defaults and 8) != 0) {
                        dirty3 = dirty3 and 0x1c00.inv()
                    }
                    currentInactiveStyle = inactiveStyle
                    currentActiveText = activeText
                } else {
                    if (modifierDefault != 0) {
                        currentModifier = Modifier
                    }
                    // Defaults bit 8 sets color to Colors.h() read from g0_2.a and clears the
                    // 0x1c00 group of the mask.
                    if ((defaults and 8) != 0) {
                        currentColor = (composer.consume(g0_2.a) as Colors).h()
                        dirty3 = dirty3 and 0x1c00.inv()
                    }
                    if (activeStyleDefault != 0) {
                        currentActiveStyle = null
                    }
                    if (inactiveTextDefault != 0) {
                        currentInactiveText = null
                    }
                    currentInactiveStyle = null
                    currentActiveText = null
                }
                composer.endDefaults()
                // isActive picks between two buttons that differ in default text (done_editing or
                // edit), default style (Filled or Outlined) and icon. Both get the same modifier
                // built from currentModifier with 200f, and the same onEditClick.
                if (isActive) {
                    composer.startReplaceableGroup(1749272433)
                    val buttonModifier = androidx.compose.foundation.layout.c.b(currentModifier, 200f, 0.0f, 2)
                    composer.startReplaceableGroup(-2021778555)
                    // A null active text falls back to the done_editing string read through
                    // X8.r_2.I, inside its own replaceable group. The inactive branch does the
                    // same with edit.
                    val text = currentActiveText ?: X8.r_2.I(R.string.done_editing, composer)
                    composer.endReplaceableGroup()
                    X8.r_2.a(
                        text, buttonModifier, currentActiveStyle ?: C0_2.Filled, currentColor, null, false, null,
                        R.drawable.ic_done_editing, onEditClick, false, false, null, null, null, false, false, false, null, composer,
                        (dirty3 and 0x1c00) or ((dirty3 shl 18) and 0xe000000), 0, 261744
                    )
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(1749639101)
                    val buttonModifier = androidx.compose.foundation.layout.c.b(currentModifier, 200f, 0.0f, 2)
                    composer.startReplaceableGroup(-2021766719)
                    val text = currentInactiveText ?: X8.r_2.I(R.string.edit, composer)
                    composer.endReplaceableGroup()
                    X8.r_2.a(
                        text, buttonModifier, currentInactiveStyle ?: C0_2.Outlined, currentColor, null, false, null,
                        R.drawable.ic_edit_small, onEditClick, false, false, null, null, null, false, false, false, null, composer,
                        (dirty3 and 0x1c00) or ((dirty3 shl 18) and 0xe000000), 0, 261744
                    )
                    composer.endReplaceableGroup()
                }
            }
            // The e2_2 restart lambda receives the resolved modifier, color and texts, so a
            // restart does not resolve the defaults again.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(e2_2(
                    currentModifier, isActive, onEditClick, currentColor, currentActiveStyle, currentInactiveStyle,
                    currentInactiveText, currentActiveText, changed, defaults
                ))
            }
        }

        // Observes the lifecycle and re-checks the permission state on resume.
        @JvmStatic
        fun permissionLifecycleEffect(
            permissionState: u7.a_2, lifecycleEvent: androidx.lifecycle.n?, composer: Composer, changed: Int
        ) {
            // Builds its change mask like the functions above, with the event's group fixed at
            // 0x30. When the body runs, currentEvent becomes ON_RESUME whatever lifecycleEvent was
            // passed.
            composer.startRestartGroup(-1770945943)
            var currentEvent = lifecycleEvent
            val dirty = (if ((changed and 0xe) == 0) {
                (if (composer.changed(permissionState)) 4 else 2) or changed
            } else {
                changed
            }) or 0x30
            if ((dirty and 0x5b) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The Y3.i_2 observer built from ON_RESUME and permissionState is remembered until
                // permissionState changes.
                currentEvent = androidx.lifecycle.n.ON_RESUME
                composer.startReplaceableGroup(1157296644)
                val changedState = composer.changed(permissionState)
                var cachedObserver = composer.rememberedValue()
                if (changedState || cachedObserver == Composer.Empty) {
                    cachedObserver = Y3.i_2(2, currentEvent, permissionState)
                    composer.updateRememberedValue(cachedObserver)
                }
                composer.endReplaceableGroup()
                val observer = cachedObserver as androidx.lifecycle.s_2
                val lifecycle = (composer.consume(LocalLifecycleOwner) as androidx.lifecycle.u_2).j()
                // DisposableEffect is keyed on the lifecycle and the observer. A new instance of
                // either disposes the old effect and runs BookClickLambda(11, ...) again, and
                // remembering the observer avoids doing this on every recomposition.
                val lifecycleEffect: @Composable () -> Unit = { DisposableEffect(lifecycle, observer, BookClickLambda(11, lifecycle, observer) as DisposableEffectScope.() -> DisposableEffectResult) }
                (lifecycleEffect as (Composer, Int) -> Unit)(composer, 0)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart lambda gets currentEvent, which is ON_RESUME after the body ran and
                // the passed value when the body was skipped.
                scope.updateScope(d5.d_2(permissionState, changed, 6, currentEvent))
            }
        }

        // Emits one leaf layout node with SpacerMeasurePolicy and the materialized modifier. It
        // opens no restart group and composes no children.
        @JvmStatic
        fun spacer(composer: Composer, modifier: androidx.compose.ui.Modifier) {
            composer.startReplaceableGroup(-72882467)
            val measurePolicy = androidx.compose.foundation.layout.SpacerMeasurePolicy
            composer.startReplaceableGroup(544976794)
            val compositeKeyHash = composer.compoundKeyHash
            // composer.materialize resolves the modifier against the current composition before
            // the modifier is set on the node.
            val materialized = composer.materialize(modifier)
            val localMap = composer.currentCompositionLocalMap
            val factory = ComposeUiNode.Constructor
            composer.startReplaceableGroup(1405779621)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            // Three replaceable groups were opened above, so three ends follow endNode.
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }

        // Waits for an event in which every change passes the down check.
        @JvmStatic
        suspend fun awaitPointerDown(scope: A_2): d1.g_2 {
            // Each pass awaits the next event from scope.b for the Main pass. An event is returned
            // only when d1.n.a accepts every change in it, so an event with no changes returns at
            // once.
            var event: d1.g_2
            do {
                event = scope.b(d1.h_2.Main) as d1.g_2
            } while (!(event.a as List<*>).all { d1.n.a(it as d1.p_2) })
            return event
        }

        // Counts consecutive clicks and starts a selection adjusted to the click count.
        @JvmStatic
        suspend fun handleMouseSelection(scope: A_2, observer: app.reader.L_2, clickCounter: Fb.n, downEvent: d1.g_2) {
            // The down counts as a repeat click when it comes less than (clickCounter.d as
            // N0_2).a() after the previous down's b, and Offset.c of the gap between their
            // positions is below 100. Otherwise the count restarts at 1.
            val previous = clickCounter.b as d1.p_2?
            val down = (downEvent.a as List<*>)[0] as d1.p_2
            // Example: a second quick down at the same spot sets c_2 to 2 and selects x0.h_2.e,
            // while any count above 2 selects x0.h_2.f.
            if (previous != null && down.b - previous.b < (clickCounter.d as N0_2).a() &&
                Offset.c(Offset.g(down.c_2, previous.c_2)) < 100.0
            ) {
                clickCounter.c_2++
            } else {
                clickCounter.c_2 = 1
            }
            clickCounter.b = down
            val firstChange = (downEvent.a as List<*>)[0] as d1.p_2
            val clickCount = clickCounter.c_2
            val adjustment: k9.e_2 = if (clickCount != 1) {
                if (clickCount != 2) x0.h_2.f else x0.h_2.e
            } else {
                x0.h_2.d
            }
            val position = firstChange.c_2
            val manager = observer.b as x0.C_2
            var started = false
            // Selection starts only when manager.i().a.a is not empty and manager.d exists with a
            // non-null d(). The focus requester, if any, is called first, then l and q are set
            // before x0.C_2.a applies the adjustment.
            if (manager.i().a.a.length != 0) {
                val layoutState = manager.d
                if (layoutState != null && layoutState.d() != null) {
                    val focusRequester = manager.j
                    if (focusRequester != null) {
                        focusRequester.a()
                    }
                    manager.l = position
                    manager.q = -1
                    manager.f(true)
                    x0.C_2.a(manager, manager.i(), manager.l, true, false, adjustment, false)
                    started = true
                }
            }
            // When no selection started, the method returns without reading further events.
            if (!started) {
                return
            }
            // i0_2.e follows the pointer with BookClickLambda(18, ...). When it returns true, a()
            // is called on every change in the latest event that d1.n.b accepts.
            val finished = i0_2.e(scope, firstChange.a, BookClickLambda(18, observer, adjustment)) as Boolean
            if (finished) {
                val changes = scope.e.g0.a as List<*>
                for (i in 0 until changes.size) {
                    val change = changes[i] as d1.p_2
                    if (d1.n.b(change)) {
                        change.a()
                    }
                }
            }
        }

        // Starts a drag selection after the first pointer has moved far enough, and reports its end.
        @JvmStatic
        suspend fun handleTouchSelection(scope: A_2, observer: X_2, downEvent: d1.g_2) {
            // The first pointer's next change comes from i0_2.c, and a null change ends the
            // handler without any observer call.
            try {
                val down = (downEvent.a as List<*>).first() as d1.p_2
                val change = i0_2.c(scope, down.a) as d1.p_2? ?: return
                val position = change.c_2
                // The handler continues only when Offset.c of the gap is below scope.d().e(), and
                // a gap at or above it returns silently. After observer.c, a true result from
                // i0_2.e calls observer.b, and a false result calls observer.a.
                if (!(Offset.c(Offset.g(down.c_2, position)) < scope.d().e())) {
                    return
                }
                observer.c(position)
                val finished = i0_2.e(scope, change.a, v0.S_2(observer, 1)) as Boolean
                if (finished) {
                    val changes = scope.e.g0.a as List<*>
                    for (i in 0 until changes.size) {
                        val pointer = changes[i] as d1.p_2
                        if (d1.n.b(pointer)) {
                            pointer.a()
                        }
                    }
                    observer.b()
                } else {
                    observer.a()
                }
            } catch (e: CancellationException) {
                // On cancellation observer.a is called and the exception is rethrown, so the
                // coroutine still ends as cancelled. The earlier returns inside the try do not
                // pass through this catch.
                observer.a()
                throw e
            }
        }
    }
}
