package app.ui.rx

import app.support.GroupListUtils

/** The languages the app offers, read before a language is chosen from the device locale. */
object LocaleRegistry {
    val items: List<String> get() = GroupListUtils.supportedLanguages
}
