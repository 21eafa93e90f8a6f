/*
 * Lays out a profile header and a signed-out footer as Compose columns and rows. ProfileCard pads
 * the top and passes the profile's name and display name, the current avatar, the counter value
 * and the editable flag to ProfileHeader. ProfileHeader shows the avatar, a title from
 * profileTitle, and an icon row whose text is the counter number followed by a label. LogoFooter
 * stands apart: a placeholder avatar, a gap, the logo, an about text and a login button that calls
 * onClick.
 */
package app.player.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import avatars.AvatarPlaceholder
import avatars.ProfileAvatar
import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.BaseProfile
import app.ui.components.AppButton
import app.ui.components.f
import sections.profileTitle
import theme.appFontFamily
import theme.logoTint
import theme.spacing
import com.dorbelia.library.R

/** Avatar row, the profile title and a counter row. [onAvatarClick] is not used here. */
@Composable
fun ProfileHeader(
    onAvatarClick: () -> Unit,
    avatar: Avatar,
    name: String?,
    displayName: String,
    avatarSize: Int,
    isEditable: Boolean
) {
    // name may be null here and profileTitle receives it unchanged, while ProfileAvatar below gets
    // name ?: "" instead.
    val title = profileTitle(name, displayName, isEditable)
    // Keyed on isEditable and name, because the derived block reads only those two plain
    // parameters; without the keys it would keep the first style forever.
    val fontStyle by remember(isEditable, name) {
        // Italic marks an editable profile that has no name yet, so the title comes from
        // profileTitle's fallback rather than a real name.
        derivedStateOf { if (isEditable && name == null) FontStyle.Italic else FontStyle.Normal }
    }
    // The 2dp-padded row holds only the avatar, so the title and counter row follow it in the
    // caller's column.
    Row(modifier = Modifier.padding(2.dp)) {
        // The avatar size is fixed at 80 here; the avatarSize parameter only feeds the counter
        // text below.
        ProfileAvatar(avatar, 80, name ?: "", displayName, true, true)
    }
    Text(
        text = title,
        modifier = Modifier.padding(vertical = 10.dp),
        color = MaterialTheme.colors.primaryVariant,
        fontSize = 18.sp,
        fontStyle = fontStyle,
        fontWeight = FontWeight.f,
        fontFamily = appFontFamily
    )
    Row {
        Icon(
            painter = painterResource(R.drawable.ic_profile_counter),
            contentDescription = null,
            modifier = Modifier.size(44.dp),
            tint = MaterialTheme.colors.primary
        )
        // The number and label are joined by the template's space: avatarSize 5 gives "5 "
        // followed by the streak_label string.
        Text(
            text = "$avatarSize " + stringResource(R.string.streak_label),
            modifier = Modifier.fillMaxSize(),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * Shows no profile data; the only input is the login button's action.
 */
@Composable
fun LogoFooter(onClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(top = spacing.topPadding)) {
        // Drawn at 80, the same size ProfileHeader passes to ProfileAvatar.
        AvatarPlaceholder(80, true, false)
        Spacer(modifier = Modifier.height(88.dp))
        Icon(
            painter = painterResource(R.drawable.img_logo_footer),
            contentDescription = "Logo",
            modifier = Modifier.height(140.dp),
            tint = logoTint
        )
        // about_app_text is formatted with the app_name string as its argument.
        Text(
            text = stringResource(R.string.about_app_text, stringResource(R.string.app_name)),
            modifier = Modifier.padding(horizontal = spacing.horizontalPadding).widthIn(max = 350.dp),
            color = MaterialTheme.colors.primary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
        // Capped at the same 350dp as the text above, but this button also fills the width up to
        // that cap.
        AppButton(
            text = stringResource(R.string.log_in),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = spacing.horizontalPadding)
                .widthIn(max = 350.dp),
            onClick = onClick
        )
    }
}

/**
 * Only name and displayName are read from profile; onAvatarClick is handed to ProfileHeader, which
 * does not use it.
 */
@Composable
fun ProfileCard(
    profile: BaseProfile,
    currentAvatar: Avatar,
    onAvatarClick: () -> Unit,
    avatarSize: Int,
    isEditable: Boolean
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The outer column fills the width and the inner one adds the top padding around the
        // header.
        Column(modifier = Modifier.padding(top = spacing.topPadding)) {
            ProfileHeader(
                onAvatarClick,
                currentAvatar,
                profile.name,
                profile.displayName,
                avatarSize,
                isEditable
            )
        }
    }
}
