/*
 * Fixed composable slot values for the login screen: a header image, a badge image and icon, a
 * literal button label, and title and subtitle text read from string resources. Each is a
 * top-level lambda, so every caller shares one instance and can pass it straight into a slot
 * parameter.
 */
package app.login2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorbelia.library.R

/**
 * contentDescription is null, so accessibility services treat the image as decorative.
 */
internal val LoginHeaderImage: @Composable () -> Unit = {
    Image(painter = painterResource(R.drawable.img_login_header), contentDescription = null)
}

/**
 * Drawn at the drawable's own size and untinted, unlike LoginBadgeIcon.
 */
internal val LoginBadgeImage: @Composable () -> Unit = {
    Image(painter = painterResource(R.drawable.ic_close_x), contentDescription = null)
}

/**
 * A literal string, so this label does not change with the string resources.
 */
internal val LoginButtonLabel: @Composable () -> Unit = {
    Text(text = "Login")
}

// Slot content that draws nothing.
internal val EmptyContent: @Composable () -> Unit = {}

internal val LoginTitleText: @Composable () -> Unit = {
    Text(text = stringResource(R.string.login_title_text))
}

internal val LoginSubtitleText: @Composable () -> Unit = {
    Text(text = stringResource(R.string.login_subtitle))
}

// Same drawable as LoginBadgeImage, drawn as a tinted 44dp icon.
internal val LoginBadgeIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_close_x),
        contentDescription = null,
        modifier = Modifier.size(44.dp),
        tint = y0.g0_2.a.current.primaryVariant
    )
}
