/*
 * Holds shared helpers on a companion object: two that copy org.json objects and two Compose
 * screens for debug settings. unwrapJsonObject walks an object recursively, collapsing any nested
 * object that has a "raw" entry into that entry's value, while jsonToLinkedMap makes a shallow,
 * ordered copy. DebugSettingsScreen collects the stored theme from ThemePreferences, shows colour
 * swatches for it, and lists every AppTheme as a button that saves the choice. It then places
 * DebugActions in a centred row.
 */
package app.dorbelia.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.dorbelia.core.models.AppTheme
import com.dorbelia.core.models.AppThemeData
import common.GraphResponseParser
import components.PrimaryButton
import components.SecondaryButton
import components.ScreenHeader
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import app.profile.ProfileViewModel
import theme.ThemeDimens
import themes.ThemePreferences
import java.util.LinkedHashMap
import com.dorbelia.library.R

/**
 * The class is abstract and keeps all members in its companion, so callers reach them through the
 * class name without an instance.
 */
abstract class JsonFieldReader {

    companion object {
        // Nested objects carrying a "raw" entry are replaced by that raw value.
        fun unwrapJsonObject(json: JSONObject): JSONObject {
            // For example, {"a":{"raw":5,"x":1},"b":{"c":{"raw":"t"}}} becomes
            // {"a":5,"b":{"c":"t"}}, and an empty object yields an empty object.
            val keysIterator = json.keys()
            // Each key is appended with the plus operator, which returns a new insertion-ordered
            // map, so entries keep the order in which keys() yielded them.
            var result: Map<String, Any?> = emptyMap()
            while (keysIterator.hasNext()) {
                val key = keysIterator.next()
                // The key comes from keys(), so get finds it; JSONObject.NULL values pass through
                // unchanged.
                var value = json.get(key)

                if (value is JSONObject) {
                    // A "raw" value is taken as it is, even when it is itself an object, and the
                    // object's other entries are dropped; only objects without "raw" are recursed
                    // into.
                    value = if (value.has("raw")) value.get("raw") else unwrapJsonObject(value)
                } else if (value is JSONArray) {
                    // Arrays are not walked by this method; any object inside them is left to
                    // GraphResponseParser.copyJsonArray.
                    value = GraphResponseParser.copyJsonArray(value)
                }
                result = result + Pair(key, value)
            }
            return JSONObject(result)
        }

        /**
         * Nested JSONObject and JSONArray values are stored as the same references, not converted,
         * and the map keeps the order of keys().
         */
        fun jsonToLinkedMap(json: JSONObject): LinkedHashMap<String, Any?> {
            val map = LinkedHashMap<String, Any?>()
            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                map[key] = json.get(key)
            }
            return map
        }

        @OptIn(ExperimentalLayoutApi::class)
        @Composable
        fun DebugSettingsScreen(onBack: Function0<*>, viewModel: ProfileViewModel) {
            val context = LocalContext.current
            // The state stays null until the flow first emits, so the swatch row is hidden and
            // every theme shows as a SecondaryButton until then.
            val themeData by ThemePreferences.themeFlow(context).collectAsState(initial = null)
            val scope = rememberCoroutineScope()
            val scrollState = rememberScrollState()
            Column(
                Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .verticalScroll(scrollState)
            ) {
                ScreenHeader(title = "Debug settings", iconRes = R.drawable.ic_back, onIconClick = onBack)
                val currentTheme: AppThemeData? = themeData
                if (currentTheme != null) {
                    Divider()
                    Row(verticalAlignment = Alignment.Bottom) {
                        val itemPadding = ThemeDimens.itemPadding
                        Text("Themes", Modifier.padding(itemPadding))
                        val colors = MaterialTheme.colors
                        // This swatch uses the ambient MaterialTheme colours, whereas the next two
                        // take their colours from the stored theme data.
                        Text(
                            "primary",
                            Modifier
                                .background(colors.primary, RectangleShape)
                                .height(48.dp)
                                .padding(itemPadding),
                            color = colors.onPrimary
                        )
                        // The label sits on black with white text, so it stays readable whatever
                        // the swatch colour is.
                        Box(
                            Modifier
                                .background(currentTheme.secondaryColor, RectangleShape)
                                .height(48.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                "secondary",
                                Modifier
                                    .padding(itemPadding)
                                    .background(Color.Black, RectangleShape),
                                color = Color.White
                            )
                        }
                        Box(
                            Modifier
                                .background(currentTheme.tertiaryColor, RectangleShape)
                                .height(48.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                "tertiary",
                                Modifier
                                    .padding(itemPadding)
                                    .background(Color.Black, RectangleShape),
                                color = Color.White
                            )
                        }
                    }
                }
                FlowRow(
                    Modifier
                        .fillMaxWidth()
                        .padding(ThemeDimens.screenPadding, ThemeDimens.screenPadding)
                ) {
                    // The active theme is drawn as a PrimaryButton with an empty click handler, so
                    // pressing it does nothing; each other theme launches saveTheme on the
                    // remembered scope, and the highlight moves once themeFlow emits the new
                    // value.
                    AppTheme.entries.forEach { appTheme ->
                        if (themeData?.name == appTheme) {
                            PrimaryButton(
                                text = appTheme.name,
                                modifier = Modifier.padding(horizontal = 2.dp),
                                onClick = {}
                            )
                        } else {
                            SecondaryButton(
                                text = appTheme.name,
                                modifier = Modifier.padding(horizontal = 2.dp),
                                onClick = { scope.launch { ThemePreferences.saveTheme(context, appTheme) } }
                            )
                        }
                    }
                }
                Divider(Modifier.padding(vertical = 4.dp))
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // DebugActions is placed in a full-width row with centred arrangement, below
                    // the theme buttons.
                    DebugActions(viewModel)
                }
                Divider()
            }
        }

        /**
         * The coroutine scope from rememberCoroutineScope is tied to this composable and is
         * cancelled when it leaves the composition.
         */
        @Composable
        fun DebugActions(viewModel: ProfileViewModel) {
            val context = LocalContext.current
            val keyboardController = LocalSoftwareKeyboardController.current
            val scope = rememberCoroutineScope()
        }
    }
}
