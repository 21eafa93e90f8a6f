/*
 * Builds the top header for the app's navigation screens and picks one of two layouts from the
 * current back stack route. MainNavigationHost observes the NavController's current entry. For a
 * route in mainTabs it shows ProfileHeader, which has a logo, a username title and an optional
 * avatar. For any other route it shows HeaderWithBack, which has a back icon, a centred title and
 * the avatar. Both layouts end in HeaderAvatar, which pairs a help button with an avatar button.
 * Logo taps, and back taps on main-tab routes, go to the HeaderLogoClickHandler, while back taps
 * elsewhere pop the back stack.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import app.ui.components.HeaderLogoClickHandler
import app.theme.Dimens
import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.library.R

/**
 * Routes that get the profile-style header instead of the back-arrow header; each is matched by
 * exact string equality with the destination route.
 */
val mainTabs = listOf("home", "library", "search", "community")
/**
 * Routes whose header background is transparent; "community" is absent, so it gets the profile
 * header on a white background.
 */
val altTabs   = listOf("home", "search", "library")

/**
 * Profile-style header: the logo and title group fills the leading space, and the avatar block
 * sits at the trailing end.
 */
@Composable
fun ProfileHeader(
    username:          String?,
    onEditClick:       (() -> Unit)?,
    navBackStackEntry: NavBackStackEntry?,
    profile:           BaseProfile,
    avatar:            Avatar,
    isEditable:        Boolean,
    showAvatar:        Boolean,
    onFollow:          () -> Unit,
    onHelp:            () -> Unit,
    onLogoClick:       () -> Unit
) {
    // Whether the current destination is one of the main tabs
    val isOnMainTab = remember {
        // A null entry, destination or route gives null, which is never in mainTabs, so the result
        // is false and the title stays non-clickable.
        derivedStateOf { navBackStackEntry?.destination?.route in mainTabs }
    }

    Row(
        modifier              = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment     = Alignment.CenterVertically
    ) {
        // Weight 1 lets this group take all the width left after the avatar block, which pushes
        // the avatar to the end.
        Row(
            modifier          = Modifier.fillMaxHeight().weight(1f, fill = true),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Clipping the 44dp box to a circle before clickable keeps the touch ripple circular.
            Box(
                modifier         = Modifier
                    .size(44.dp)
                    .clip(CircleShape)
                    .clickable(role = Role.Button, onClick = onLogoClick),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter            = painterResource(R.drawable.ic_header_logo),
                    contentDescription = stringResource(R.string.logo_description),
                    tint               = MaterialTheme.colors.surface
                )
            }

            if (username != null) {
                // Wraps the nullable callback in a non-null lambda for clickable; it is rebuilt
                // only when onEditClick changes, and a tap does nothing when onEditClick is null.
                val onTitleClick = remember(onEditClick) { { onEditClick?.invoke(); Unit } }
                Row(
                    modifier          = Modifier
                        .padding(vertical = 3.dp)
                        .clickable(
                            enabled = profile.isAnonymous && isOnMainTab.value,
                            role    = Role.Button,
                            onClick = onTitleClick
                        )
                        .testTag("headerHeaderTitle"),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // With fill = false the name takes only the width it needs and shrinks with an
                    // ellipsis, so the badge after it keeps its space.
                    Text(
                        text      = username,
                        modifier  = Modifier.weight(1f, fill = false),
                        color     = MaterialTheme.colors.surface,
                        textAlign = TextAlign.Start,
                        overflow  = TextOverflow.Ellipsis,
                        maxLines  = 1,
                        style     = MaterialTheme.typography.body1
                    )

                    if (profile.isAnonymous && isOnMainTab.value) {
                        val titleStyle = MaterialTheme.typography.body1
                        // Icon height follows the title's font size
                        val iconHeight = with(LocalDensity.current) {
                            // Setting lineHeight to fontSize and converting it gives a dp size
                            // equal to the font size; for example, a 16.sp body1 at font scale 1
                            // gives 16.dp.
                            titleStyle.copy(lineHeight = titleStyle.fontSize).lineHeight.toDp()
                        }
                        Icon(
                            painter            = painterResource(R.drawable.ic_profile_badge),
                            contentDescription = null,
                            modifier           = Modifier
                                .padding(start = 4.dp, end = Dimens.containerTopBarHeight)
                                .heightIn(max = iconHeight)
                                .fillMaxHeight()
                                .aspectRatio(1f),
                            tint               = MaterialTheme.colors.surface
                        )
                    }
                }
            }
        }

        if (showAvatar) {
            HeaderAvatar(
                avatar         = avatar,
                profile        = profile,
                isEditable     = isEditable,
                onHelpClick    = onHelp,
                onProfileClick = onFollow
            )
        }
    }
}

/**
 * Chooses and lays out the header for whatever destination the NavController currently shows.
 */
