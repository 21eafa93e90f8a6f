/*
 * Draws a list of organizations with the selected one pinned first, and an add-card button
 * floating over a fade at the bottom. Each card can be dragged left to uncover a delete action
 * underneath. OrganizationPicker splits the list with two OrganizationFilter instances held in
 * derived state, then renders every entry through OrganizationCard. Each card keeps its own
 * horizontal offset in an Animatable: drag events snap it and releasing animates it. Tapping the
 * uncovered action passes the organization id to navController.
 */
package app.library.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.render.LazyFactoryKt
import app.library3.ScreenColors
import app.ui.loans.NavActionLambda
import app.theme.AppColors
import app.theme.Dimens
import com.dorbelia.core.models.AppThemeData
import com.dorbelia.core.models.LibraryCard
import com.dorbelia.core.models.Organization
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import com.dorbelia.library.R

/**
 * The action column sits underneath at the end, and the foreground box is shifted by offsetX. The
 * action therefore shows only when the card is dragged left, and the outer Box clips both layers.
 */
@Composable
fun OrganizationCard(
    modifier: Modifier,
    isSelected: Boolean,
    organization: Organization,
    appTheme: AppThemeData,
    isLoading: Boolean,
    onCardClick: (Organization) -> Unit,
    navController: (String) -> Any?,
    libraryCards: List<LibraryCard>
) {
    val scope = rememberCoroutineScope()
    // Width of the revealed action in pixels, which is also the furthest the card can move left.
    // For example, at density 2 it is 176px.
    val actionWidthPx = with(LocalDensity.current) { 88.dp.toPx() }
    // Offset of the foreground card: 0 means closed and -actionWidthPx means fully open. It is
    // remembered so it survives recomposition.
    val offsetX = remember { Animatable(0f) }
    Box(
        modifier = (
            androidx.compose.foundation.layout.c.w(
                androidx.compose.foundation.layout.c.j(Modifier, 0f, 192.dp, 1),
                0f,
                360.dp,
                1
            )
        ).clip(u0.j_2.c(4.dp.value)),
        contentAlignment = Alignment.TopStart
    ) {
        // Action shown behind the card once it is swiped aside
        Column(
            modifier = androidx.compose.foundation.layout.c.p(androidx.compose.foundation.layout.c.c(Modifier, 1f), 80.dp)
                .clickable(role = Role.Button) { navController.invoke(organization.id) }
                .padding(start = Dimens.spacing.small)
                .background(AppColors.actionBackground, RectangleShape)
                .align(Alignment.CenterEnd),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            app.animation2.V0_2.a(painterResource(R.drawable.ic_delete), stringResource(R.string.delete), Modifier, Color.White.value.toLong())
        }
        // This box is declared after the action column, so it draws on top and hides the action
        // until it is moved.
        Box(
            modifier = androidx.compose.foundation.layout.c.f(
                Modifier
                    .offset { IntOffset(offsetX.value.roundToInt(), 0) }
                    .pointerInput(Unit) {
                        detectHorizontalDragGestures(
                            onDragEnd = {
                                scope.launch {
                                    // On release, the card settles fully open if it is past half
                                    // the action width, and closes otherwise. With 176px, an
                                    // offset of -100 opens to -176, while -60 returns to 0.
                                    offsetX.animateTo(if (offsetX.value < -actionWidthPx / 2) -actionWidthPx else 0f)
                                }
                            }
                        ) { _, dragAmount ->
                            scope.launch {
                                // Each drag step adds its delta and clamps the result to the range
                                // from -actionWidthPx to 0. The card never moves right of its rest
                                // position or past the action. snapTo jumps without animation, so
                                // the card follows the finger.
                                offsetX.snapTo((offsetX.value + dragAmount).coerceIn(-actionWidthPx, 0f))
                            }
                        }
                    }
                    .background(Color.White, RectangleShape),
                1f
            ),
            contentAlignment = Alignment.TopStart
        ) {
            // The caller's modifier goes to the card content, not to the swipe container.
            LazyFactoryKt.OrganizationCardContent(modifier, isSelected, organization, appTheme, isLoading, true, onCardClick, libraryCards)
        }
    }
}

/**
 * Shows the selected organization first and every other organization after it, each as a swipeable
 * card. An add-card button is pinned at the bottom.
 */
@Composable
fun OrganizationPicker(
    modifier: Modifier,
    organizations: List<Organization>,
    selectedOrganizationID: String?,
    getAppTheme: (Organization) -> AppThemeData,
    navigator: NavActionLambda,
    loanQuotas: List<*>,
    onOrganizationSelected: (Organization) -> Unit,
    navController: (String) -> Any?,
    libraryCards: List<LibraryCard>,
) {
    // Keyed on organizations and selectedOrganizationID, so the filter is rebuilt when either
    // changes.
    val selectedOrganization = remember(organizations, selectedOrganizationID) {
        // Filter mode 1 yields the organization whose id matches selectedOrganizationID, or null
        // when none matches.
        derivedStateOf(OrganizationFilter(1, selectedOrganizationID, organizations))
    }
    val otherOrganizations = remember(organizations, selectedOrganizationID) {
        // Filter mode 0 yields every other organization, sorted by name.
        derivedStateOf(OrganizationFilter(0, selectedOrganizationID, organizations))
    }
    // Loan quotas count as loading while the list is empty, and every card receives this flag.
    val loanQuotasLoading = remember(loanQuotas) { derivedStateOf { loanQuotas.isEmpty() } }
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LazyColumn(
                modifier = h0.c.A(Modifier, 1f),
                contentPadding = PaddingValues(horizontal = Dimens.spacing.large),
                verticalArrangement = Arrangement.spacedBy(Dimens.spacing.medium),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                (selectedOrganization.value as Organization?)?.let { organization ->
                    item {
                        // Only this pinned card is passed true for isSelected.
                        OrganizationCard(
                            Modifier,
                            true,
                            organization,
                            getAppTheme(organization),
                            loanQuotasLoading.value,
                            onOrganizationSelected,
                            navController,
                            libraryCards
                        )
                    }
                }
                // The cast is needed because the filter returns Any?.
                @Suppress("UNCHECKED_CAST")
                items(otherOrganizations.value as List<Organization>) { organization ->
                    OrganizationCard(
                        Modifier,
                        false,
                        organization,
                        getAppTheme(organization),
                        loanQuotasLoading.value,
                        onOrganizationSelected,
                        navController,
                        libraryCards
                    )
                }
            }
        }

        // Button over a gradient at the bottom of the list
        val density = LocalDensity.current
        // Declared after the column in the same Box, so it overlays the end of the list. Its
        // gradient runs from transparent to the screen background over the top 40dp.
        Box(
            modifier = androidx.compose.foundation.layout.c.f(Modifier.align(Alignment.BottomCenter), 1f)
                .background(
                    brush = Brush.verticalGradient(
                        listOf(Color.Transparent, ScreenColors.background),
                        0f,
                        with(density) { 40.dp.toPx() }
                    )
                )
                .padding(top = Dimens.spacing.large, bottom = 40.dp),
            contentAlignment = Alignment.TopCenter
        ) {
            // Tapping the button calls navigator with no arguments.
            app.ui.components.AppButton(
                text = stringResource(R.string.add_library_card),
                modifier = androidx.compose.foundation.layout.c.p(Modifier, 200.dp),
                icon = R.drawable.ic_add_circle,
                onClick = { navigator() }
            )
        }
    }
}
