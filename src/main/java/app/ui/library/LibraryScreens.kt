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
import camera.CaptureCallback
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
import projection.Mesh
import sections.AccountSection
import sections.LibrarySearchResults
import settings.CardSection
import settings.SettingsState
import shapes.CardShapes
import shelves.ShelfAction
import shelves.ShelfBookItem
import app.theme.AppColors
import app.theme.Dimens as Dimensions
import units.packConstraints
import web.AuthWebView
import widgets.ScreenHeader

abstract class LibraryScreens {

    /**
     * Callers only ever see a NullPointerException from here; any other failure is reported first
     * and then rethrown wrapped as the cause of one.
     */
    open fun subscribe(action: LibraryCardAction) {
        try {
            dispatch(action)
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            // This runs before reportError, so a throwable that throwIfFatal rethrows skips both
            // the report and the wrapping.
            throwIfFatal(e)
            reportError(e)
            // The wrapper's message does not describe the failure; read the real error from
            // getCause().
            val npe = NullPointerException("Actually not, but can't pass out an exception otherwise...")
            npe.initCause(e)
            throw npe
        }
    }

    abstract fun dispatch(action: LibraryCardAction)

    abstract fun release()

    companion object {
        @Volatile
        @JvmField
        var registry: Registry? = null

        @JvmField
        var cachedField: Field? = null

        @JvmField
        var cachedFieldFetched: Boolean = false

        @JvmStatic
        @Composable
        fun LibraryCardScreen(
            modifier: Modifier,
            enabled: Boolean,
            libraryCardInputs: LibraryCardInputs,
            onLibraryInputsChanged: (LibraryCardInputs) -> Unit,
            onDone: () -> Unit,
            pinToggleEnabled: Boolean
        ) {
            val keyboardController = LocalSoftwareKeyboardController.current
            val focusManager = LocalFocusManager.current
            // The PIN starts out masked.
            val pinHidden = remember { mutableStateOf(true) }
            FormCard(modifier, Dimensions.spacing.small) {
                OutlinedTextField(
                    value = libraryCardInputs.cardNumber,
                    onValueChange = { onLibraryInputsChanged(libraryCardInputs.copy(cardNumber = it)) },
                    enabled = enabled,
                    singleLine = true,
                    keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) })
                )
                OutlinedTextField(
                    value = libraryCardInputs.cardPin,
                    onValueChange = { onLibraryInputsChanged(libraryCardInputs.copy(cardPin = it)) },
                    enabled = enabled,
                    singleLine = true,
                    visualTransformation = if (pinHidden.value) PasswordVisualTransformation() else VisualTransformation.None,
                    keyboardActions = KeyboardActions(onDone = {
                        keyboardController?.hide()
                        onDone()
                    })
                )
            }
        }

        @JvmStatic
        @Composable
        fun InfoDialog(onDismiss: () -> Unit) {
            val context = LocalContext.current
            val message = stringResource(2131887646) + "\r\n\u2022 " +
                stringResource(2131887720, stringResource(2131886124)) + " \r\n\u2022 " +
                stringResource(2131887721, stringResource(2131886124)) + " \r\n"
            val confirmText = stringResource(2131887398)
            InfoAlertDialog(
                onDismiss = onDismiss,
                titleRes = 2131887723,
                message = message,
                imageRes = 2131231285,
                confirmText = confirmText,
                onConfirm = {
                    context.startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.packageName, null)
                        )
                    )
                },
                showImage = true,
                dismissible = true,
                fullWidth = false,
                centerText = true
            )
        }

        @JvmStatic
        @Composable
        fun ErrorDialog(
            onDismissRequest: () -> Unit,
            title: String = stringResource(2131886327),
            message: String = stringResource(2131886376),
            actionLabel: String? = null
        ) {
            Popup(
                alignment = Alignment.TopCenter,
                onDismissRequest = onDismissRequest,
                properties = PopupProperties(dismissOnBackPress = true, dismissOnClickOutside = true)
            ) {
                Surface(shape = MaterialTheme.shapes.medium) {
                    Column(Modifier.padding(Dimensions.spacing.medium)) {
                        Text(title, style = MaterialTheme.typography.h6)
                        Text(message, style = MaterialTheme.typography.body1)
                        if (actionLabel != null) {
                            TextButton(onClick = onDismissRequest) {
                                Text(actionLabel)
                            }
                        }
                    }
                }
            }
        }

        @JvmStatic
        @Composable
        fun ErrorMessage(errorState: MutableState<String>) {
            // An empty string means no error. Dismissing the dialog clears the message, which
            // removes the dialog on the next recomposition.
            if (errorState.value.isNotEmpty()) {
                ErrorDialog(
                    onDismissRequest = { errorState.value = "" },
                    message = errorState.value
                )
            }
        }

        @JvmStatic
        @Composable
        fun ProviderLinkSection(user: User, enabled: Boolean, linker: AccountLinker) {
            val facebookLinked = user.providerData.firstOrNull { it.provider == AuthProvider.Facebook }
            // Every linked provider except Firebase is passed along, and the Facebook entry is
            // included.
            val otherLinked = user.providerData.filter { it.provider != AuthProvider.Firebase }
            val scope = rememberCoroutineScope()
            val unlinking = remember { mutableStateOf(false) }
            if (facebookLinked != null) {
                val spacing = Dimensions.spacing
                SectionCard(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = spacing.medium, vertical = spacing.small),
                    expanded = false,
                    shape = CardShapes.rounded
                ) {
                    TextButton(
                        onClick = {
                            scope.launch {
                                // This keeps the button disabled while unlink runs, so it cannot
                                // be tapped twice.
                                unlinking.value = true
                                linker.unlink(facebookLinked, otherLinked)
                                unlinking.value = false
                            }
                        },
                        enabled = enabled && !unlinking.value
                    ) {
                        Text(AuthProvider.Facebook.name)
                    }
                }
                Divider()
            }
        }

        @JvmStatic
        @Composable
        fun FeideLoginScreen(projectId: String?, onFeideLoginResponse: (String?) -> Unit) {
            val url = "https://europe-west1-" + projectId + ".cloudfunctions.net/FeideLogin-feidelogin"
            // The spinner is hidden once the web view delivers its first response.
            val loading = remember { mutableStateOf(true) }
            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                if (loading.value) {
                    LoadingIndicator(Modifier.align(Alignment.Center), AppColors.accent)
                }
                AuthWebView(
                    url,
                    true,
                    false,
                    { response ->
                        loading.value = false
                        onFeideLoginResponse(response)
                    },
                    4
                )
            }
        }

        @JvmStatic
        fun filterGroupsByOrganization(
            organization: Organization?,
            organizationGroups: Map<String, List<Group>>,
            roles: Map<String, UserRole>?,
            query: String,
            groups: List<Group>,
            groupsWithoutOrg: List<Group>
        ): List<Group> {
            // When no organization is given, only the org-less groups are searched.
            val filtered = if (organization == null) {
                if (groupsWithoutOrg.isEmpty()) {
                    // This returns before sorting; the result is also empty whenever the list
                    // being filtered is empty.
                    return emptyList()
                }
                groupsWithoutOrg.filter { group ->
                    group.name.lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT))
                }
            } else {
                // A missing role counts as UserRole.None. A weight at or below Teacher's uses the
                // organization's own group list, and any other weight filters the general `groups`
                // list by organization id.
                if ((roles?.get(organization.id) ?: UserRole.None).weight <= UserRole.Teacher.weight) {
                    val organizationGroups = (organizationGroups[organization.id] ?: emptyList())
                    organizationGroups.filter { group ->
                        group.name.lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT))
                    }
                } else {
                    groups.filter { group ->
                        group.organization == organization.id &&
                            group.name.lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT))
                    }
                }
            }
            // All branches except the early return end up ordered by GroupComparator.
            return filtered.sortedWith(GroupComparator())
        }

        @JvmStatic
        fun largeCoverUrl(provider: CoverUrlProvider, id: String): String {
            return provider.coverUrl(id, CoverSize.Large)
        }

        @JvmStatic
        fun isMediaStoreUri(uri: Uri?): Boolean {
            return uri != null && "content" == uri.scheme && "media" == uri.authority
        }

        @JvmStatic
        fun isSatisfiedBy(constraints: Constraints, size: IntSize): Boolean {
            val minWidth = constraints.minWidth
            val maxWidth = constraints.maxWidth
            val width = size.width
            // Both bounds are inclusive in each dimension.
            if (minWidth <= width && width <= maxWidth) {
                val minHeight = constraints.minHeight
                val maxHeight = constraints.maxHeight
                val height = size.height
                if (minHeight <= height && height <= maxHeight) {
                    return true
                }
            }
            return false
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <Original, Saveable> createSaver(
            save: SaverScope.(Original) -> Saveable,
            restore: (Saveable) -> Original?
        ): Saver<Original, Any> = Saver(
            save = { value -> save(value) },
            restore = restore as (Any) -> Original?
        )

        @JvmStatic
        fun offset(horizontal: Int, vertical: Int, constraints: Constraints): Constraints {
            // Shifting can take a minimum below zero, so it is clamped to 0. For example, minWidth
            // 10 shifted by -20 gives 0.
            var minWidth = constraints.minWidth + horizontal
            if (minWidth < 0) {
                minWidth = 0
            }
            var maxWidth = constraints.maxWidth
            // Int.MAX_VALUE means unbounded, and it is kept unbounded instead of being shifted.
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
            // The min >= 0 check always holds after clamping, and shifting min and max by the same
            // amount keeps max >= min.
            return constraints(minWidth, maxWidth, minHeight, maxHeight)
        }

        @JvmStatic
        fun decodeMeshes(input: ByteParser): ArrayList<Mesh>? {
            var data = input
            // A nonzero leading byte makes the whole decode return null before anything else is
            // read.
            if (input.readUnsignedByte() != 0) {
                return null
            }
            // This skips the rest of the 8-byte header, so the encoding tag is read at offset 8.
            input.skipBytes(7)
            val encoding = input.readInt()
            // "dfl8": deflate-compressed mesh data
            if (encoding == 1684433976) {
                data = ByteParser()
                // With nowrap set to true, the input is raw deflate with no zlib header or
                // checksum.
                val inflater = Inflater(true)
                try {
                    if (!MediaUtil.inflate(input, data, inflater)) {
                        return null
                    }
                } finally {
                    // This frees the inflater's native memory on every path, including the early
                    // return when inflating fails.
                    inflater.end()
                }
            } else if (encoding != 1918990112) { // "raw "
                return null
            }
            val meshes = ArrayList<Mesh>()
            // From here on only `data` is read, which is either the inflated buffer or the
            // original input positioned after the tag.
            var position = data.position
            val limit = data.limit
            while (position < limit) {
                // A box's size counts from the start of its own size field. For example, a size of
                // 16 read at position 8 gives childEnd 24.
                val childEnd = data.readInt() + position
                // A size of zero or less would never advance the loop, and a box that runs past
                // the limit cannot be read; both fail the whole decode.
                if (childEnd <= position || childEnd > limit) {
                    return null
                }
                // only "mesh" boxes are decoded, other boxes are skipped
                if (data.readInt() != 1835365224) {
                    data.setPosition(childEnd)
                    position = childEnd
                    continue
                }
                val mesh: Mesh? = run parse@{
                    val vertexCount = data.readInt()
                    // The counts are capped so that a corrupt header cannot force a huge
                    // FloatArray allocation.
                    if (vertexCount < 0 || vertexCount > 10000) {
                        return@parse null
                    }
                    val vertices = FloatArray(vertexCount)
                    for (i in 0 until vertexCount) {
                        vertices[i] = Float.fromBits(data.readInt())
                    }
                    val coordinateCount = data.readInt()
                    if (coordinateCount < 0 || coordinateCount > 32000) {
                        return@parse null
                    }
                    val log2 = Math.log(2.0)
                    // Each index is zigzag-coded, so twice the range has to fit. For example, 100
                    // vertices gives ceil(log2 200) = 8 bits per index.
                    val vertexIndexBits = Math.ceil(Math.log(vertexCount * 2.0) / log2).toInt()
                    val bits = BitParser(data.data, data.data.size)
                    // The BitParser counts in bits, so the byte position is multiplied by 8.
                    bits.setPosition(data.position * 8)
                    val coordinates = FloatArray(coordinateCount * 5)
                    // Each of the five components per coordinate keeps its own delta chain, and
                    // every chain starts at index 0.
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
                            // A coordinate's five floats are three position values followed by two
                            // texture values, each taken from the vertex table.
                            coordinates[coordinateIndex] = vertices[index]
                            previousIndices[j] = index
                            coordinateIndex++
                        }
                    }
                    // This rounds the bit position up to the next byte boundary. For example, bit
                    // 13 becomes bit 16 and bit 16 stays 16.
                    bits.setPosition(bits.position + 7 and 7.inv())
                    val subMeshCount = bits.readBits(32)
                    // each sub mesh header takes at least 48 bits of the remaining data
                    val remainingBits = data.data.size.toLong() * 8 - bits.position
                    // Each sub-mesh header is 8 + 8 + 32 = 48 bits, so a count that cannot fit in
                    // the remaining bits is rejected before the array is allocated.
                    if (subMeshCount < 0 || subMeshCount.toLong() * 48 > remainingBits) {
                        return@parse null
                    }
                    val subMeshes = arrayOfNulls<MeshPart>(subMeshCount)
                    for (i in 0 until subMeshCount) {
                        val textureId = bits.readBits(8)
                        val drawMode = bits.readBits(8)
                        val vertexTotal = bits.readBits(32)
                        // The cap keeps the positions and textureCoordinates allocations bounded.
                        if (vertexTotal < 0 || vertexTotal > 128000) {
                            return@parse null
                        }
                        // This is the same width rule as for vertex indices, applied to
                        // coordinateCount. For example, 1000 coordinates gives 11 bits.
                        val coordinateIndexBits = Math.ceil(Math.log(coordinateCount * 2.0) / log2).toInt()
                        val positions = FloatArray(vertexTotal * 3)
                        val textureCoordinates = FloatArray(vertexTotal * 2)
                        // The delta chain restarts at 0 for every sub mesh.
                        var index = 0
                        for (k in 0 until vertexTotal) {
                            val encoded = bits.readBits(coordinateIndexBits)
                            index = (encoded shr 1 xor -(encoded and 1)) + index
                            if (index < 0 || index >= coordinateCount) {
                                return@parse null
                            }
                            val positionOffset = k * 3
                            // The stride is 5 because each coordinate was stored as five
                            // consecutive floats above.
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
                    Mesh(subMeshes)
                }
                // A single malformed mesh box fails the whole decode rather than being dropped.
                if (mesh == null) {
                    return null
                }
                meshes.add(mesh)
                // The bit reader does not move `data`, so the next box is found from the declared
                // size and not from the bits consumed.
                data.setPosition(childEnd)
                position = childEnd
            }
            return meshes
        }

        @JvmStatic
        fun focusTransactionManager(target: FocusTarget): TransactionManager {
            return (requireOwner(target).focusOwner as FocusOwnerImpl).transactionManager
        }

        @JvmStatic
        fun singletonSet(element: Any?): Set<Any?> {
            return Collections.singleton(element)
        }

        @JvmStatic
        fun collectCaptureCallbacks(callback: CaptureCallback, list: ArrayList<Any>) {
            if (callback is ComboCaptureCallback) {
                // a combined callback always fails here
                throw NullPointerException()
            }
            // Containers are unwrapped, and every other callback is wrapped in an adapter.
            if (callback is CaptureCallbackContainer) {
                list.add(callback.captureCallback)
            } else {
                list.add(CaptureCallbackAdapter(callback))
            }
        }

        @JvmStatic
        fun capitalizationName(value: Int): String {
            // Only 0 to 3 have names; any other value yields "Invalid".
            return if (capitalizationEquals(value, 0)) "None"
            else if (capitalizationEquals(value, 1)) "Characters"
            else if (capitalizationEquals(value, 2)) "Words"
            else if (capitalizationEquals(value, 3)) "Sentences"
            else "Invalid"
        }

        @JvmStatic
        @Composable
        fun ElriDexTopBar(
            modifier: Modifier = Modifier,
            onBack: () -> Unit,
            showTitle: Boolean = false,
            onAddToClassShelf: () -> Unit,
            membershipsState: MutableState<MergedMemberships?>
        ) {
            // True when any organization role has a weight at or below Teacher's; a null
            // memberships value counts as false.
            val hasTeacherRole = membershipsState.value?.organizationRoles?.values
                ?.firstOrNull { it.weight <= UserRole.Teacher.weight } != null
            Box(
                Modifier.fillMaxWidth().padding(start = 24.dp, top = 12.dp, end = 24.dp, bottom = 10.dp),
                contentAlignment = Alignment.TopStart
            ) {
                IconButton(
                    onClick = { onBack() },
                    modifier = Modifier.align(Alignment.TopStart),
                    content = TopBarIcons.back
                )
                if (showTitle) {
                    Text(
                        stringResource(2131887325),
                        Modifier.align(Alignment.Center),
                        fontSize = 14.sp,
                        style = MaterialTheme.typography.h4
                    )
                }
                if (hasTeacherRole) {
                    IconButton(
                        onClick = onAddToClassShelf,
                        modifier = Modifier.align(Alignment.TopEnd).testTag("aboutBooAddToClassShelfButton"),
                        content = TopBarIcons.addToShelf
                    )
                }
            }
        }

        @JvmStatic
        @Composable
        fun LibraryCardForm(
            libraryCardInputs: LibraryCardInputs,
            onLibraryInputsChanged: (LibraryCardInputs) -> Unit,
            enabled: Boolean,
            onDone: () -> Unit = {},
            title: String = stringResource(2131886519),
            subtitle: String? = null,
            skipText: String?,
            continueText: String,
            loading: Boolean,
            iconRes: Int? = null,
            onContinue: () -> Unit,
            onSkip: (() -> Unit)?
        ) {
            val keyboardController = LocalSoftwareKeyboardController.current
            val spacing = Dimensions.spacing
            Column(
                Modifier.background(Color.White, RectangleShape).fillMaxWidth().padding(horizontal = spacing.medium),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    title,
                    Modifier.padding(top = spacing.medium),
                    color = MaterialTheme.colors.onBackground,
                    style = MaterialTheme.typography.h2
                )
                if (subtitle != null) {
                    Text(
                        subtitle,
                        Modifier.padding(top = spacing.tiny),
                        color = MaterialTheme.colors.onBackground,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body1
                    )
                }
                LibraryCardScreen(
                    Modifier.width(300.dp),
                    enabled,
                    libraryCardInputs,
                    onLibraryInputsChanged,
                    onDone,
                    false
                )
                PrimaryButton(
                    text = continueText,
                    modifier = Modifier.padding(top = spacing.medium).widthIn(min = 200.dp).height(44.dp)
                        .testTag("signUpDorbeliaLibraryCardContinueButton"),
                    isLoading = loading,
                    onClick = {
                        keyboardController?.hide()
                        onContinue()
                    },
                    enabled = libraryCardInputs.cardNumber.length > 0 && libraryCardInputs.cardPin.length > 0
                )
                // The skip link appears only when onSkip is given; a null skipText then shows as
                // empty text.
                if (onSkip != null) {
                    Text(
                        skipText ?: "",
                        Modifier.padding(start = spacing.medium, top = spacing.large, end = spacing.medium)
                            .size(200.dp, 44.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = { onSkip() }
                            )
                            .testTag("signUpDorbeliaLibraryCardSkipButton"),
                        color = MaterialTheme.colors.onBackground,
                        textDecoration = TextDecoration.Underline,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.subtitle2
                    )
                }
            }
        }

        @JvmStatic
        @Composable
        fun SettingsScreen(settingsState: SettingsState, cardState: CardState, header: @Composable () -> Unit) {
            val scrollState = rememberScrollState()
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                header()
                val spacing = Dimensions.spacing.medium
                Spacer(Modifier.height(spacing))
                Column(
                    Modifier.verticalScroll(scrollState),
                    verticalArrangement = Arrangement.spacedBy(spacing),
                    horizontalAlignment = Alignment.Start
                ) {
                    SectionHeader(
                        title = stringResource(2131887434),
                        subtitle = stringResource(2131886559, stringResource(2131886124))
                    )
                    CardSection(cardState)
                    SectionHeader(title = stringResource(2131887481))
                    SectionHeader(title = stringResource(2131887216))
                    AccountSection(settingsState)
                }
            }
        }

        @JvmStatic
        @Composable
        fun LibraryCardSignUpScreen(
            onFinish: () -> Unit,
            libraryCardInputs: LibraryCardInputs,
            onLibraryInputsChanged: (LibraryCardInputs) -> Unit,
            onDone: () -> Unit,
            saveCard: (LibraryCardInputs) -> Unit,
            verifyCard: suspend (LibraryCardInputs) -> Boolean,
            onVerified: (Boolean) -> Unit,
            onCardAdded: (() -> Unit)? = null,
            showSnack: (String) -> Unit,
            isSignUp: Boolean,
            onCardSaved: (LibraryCardInputs) -> Unit,
            onSkip: (() -> Unit)? = null
        ) {
            val scope = rememberCoroutineScope()
            val errorMessage = stringResource(2131886397)
            val loading = remember { mutableStateOf(false) }
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                LibraryCardForm(
                    libraryCardInputs = libraryCardInputs,
                    onLibraryInputsChanged = onLibraryInputsChanged,
                    enabled = true,
                    onDone = onDone,
                    title = stringResource(if (isSignUp) 2131886519 else 2131887155),
                    subtitle = if (!isSignUp) stringResource(2131886586) else null,
                    skipText = stringResource(2131887053),
                    continueText = stringResource(if (isSignUp) 2131886727 else 2131887155),
                    loading = loading.value,
                    iconRes = if (!isSignUp) 2131231383 else null,
                    onContinue = {
                        scope.launch {
                            loading.value = true
                            val verified = verifyCard(libraryCardInputs)
                            // Loading is cleared before any callback runs, so the button is usable
                            // again even on failure.
                            loading.value = false
                            onVerified(verified)
                            if (verified) {
                                // A verified card is saved first, then reported, and only then
                                // does the flow finish or call onCardAdded.
                                saveCard(libraryCardInputs)
                                onCardSaved(libraryCardInputs)
                                if (isSignUp) {
                                    onFinish()
                                } else {
                                    onCardAdded?.invoke()
                                }
                            } else {
                                showSnack(errorMessage)
                            }
                        }
                    },
                    onSkip = onSkip
                )
            }
        }

        @JvmStatic
        @Composable
        fun LibraryCardSearchScreen(
            onFinish: () -> Unit,
            libraryCardInputs: LibraryCardInputs,
            onLibraryInputsChanged: (LibraryCardInputs) -> Unit,
            searchLibraries: suspend (LibraryCardInputs) -> List<Organization>,
            saveSelectedCards: (List<Organization>) -> Unit,
            onResult: (Boolean) -> Unit,
            onSkip: (() -> Unit)? = null
        ) {
            val scope = rememberCoroutineScope()
            val showResults = remember { mutableStateOf(false) }
            val libraries = remember { mutableStateOf(emptyList<Organization>()) }
            val selectedLibraries = remember { mutableStateOf(emptyList<Organization>()) }
            val searching = remember { mutableStateOf(true) }
            Box(Modifier.fillMaxSize().padding(bottom = bottomInset()), contentAlignment = Alignment.TopStart) {
                LibraryCardForm(
                    libraryCardInputs = libraryCardInputs,
                    onLibraryInputsChanged = onLibraryInputsChanged,
                    enabled = false,
                    skipText = stringResource(2131888362),
                    continueText = stringResource(2131886727),
                    loading = false,
                    onContinue = {
                        showResults.value = true
                        scope.launch {
                            searching.value = true
                            libraries.value = searchLibraries(libraryCardInputs)
                            searching.value = false
                        }
                    },
                    onSkip = onSkip
                )
                if (showResults.value) {
                    LibrarySearchResults(
                        libraries.value,
                        { selectedLibraries.value = it },
                        selectedLibraries,
                        { showResults.value = false },
                        saveSelectedCards,
                        onFinish,
                        onResult,
                        searching.value
                    )
                }
            }
        }

        @JvmStatic
        @Composable
        fun ShelfScreen(
            books: List<Any>,
            onOpenBook: ShelfAction,
            onRemoveBook: ShelfAction,
            listState: BookListState,
            navController: NavHostController,
            canEdit: Boolean
        ) {
            val editing = remember { mutableStateOf(false) }
            Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ScreenHeader(
                    title = stringResource(2131886693),
                    subtitle = books.size.toString() + "/100 " + stringResource(2131887658),
                    iconRes = 2131231199,
                    navController = navController
                )
                if (canEdit) {
                    Box(Modifier.padding(bottom = Dimensions.spacing.medium), contentAlignment = Alignment.TopStart) {
                        if (editing.value) {
                            PrimaryButton(
                                text = stringResource(2131886936),
                                modifier = Modifier.width(140.dp),
                                iconRes = 2131231488,
                                onClick = { editing.value = false }
                            )
                        } else {
                            SecondaryButton(
                                text = stringResource(2131886868),
                                modifier = Modifier.width(140.dp),
                                iconRes = 2131231095,
                                onClick = { editing.value = true }
                            )
                        }
                    }
                }
                // Column count adapts to width, with each cell at least 180dp wide.
                LazyVerticalGrid(columns = GridCells.Adaptive(180.dp), modifier = Modifier.fillMaxWidth()) {
                    items(books) { book ->
                        ShelfBookItem(book, onOpenBook, onRemoveBook, editing.value, listState)
                    }
                }
            }
        }

        @JvmStatic
        fun constraints(
            minWidth: Int = 0,
            maxWidth: Int = Int.MAX_VALUE,
            minHeight: Int = 0,
            maxHeight: Int = Int.MAX_VALUE
        ): Constraints {
            // A violation throws IllegalArgumentException; 0 and Int.MAX_VALUE are the loose,
            // unbounded defaults.
            require(maxWidth >= minWidth) { "maxWidth($maxWidth) must be >= than minWidth($minWidth)" }
            require(maxHeight >= minHeight) { "maxHeight($maxHeight) must be >= than minHeight($minHeight)" }
            require(minWidth >= 0 && minHeight >= 0) { "minWidth($minWidth) and minHeight($minHeight) must be >= 0" }
            return packConstraints(minWidth, maxWidth, minHeight, maxHeight)
        }

        @JvmStatic
        @Composable
        fun SelectableRow(
            onClick: () -> Unit,
            modifier: Modifier = Modifier,
            title: String,
            selected: Boolean,
            onAction: () -> Unit = {},
            showAction: Boolean = false,
            enabled: Boolean = true
        ) {
            SelectableRowLayout(onClick, modifier, selected, {}, showAction, true) {
                Text(title, Modifier.weight(1f), fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal)
            }
        }

        @JvmStatic
        @Composable
        fun SelectableRowLayout(
            onClick: () -> Unit,
            modifier: Modifier,
            selected: Boolean,
            onAction: () -> Unit,
            showAction: Boolean,
            enabled: Boolean,
            content: @Composable RowScope.() -> Unit
        ) {
            Row(
                modifier.heightIn(min = 64.dp).clickable(enabled = enabled, onClick = onClick),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val tint = if (enabled) MaterialTheme.colors.onBackground else AppColors.disabled
                if (selected) {
                    Icon(painterResource(2131231438), null, tint = tint)
                } else {
                    Icon(painterResource(2131231439), null, tint = tint)
                }
                content()
                if (showAction) {
                    RoundIconButton(onClick = onAction, enabled = enabled, iconRes = 2131231045)
                }
            }
        }

        @JvmStatic
        @Composable
        fun FullScreenError(
            onDismissRequest: () -> Unit,
            title: String = stringResource(2131886327),
            message: String = stringResource(2131886376),
            actionLabel: String?
        ) {
            Surface(Modifier.fillMaxSize(), shape = MaterialTheme.shapes.medium) {
                Column(Modifier.padding(Dimensions.spacing.medium)) {
                    Text(title, style = MaterialTheme.typography.h6)
                    Text(message, style = MaterialTheme.typography.body1)
                    if (actionLabel != null) {
                        TextButton(onClick = onDismissRequest) {
                            Text(actionLabel)
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun OnBackPressedDispatcher.addBackCallback(
            owner: LifecycleOwner?,
            onBackPressed: OnBackPressedCallback.() -> Unit
        ): OnBackPressedCallback {
            // The callback is created already enabled.
            val callback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressed()
                }
            }
            // With an owner, the callback follows that lifecycle. Without one, it stays registered
            // until it is removed.
            if (owner != null) {
                addCallback(owner, callback)
            } else {
                addCallback(callback)
            }
            return callback
        }

        @JvmStatic
        fun pageScrollOffset(pager: PagerModel, pageSize: Int): Int {
            val visiblePages = pager.layoutInfo().visiblePages
            var offset = 0
            val scrollPosition = pager.scrollPosition
            // If the current page is not among the visible pages, the offset stays 0.
            val currentPage = visiblePages.firstOrNull { it.index == scrollPosition.currentPage.intValue }
            if (currentPage != null) {
                offset = currentPage.offset
            }
            // With a pageSize of 0 the result is `offset`. Otherwise it works out to
            // -round(fraction * pageSize). For example, 0.25 * 200 gives -50.
            val fraction = if (pageSize == 0) {
                scrollPosition.currentPageOffsetFraction.floatValue
            } else {
                -offset.toFloat() / pageSize
            }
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
            // The types are compared by identity. A null navType accepts the expected type and
            // returns it.
            if (navType != null && navType !== expectedNavType) {
                throw XmlPullParserException("Type is $argType but found $foundType: ${value.data}")
            }
            return navType ?: expectedNavType
        }

        @JvmStatic
        fun constrainSize(constraints: Constraints, size: IntSize): IntSize {
            // coerceIn needs min <= max, which the constraints factory requires.
            return IntSize(
                size.width.coerceIn(constraints.minWidth, constraints.maxWidth),
                size.height.coerceIn(constraints.minHeight, constraints.maxHeight)
            )
        }

        @JvmStatic
        fun constrainConstraints(constraints: Constraints, other: Constraints): Constraints {
            // Each of the other constraints' bounds is pulled inside this one's range, so the
            // result always fits within `constraints`.
            return constraints(
                other.minWidth.coerceIn(constraints.minWidth, constraints.maxWidth),
                other.maxWidth.coerceIn(constraints.minWidth, constraints.maxWidth),
                other.minHeight.coerceIn(constraints.minHeight, constraints.maxHeight),
                other.maxHeight.coerceIn(constraints.minHeight, constraints.maxHeight)
            )
        }

        @JvmStatic
        fun constrainHeight(height: Int, constraints: Constraints): Int {
            return height.coerceIn(constraints.minHeight, constraints.maxHeight)
        }

        @JvmStatic
        fun constrainWidth(width: Int, constraints: Constraints): Int {
            return width.coerceIn(constraints.minWidth, constraints.maxWidth)
        }

        @JvmStatic
        fun objectsEqual(first: Any?, second: Any?): Boolean {
            // Identity is checked first, so two nulls are equal and equals is never called on
            // null.
            return first === second || first != null && first == second
        }

        @JvmStatic
        fun capitalizationEquals(value: Int, other: Int): Boolean {
            return value == other
        }
    }
}
