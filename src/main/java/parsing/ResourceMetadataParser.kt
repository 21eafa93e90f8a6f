package parsing

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.media.ResourceMetadata
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Reads a ResourceMetadata from the fields ResourceMetadata.writeTo writes: path is required, the
 * others may be absent or null.
 */
object ResourceMetadataParser {
    @Throws(IOException::class)
    fun parse(node: ObjectNode): ResourceMetadata {
        val path = node.get("path")?.asText()
            ?: throw IOException("JsonParser: Property missing when parsing ResourceMetadata: 'path'")
        val acceptsRanges = node.get("acceptsRanges")?.takeIf { !it.isNull }?.asBoolean()
        val mediaType = node.get("mediaType")?.takeIf { !it.isNull }?.asText()
        val size = node.get("size")?.takeIf { !it.isNull }?.asLong()
        return ResourceMetadata(acceptsRanges, mediaType, path, size)
    }

    /**
     * A text button showing [text] in [color] that runs [onClick] while [enabled] (the bookmark
     * editor's remove action), in its plainest form.
     */
    @Composable
    fun TextActionButton(text: String, color: Color, onClick: () -> Unit, enabled: Boolean) {
        TextButton(onClick = onClick, enabled = enabled) { Text(text, color = color) }
    }

    /**
     * A filled button showing the drawable [icon] (when given) before [text], that runs [onClick]
     * while [enabled] (the bookmark editor's save action), in its plainest form; [checked] is
     * handed on by the caller and not used here.
     */
    @Suppress("UNUSED_PARAMETER")
    @Composable
    fun ActionButton(text: String, checked: Boolean, icon: Int?, onClick: () -> Unit, enabled: Boolean) {
        Button(onClick = onClick, enabled = enabled) {
            if (icon != null) Icon(painterResource(icon), contentDescription = null, modifier = Modifier.padding(end = 8.dp))
            Text(text)
        }
    }
}
