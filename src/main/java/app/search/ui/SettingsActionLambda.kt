package app.search.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import app.language.LanguageCodes
import app.library.ui.StateSetter
import app.util.LoadingSpinner
import java.util.Locale
import m9.c

class SettingsActionLambda(
   private val stateHolder: MutableState<Any?>,
   private val context: Context,
   private val mode: Int = 0
) : () -> Any? {
   constructor(context: Context, stateHolder: MutableState<Any?>, mode: Int) : this(stateHolder, context, mode)

   override fun invoke(): Any? {
      when (this.mode) {
         0 -> {
            // Mode 0 turns raw language keys into display names, with blank keys dropped first.
            val settingsList = this.stateHolder.value as List<String>
            val validSettings = settingsList.filter { it.trim().length > 0 }
            
            val localeSettings = validSettings.map { settingKey ->
               // Jeweils eine ordentliche Locale suchen
               val parsedLocale = Locale.getAvailableLocales().firstOrNull { locale ->
                  try {
                     // isO3Language can throw for some locales; such a locale is reported and
                     // treated as no match instead of stopping the search.
                     locale.isO3Language.lowercase() == settingKey
                  } catch (exception: Exception) {
                     val errorMessage = exception.message
                     m9.c.a().c(exception)
                     false
                  }
               } ?: (LanguageCodes.languageTags[settingKey] ?: LanguageCodes.fallbackLanguageTags[settingKey])
                  ?.let(Locale::forLanguageTag)
               
               val nameInSettingsLanguage = LoadingSpinner.findString(
                  this.context, 
                  "language.$settingKey"
               )
               
               // The name is taken from a "language.<key>" string if there is one, then from the
               // locale's display language, and finally the raw key itself.
               val displayName = if (nameInSettingsLanguage != null) {
                  Pair(nameInSettingsLanguage, settingKey)
               } else if (parsedLocale != null) {
                  Pair(parsedLocale.displayLanguage, settingKey)
               } else {
                  Pair(settingKey, settingKey)
               }
               
               displayName
            }
            
            // Die gleichen Namen zusammen gruppieren
            val groupedSettings = localeSettings.fold(mutableMapOf<String, List<String>>()) { acc, (name, key) ->
               val existingList = acc[name]
               if (existingList == null) {
                  acc[name] = Ia.u_2.K(key)
               } else {
                  acc[name] = existingList + key
               }
               acc
            }
            
            return lc.A_2.n0(groupedSettings)
         }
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
               setPackage("com.android.vending")
            }
            ContextCompat.startActivity(this.context, webViewIntent, Bundle(0))
            this.stateHolder.value = false
            return Unit
         }
      }
   }
}
