/*
 * Gathers small helpers and Compose screens used across the app: argument checks, bitmap, color,
 * parcel and texture-matrix utilities, a Jackson parser that turns a JSON object into
 * EpubPublicationData, converters from org.json trees to plain lists and maps, and the settings
 * and data-and-consent UI. The consent screen flows from DataAndConsentRoute into
 * DataAndConsentScreen, whose rows all go through SettingsRow, which picks StackedSettingsRow or
 * InlineSettingsRow, both of which end in SettingsRowControl. Dialogs and overlays on that screen
 * are driven by boolean states held in DataAndConsentScreen and cleared by their own callbacks.
 * Top-level mutable fields, and those in UiComposables, are process-wide and shared by every
 * caller.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package app.ui.shared

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.opengl.Matrix
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.activity.compose.BackHandler
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.TintTypedArray
import androidx.collection.ArrayMap
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.ui.PlayerView
import contentparsing.parseContentDocumentData
import charts.parseFlowMode
import com.dorbelia.core.models.AppVersionFreshness
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.GenreShelf
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.SearchSuggestionsRes
import com.dorbelia.core.models.StatIntervalOption
import com.dorbelia.core.models.StatsPeriod
import com.dorbelia.core.models.TermsConfig
import com.bumptech.glide.d_2
import com.bumptech.glide.p
import com.fasterxml.jackson.databind.node.ObjectNode
import com.google.android.gms.common.internal.Preconditions
import app.theme.AppColors
import connections.DisconnectConfirmDialog
import connections.ThirdPartyConnectionRow
import content.parseLayout
import controls.AppSwitch
import dialogs.ConsentDialogConfirmButton
import dialogs.ConsentDialogDismissButton
import dialogs.ConsentDialogText
import dialogs.ConsentDialogTitle
import publication.metadata.PublicationMetadataItem
import kotlinx.coroutines.launch
import layout.isLandscape
import layout.withInsetsPadding
import app.search.ui.SearchScreenContent
import org.joda.time.DateTime
import org.joda.time.Interval
import org.joda.time.format.PeriodFormatter
import org.joda.time.format.PeriodFormatterBuilder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import orgs.organizationItems
import publication.epub.EpubPublicationData
import publication.EpubPublicationMetadataData
import readerformat.parsePageProgressionDirection
import screens.TopBar
import settings.isTrackingConsentGiven
import settings.setTrackingConsent
import sheets.AppBottomSheet
import spread.parseSyntheticSpreadBehavior
import strings.translationOrNull
import app.theme.Dimens.spacing as Dimens
import components.PrimaryButton
import components.SecondaryButton
import web.WebPage
import widgets.CloseIconButton
import metadataparsing.parsePublicationMetadataItem
import widgets.parseReadingOrientation
import java.io.IOException
import com.dorbelia.library.R

@JvmField
var appContext: Context? = null

/**
 * Process-wide cached flag; null means no value has been stored yet.
 */
@JvmField
var isEnabledCache: Boolean? = null

/**
 * Backing cache for standardPeriodFormatter: null until its first call builds the formatter, then
 * reused by every later call.
 */
@JvmField
var periodFormatter: PeriodFormatter? = null

/**
 * Process-wide timestamp in milliseconds, starting at 0; it is a separate field from the one of
 * the same name inside UiComposables.
 */
@JvmField
var lastSyncMillis: Long = 0L

/**
 * Throws IllegalArgumentException carrying errorMessage when expression is false and returns
 * normally otherwise; the message comes first and the condition second.
 */
fun checkArgument(errorMessage: String, expression: Boolean) {
   if (!expression) {
      throw IllegalArgumentException(errorMessage)
   }
}

/**
 * Checks in two steps so each failure keeps its own type: null throws NullPointerException from
 * requireNonNull, then an empty string throws IllegalArgumentException. TextUtils.isEmpty only
 * tests for length 0, so a string of spaces passes.
 */
fun requireNonBlank(value: String?, message: String) {
   requireNonNull(value, message)
   checkArgument(message, !TextUtils.isEmpty(value))
}

/**
 * Throws NullPointerException with message when value is null; any non-null value passes.
 */
fun requireNonNull(value: Any?, message: String) {
   if (value == null) {
      throw NullPointerException(message)
   }
}

/**
 * Null is accepted and skips all checks; a non-null value must pass requireNonBlank, so "" throws
 * IllegalArgumentException while null does not.
 */
fun requireNonBlankIfPresent(value: String?, message: String) {
   if (value != null) {
      requireNonBlank(value, message)
   }
}

/**
 * Int.MAX_VALUE is how Compose Constraints express an unbounded size, which would leave a
 * scrollable container no finite extent to scroll within. Only the scrolling axis is checked:
 * Vertical tests maxHeight and any other orientation tests maxWidth, so a vertical list may still
 * be given an unbounded width.
 */
