/*
 * Shows an about panel in one of two ways, fixed when the object is built. Each public constructor
 * passes a fixed mode to the private one. Mode 0 lays out the panel inline: logo, app name,
 * version and two buttons that call back into the two stored lambdas. Any other mode hands the
 * same three values to AboutScreen. The mode and the values never change after construction, so a
 * call to invoke always takes the same branch.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.about.AboutScreen
import app.ui.buttons.PrimaryButton
import app.ui.buttons.SecondaryButton
import app.search.ui.SettingsActionLambda
import com.dorbelia.library.R

/**
 * Only the two public constructors below set mode, so mode is only ever 0 or 1.
 */
class AboutContent private constructor(
    private val mode: Int,
    private val version: String,
    private val onDismiss: () -> Unit,
    private val uiState: SettingsActionLambda
) {
    /**
     * Passing version first selects mode 0. The overload is chosen only by parameter order, so a
     * call that uses named arguments for all three would match both constructors and be ambiguous.
     */
    constructor(
        version: String,
        uiState: SettingsActionLambda,
        onDismiss: () -> Unit
    ) : this(0, version, onDismiss, uiState)

    /**
     * Passing onDismiss first selects mode 1, which delegates to AboutScreen.
     */
    constructor(
        onDismiss: () -> Unit,
        uiState: SettingsActionLambda,
        version: String
    ) : this(1, version, onDismiss, uiState)

    @Composable
    operator fun invoke() {
        if (mode == 0) {
            // The column is pinned to the top centre of a full-size box. The 40 dp padding insets
            // it on every side.
            Box(modifier = Modifier.fillMaxSize(1f)) {
                Column(
                    modifier = Modifier.align(Alignment.TopCenter).fillMaxWidth(1f).padding(40.dp, 40.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A null content description leaves the logo out of accessibility
                    // announcements.
                    Image(
                        painter = painterResource(R.drawable.app_logo),
                        contentDescription = null,
                        modifier = Modifier.size(100.dp),
                        contentScale = ContentScale.Fit
                    )
                    Spacer(Modifier.height(16.dp))
                    Text(
                        text = stringResource(R.string.app_name),
                        style = MaterialTheme.typography.subtitle2
                    )
                    Spacer(Modifier.height(16.dp))
                    // The "Version: " prefix is a literal, not a string resource. The version
                    // value is shown exactly as it was passed in.
                    Text(
                        text = "Version: $version",
                        style = MaterialTheme.typography.body2
                    )
                    Spacer(Modifier.height(24.dp))
                    // The primary button invokes uiState with no arguments. Both buttons share a
                    // 200 dp minimum width, so they line up even when their labels differ in
                    // length.
                    PrimaryButton(
                        text = stringResource(R.string.ok),
                        modifier = Modifier.sizeIn(minWidth = 200.dp),
                        icon = R.drawable.ic_arrow_right,
                        onClick = { uiState() }
                    )
                    Spacer(Modifier.height(16.dp))
                    // The secondary button only calls onDismiss. It does no other work.
                    SecondaryButton(
                        text = stringResource(R.string.shareFeedback),
                        modifier = Modifier.sizeIn(minWidth = 200.dp),
                        color = MaterialTheme.colors.primary,
                        onClick = { onDismiss() }
                    )
                }
            }
        } else {
            // Arguments go in AboutScreen's order (onDismiss, uiState, version), not in the order
            // this class stores them.
            AboutScreen(onDismiss, uiState, version)
        }
    }
}
