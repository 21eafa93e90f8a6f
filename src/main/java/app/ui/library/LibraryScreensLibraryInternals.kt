/*
 * Gathers unrelated helpers under one abstract class. Subclasses supply dispatch and release, and
 * subscribe wraps dispatch so that any failure leaves it as a NullPointerException. The
 * companion's statics stand alone: a decoder that turns mesh boxes read from a ByteParser into a
 * list of Mesh; a lookup of a focus target's transaction manager; capture-callback unwrapping;
 * Constraints building, shifting and clamping; a pager's scroll offset in pixels; and a navigation
 * argument type check. Only offset and constrainConstraints share a path, since both build their
 * result through constraints and its range checks.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.library

import accounts.AccountLinker
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.TypedValue
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavHostController
import bits.BitParser
import books.BookListState
import androidx.camera.core.impl.CameraCaptureCallback as CaptureCallback
import camera.ComboCaptureCallback
import androidx.camera.camera2.internal.CaptureCallbackAdapter
import androidx.camera.camera2.internal.CaptureCallbackContainer
import cards.CardState
import catalog.CoverUrlProvider
import catalog.GroupComparator
import com.dorbelia.core.models.AuthProvider
import com.dorbelia.core.models.CoverSize
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.LibraryCardInputs
import com.dorbelia.core.models.MergedMemberships
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.User
import com.dorbelia.core.models.UserRole
import com.bumptech.glide.manager.TransactionManager
import common.SectionCard
import common.throwIfFatal
import components.PrimaryButton
import components.RoundIconButton
import components.SecondaryButton
import dialogs.InfoAlertDialog
import dialogs.reportError
import androidx.compose.ui.focus.FocusOwnerImpl
import focus.FocusTarget
import headers.SectionHeader
import icons.TopBarIcons
import java.lang.reflect.Field
import java.util.Collections
import java.util.Locale
import java.util.zip.Inflater
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import layout.FormCard
import layout.bottomInset
import loading.LoadingIndicator
import media.ByteParser
import media.MediaUtil
import mesh.MeshPart
import nav.ArgumentType
import node.requireOwner
import observers.LibraryCardAction
import org.xmlpull.v1.XmlPullParserException
import pager.PagerModel
import androidx.media3.exoplayer.video.spherical.Projection.Mesh
import sections.AccountSection
import sections.LibrarySearchResults
import settings.CardSection
import settings.SettingsState
import shapes.CardShapes
import shelves.ShelfAction
import shelves.ShelfBookItem
import app.theme.AppColors
import app.theme.Dimens
import units.packConstraints
import web.AuthWebView
import widgets.ScreenHeader

/**
 * Library internals that R8 merged into LibraryScreens (RxJava's subscribe wrapper, a registry and
 * a cached reflective field, a spherical-video mesh decoder, the focus transaction manager, CameraX
 * capture-callback unwrapping, Constraints building, a pager scroll offset and a navigation argument
 * type check); nothing of the app calls them. Split off from LibraryScreens.kt; this file stays out
 * of the build.
 */
abstract class LibraryScreensLibraryInternals {

    /**
     * A NullPointerException from dispatch passes through untouched. Any other Throwable goes to
     * throwIfFatal and then reportError, in that order, and is then thrown again as the cause of a
     * new NullPointerException. Callers therefore see only that exception type unless throwIfFatal
     * or reportError throws first.
     */
    open fun subscribe(action: LibraryCardAction) {
        try {
            dispatch(action)
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            throwIfFatal(e)
            reportError(e)
            // The message text is fixed, so the original failure is found only through the cause
            // set on the next line.
            val npe = NullPointerException("Actually not, but can't pass out an exception otherwise...")
            npe.initCause(e)
            throw npe
        }
    }

    /**
     * The work subscribe wraps; whatever it throws reaches callers in the form subscribe gives it.
     */
    abstract fun dispatch(action: LibraryCardAction)

    /**
     * Left to subclasses; nothing in this file calls it.
     */
    abstract fun release()

