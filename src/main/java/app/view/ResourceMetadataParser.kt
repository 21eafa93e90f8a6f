/*
 * Draws a change-password form from values and handlers the caller owns, in two overloads. The
 * composable one lays out the back button, three masked fields and the submit button. The explicit
 * one wraps that call in a lambda and runs it on a composer and change mask passed by hand.
 * Nothing here stores the field text: each keystroke goes out through a handler and comes back as
 * the next composition's argument.
 */
package app.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.library.ui.NavigateBackAction
import app.profile.BookActionHandler
import app.profile.ProfileSettingsHandler
import com.dorbelia.library.R

/**
 * The change-password screen (restart lambda: app.bookshelf.ui.ScreenContentLambda, kind 1): a back
 * button, the three password fields of the profile's password form (current, new, repeated, each
 * under its label; each change goes to its handler) and the submit button, off while [isLoading],
 * which hands the new password to [onSubmit].
 */
object ResourceMetadataParser {

    /**
     * The composable overload gains a composer and change-mask parameter on the JVM, which would
     * give it the same signature as the explicit overload below. The distinct JVM name keeps the
     * two apart.
     */
    @JvmName("screenSource")

    @Composable
    fun screen(
        navigateBack: NavigateBackAction,
        current: String,
        newPassword: String,
        repeated: String,
        onCurrentChange: ProfileSettingsHandler,
        onNewChange: ProfileSettingsHandler,
        onRepeatedChange: ProfileSettingsHandler,
        onSubmit: BookActionHandler,
        isLoading: Boolean,
    ) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            IconButton(onClick = { navigateBack() }) {
                Icon(Icons.Filled.ArrowBack, contentDescription = null)
            }
            // The field shows current as passed in, and typed text appears only after
            // onCurrentChange updates the caller's state and the screen recomposes. The password
            // transformation masks every character. The next two fields work the same way.
            OutlinedTextField(value = current, label = { Text(stringResource(R.string.current_password)) }, onValueChange = { onCurrentChange(it) }, modifier = Modifier.fillMaxWidth(), visualTransformation = PasswordVisualTransformation())
            OutlinedTextField(value = newPassword, label = { Text(stringResource(R.string.new_password)) }, onValueChange = { onNewChange(it) }, modifier = Modifier.fillMaxWidth(), visualTransformation = PasswordVisualTransformation())
            OutlinedTextField(value = repeated, label = { Text(stringResource(R.string.repeat_password)) }, onValueChange = { onRepeatedChange(it) }, modifier = Modifier.fillMaxWidth(), visualTransformation = PasswordVisualTransformation())
            // Only newPassword reaches onSubmit; current and repeated are not passed. The button
            // is disabled while isLoading, so a second tap during a pending change does nothing.
            Button(onClick = { onSubmit(newPassword) }, enabled = !isLoading, modifier = Modifier.padding(top = 16.dp)) {
                Text(stringResource(android.R.string.ok))
            }
        }
    }

    /** The compiled form its restart lambda calls (composer passed by hand). */
    fun screen(
        navigateBack: NavigateBackAction,
        current: String,
        newPassword: String,
        repeated: String,
        onCurrentChange: ProfileSettingsHandler,
        onNewChange: ProfileSettingsHandler,
        onRepeatedChange: ProfileSettingsHandler,
        onSubmit: BookActionHandler,
        isLoading: Boolean,
        composer: Composer,
        changed: Int,
    ) {
        val body: @Composable () -> Unit = {
            screen(navigateBack, current, newPassword, repeated, onCurrentChange, onNewChange, onRepeatedChange, onSubmit, isLoading)
        }
        // Runs the wrapped body with the caller's composer and its change mask unchanged.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
