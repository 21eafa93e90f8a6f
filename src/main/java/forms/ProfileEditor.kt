package forms

/**
 * The settings screen's provider callbacks: N5.SettingsFragmentProvider (a Function0 whose kind
 * clears cookies, shows the sign-in sheet, or returns the fragment or its view-model factory).
 */
typealias ProfileEditor = Function0<*>