@Composable
fun MainNavigationHost(
    modifier      : Modifier = Modifier,
    navController : NavController,
    username      : String?,
    navBridge     : HeaderLogoClickHandler,
    onProfileClick: () -> Unit,
    onHelpClick   : () -> Unit,
    showAvatar    : Boolean = true,
    avatar        : Avatar,
    profile       : BaseProfile,
    isEditable    : Boolean,
    onEditClick   : (() -> Unit)? = null
) {
    // Collecting the entry as State lets the derivedStateOf blocks below re-evaluate on each
    // navigation change, while remember keeps each block for the composable's lifetime.
    val backStackEntry = navController.currentBackStackEntryAsState()
    val route          = remember {
        derivedStateOf { backStackEntry.value?.destination?.route in mainTabs }
    }
    val headerColor    = remember {
        derivedStateOf {
            // For example, route "home" gives Transparent, "community" gives White, and a route
            // outside both lists also gives White.
            if (backStackEntry.value?.destination?.route in altTabs) Color.Transparent else Color.White
        }
    }

    // The background comes before statusBarsPadding, so it is drawn under the status bar too.
    // height(100.dp) applies inside both paddings, so the total height is the status bar inset
    // plus 100dp.
    Column(
        modifier
            .background(headerColor.value, RectangleShape)
            .statusBarsPadding()
            .padding(horizontal = Dimens.horizontalPadding)
            .height(100.dp)
    ) {
        // True only for mainTabs routes; every other route, and a missing back stack entry, gets
        // the back-arrow header.
        if (route.value) {
            ProfileHeader(
                username          = username,
                onEditClick       = onEditClick,
                navBackStackEntry = backStackEntry.value,
                profile           = profile,
                avatar            = avatar,
                isEditable        = isEditable,
                showAvatar        = showAvatar,
                onFollow          = onProfileClick,
                onHelp            = onHelpClick,
                onLogoClick       = { navBridge.onLogoClick() }
            )
        } else {
            HeaderWithBack(
                navController  = navController,
                navBridge      = navBridge,
                username       = username,
                avatar         = avatar,
                profile        = profile,
                isEditable     = isEditable,
                onProfileClick = onProfileClick,
                onHelpClick    = onHelpClick
            )
        }
    }
}

/**
 * Trailing action block shared by both header layouts; the caller's modifier goes on the outer row
 * so a parent Box can align it.
 */
@Composable
fun HeaderAvatar(
    modifier      : Modifier = Modifier,
    avatar        : Avatar,
    profile       : BaseProfile,
    isEditable    : Boolean,
    onHelpClick   : () -> Unit,
    onProfileClick: () -> Unit
) {
    Row(
        modifier          = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The help button is placed before the avatar button, so in both headers it appears to the
        // avatar's left.
        IconButton(
            onClick = onHelpClick
        ) {
            Icon(
                painter            = painterResource(R.drawable.ic_menu_help),
                contentDescription = stringResource(R.string.help_menu),
                tint               = MaterialTheme.colors.surface
            )
        }

        // Keeps the same click lambda across recompositions until onProfileClick changes.
        val onAvatarClick = remember(onProfileClick) { { onProfileClick() } }
        IconButton(
            onClick  = onAvatarClick,
            modifier = Modifier.testTag("headerAvatarButton")
        ) {
            // The avatar on its circle (a generic avatar icon for an anonymous profile).
            AvatarIconContent(CircleShape, profile.isAnonymous, isEditable, kotlin.jvm.internal.Ref.ObjectRef(), 44f, avatar)(currentComposer, 0)
        }
    }
}

/**
 * Back-arrow header: three children overlap in one full-width Box and are placed by alignment
 * rather than by a row.
 */
@Composable
fun HeaderWithBack(
    navController : NavController,
    navBridge     : HeaderLogoClickHandler,
    username      : String?,
    avatar        : Avatar,
    profile       : BaseProfile,
    isEditable    : Boolean,
    onProfileClick: () -> Unit,
    onHelpClick   : () -> Unit
) {
    // The click handler reads this state, so it sees the route current at the moment of the tap.
    val headerBackStackEntry = navController.currentBackStackEntryAsState()

    Box(Modifier.fillMaxWidth()) {
        Icon(
            painter            = painterResource(R.drawable.ic_back),
            contentDescription = stringResource(R.string.back_description),
            modifier           = Modifier
                .size(44.dp)
                .clickable(role = Role.Button) {
                    // On a main-tab route a back tap acts like a logo tap; on any other route,
                    // including a null one, it pops one entry off the back stack.
                    if (headerBackStackEntry.value?.destination?.route in mainTabs) {
                        navBridge.onLogoClick()
                    } else {
                        navController.popBackStack()
                    }
                }
                .align(Alignment.CenterStart),
            tint               = MaterialTheme.colors.surface
        )

        if (username != null) {
            // Centred in the Box on its own, while the back icon and the avatar are aligned to the
            // start and end edges.
            Text(
                text      = username,
                modifier  = Modifier.align(Alignment.Center).testTag("headerHeaderTitle"),
                textAlign = TextAlign.Center,
                style     = MaterialTheme.typography.h3
            )
        }

        // This layout shows HeaderAvatar whatever the showAvatar value, since that flag is not
        // passed in here.
        HeaderAvatar(
            modifier       = Modifier.align(Alignment.CenterEnd),
            avatar         = avatar,
            profile        = profile,
            isEditable     = isEditable,
            onHelpClick    = onHelpClick,
            onProfileClick = onProfileClick
        )
    }
}
