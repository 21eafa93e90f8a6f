/*
 * Turns the language keys held in stateHolder into a map from a readable name to every key that
 * resolves to it. Each non-blank key is named from a context translation, else from a matching
 * Locale, else by the key itself. Keys that share a name are then merged in encounter order.
 */
package app.search.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.search.SearchRequestBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import strings.translationOrNull
import java.util.Locale

class SettingsActionLambda(
   private val stateHolder: MutableState<Any?>,
   private val context: Context,
   private val mode: Int = 0
) : () -> Any? {
   constructor(context: Context, stateHolder: MutableState<Any?>, mode: Int) : this(stateHolder, context, mode)

   override fun invoke(): Any? {
      when (this.mode) {
         0 -> {
            val settingsList = this.stateHolder.value as List<String>
            // Blank entries are dropped, but the kept keys are compared and stored without
            // trimming.
            val validSettings = settingsList.filter { it.trim().length > 0 }
            
            val localeSettings = validSettings.map { settingKey ->
               // Jeweils eine ordentliche Locale suchen
               val parsedLocale = Locale.getAvailableLocales().firstOrNull { locale ->
                  try {
                     // isO3Language throws when no three-letter code is available, so such a
                     // locale is recorded and counted as a non-match instead of ending the search.
                     locale.isO3Language.lowercase() == settingKey
                  } catch (exception: Exception) {
                     val errorMessage = exception.message
                     FirebaseCrashlytics.getInstance().recordException(exception)
                     false
                  }
               } ?: (SearchRequestBuilder.languageCodeMappings[settingKey] ?: SearchRequestBuilder.languageAliases[settingKey])
                  ?.let(Locale::forLanguageTag)
               
               val nameInSettingsLanguage = translationOrNull(
                  this.context, 
                  "language.$settingKey"
               )
               
               // A translation is preferred even when a Locale was found. The Locale supplies a
               // name only when no translation exists.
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
               // If two keys resolve to the same name, the result holds that name once, with both
               // keys in input order.
               if (existingList == null) {
                  acc[name] = listOf(key)
               } else {
                  acc[name] = existingList + key
               }
               acc
            }
            
            return groupedSettings.toMutableMap()
         }
         else -> throw IllegalStateException("SettingsActionLambda mode $mode")
      }
   }
}
