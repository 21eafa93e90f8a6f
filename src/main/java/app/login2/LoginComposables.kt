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
import settle.g

/**
 * The numeric ids are generated resource ids and must match the packaged resources.
 */
internal val LoginHeaderImage: @Composable () -> Unit = {
    Image(painter = painterResource(2131231193), contentDescription = null)
}

internal val LoginBadgeImage: @Composable () -> Unit = {
    Image(painter = painterResource(2131231224), contentDescription = null)
}

/**
 * This label is a fixed literal, unlike the other texts, which come from string resources.
 */
internal val LoginButtonLabel: @Composable () -> Unit = {
    Text(text = "Login")
}

// Slot content that draws nothing.
internal val EmptyContent: @Composable () -> Unit = {}

/**
 * Title and subtitle read from string resources, so they follow the device locale.
 */
internal val LoginTitleText: @Composable () -> Unit = {
    Text(text = stringResource(2131887606))
}

/**
 * This one reads a string resource rather than the subtitleText parameter passed to the screen.
 */
internal val LoginSubtitleText: @Composable () -> Unit = {
    Text(text = stringResource(2131887330))
}

// Same drawable as LoginBadgeImage, drawn as a tinted 44dp icon.
internal val LoginBadgeIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(2131231224),
        contentDescription = null,
        modifier = Modifier.size(44.dp),
        tint = y0.g0_2.a.current.g()
    )
}
