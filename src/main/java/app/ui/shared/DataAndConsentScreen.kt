@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package app.ui.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bumptech.glide.d_2
import com.bumptech.glide.p
import com.dorbelia.core.models.TermsConfig
import components.PrimaryButton
import components.SecondaryButton
import connections.DisconnectConfirmDialog
import connections.ThirdPartyConnectionRow
import dialogs.ConsentDialogConfirmButton
import dialogs.ConsentDialogDismissButton
import dialogs.ConsentDialogText
import dialogs.ConsentDialogTitle
import kotlinx.coroutines.launch
import layout.withInsetsPadding
import screens.TopBar
import settings.isTrackingConsentGiven
import settings.setTrackingConsent
import web.WebPage as WebContent
import widgets.CloseIconButton

/*
 * The data-and-consent screen with its dialogs (DataAndConsentScreen, DataAndConsentRoute,
 * ConfirmDialog, ActionConfirmationOverlay), moved here from UiComposableScreens.kt as they stood:
 * the terms screen (app.library.ui.TermsScreenLambda) shows DataAndConsentScreen.
 */
@Composable
fun ActionConfirmationOverlay(onDismiss: () -> Unit, onConfirm: () -> Unit) {
   Box(
      Modifier.fillMaxSize().background(Color(4076863487L), RectangleShape),
      contentAlignment = Alignment.Center
   ) {
      Column(horizontalAlignment = Alignment.CenterHorizontally) {
         Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            Spacer(Modifier.weight(2.0F, true))
            CloseIconButton(
               modifier = Modifier.padding(top = 50.dp, end = 20.dp),
               onClick = onDismiss,
               iconRes = 2131231045
            )
         }
         Spacer(Modifier.weight(2.0F))
         Text(
            stringResource(2131886776),
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h2
         )
         Spacer(Modifier.height(10.dp))
         Text(
            stringResource(2131887834),
            Modifier.padding(start = 30.dp, end = 30.dp),
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2
         )
         Spacer(Modifier.size(30.dp))
         PrimaryButton(
            text = stringResource(2131887821),
            modifier = Modifier.widthIn(min = 205.dp),
            iconRes = 2131231044,
            onClick = onConfirm
         )
         Spacer(Modifier.weight(2.0F))
         SecondaryButton(
            text = stringResource(2131887245),
            modifier = Modifier.padding(bottom = 40.dp).widthIn(min = 205.dp),
            color = MaterialTheme.colors.primary,
            iconRes = 2131231045,
            onClick = onDismiss
         )
      }
   }
}

@Composable
fun ConfirmDialog(onDismiss: () -> Unit, onConfirm: () -> Unit) {
   AlertDialog(
      onDismissRequest = onDismiss,
      confirmButton = { ConsentDialogConfirmButton(onConfirm) },
      dismissButton = { ConsentDialogDismissButton(onDismiss) },
      title = { ConsentDialogTitle() },
      text = { ConsentDialogText() }
   )
}

@Composable
fun DataAndConsentRoute(
   onBack: () -> Unit,
   onConfirmAction: () -> Unit,
   onConsentChange: suspend (Boolean) -> Unit,
   onDisconnect: () -> Unit,
   isConnectedState: MutableState<Boolean>,
   thirdPartyProfiles: List<Any>,
   consentEnabled: Boolean,
   config: TermsConfig?
) {
   // Recomputed only when the list instance changes.
   val hasThirdPartyProfiles = remember(thirdPartyProfiles) {
      derivedStateOf { thirdPartyProfiles.isNotEmpty() }
   }
   DataAndConsentScreen(
      onBack, onConfirmAction, consentEnabled, onConsentChange, isConnectedState.value, config,
      onDisconnect, hasThirdPartyProfiles.value
   )
}

@Composable
fun DataAndConsentScreen(
   onBack: () -> Unit,
   onConfirmAction: () -> Unit,
   consentEnabled: Boolean,
   onConsentChange: suspend (Boolean) -> Unit,
   isConnected: Boolean,
   config: TermsConfig?,
   onDisconnect: () -> Unit,
   hasThirdPartyProfiles: Boolean
) {
   val showConfirmation = remember { mutableStateOf(false) }
   val showDisconnect = remember { mutableStateOf(false) }
   val showTerms = remember { mutableStateOf(false) }
   val showConsentDialog = remember { mutableStateOf(false) }
   val trackingConsent = remember { mutableStateOf(false) }
   val scrollState = rememberScrollState()
   val scope = rememberCoroutineScope()
   val context = LocalContext.current
   // The saved consent is read once per context. Until then the switch shows off.
   LaunchedEffect(context) {
      trackingConsent.value = isTrackingConsentGiven(context)
   }
   Box(Modifier.withInsetsPadding()) {
      Column {
         TopBar(title = stringResource(2131886766), iconRes = 2131231199, onNavigationClick = onBack)
         Divider()
         Column(Modifier.verticalScroll(scrollState).testTag("dataAndConsentScrollContainer")) {
            ConsentSwitchRow(
               { checked ->
                  scope.launch {
                     setTrackingConsent(context, checked)
                     trackingConsent.value = checked
                  }
               },
               trackingConsent.value
            )
            Divider()
            ConfirmableActionRow { showConfirmation.value = true }
            Divider()
            // The consent and terms rows appear only when no third-party profile exists.
            if (!hasThirdPartyProfiles) {
               d_2.p(
                  { enabled: Boolean ->
                     if (enabled) {
                        scope.launch { onConsentChange(true) }
                     } else {
                        showConsentDialog.value = true
                     }
                  },
                  consentEnabled,
                  isConnected
               )
               Divider()
               TermsRow({ showTerms.value = true }, isConnected)
               Divider()
            }
            ThirdPartyConnectionRow({ showDisconnect.value = true }, isConnected, hasThirdPartyProfiles)
         }
      }
      if (showConfirmation.value) {
         ActionConfirmationOverlay(
            { showConfirmation.value = false },
            {
               // Each overlay closes itself before running its action, so the action never sees it
               // still open.
               showConfirmation.value = false
               onConfirmAction()
            }
         )
      }
      if (showDisconnect.value) {
         DisconnectConfirmDialog(
            { showDisconnect.value = false },
            {
               showDisconnect.value = false
               scope.launch { onDisconnect() }
            }
         )
      }
      if (showTerms.value) {
         Box(Modifier.background(Color.White, RectangleShape).fillMaxSize()) {
            Column {
               Row(
                  Modifier.padding(10.dp),
                  horizontalArrangement = Arrangement.Start,
                  verticalAlignment = Alignment.Top
               ) {
                  Spacer(Modifier.weight(2.0F, true))
                  CloseIconButton(onClick = { showTerms.value = false }, iconRes = 2131231045)
               }
               // Without a config the terms overlay shows only its close button.
               if (config != null) {
                  WebContent(config.url)
               }
            }
         }
      }
      if (showConsentDialog.value) {
         ConfirmDialog(
            { showConsentDialog.value = false },
            {
               showConsentDialog.value = false
               scope.launch { onConsentChange(false) }
            }
         )
      }
   }
}

