package locales

import app.support.GroupListUtils

/** The locales the app offers. */
object SupportedLocales {
    val codes: List<String> get() = GroupListUtils.supportedLanguages
}
