/*
 * Builds the inside of a sign-in button as one vertically centred row, choosing the provider's
 * icon and label by index. Indexes 0 to 5 each map to a fixed drawable and name, and every other
 * value falls through to a text-only row. All branches take the label colour and typography from
 * the Material theme locals and the icon gap from Dimens. expectedSize picks subtitle1 when true
 * and subtitle2 when false.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.login3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.LocalColors
import androidx.compose.material.LocalTypography
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.Dimens
import com.dorbelia.library.R

// Content of a sign-in provider button; index selects the provider, expectedSize the text style.
@Composable
fun ProviderButtonContent(index: Int, expectedSize: Boolean) {

    // Each branch repeats the same label colour and style rule, so a change to label styling has
    // to be made in all seven branches.
    when (index) {
        0 -> {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Padding is applied after size, so it shrinks the drawn image inside the fixed
                // 44.dp box; a padding of 8.dp, for example, leaves 28.dp for the logo.
                Image(
                    painter = painterResource(id = R.drawable.google_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(44.dp)
                        .padding(Dimens.spacing.contentPadding)
                )
                // The same itemSpacing gap separates icon and label in every branch that has an
                // icon.
                Spacer(modifier = Modifier.width(Dimens.spacing.itemSpacing))
                // Only this label and the fallback come from string resources; the other provider
                // names are literals and do not change with locale.
                Text(
                    text = stringResource(R.string.google_login_logo),
                    color = LocalColors.current.primaryVariant,
                    style = if (expectedSize) LocalTypography.current.subtitle1 else LocalTypography.current.subtitle2,

                    )
            }
        }

        1 -> {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The Long literal is passed to Color(Long), which reads it as a packed ARGB
                // value.
                val allocations = 0xFF4267B2
                // Icon, unlike the Image used in the other branches, recolours the drawable with
                // the tint.
                Icon(
                    painter = painterResource(id = R.drawable.facebook_icon),
                    contentDescription = null,
                    tint = Color(allocations)
                )
                Spacer(modifier = Modifier.width(Dimens.spacing.itemSpacing))
                Text(
                    text = "Facebook",
                    color = LocalColors.current.primaryVariant,
                    style = if (expectedSize) LocalTypography.current.subtitle1 else LocalTypography.current.subtitle2,

                    )
            }
        }

        // This branch and the Skolon branch give the Image no modifier, so the logo is laid out at
        // the painter's own size.
        2 -> {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(id = R.drawable.feide_icon),
                    contentDescription = null,
                )
                Spacer(modifier = Modifier.width(Dimens.spacing.itemSpacing))
                Text(
                    text = "Feide",
                    color = LocalColors.current.primaryVariant,
                    style = if (expectedSize) LocalTypography.current.subtitle1 else LocalTypography.current.subtitle2,

                    )
            }
        }

        3 -> {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(id = R.drawable.feronet_icon),
                    contentDescription = null,
                )
                Spacer(modifier = Modifier.width(Dimens.spacing.itemSpacing))
                Text(
                    text = "UNI-Login",
                    color = LocalColors.current.primaryVariant,
                    style = if (expectedSize) LocalTypography.current.subtitle1 else LocalTypography.current.subtitle2,

                    )
            }
        }

        // Only the height is fixed at 44.dp here, unlike the square 44.dp box used for the Google
        // logo.
        4 -> {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(id = R.drawable.microsoft_icon),
                    contentDescription = null,
                    modifier = Modifier.height(44.dp)
                )
                Spacer(modifier = Modifier.width(Dimens.spacing.itemSpacing))
                Text(
                    text = "Microsoft",
                    color = LocalColors.current.primaryVariant,
                    style = if (expectedSize) LocalTypography.current.subtitle1 else LocalTypography.current.subtitle2,

                    )
            }
        }

        5 -> {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(id = R.drawable.skolon_icon),
                    contentDescription = null,
                )
                Spacer(modifier = Modifier.width(Dimens.spacing.itemSpacing))
                Text(
                    text = "Skolon",
                    color = LocalColors.current.primaryVariant,
                    style = if (expectedSize) LocalTypography.current.subtitle1 else LocalTypography.current.subtitle2,

                    )
            }
        }

        else -> {
            // Any index outside 0 to 5, negative ones included, ends here and shows only the
            // other-methods text, with no icon or spacer.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.sign_in_other_methods),
                    color = LocalColors.current.primaryVariant,
                    style = if (expectedSize) LocalTypography.current.subtitle1 else LocalTypography.current.subtitle2,
                )
            }
        }
    }
}
