/*
 * Invoking runs the action its mode selects: mode 1 opens the loading spinner with a StateSetter
 * over the state holder, mode 2 clears the holder's flag and opens the spinner, and every other
 * mode opens the WebView's store page and then clears the flag. Each branch returns Unit.
 */
package app.search.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import app.library.ui.StateSetter
import app.util.LoadingSpinner

// SettingsActionLambda's modes 1, 2 and the rest (the web view's store page), which nothing constructs.
class SettingsActionLambdaUnbuiltKinds(
   private val stateHolder: MutableState<Any?>,
   private val context: Context,
   private val mode: Int
) : () -> Any? {
   override fun invoke(): Any? {
      when (this.mode) {
         1 -> {
            LoadingSpinner.openWithResult(this.context, null, StateSetter(13, this.stateHolder))
            return Unit
         }
         2 -> {
            // The flag is cleared before opening; if opening throws, it is set back to true.
            try {
               this.stateHolder.value = false
               LoadingSpinner.open(this.context)
               return Unit
            } catch (exception: Exception) {
               this.stateHolder.value = true
               return Unit
            }
         }
         else -> {
            // webview
            val webViewIntent = Intent("android.intent.action.VIEW").apply {
               data = Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.webview")
               // Pinning the package sends the view intent to the store app rather than letting a
               // browser or chooser handle it.
               setPackage("com.android.vending")
            }
            ContextCompat.startActivity(this.context, webViewIntent, Bundle(0))
            this.stateHolder.value = false
            return Unit
         }
      }
   }
}