fun checkScrollableContainerConstraints(constraints: Constraints, orientation: Orientation) {
   if (orientation == Orientation.Vertical) {
      if (constraints.maxHeight == Int.MAX_VALUE) {
         throw IllegalStateException("Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
      }
   } else if (constraints.maxWidth == Int.MAX_VALUE) {
      throw IllegalStateException("Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
   }
}

/**
 * Rebuilds a Parcelable from bytes produced by Parcel.marshall, using the type's Creator; a null
 * creator fails in Preconditions.checkNotNull before any parcel is taken from the pool.
 */
fun <T> unmarshall(bytes: ByteArray, creator: Parcelable.Creator<T>): T {
   Preconditions.checkNotNull(creator)
   val parcel: Parcel = Parcel.obtain()
   parcel.unmarshall(bytes, 0, bytes.size)
   // unmarshall leaves the read position at the end of the data, so it is reset to 0; without this
   // createFromParcel would read past the data.
   parcel.setDataPosition(0)
   val result: T = creator.createFromParcel(parcel)
   // Returns the parcel to the system pool; the result has already been read out, so it stays
   // valid afterwards.
   parcel.recycle()
   return result
}

fun Int.intsEqual(other: Int): Boolean {
   return this == other
}

/**
 * Looks up a localized title for this shelf's translationKey in the current context and falls back
 * to fallbackTitle when the lookup gives null; being composable lets it read LocalContext.
 */
@Composable
fun GenreShelf.title(): String {
   val translated = translationOrNull(LocalContext.current, translationKey)
   return translated ?: fallbackTitle
}

/**
 * Bytes the bitmap's pixels occupy. A recycled bitmap throws IllegalStateException up front;
 * otherwise allocationByteCount is used, and only if that call throws is the size estimated as
 * bytes per pixel times width times height.
 */
val Bitmap.allocationByteCountCompat: Int
   get() {
      if (isRecycled) {
         throw IllegalStateException("Cannot obtain size for recycled bitmap: " + this + " [" + width + " x " + height + "] + " + config)
      }
      return try {
         allocationByteCount
      } catch (e: Exception) {
         val bitmapWidth = width
         val bitmapHeight = height
         val bitmapConfig = config
         // Per-pixel sizes follow the config: ALPHA_8 is 1 byte, RGB_565 and ARGB_4444 are 2,
         // RGBA_F16 is 8 and exists only from API 26, and everything else, including ARGB_8888 and
         // a null config, counts as 4. Example: a 100 x 50 ARGB_8888 bitmap gives 4 * 5000 =
         // 20000.
         val bytesPerPixel = if (bitmapConfig == Bitmap.Config.ALPHA_8) {
            1
         } else if (bitmapConfig == Bitmap.Config.RGB_565 || bitmapConfig == Bitmap.Config.ARGB_4444) {
            2
         } else if (Build.VERSION.SDK_INT >= 26 && bitmapConfig == Bitmap.Config.RGBA_F16) {
            8
         } else {
            4
         }
         bytesPerPixel * (bitmapWidth * bitmapHeight)
      }
   }

/**
 * Resolves a color state list attribute, preferring the resource path: when the attribute holds a
 * non-zero resource id, AppCompatResources loads it, which can resolve theme attributes inside the
 * list on older platform versions. A missing value, a literal color (id 0) or a null load falls
 * through to the TypedArray's own getColorStateList.
 */
fun getColorStateList(context: Context, attributes: TypedArray, index: Int): ColorStateList? {
   if (attributes.hasValue(index)) {
      val resourceId = attributes.getResourceId(index, 0)
      if (resourceId != 0) {
         val colorStateList = AppCompatResources.getColorStateList(context, resourceId)
         if (colorStateList != null) {
            return colorStateList
         }
      }
   }
   return attributes.getColorStateList(index)
}

/**
 * Same resolution as the TypedArray overload, but presence and resource id are read from the
 * wrapped TypedArray while the fallback goes through TintTypedArray.getColorStateList.
 */
fun getColorStateList(context: Context, attributes: TintTypedArray, index: Int): ColorStateList? {
   val wrapped: TypedArray = attributes.wrappedTypeArray
   if (wrapped.hasValue(index)) {
      val resourceId = wrapped.getResourceId(index, 0)
      if (resourceId != 0) {
         val colorStateList = AppCompatResources.getColorStateList(context, resourceId)
         if (colorStateList != null) {
            return colorStateList
         }
      }
   }
   return attributes.getColorStateList(index)
}

/**
 * Folds the high 32 bits into the low 32 with xor and keeps the low half, the same mixing Java
 * uses for Long.hashCode. Example: 0x1_0000_0001 has 1 in each half, 1 xor 1 is 0, so the result
 * is 0.
 */
fun Long.hashLong(): Int {
   return (this xor (this ushr 32)).toInt()
}

/**
 * Exact, case-sensitive match against five method names; "post" in lower case gives false.
 */
val String.isBodyMethod: Boolean
   get() = this == "POST" || this == "PATCH" || this == "PUT" || this == "DELETE" || this == "MOVE"

/**
 * True at a font scale of 1.3 or more, read from the current resource configuration, so it follows
 * the user's system font size setting.
 */
val Context.isLargeFontScale: Boolean
   get() = resources.configuration.fontScale >= 1.3F

/**
 * Bitmap.Config.HARDWARE exists only from API 26, so the version check comes first and older
 * devices get false without touching that constant.
 */
val Bitmap.Config.isHardware: Boolean
   get() = Build.VERSION.SDK_INT >= 26 && this == Bitmap.Config.HARDWARE

/**
 * Builds EpubPublicationData from a Jackson object node, reading keys in a fixed order; the first
 * key that is absent throws IOException naming it. Absent and JSON null differ: only coverImageUrl
 * and metadata.uniqueIdentifier accept null, which becomes a Kotlin null.
 */
@Throws(IOException::class)
fun parseEpubPublicationData(node: ObjectNode): EpubPublicationData {
   val defaultLayoutNode = node.get("defaultLayout")
      ?: throw IOException("JsonParser: Property missing when parsing EpubPublicationData: 'defaultLayout'")
   val defaultLayout = parseLayout(defaultLayoutNode)
   val hashSignatureNode = node.get("hashSignature")
      ?: throw IOException("JsonParser: Property missing when parsing EpubPublicationData: 'hashSignature'")
   // asText on a JSON null node gives the text "null", not a Kotlin null, so this value is never
   // null.
   val hashSignature = hashSignatureNode.asText()
   val directionNode = node.get("pageProgressionDirection")
      ?: throw IOException("JsonParser: Property missing when parsing EpubPublicationData: 'pageProgressionDirection'")
   val pageProgressionDirection = parsePageProgressionDirection(directionNode)
   val flowModeNode = node.get("preferredFlowMode")
      ?: throw IOException("JsonParser: Property missing when parsing EpubPublicationData: 'preferredFlowMode'")
   val preferredFlowMode = parseFlowMode(flowModeNode)
   val orientationNode = node.get("preferredOrientation")
      ?: throw IOException("JsonParser: Property missing when parsing EpubPublicationData: 'preferredOrientation'")
   val preferredOrientation = parseReadingOrientation(orientationNode)
   val spreadNode = node.get("preferredSyntheticSpreadBehavior")
      ?: throw IOException("JsonParser: Property missing when parsing EpubPublicationData: 'preferredSyntheticSpreadBehavior'")
   val spreadBehavior = parseSyntheticSpreadBehavior(spreadNode)
   val spineNode = node.get("spine")
      ?: throw IOException("JsonParser: Property missing when parsing EpubPublicationData: 'spine'")
   // JsonNode iterates its child values, so an array yields each entry; every entry must be an
   // object or the whole parse fails with IOException, and an empty array gives an empty spine.
   val spine = spineNode.map {
      if (it !is ObjectNode) {
         throw IOException("JsonParser: Expected an object when parsing ContentDocumentData. Actual: " + it)
      }
      parseContentDocumentData(it)
   }
   val coverNode = node.get("coverImageUrl")
      ?: throw IOException("JsonParser: Property missing when parsing EpubPublicationData: 'coverImageUrl'")
   // A present key holding JSON null gives null; any other node is taken as its text.
   val coverImageUrl = if (coverNode.isNull) null else coverNode.asText()
   val metadataNode = node.get("metadata")
      ?: throw IOException("JsonParser: Property missing when parsing EpubPublicationData: 'metadata'")
   // Metadata fields are read by key below, so an array or scalar here fails before any of them is
   // read.
   if (metadataNode !is ObjectNode) {
      throw IOException("JsonParser: Expected an object when parsing EpubPublicationMetadataData. Actual: " + metadataNode)
   }
   val allNode = metadataNode.get("all")
      ?: throw IOException("JsonParser: Property missing when parsing EpubPublicationMetadataData: 'all'")
   val all = allNode.map {
      if (it !is ObjectNode) {
         throw IOException("JsonParser: Expected an object when parsing PublicationMetadataItem. Actual: " + it)
      }
      parsePublicationMetadataItem(it)
   }
   val identifierIndexesNode = metadataNode.get("identifierIndexes")
      ?: throw IOException("JsonParser: Property missing when parsing EpubPublicationMetadataData: 'identifierIndexes'")
   // asInt converts each element leniently: numeric text such as "3" becomes 3 and values that
   // cannot convert become 0, so odd entries raise no IOException; the language and title indexes
   // below behave the same way.
   val identifierIndexes = identifierIndexesNode.map { it.asInt() }
   val languageIndexesNode = metadataNode.get("languageIndexes")
      ?: throw IOException("JsonParser: Property missing when parsing EpubPublicationMetadataData: 'languageIndexes'")
   val languageIndexes = languageIndexesNode.map { it.asInt() }
   val titleIndexesNode = metadataNode.get("titleIndexes")
      ?: throw IOException("JsonParser: Property missing when parsing EpubPublicationMetadataData: 'titleIndexes'")
   val titleIndexes = titleIndexesNode.map { it.asInt() }
   val uniqueIdentifierNode = metadataNode.get("uniqueIdentifier")
      ?: throw IOException("JsonParser: Property missing when parsing EpubPublicationMetadataData: 'uniqueIdentifier'")
   // JSON null is allowed here, but any other value must be an object.
   val uniqueIdentifier: PublicationMetadataItem? = if (uniqueIdentifierNode.isNull) {
      null
   } else {
      if (uniqueIdentifierNode !is ObjectNode) {
         throw IOException("JsonParser: Expected an object when parsing PublicationMetadataItem. Actual: " + uniqueIdentifierNode)
      }
      parsePublicationMetadataItem(uniqueIdentifierNode)
   }
   // The index lists are passed on unchanged; nothing here checks that they point inside all.
   val metadata = EpubPublicationMetadataData(all, identifierIndexes, languageIndexes, titleIndexes, uniqueIdentifier)
   return EpubPublicationData(
      defaultLayout, hashSignature, pageProgressionDirection, preferredFlowMode, preferredOrientation,
      spreadBehavior, spine, coverImageUrl, metadata
   )
}

/**
 * Case-sensitive: only exactly "GET" and "HEAD" give false, so "get", an empty string or any other
 * text gives true.
 */
val String.canHaveBody: Boolean
   get() = this != "GET" && this != "HEAD"

/**
 * Changes this 4x4 column-major matrix in place so texture coordinates turn about the center (0.5,
 * 0.5) rather than the origin. android.opengl.Matrix post-multiplies each call, so a point is
 * first shifted by -0.5, then rotated about z, then shifted back. Example at 90 degrees: (1, 0.5)
 * shifts to (0.5, 0), rotates to (0, 0.5) and ends at (0.5, 1). The array needs at least 16 floats
 * from index 0.
 */
fun FloatArray.rotateUVAroundCenter(rotationDegrees: Float) {
   Matrix.translateM(this, 0, 0.5F, 0.5F, 0.0F)
   Matrix.rotateM(this, 0, rotationDegrees, 0.0F, 0.0F, 1.0F)
   Matrix.translateM(this, 0, -0.5F, -0.5F, 0.0F)
}

/**
 * Same post-multiplied sandwich with a scale of -1 on y, which maps y to 1 - y and leaves x alone.
 * Example: v = 0.2 becomes 0.8, and v = 0.5 stays where it is.
 */
fun FloatArray.flipUVVertically() {
   Matrix.translateM(this, 0, 0.0F, 0.5F, 0.0F)
   Matrix.scaleM(this, 0, 1.0F, -1.0F, 1.0F)
   Matrix.translateM(this, 0, -0.0F, -0.5F, 0.0F)
}

// Lazily builds and caches the ISO-8601 period format (PnYnMnWnDTnHnMnS)
fun standardPeriodFormatter(): PeriodFormatter {
   // The cache is a plain top-level field with no locking; the first call builds it and later
   // calls return the same instance.
   if (periodFormatter == null) {
      // appendSeparatorIfFieldsAfter prints T only when an hour, minute or second field is printed
      // after it, and zero fields are normally left out. Example: 1 day and 2 hours prints as
      // P1DT2H, while 3 days alone prints as P3D.
      periodFormatter = PeriodFormatterBuilder()
         .appendLiteral("P")
         .appendYears()
         .appendSuffix("Y")
         .appendMonths()
         .appendSuffix("M")
         .appendWeeks()
         .appendSuffix("W")
         .appendDays()
         .appendSuffix("D")
         .appendSeparatorIfFieldsAfter("T")
         .appendHours()
         .appendSuffix("H")
         .appendMinutes()
         .appendSuffix("M")
         .appendSecondsWithOptionalMillis()
         .appendSuffix("S")
         .toFormatter()
   }
   return periodFormatter!!
}

/**
 * Copies this array into an ArrayList, recursing so nested arrays become lists and nested objects
 * become maps. Unlike toMap, a JSONObject.NULL element is kept as that sentinel object rather than
 * turned into null.
 */
@Throws(JSONException::class)
fun JSONArray.toList(): ArrayList<Any?> {
   val list = ArrayList<Any?>()
   for (index in 0 until length()) {
      var value: Any? = get(index)
      if (value is JSONArray) {
         value = value.toList()
      } else if (value is JSONObject) {
         value = value.toMap()
      }
      list.add(value)
   }
   return list
}

/**
 * Copies this object into an ArrayMap in key-iteration order, recursing into nested arrays and
 * objects; a JSONObject.NULL value is stored as a real null. The map starts at capacity 0 and
 * grows as keys are added.
 */
@Throws(JSONException::class)
fun JSONObject.toMap(): ArrayMap<String, Any?> {
   val map = ArrayMap<String, Any?>(0)
   val iterator: Iterator<String> = keys()
   while (iterator.hasNext()) {
      val key = iterator.next()
      var value: Any? = get(key)
      if (value is JSONArray) {
         value = value.toList()
      } else if (value is JSONObject) {
         value = value.toMap()
      } else if (value == JSONObject.NULL) {
         value = null
      }
      map.put(key, value)
   }
   return map
}

/**
 * Maps 0, 1 and 2 to their names; any other value, negatives included, yields text such as
 * "Invalid(value=5)" instead of throwing.
 */
fun Int.describeSyncMode(): String {
   return if (intsEqual(0)) {
      "Blocking"
   } else if (intsEqual(1)) {
      "Optional"
   } else if (intsEqual(2)) {
      "Async"
   } else {
      "Invalid(value=$this)"
   }
}

/**
 * A fixed 44 dp tall bordered tile that hands its own shelf to onShelfClick, so one callback can
 * serve many tiles.
 */
@Composable
fun GenreShelfTitleTile(shelf: GenreShelf, onShelfClick: (GenreShelf) -> Unit) {
   Box(
      Modifier.height(44.dp)
         .border(2.dp, MaterialTheme.colors.primary, RectangleShape)
         .clickable { onShelfClick(shelf) }
   ) {
      // IntrinsicSize.Max sizes the text to its widest single-line width; with maxLines = 1 the
      // title stays on one line, and the horizontal padding keeps it off the border.
      Text(
         shelf.title(),
         Modifier.align(Alignment.Center).width(IntrinsicSize.Max).padding(horizontal = Dimens.medium),
         maxLines = 1,
         style = MaterialTheme.typography.body2
      )
   }
}

/**
 * Settings row that opens the terms; enabled is forwarded to the button, while the title, label
 * and icon are fixed resources.
 */
@Composable
fun TermsRow(onClick: () -> Unit, enabled: Boolean) {
   SettingsActionRow(
      title = stringResource(R.string.terms_title),
      buttonText = stringResource(R.string.read_terms),
      isOutlined = false,
      enabled = enabled,
      buttonIcon = R.drawable.ic_open_external,
      onClick = onClick,
      forceStacked = false
   )
}

/**
 * Full-screen confirmation layer drawn over whatever lies below. The close icon and the keep
 * button both call onDismiss; the confirm button only calls onConfirm, so the caller has to hide
 * the overlay itself.
 */
@Composable
fun ActionConfirmationOverlay(onDismiss: () -> Unit, onConfirm: () -> Unit) {
   Box(
      Modifier.fillMaxSize().background(Color(4076863487L), RectangleShape),
      contentAlignment = Alignment.Center
   ) {
      Column(horizontalAlignment = Alignment.CenterHorizontally) {
         Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // Inside this Row the weighted spacer takes all free width, pushing the close button
            // to the trailing edge.
            Spacer(Modifier.weight(2.0F, true))
            CloseIconButton(
               modifier = Modifier.padding(top = 50.dp, end = 20.dp),
               onClick = onDismiss,
               iconRes = R.drawable.ic_cross
            )
         }
         // This spacer and the one above the secondary button both weigh 2, so they split the
         // column's free height equally, keeping the text and primary button in the middle and the
         // secondary button near the bottom.
         Spacer(Modifier.weight(2.0F))
         Text(
            stringResource(R.string.delete_downloads_title),
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h2
         )
         Spacer(Modifier.height(10.dp))
         Text(
            stringResource(R.string.delete_downloads_message),
            Modifier.padding(start = 30.dp, end = 30.dp),
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2
         )
         Spacer(Modifier.size(30.dp))
         PrimaryButton(
            text = stringResource(R.string.delete_account_confirm),
            modifier = Modifier.widthIn(min = 205.dp),
            iconRes = R.drawable.ic_confirm,
            onClick = onConfirm
         )
         Spacer(Modifier.weight(2.0F))
         SecondaryButton(
            text = stringResource(R.string.no_keep),
            modifier = Modifier.padding(bottom = 40.dp).widthIn(min = 205.dp),
            color = MaterialTheme.colors.primary,
            iconRes = R.drawable.ic_cross,
            onClick = onDismiss
         )
      }
   }
}

/**
 * Outlined delete row whose title uses the same resource as the overlay it opens.
 */
@Composable
fun ConfirmableActionRow(onClick: () -> Unit) {
   SettingsActionRow(
      title = stringResource(R.string.delete_downloads_title),
      buttonText = stringResource(R.string.delete),
      isOutlined = true,
      buttonIcon = R.drawable.ic_delete,
      onClick = onClick,
      forceStacked = false
   )
}

/**
 * forceInline lays this row out side by side in any orientation; forceStacked is false, so nothing
 * overrides that.
 */
@Composable
fun ConsentSwitchRow(onCheckedChange: (Boolean) -> Unit, checked: Boolean) {
   SettingsSwitchRow(
      title = stringResource(R.string.consent_title),
      subtitle = stringResource(R.string.consent_subtitle),
      enabled = false,
      checked = checked,
      onCheckedChange = onCheckedChange,
      forceStacked = false,
      forceInline = true
   )
}

/**
 * Wraps the title tile with a small horizontal inset.
 */
@Composable
fun GenreShelfHeader(genreShelf: GenreShelf, onShelfClick: (GenreShelf) -> Unit) {
   Column(Modifier.padding(horizontal = Dimens.extraSmall)) {
      GenreShelfTitleTile(genreShelf, onShelfClick)
   }
}

/**
 * AlertDialog calls onDismissRequest on back press or a tap outside, so those close it the same
 * way as the dismiss button; title, text and buttons come from the consent dialog parts.
 */
@Composable
fun ConfirmDialog(onDismiss: () -> Unit, onConfirm: () -> Unit) {
   AlertDialog(
      onDismissRequest = onDismiss,
      confirmButton = { ConsentDialogConfirmButton(onConfirm) },
      dismissButton = { ConsentDialogDismissButton(onDismiss) },
      title = { ConsentDialogTitle() },
      text = { ConsentDialogText() }
   )
}

/**
 * Two centered lines: a fixed label, then the query wrapped in straight double quotes, so an empty
 * query shows as "".
 */
@Composable
fun NoResultsMessage(searchQuery: String, highlighted: Boolean) {
   Column(
      Modifier.padding(horizontal = 25.dp, vertical = 20.dp).fillMaxWidth(),
      horizontalAlignment = Alignment.CenterHorizontally
   ) {
      Text(
         stringResource(R.string.no_results_for),
         color = MaterialTheme.colors.onBackground,
         fontSize = 18.sp,
         fontWeight = FontWeight.SemiBold
      )
      Spacer(Modifier.height(5.dp))
      Text(
         "\"" + searchQuery + "\"",
         color = MaterialTheme.colors.onBackground,
         fontSize = 18.sp,
         fontWeight = FontWeight.Normal
      )
      Spacer(Modifier.height(20.dp))
   }
}

@Composable
fun OrganizationList(
   list: List<Organization>,
   onOrgClick: (Organization) -> Unit,
   onOtherClick: () -> Unit,
   organization: Organization?,
   showOther: Boolean,
   isLoading: Boolean
) {
   // The fixed 320 dp height means the lazy list is never measured with the unbounded height that
   // makes a vertical scroll container throw, as checkScrollableContainerConstraints shows.
   LazyColumn(Modifier.height(320.dp)) {
      // organizationItems takes its arguments in its own order, which differs from this function's
      // parameter order.
      organizationItems(list, isLoading, organization, onOrgClick, onOtherClick, showOther)
   }
}

/**
 * White sheet body: a heading, a subheading, the 320 dp organization list and a centered cancel
 * button that calls onCancel.
 */
@Composable
fun OrganizationSheetContent(
   list: List<Organization>,
   organization: Organization?,
   onOrgClick: (Organization) -> Unit,
   onCancel: () -> Unit,
   onOtherClick: () -> Unit,
   showOther: Boolean,
   isLoading: Boolean
) {
   Column(Modifier.background(Color.White, RectangleShape)) {
      Row(
         Modifier.fillMaxWidth().padding(top = Dimens.large, bottom = Dimens.small),
         horizontalArrangement = Arrangement.Center,
         verticalAlignment = Alignment.Top
      ) {
         Text(stringResource(R.string.choose_school), fontSize = 24.sp, fontWeight = FontWeight.SemiBold)
      }
      Row(
         Modifier.fillMaxWidth().padding(horizontal = Dimens.extraLarge),
         horizontalArrangement = Arrangement.Center,
         verticalAlignment = Alignment.Top
      ) {
         Text(stringResource(R.string.choose_organization), fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
      }
      Column(Modifier.padding(Dimens.medium)) {
         OrganizationList(list, onOrgClick, onOtherClick, organization, showOther, isLoading)
      }
      Row(
         Modifier.fillMaxWidth().padding(bottom = 25.dp),
         horizontalArrangement = Arrangement.Center,
         verticalAlignment = Alignment.Top
      ) {
         SecondaryButton(
            text = stringResource(R.string.cancel),
            color = MaterialTheme.colors.primary,
            onClick = onCancel
         )
      }
   }
}

/**
 * onDismiss goes to AppBottomSheet as its dismiss request, while onCancel reaches only the cancel
 * button, so the two paths can be handled differently.
 */
@Composable
fun OrganizationPickerSheet(
   list: List<Organization>,
   organization: Organization?,
   onOrgClick: (Organization) -> Unit,
   onCancel: () -> Unit,
   onDismiss: () -> Unit,
   onOtherClick: () -> Unit,
   showOther: Boolean,
   isLoading: Boolean
) {
   AppBottomSheet(onDismissRequest = onDismiss) {
      OrganizationSheetContent(list, organization, onOrgClick, onCancel, onOtherClick, showOther, isLoading)
   }
}

/**
 * Adapts the route's inputs for DataAndConsentScreen: reading isConnectedState.value here makes
 * the route recompose when the connection changes, and the profile list is reduced to one boolean.
 */
@Composable
fun DataAndConsentRoute(
   onBack: () -> Unit,
   onConfirmAction: () -> Unit,
   onConsentChange: suspend (Boolean) -> Unit,
   onDisconnect: () -> Unit,
   isConnectedState: MutableState<Boolean>,
   thirdPartyProfiles: List<Any>,
   consentEnabled: Boolean,
   config: TermsConfig?
) {
   // The derived state is rebuilt only when a different list instance arrives; an empty list gives
   // false.
   val hasThirdPartyProfiles = remember(thirdPartyProfiles) {
      derivedStateOf { thirdPartyProfiles.isNotEmpty() }
   }
   DataAndConsentScreen(
      onBack, onConfirmAction, consentEnabled, onConsentChange, isConnectedState.value, config,
      onDisconnect, hasThirdPartyProfiles.value
   )
}

/**
 * Button-only entry to SettingsRow with isSwitch false, so checked and onCheckedChange keep their
 * defaults; subtitle defaults to empty, which hides the subtitle line.
 */
@Composable
fun SettingsActionRow(
   title: String,
   subtitle: String = "",
   buttonText: String,
   isOutlined: Boolean,
   enabled: Boolean = true,
   buttonIcon: Int?,
   buttonColor: Color? = null,
   onClick: () -> Unit,
   forceStacked: Boolean,
   forceInline: Boolean = false
) {
   SettingsRow(
      title = title,
      subtitle = subtitle,
      isSwitch = false,
      buttonText = buttonText,
      isOutlined = isOutlined,
      enabled = enabled,
      buttonIcon = buttonIcon,
      buttonColor = buttonColor,
      onClick = onClick,
      forceStacked = forceStacked,
      forceInline = forceInline
   )
}

/**
 * Picks the layout in a fixed order: forceStacked wins over everything, then forceInline, then
 * orientation, with landscape inline and portrait stacked. Example: both force flags true gives
 * stacked, and both false on a portrait screen also gives stacked. A null buttonColor falls back
 * to the theme's primary color.
 */
@Composable
fun SettingsRow(
   title: String,
   subtitle: String,
   isSwitch: Boolean,
   buttonText: String = "",
   isOutlined: Boolean = false,
   enabled: Boolean,
   buttonIcon: Int? = null,
   buttonColor: Color? = null,
   checked: Boolean = false,
   onCheckedChange: (Boolean) -> Unit = {},
   onClick: () -> Unit = {},
   forceStacked: Boolean,
   forceInline: Boolean
) {
   val color = buttonColor ?: MaterialTheme.colors.primary
   val landscape = isLandscape(LocalConfiguration.current)
   val fontWeight = FontWeight.Medium
   if (forceStacked) {
      StackedSettingsRow(title, fontWeight, subtitle, isSwitch, isOutlined, buttonText, color, buttonIcon, onClick, enabled, onCheckedChange, checked)
   } else if (forceInline) {
      InlineSettingsRow(title, fontWeight, subtitle, isSwitch, isOutlined, buttonText, color, buttonIcon, onClick, enabled, onCheckedChange, checked)
   } else if (landscape) {
      InlineSettingsRow(title, fontWeight, subtitle, isSwitch, isOutlined, buttonText, color, buttonIcon, onClick, enabled, onCheckedChange, checked)
   } else {
      StackedSettingsRow(title, fontWeight, subtitle, isSwitch, isOutlined, buttonText, color, buttonIcon, onClick, enabled, onCheckedChange, checked)
   }
}

/**
 * Draws the trailing control: a switch when isSwitch, else an outlined SecondaryButton or a filled
 * PrimaryButton. The switch branch reads only checked and onCheckedChange, so text, color, icon,
 * enabled and onClick have no effect there. The caller's modifier is chained after the control's
 * own padding or 200 dp minimum width.
 */
@Composable
fun SettingsRowControl(
   isSwitch: Boolean,
   isOutlined: Boolean,
   buttonText: String,
   buttonColor: Color,
   buttonIcon: Int?,
   onClick: () -> Unit,
   enabled: Boolean,
   onCheckedChange: (Boolean) -> Unit,
   checked: Boolean,
   modifier: Modifier
) {
   if (isSwitch) {
      Column(Modifier.padding(start = Dimens.medium).then(modifier)) {
         AppSwitch(onCheckedChange = onCheckedChange, checked = checked)
      }
   } else if (isOutlined) {
      SecondaryButton(
         text = buttonText,
         modifier = Modifier.widthIn(min = 200.dp).then(modifier),
         color = buttonColor,
         iconRes = buttonIcon,
         onClick = onClick,
         enabled = enabled
      )
   } else {
      PrimaryButton(
         text = buttonText,
         modifier = Modifier.widthIn(min = 200.dp).then(modifier),
         color = buttonColor,
         iconRes = buttonIcon,
         onClick = onClick,
         enabled = enabled
      )
   }
}

/**
 * Vertical layout used in portrait: title, optional subtitle and control centered in a full-width
 * column, with top padding separating the control from the text.
 */
@Composable
fun StackedSettingsRow(
   title: String,
   fontWeight: FontWeight,
   subtitle: String,
   isSwitch: Boolean,
   isOutlined: Boolean,
   buttonText: String,
   buttonColor: Color,
   buttonIcon: Int?,
   onClick: () -> Unit,
   enabled: Boolean,
   onCheckedChange: (Boolean) -> Unit,
   checked: Boolean
) {
   val controlModifier = Modifier.padding(top = Dimens.medium)
   Column(
      Modifier.padding(Dimens.medium).fillMaxWidth(),
      horizontalAlignment = Alignment.CenterHorizontally
   ) {
      Text(
         title,
         color = MaterialTheme.colors.onBackground,
         fontWeight = fontWeight,
         textAlign = TextAlign.Start,
         style = MaterialTheme.typography.subtitle1
      )
      // An empty subtitle is left out entirely so no blank line takes up space.
      if (subtitle.length > 0) {
         Text(
            subtitle,
            color = MaterialTheme.colors.onBackground,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.body1
         )
      }
      SettingsRowControl(isSwitch, isOutlined, buttonText, buttonColor, buttonIcon, onClick, enabled, onCheckedChange, checked, controlModifier)
   }
}

/**
 * Horizontal layout: the text column carries weight 1, so the control is measured first at its own
 * width at the trailing end and the text takes what remains.
 */
@Composable
fun InlineSettingsRow(
   title: String,
   fontWeight: FontWeight,
   subtitle: String,
   isSwitch: Boolean,
   isOutlined: Boolean,
   buttonText: String,
   buttonColor: Color,
   buttonIcon: Int?,
   onClick: () -> Unit,
   enabled: Boolean,
   onCheckedChange: (Boolean) -> Unit,
   checked: Boolean
) {
   val controlModifier = Modifier.padding(end = Dimens.extraSmall)
   Row(
      Modifier.padding(24.dp).fillMaxWidth(),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically
   ) {
      Column(Modifier.weight(1.0F, true)) {
         Text(
            title,
            color = MaterialTheme.colors.onBackground,
            fontWeight = fontWeight,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.subtitle1
         )
         if (subtitle.length > 0) {
            Text(
               subtitle,
               color = MaterialTheme.colors.onBackground,
               textAlign = TextAlign.Start,
               style = MaterialTheme.typography.body1
            )
         }
      }
      SettingsRowControl(isSwitch, isOutlined, buttonText, buttonColor, buttonIcon, onClick, enabled, onCheckedChange, checked, controlModifier)
   }
}

// The row always renders as an enabled switch; the enabled argument is not read
@Composable
fun SettingsSwitchRow(
   title: String,
   subtitle: String,
   enabled: Boolean,
   checked: Boolean,
   onCheckedChange: (Boolean) -> Unit,
   forceStacked: Boolean,
   forceInline: Boolean
) {
   SettingsRow(
      title = title,
      subtitle = subtitle,
      isSwitch = true,
      enabled = true,
      checked = checked,
      onCheckedChange = onCheckedChange,
      forceStacked = forceStacked,
      forceInline = forceInline
   )
}

/**
 * Holds the screen's transient state: four flags that each show one overlay or dialog, and
 * trackingConsent, which starts false and is replaced by the stored value once the LaunchedEffect
 * reads it. The overlays are drawn after the main column in one Box, so any shown sit above the
 * list, later ones over earlier ones.
 */
@Composable
fun DataAndConsentScreen(
   onBack: () -> Unit,
   onConfirmAction: () -> Unit,
   consentEnabled: Boolean,
   onConsentChange: suspend (Boolean) -> Unit,
   isConnected: Boolean,
   config: TermsConfig?,
   onDisconnect: () -> Unit,
   hasThirdPartyProfiles: Boolean
) {
   val showConfirmation = remember { mutableStateOf(false) }
   val showDisconnect = remember { mutableStateOf(false) }
   val showTerms = remember { mutableStateOf(false) }
   val showConsentDialog = remember { mutableStateOf(false) }
   val trackingConsent = remember { mutableStateOf(false) }
   val scrollState = rememberScrollState()
   val scope = rememberCoroutineScope()
   val context = LocalContext.current
   // Keyed on the context, so the stored consent is read again only if the context changes; until
   // the read returns, the switch shows off.
   LaunchedEffect(context) {
      trackingConsent.value = isTrackingConsentGiven(context)
   }
   Box(Modifier.withInsetsPadding()) {
      Column {
         TopBar(title = stringResource(R.string.data_and_consent), iconRes = R.drawable.ic_back, onNavigationClick = onBack)
         Divider()
         Column(Modifier.verticalScroll(scrollState).testTag("dataAndConsentScrollContainer")) {
            ConsentSwitchRow(
               { checked ->
                  scope.launch {
                     setTrackingConsent(context, checked)
                     trackingConsent.value = checked
                  }
               },
               trackingConsent.value
            )
            Divider()
            // Only raises the flag; the action itself waits for the overlay's confirm button.
            ConfirmableActionRow { showConfirmation.value = true }
            Divider()
            // When third-party profiles exist, this consent row and the terms row are both left
            // out and only the connection row remains.
            if (!hasThirdPartyProfiles) {
               d_2.p(
                  { enabled: Boolean ->
                     if (enabled) {
                        scope.launch { onConsentChange(true) }
                     } else {
                        showConsentDialog.value = true
                     }
                  },
                  consentEnabled,
                  isConnected
               )
               Divider()
               // isConnected is passed as enabled, so the terms button is active only while
               // connected.
               TermsRow({ showTerms.value = true }, isConnected)
               Divider()
            }
            ThirdPartyConnectionRow({ showDisconnect.value = true }, isConnected, hasThirdPartyProfiles)
         }
      }
      if (showConfirmation.value) {
         ActionConfirmationOverlay(
            { showConfirmation.value = false },
            {
               // The flag is cleared before onConfirmAction runs, so the overlay closes whatever
               // the action does next.
               showConfirmation.value = false
               onConfirmAction()
            }
         )
      }
      if (showDisconnect.value) {
         DisconnectConfirmDialog(
            { showDisconnect.value = false },
            {
               showDisconnect.value = false
               // onDisconnect runs in the screen's coroutine scope, which is cancelled when the
               // screen leaves composition.
               scope.launch { onDisconnect() }
            }
         )
      }
      if (showTerms.value) {
         // Full-screen white page layered over the settings; without a config it shows only the
         // close-button row.
         Box(Modifier.background(Color.White, RectangleShape).fillMaxSize()) {
            Column {
               Row(
                  Modifier.padding(10.dp),
                  horizontalArrangement = Arrangement.Start,
                  verticalAlignment = Alignment.Top
               ) {
                  Spacer(Modifier.weight(2.0F, true))
                  CloseIconButton(onClick = { showTerms.value = false }, iconRes = R.drawable.ic_cross)
               }
               if (config != null) {
                  WebPage(config.url)
               }
            }
         }
      }
      if (showConsentDialog.value) {
         ConfirmDialog(
            { showConsentDialog.value = false },
            {
               showConsentDialog.value = false
               // Consent is withdrawn only here, after the user confirms; dismissing the dialog
               // leaves it unchanged.
               scope.launch { onConsentChange(false) }
            }
         )
      }
   }
}

/**
 * Builds a Rect from a top-left offset and a size. Example: offset (10, 20) and size (30, 40) give
 * left 10, top 20, right 40, bottom 60.
 */
fun rectOf(offset: Offset, size: Size): Rect {
   val left = offset.x
   val top = offset.y
   val right = offset.x + size.width
   val bottom = offset.y + size.height
   return Rect(left, top, right, bottom)
}

// The player always fills the available space; the modifier argument is not read
@Composable
fun VideoPlayer(url: String, stopPlayingState: MutableState<Boolean>, modifier: Modifier = Modifier) {
   val context = LocalContext.current
   // The player is remembered per url and context: a new url builds a new player that is prepared
   // and starts playing at once.
   val player = remember(url, context) {
      ExoPlayer.Builder(context)
         .setMediaSourceFactory(
            DefaultMediaSourceFactory(DefaultDataSource.Factory(context), DefaultExtractorsFactory())
         )
         .build()
         .apply {
            setMediaItem(MediaItem.fromUri(Uri.parse(url)))
            prepare()
            play()
         }
   }
   // Keying on the player makes onDispose release the previous instance whenever a new one
   // replaces it, and the last one when this composable leaves composition.
   DisposableEffect(player) {
      onDispose { player.release() }
   }
   // update reruns whenever stopPlayingState changes because it reads that state; it only pauses,
   // so setting the state back to false does not resume playback.
   AndroidView(
      factory = { PlayerView(context).apply { this.player = player } },
      modifier = Modifier.fillMaxSize(),
      update = { view ->
         if (stopPlayingState.value) {
            view.player?.pause()
         }
      }
   )
}

/** Shared state and helpers that other packages reach as UiComposables members. */
object UiComposables {
    /**
     * MainActivity's main screen over its fragment host (MainContentScreen passes the activity's view
     * model, its loading state and callbacks). The sheet it shows for the view model's
     * showBottomSheet: its login body stands nowhere in the build (MainLoginSheetContent's login sheet),
     * so while that sheet is up with the login, the login it leads to opens instead (on the Default
     * project before a country is chosen: the login's country button chooses it). The callbacks
     * belong to that sheet's body.
     */
    @Composable
    fun SearchScreen(
        mainViewModel: app.main.LibraryViewModel,
        action: Boolean,
        onEasyAccessClick: (Boolean) -> Unit,
        onConsumeRateApp: () -> Unit,
        onPlayerBarDismissed: () -> Unit,
        onNavigateToFragment: (Any?) -> Unit,
        onAddAudioTimer: () -> Any?,
        onShowCountries: (com.dorbelia.core.models.Country, Boolean) -> Unit,
        onRefresh: () -> Any?,
        onComplete: () -> Any?,
        onDeepLink: (Any?) -> Unit,
        onRecordingPlay: () -> Any?,
        onDeletePlaylist: () -> Any?,
    ) {
        // LocalContext must be the app's main activity itself; any other context, such as a
        // wrapper, makes this cast throw ClassCastException.
        val activity = androidx.compose.ui.platform.LocalContext.current as com.dorbelia.library.MainActivity
        // Nothing is drawn here; the function only reacts while the view model shows the login
        // sheet. When the condition turns false the effects below leave composition, the listener
        // is removed and the counter is forgotten, so it restarts at 0 next time.
        if (mainViewModel.bottomSheetVisible.value && mainViewModel.bottomSheetContentType.value == ui.BottomSheetContentType.Login) {
            // Keyed by a count of destination changes, not by the destination: a way out and back between two frames
            // (the Google sign-out's landing on home just after the login opened) left the key, and home, as they were.
            val changes = remember { androidx.compose.runtime.mutableIntStateOf(0) }
            // The listener stays registered only while the login condition holds and is removed if
            // the activity changes, so only changes in that span are counted.
            androidx.compose.runtime.DisposableEffect(activity) {
                val listener = androidx.navigation.NavController.OnDestinationChangedListener { _, _, _ -> changes.intValue++ }
                activity.navController().addOnDestinationChangedListener(listener)
                onDispose { activity.navController().removeOnDestinationChangedListener(listener) }
            }
            // Runs once when the login condition first holds and again after every counted
            // destination change, each time asking the activity to open the login sheet.
            LaunchedEffect(changes.intValue) { activity.openLoginSheet() }
        }
    }

    /** When the reading engine's last timed call started, for the diagnostics log; 0 when none runs. */
    @JvmField
    var lastSyncMillis: Long = 0L

    /** When the publication being loaded started loading, for the diagnostics log; 0 when none loads. */
    @JvmField
    var loadStartTime: Long = 0L

    /** Whether an HTTP request with [method] may carry a body. */
    @JvmStatic
    fun canHaveBody(method: String): Boolean = okhttp3.internal.http.HttpMethod.permitsRequestBody(method)

    /** Closes the groups and nodes a hand-written layout opened: each flag true ends a node, false a group. */
    @JvmStatic
    fun endGroups(composer: androidx.compose.runtime.Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) =
        app.animation.ComposeSpacers.endGroups(composer, first, second, third, fourth)

    /**
     * BoxWithConstraints(modifier, contentAlignment, propagateMinConstraints, content) in compiled
     * form (R8 lost its name; the book page's BookDetailsScreen draws its content in it): null
     * modifier and alignment are the defaults.
     */
    @JvmStatic
    fun Card(
        modifier: androidx.compose.ui.Modifier?,
        contentAlignment: androidx.compose.ui.Alignment?,
        propagateMinConstraints: Boolean,
        content: androidx.compose.runtime.internal.ComposableLambda,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
        default: Int,
    ) {
        // Null modifier and alignment become Modifier and TopStart, BoxWithConstraints's own
        // defaults; content is invoked with the constraints scope as receiver and a change mask of
        // 0.
        val body: @androidx.compose.runtime.Composable () -> Unit = {
            androidx.compose.foundation.layout.BoxWithConstraints(
                modifier ?: androidx.compose.ui.Modifier,
                contentAlignment ?: androidx.compose.ui.Alignment.TopStart,
                propagateMinConstraints,
            ) { content.invoke(this, androidx.compose.runtime.currentComposer, 0) }
        }
        // The composable body is called as a plain function of the composer and a change mask, and
        // the mask passed is always 0.
        @Suppress("UNCHECKED_CAST")
        (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    }
}
