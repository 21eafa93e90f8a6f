package app.bookshelf.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.library.ui.StatsPeriodSelector
import app.library3.ObservableStateWrapper
import app.player.ui.LogoFooter
import app.player.ui.statIntervalOptions
import app.ui.components.AppButton
import com.dorbelia.core.models.StatsPeriod
import com.dorbelia.library.R
import kotlin.jvm.internal.Lambda

/**
 * A list item's content (LazyListScope item lambda: receiver scope, composer, changed flags) of
 * the profile list (app.player.ui.ProfileContent); [kind] selects the item and [captured] is what
 * it is given:
 * - 4: the signed-out (anonymous) user's prompt: the logo, the about text and a log-in button
 *   running the action [captured] (the first commit's LogoFooter);
 * - 5: the reading-history consent prompt: its title and text and a button running the action
 *   [captured];
 * - 6: the stats period picker: the interval options (week, month, school year), picking one stores
 *   its period in the period state [captured] (the current one in bold).
 */
class ProfileListItemContent(val captured: Any?, val kind: Int) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as Composer
        val body: @Composable () -> Unit = when (kind) {
            4 -> {
                val onLogIn = captured as () -> Any?
                { LogoFooter { onLogIn() } }
            }
            5 -> {
                val onConsent = captured as () -> Any?
                {
                    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                        Text(stringResource(R.string.history_consent_title))
                        Text(stringResource(R.string.history_consent_body))
                        AppButton(
                            text = stringResource(R.string.history_consent_text, stringResource(R.string.app_name)),
                            modifier = Modifier.fillMaxWidth(),
                            onClick = { onConsent() }
                        )
                    }
                }
            }
            6 -> {
                val periodState = captured as MutableState<Any?>
                // The first commit's picker handler (StatsPeriodSelector kind 3) turns the option into its period.
                val onPick = StatsPeriodSelector(captured as ObservableStateWrapper, 3)
                val current = (periodState.value as? StatsPeriod)?.type
                {
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                        for (option in statIntervalOptions) {
                            TextButton(onClick = { onPick(option) }) {
                                Text(option.value, fontWeight = if (option == current) FontWeight.Bold else FontWeight.Normal)
                            }
                        }
                    }
                }
            }
            else -> return
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
