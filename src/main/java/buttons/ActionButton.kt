package buttons

import androidx.compose.runtime.Composable
import components.PrimaryButton

/** The create-group form's button: [text] after the icon [iconRes]; a progress circle while [isLoading]. */
@Composable
fun ActionButton(text: String, isLoading: Boolean, iconRes: Int, onClick: () -> Unit) {
    PrimaryButton(text = text, iconRes = iconRes, isLoading = isLoading, onClick = onClick)
}
