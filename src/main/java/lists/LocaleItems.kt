package lists

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * The locale list's rows (kind 12): one row a code, showing its display name (bold for the
 * selected one); a click hands the code to [setLocale].
 */
class LocaleItems(
    val codes: List<String>,
    val setLocale: (String) -> Unit,
    val names: Map<String, String>,
    val selectedLocale: String,
    val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(codes.size) { index ->
            val code = codes[index]
            Text(
                text = names[code] ?: code,
                modifier = Modifier.fillMaxWidth().clickable { setLocale(code) }.padding(vertical = 12.dp),
                color = MaterialTheme.colors.onBackground,
                fontWeight = if (code == selectedLocale) FontWeight.Bold else FontWeight.Normal,
            )
        }
    }
}
