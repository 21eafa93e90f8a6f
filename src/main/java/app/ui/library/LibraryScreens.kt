/*
 * Static helpers for the library UI: Compose error popups and a full-screen error surface, a
 * radio-style selectable row, filtering of groups by organization and role, and small layout,
 * saver and equality utilities. ErrorMessage drives ErrorDialog from a MutableState<String>, where
 * a non-empty value means an error is shown and dismissing clears it. SelectableRow supplies the
 * title for SelectableRowLayout's content slot. The constraint helpers test or clamp sizes against
 * Compose Constraints, and capitalizationName relies on capitalizationEquals for its comparisons.
 * The members keep no shared state and work only on their arguments.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.library

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.TypedValue
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavHostController
import catalog.GroupComparator
import com.dorbelia.core.models.AuthProvider
import com.dorbelia.core.models.CoverSize
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.LibraryCardInputs
import com.dorbelia.core.models.MergedMemberships
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.User
import com.dorbelia.core.models.UserRole
import components.PrimaryButton
import components.RoundIconButton
import components.SecondaryButton
import java.util.Collections
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import app.theme.AppColors
import app.theme.Dimens
import com.dorbelia.library.R

abstract class LibraryScreens {

    companion object {
        @JvmStatic
        @Composable
        fun ErrorDialog(
            onDismissRequest: () -> Unit,
            title: String = stringResource(R.string.error_title),
            message: String = stringResource(R.string.error_try_again_later),
            actionLabel: String? = null
        ) {
            // Popup does not hide itself. Both back press and an outside tap only call
            // onDismissRequest, so the caller's state decides whether the dialog stays on screen.
            Popup(
                alignment = Alignment.TopCenter,
                onDismissRequest = onDismissRequest,
                properties = PopupProperties(dismissOnBackPress = true, dismissOnClickOutside = true)
            ) {
                Surface(shape = MaterialTheme.shapes.medium) {
                    Column(Modifier.padding(Dimens.spacing.medium)) {
                        Text(title, style = MaterialTheme.typography.h6)
                        Text(message, style = MaterialTheme.typography.body1)
                        // The optional button dismisses and does nothing else. When actionLabel is
                        // null, back press or an outside tap are the only ways to close the
                        // dialog.
                        if (actionLabel != null) {
                            TextButton(onClick = onDismissRequest) {
                                Text(actionLabel)
                            }
                        }
                    }
                }
            }
        }

        /**
         * ListHeader(messageState, composer, changed): the join-code show route (FunctionReferenceAdapter
         * kind 0) opens with it on the route's message state, as the other join-code routes open with
         * K.h_2.p: ErrorMessage in compiled form (observers.ObserveState).
         */
        @JvmStatic
        fun ListHeader(messageState: MutableState<*>, composer: androidx.compose.runtime.Composer, changed: Int) =
            observers.ObserveState(messageState, composer, changed)

        @JvmStatic
        @Composable
        fun ErrorMessage(errorState: MutableState<String>) {
            // An empty string means no error. For example, "Network down" shows a dialog with that
            // message. Dismissing writes "" back, so the next recomposition renders nothing.
            if (errorState.value.isNotEmpty()) {
                // The title keeps the default error_title string. Only the message comes from the
                // state.
                ErrorDialog(
                    onDismissRequest = { errorState.value = "" },
                    message = errorState.value
                )
            }
        }

        @JvmStatic
        fun filterGroupsByOrganization(
            organization: Organization?,
            organizationGroups: Map<String, List<Group>>,
            roles: Map<String, UserRole>?,
            query: String,
            groups: List<Group>,
            groupsWithoutOrg: List<Group>
        ): List<Group> {
            // Takes one of three paths. With no organization, it searches the groups that have no
            // organization. Otherwise the user's role weight picks either the per-organization map
            // or the flat groups list.
            val filtered = if (organization == null) {
                // This early return skips the sort, but an empty input would give an empty result
                // either way.
                if (groupsWithoutOrg.isEmpty()) {
                    return emptyList()
                }
                // The match is a case-insensitive substring test using Locale.ROOT. An empty query
                // matches every name.
                groupsWithoutOrg.filter { group ->
                    group.name.lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT))
                }
            } else {
                // A missing roles map, or no entry for this organization, counts as UserRole.None.
                // If that weight is at most Teacher's weight, the groups come from
                // organizationGroups. A higher weight filters the flat groups list instead.
                if ((roles?.get(organization.id) ?: UserRole.None).weight <= UserRole.Teacher.weight) {
                    // This shadows the map parameter. An organization id with no key yields an
                    // empty list, so the result is empty.
                    val organizationGroups = (organizationGroups[organization.id] ?: emptyList())
                    organizationGroups.filter { group ->
                        group.name.lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT))
                    }
                } else {
                    // A group must both belong to this organization id and match the query.
                    groups.filter { group ->
                        group.organization == organization.id &&
                            group.name.lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT))
                    }
                }
            }
            // Returns a new list sorted by GroupComparator. The input lists are left unchanged.
            return filtered.sortedWith(GroupComparator())
        }

        @JvmStatic
        fun isMediaStoreUri(uri: Uri?): Boolean {
            return uri != null && "content" == uri.scheme && "media" == uri.authority
        }

        @JvmStatic
        fun isSatisfiedBy(constraints: Constraints, size: IntSize): Boolean {
            val minWidth = constraints.minWidth
            val maxWidth = constraints.maxWidth
            val width = size.width
            // Both bounds are inclusive. With width constraints 0..100, a width of 100 passes and
            // 101 fails. Height is checked only once width passes.
            if (minWidth <= width && width <= maxWidth) {
                val minHeight = constraints.minHeight
                val maxHeight = constraints.maxHeight
                val height = size.height
                if (minHeight <= height && height <= maxHeight) {
                    return true
                }
            }
            return false
        }

        /**
         * The Saveable type is erased, so the returned saver's saveable type is Any. The cast on
         * restore lets it accept that Any, on the assumption that the value restored was produced
         * by save.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <Original, Saveable> createSaver(
            save: SaverScope.(Original) -> Saveable,
            restore: (Saveable) -> Original?
        ): Saver<Original, Any> = Saver(
            save = { value -> save(value) },
            restore = restore as (Any) -> Original?
        )

        @JvmStatic
        fun singletonSet(element: Any?): Set<Any?> {
            // The set is immutable and holds exactly one element, which may be null.
            return Collections.singleton(element)
        }

        @JvmStatic
        fun capitalizationName(value: Int): String {
            // Maps 0 to 3 onto names, so 2 gives "Words". Any other value, including negatives,
            // gives "Invalid".
            return if (capitalizationEquals(value, 0)) "None"
            else if (capitalizationEquals(value, 1)) "Characters"
            else if (capitalizationEquals(value, 2)) "Words"
            else if (capitalizationEquals(value, 3)) "Sentences"
            else "Invalid"
        }

        @JvmStatic
        @Composable
        fun SelectableRow(
            onClick: () -> Unit,
            modifier: Modifier = Modifier,
            title: String,
            selected: Boolean,
            onAction: () -> Unit = {},
            showAction: Boolean = false,
            enabled: Boolean = true
        ) {
            // The title gets weight 1f, so it takes the leftover width and the action button stays
            // at the end. The title is bold only when selected.
            SelectableRowLayout(onClick, modifier, selected, onAction, showAction, enabled) {
                Text(title, Modifier.weight(1f), fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal)
            }
        }

        @JvmStatic
        @Composable
        fun SelectableRowLayout(
            onClick: () -> Unit,
            modifier: Modifier,
            selected: Boolean,
            onAction: () -> Unit,
            showAction: Boolean,
            enabled: Boolean,
            content: @Composable RowScope.() -> Unit
        ) {
            // Rows are at least 64dp tall. When enabled is false, clickable ignores taps, so
            // onClick is never called.
            Row(
                modifier.heightIn(min = 64.dp).clickable(enabled = enabled, onClick = onClick),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both radio icons share one tint. Disabled rows use AppColors.disabled instead of
                // onBackground.
                val tint = if (enabled) MaterialTheme.colors.onBackground else AppColors.disabled
                if (selected) {
                    // The content description is null, so the row's text carries the meaning for
                    // accessibility.
                    Icon(painterResource(R.drawable.ic_radio_checked), null, tint = tint)
                } else {
                    Icon(painterResource(R.drawable.ic_radio_unchecked), null, tint = tint)
                }
                content()
                // The action button takes the same enabled flag as the row, so a disabled row also
                // blocks onAction.
                if (showAction) {
                    RoundIconButton(onClick = onAction, enabled = enabled, iconRes = R.drawable.ic_cross)
                }
            }
        }

        @JvmStatic
        @Composable
        fun FullScreenError(
            onDismissRequest: () -> Unit,
            title: String = stringResource(R.string.error_title),
            message: String = stringResource(R.string.error_try_again_later),
            actionLabel: String?
        ) {
            // Shows the same content as ErrorDialog but fills the screen with no Popup, so there
            // is no back or outside-tap dismissal. actionLabel has no default. Passing null leaves
            // this composable no way to call onDismissRequest.
            Surface(Modifier.fillMaxSize(), shape = MaterialTheme.shapes.medium) {
                Column(Modifier.padding(Dimens.spacing.medium)) {
                    Text(title, style = MaterialTheme.typography.h6)
                    Text(message, style = MaterialTheme.typography.body1)
                    if (actionLabel != null) {
                        TextButton(onClick = onDismissRequest) {
                            Text(actionLabel)
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun OnBackPressedDispatcher.addBackCallback(
            owner: LifecycleOwner?,
            onBackPressed: OnBackPressedCallback.() -> Unit
        ): OnBackPressedCallback {
            // The callback is created enabled. The lambda receives the callback as its receiver,
            // so it can disable or remove itself.
            val callback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressed()
                }
            }
            // With an owner, the dispatcher ties the callback to that lifecycle: it is active only
            // while started and removed on destroy. Without an owner it stays registered until
            // removed. The return value lets callers do that.
            if (owner != null) {
                addCallback(owner, callback)
            } else {
                addCallback(callback)
            }
            return callback
        }

        @JvmStatic
        fun constrainSize(constraints: Constraints, size: IntSize): IntSize {
            // Clamps each axis separately. With width constraints 0..100, a width of 150 becomes
            // 100 and a width of 40 stays 40.
            return IntSize(
                size.width.coerceIn(constraints.minWidth, constraints.maxWidth),
                size.height.coerceIn(constraints.minHeight, constraints.maxHeight)
            )
        }

        @JvmStatic
        fun constrainHeight(height: Int, constraints: Constraints): Int {
            // Same clamp as constrainSize, but on height alone.
            return height.coerceIn(constraints.minHeight, constraints.maxHeight)
        }

        @JvmStatic
        fun constrainWidth(width: Int, constraints: Constraints): Int {
            // Same clamp as constrainSize, but on width alone.
            return width.coerceIn(constraints.minWidth, constraints.maxWidth)
        }

        @JvmStatic
        fun objectsEqual(first: Any?, second: Any?): Boolean {
            // Identity is checked first, so two nulls give true. If only the first is null, the
            // result is false. Otherwise the result is first's equals.
            return first === second || first != null && first == second
        }

        @JvmStatic
        fun capitalizationEquals(value: Int, other: Int): Boolean {
            // A plain integer comparison, used by capitalizationName for each of its four cases.
            return value == other
        }
    }
}