    companion object {
        // Volatile, so a value written on one thread is seen by reads on others; it stays null
        // until something assigns it.
        @Volatile
        @JvmField
        var registry: Registry? = null

        // Paired with cachedFieldFetched below; unlike registry, neither field is volatile.
        @JvmField
        var cachedField: Field? = null

        @JvmField
        var cachedFieldFetched: Boolean = false

        // Returns null rather than throwing on any malformed header, box size or count, and
        // returns an empty list when the data holds no mesh box. The header is a version byte that
        // must be zero, seven skipped bytes and an encoding int. Compressed data is inflated into
        // a fresh parser; raw data is read in place from input.
        @JvmStatic
        fun decodeMeshes(input: ByteParser): ArrayList<Mesh>? {
            // Every read after the header goes through data, which is either input itself or the
            // inflated copy.
            var data = input
            if (input.readUnsignedByte() != 0) {
                return null
            }
            input.skipBytes(7)
            val encoding = input.readInt()
            // "dfl8": deflate-compressed mesh data
            if (encoding == 1684433976) {
                data = ByteParser()
                // A nowrap Inflater expects raw deflate data without the zlib header and checksum.
                val inflater = Inflater(true)
                try {
                    if (!MediaUtil.inflate(input, data, inflater)) {
                        return null
                    }
                } finally {
                    // end() frees the inflater's native memory, and being in finally it also runs
                    // on the early return above.
                    inflater.end()
                }
            } else if (encoding != 1918990112) { // "raw "
                return null
            }
            val meshes = ArrayList<Mesh>()
            // Each box starts with a size int, counted from the box start, and a type int.
            var position = data.position
            val limit = data.limit
            while (position < limit) {
                // Example: a box at 100 with size 40 ends at 140; a limit of 130 rejects it. A
                // size of zero or less is also rejected, so the loop cannot stall on one position.
                val childEnd = data.readInt() + position
                if (childEnd <= position || childEnd > limit) {
                    return null
                }
                // only "mesh" boxes are decoded, other boxes are skipped
                if (data.readInt() != 1835365224) {
                    data.setPosition(childEnd)
                    position = childEnd
                    continue
                }
                // Every return@parse null inside this block makes the whole decode return null at
                // the check after it.
                val mesh: Mesh? = run parse@{
                    val vertexCount = data.readInt()
                    // Bounds the vertex array at 10000 floats before it is allocated.
                    if (vertexCount < 0 || vertexCount > 10000) {
                        return@parse null
                    }
                    val vertices = FloatArray(vertexCount)
                    for (i in 0 until vertexCount) {
                        // Each vertex value is stored as its raw float bit pattern.
                        vertices[i] = Float.fromBits(data.readInt())
                    }
                    val coordinateCount = data.readInt()
                    // With five floats per coordinate, this caps the coordinates array at 160000
                    // entries.
                    if (coordinateCount < 0 || coordinateCount > 32000) {
                        return@parse null
                    }
                    val log2 = Math.log(2.0)
                    // The width is ceil(log2(2 × vertexCount)), doubled to leave room for the
                    // zigzag sign bit. Example: 100 vertices give log2(200) ≈ 7.64, so each index
                    // is 8 bits.
                    val vertexIndexBits = Math.ceil(Math.log(vertexCount * 2.0) / log2).toInt()
                    // Bit reads run over the same backing array, starting at the parser's current
                    // byte, so they continue exactly where the byte reads stopped.
                    val bits = BitParser(data.data, data.data.size)
                    bits.setPosition(data.position * 8)
                    val coordinates = FloatArray(coordinateCount * 5)
                    // One running index per component, all starting at 0; each delta in the loop
                    // below is relative to the last index read for the same component.
                    val previousIndices = IntArray(5)
                    var coordinateIndex = 0
                    for (i in 0 until coordinateCount) {
                        for (j in 0 until 5) {
                            val previous = previousIndices[j]
                            val encoded = bits.readBits(vertexIndexBits)
                            // zigzag-encoded delta to the previous index
                            val index = (encoded shr 1 xor -(encoded and 1)) + previous
                            if (index >= vertexCount || index < 0) {
                                return@parse null
                            }
                            // Each of a coordinate's five floats is copied from vertices by index.
                            coordinates[coordinateIndex] = vertices[index]
                            previousIndices[j] = index
                            coordinateIndex++
                        }
                    }
                    // Rounds the bit position up to the next multiple of 8 to reach a byte
                    // boundary. Example: 61 + 7 = 68, and masking off the low three bits gives 64.
                    bits.setPosition(bits.position + 7 and 7.inv())
                    // A count with the top bit set reads as negative and is rejected below.
                    val subMeshCount = bits.readBits(32)
                    // each sub mesh header takes at least 48 bits of the remaining data
                    val remainingBits = data.data.size.toLong() * 8 - bits.position
                    // The product is taken in Long so a large count cannot overflow Int. The 48 is
                    // the 8 + 8 + 32 bits of the header fields read in the loop below.
                    if (subMeshCount < 0 || subMeshCount.toLong() * 48 > remainingBits) {
                        return@parse null
                    }
                    val subMeshes = arrayOfNulls<MeshPart>(subMeshCount)
                    for (i in 0 until subMeshCount) {
                        val textureId = bits.readBits(8)
                        val drawMode = bits.readBits(8)
                        val vertexTotal = bits.readBits(32)
                        if (vertexTotal < 0 || vertexTotal > 128000) {
                            return@parse null
                        }
                        // The same width rule as vertexIndexBits, applied to coordinateCount.
                        // Example: 300 coordinates give log2(600) ≈ 9.23, so 10 bits.
                        val coordinateIndexBits = Math.ceil(Math.log(coordinateCount * 2.0) / log2).toInt()
                        val positions = FloatArray(vertexTotal * 3)
                        val textureCoordinates = FloatArray(vertexTotal * 2)
                        // The running index restarts at 0 for each sub mesh, and its deltas chain
                        // across that sub mesh's vertices.
                        var index = 0
                        for (k in 0 until vertexTotal) {
                            val encoded = bits.readBits(coordinateIndexBits)
                            index = (encoded shr 1 xor -(encoded and 1)) + index
                            if (index < 0 || index >= coordinateCount) {
                                return@parse null
                            }
                            // The first three of a coordinate's five floats go to positions and
                            // the last two to textureCoordinates.
                            val positionOffset = k * 3
                            val coordinateOffset = index * 5
                            positions[positionOffset] = coordinates[coordinateOffset]
                            positions[positionOffset + 1] = coordinates[coordinateOffset + 1]
                            positions[positionOffset + 2] = coordinates[coordinateOffset + 2]
                            val textureOffset = k * 2
                            textureCoordinates[textureOffset] = coordinates[coordinateOffset + 3]
                            textureCoordinates[textureOffset + 1] = coordinates[coordinateOffset + 4]
                        }
                        subMeshes[i] = MeshPart(textureId, drawMode, positions, textureCoordinates)
                    }
                    // Every slot of subMeshes is filled by this point, because any failure has
                    // already left the block.
                    Mesh(subMeshes)
                }
                // One bad mesh box discards every mesh decoded before it.
                if (mesh == null) {
                    return null
                }
                meshes.add(mesh)
                // Jumps to the box end whatever the bit reads consumed, so bytes after the mesh
                // data inside the box are ignored.
                data.setPosition(childEnd)
                position = childEnd
            }
            return meshes
        }

        @JvmStatic
        fun focusTransactionManager(target: FocusTarget): TransactionManager {
            // The cast throws ClassCastException when the owner's focusOwner is another
            // implementation.
            return (requireOwner(target).focusOwner as FocusOwnerImpl).transactionManager
        }

        @JvmStatic
        fun collectCaptureCallbacks(callback: CaptureCallback, list: ArrayList<Any>) {
            // The list is left unchanged when this throws.
            if (callback is ComboCaptureCallback) {
                // a combined callback always fails here
                throw NullPointerException()
            }
            // A container adds its inner callback; any other callback is wrapped in an adapter, so
            // each call that returns adds exactly one entry.
            if (callback is CaptureCallbackContainer) {
                list.add(callback.captureCallback)
            } else {
                list.add(CaptureCallbackAdapter(callback))
            }
        }

        @JvmStatic
        fun constraints(
            minWidth: Int = 0,
            maxWidth: Int = Int.MAX_VALUE,
            minHeight: Int = 0,
            maxHeight: Int = Int.MAX_VALUE
        ): Constraints {
            // The checks run in this order, and each throws IllegalArgumentException with its
            // message. With the defaults, width and height run from 0 to unbounded.
            require(maxWidth >= minWidth) { "maxWidth($maxWidth) must be >= than minWidth($minWidth)" }
            require(maxHeight >= minHeight) { "maxHeight($maxHeight) must be >= than minHeight($minHeight)" }
            require(minWidth >= 0 && minHeight >= 0) { "minWidth($minWidth) and minHeight($minHeight) must be >= 0" }
            return packConstraints(minWidth, maxWidth, minHeight, maxHeight)
        }

        @JvmStatic
        fun pageScrollOffset(pager: PagerModel, pageSize: Int): Int {
            // The offset comes from the visible page whose index equals the current page, or is 0
            // when that page is not visible.
            val visiblePages = pager.layoutInfo().visiblePages
            var offset = 0
            val scrollPosition = pager.scrollPosition
            val currentPage = visiblePages.firstOrNull { it.index == scrollPosition.currentPage.intValue }
            if (currentPage != null) {
                offset = currentPage.offset
            }
            // With pageSize 0 the fraction difference is 0, so the result is the page's offset.
            val fraction = if (pageSize == 0) {
                scrollPosition.currentPageOffsetFraction.floatValue
            } else {
                -offset.toFloat() / pageSize
            }
            // For a non-zero pageSize the offset cancels out, leaving
            // -round(currentPageOffsetFraction × pageSize). Example: a fraction of 0.3, offset
            // -100 and pageSize 400 give -((0.3 - 0.25) × 400 + 100) = -120.
            return -((scrollPosition.currentPageOffsetFraction.floatValue - fraction) * pageSize - offset).roundToInt()
        }

        @JvmStatic
        @Throws(XmlPullParserException::class)
        fun checkNavType(
            value: TypedValue,
            navType: ArgumentType?,
            expectedNavType: ArgumentType,
            argType: String?,
            foundType: String?
        ): ArgumentType {
            // The comparison is by identity, so an equal but different ArgumentType instance also
            // throws.
            if (navType != null && navType !== expectedNavType) {
                throw XmlPullParserException("Type is $argType but found $foundType: ${value.data}")
            }
            // A null navType is accepted and replaced by the expected type.
            return navType ?: expectedNavType
        }

        @JvmStatic
        fun offset(horizontal: Int, vertical: Int, constraints: Constraints): Constraints {
            // Adds horizontal to both width bounds and vertical to both height bounds, clamping
            // each at 0. Example: widths 10..100 with horizontal -20 become 0..80.
            var minWidth = constraints.minWidth + horizontal
            if (minWidth < 0) {
                minWidth = 0
            }
            var maxWidth = constraints.maxWidth
            // An unbounded maximum stays Int.MAX_VALUE instead of being shifted.
            if (maxWidth != Int.MAX_VALUE) {
                maxWidth += horizontal
                if (maxWidth < 0) {
                    maxWidth = 0
                }
            }
            var minHeight = constraints.minHeight + vertical
            if (minHeight < 0) {
                minHeight = 0
            }
            var maxHeight = constraints.maxHeight
            if (maxHeight != Int.MAX_VALUE) {
                val shifted = maxHeight + vertical
                maxHeight = if (shifted >= 0) shifted else 0
            }
            // Both bounds of a pair move by the same amount and clamp at the same floor, so min
            // never passes max and the range checks in constraints hold.
            return constraints(minWidth, maxWidth, minHeight, maxHeight)
        }

        @JvmStatic
        fun constrainConstraints(constraints: Constraints, other: Constraints): Constraints {
            // Clamps each bound of other into constraints' range. Example: within widths 50..200,
            // other widths 0..300 become 50..200, while 100..150 stay as they are.
            return constraints(
                other.minWidth.coerceIn(constraints.minWidth, constraints.maxWidth),
                other.maxWidth.coerceIn(constraints.minWidth, constraints.maxWidth),
                other.minHeight.coerceIn(constraints.minHeight, constraints.maxHeight),
                other.maxHeight.coerceIn(constraints.minHeight, constraints.maxHeight)
            )
        }

    }
}
