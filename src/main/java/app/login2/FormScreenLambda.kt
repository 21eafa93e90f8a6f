/*
 * Draws the login form body as composable content: a horizontally padded Box holds a centered
 * Column with the title, a terms row whose second text is a button running onClick, a spacer, and
 * an AppHelpers.Section filled by ScreenContent. formState is shared with two remembered
 * StateSetterLambda instances, built with 7 and 8, attached to the Column and the title. The list,
 * trailing and header states, focusManager, hapticFeedback and onRetry pass through unchanged to
 * ScreenContent.
 */
package app.login2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.ui.ConsentSelectAction
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import app.support.AppHelpers
import kotlin.jvm.internal.Lambda
import app.ui.loans.ScreenContent
import app.ui.loans.StateSetterLambda
import app.theme.Dimens
import app.analytics.UiScreens
import androidx.compose.runtime.MutableState
import n0.b
import com.dorbelia.library.R

/**
 * Holds the values captured for the composable; the MutableState holders are the caller's own
 * objects, so writes made through them reach the caller.
 */
class FormScreenLambda(
    private val horizontalPadding: Float,
    private val formState: MutableState<Any?>,
    private val onClick: ConsentSelectAction,
    private val listState: MutableState<Any?>,
    private val focusManager: R0.n,
    private val hapticFeedback: SoftwareKeyboardController,
    private val onRetry: () -> Unit,
    private val trailingState: MutableState<Any?>,
    private val headerState: MutableState<Any?>
) : Lambda<Unit>(5), @Composable (Any?, Any?, Any?) -> Unit {

    @Composable
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        Box(
            modifier = androidx.compose.foundation.layout.c.f(
                androidx.compose.foundation.layout.c.j(Modifier, horizontalPadding, 0f, 2),
                1f
            )
        ) {
            // remember keeps one StateSetterLambda across recompositions, so the Column reuses the
            // same instance tied to formState rather than getting a new one each pass.
            Column(
                modifier = androidx.compose.ui.layout.a_2.d(
                    Modifier.align(Alignment.Center),
                    remember { StateSetterLambda(7, formState) }
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // One spacing set feeds the title, row and spacer paddings so they stay
                // consistent.
                val spacing = Dimens.spacing
                // The title gets its own remembered StateSetterLambda built with 8, passed with
                // the value 3 to UiScreens.withCallback.
                Text(
                    text = stringResource(R.string.login_title),
                    modifier = UiScreens.withCallback(
                        Modifier.padding(top = spacing.large),
                        3,
                        remember { StateSetterLambda(8, formState) }
                    ),
                    color = MaterialTheme.colorScheme.f(),
                    style = MaterialTheme.typography.displayMedium
                )

                // SpaceBetween spreads the terms label and the link across the row.
                Row(
                    modifier = Modifier.padding(top = spacing.small, bottom = spacing.medium),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(R.string.accept_terms),
                        color = MaterialTheme.colorScheme.f(),
                        style = MaterialTheme.typography.titleSmall
                    )
                    Spacer(androidx.compose.foundation.layout.c.u(Modifier, spacing.large))
                    // Only this text is clickable; Role.Button lets accessibility services
                    // announce it as a button, and each tap calls onClick.
                    Text(
                        text = stringResource(R.string.show_terms),
                        modifier = Modifier.clickable(role = Role.Button, onClick = onClick),
                        color = MaterialTheme.colorScheme.f(),
                        fontWeight = FontWeight.SemiBold,
                        textDecoration = TextDecoration.c,
                        style = MaterialTheme.typography.titleSmall
                    )
                }

                Spacer(androidx.compose.foundation.layout.c.h(Modifier, spacing.medium))

                // ScreenContent takes the remaining states and callbacks in constructor order, so
                // any reordering here must match its parameter list.
                AppHelpers.Section(
                    content = ScreenContent(
                        listState,
                        focusManager,
                        hapticFeedback,
                        onRetry,
                        trailingState,
                        headerState
                    )
                )
            }
        }
    }
}
