package app.signup

/**
 * What the sign-up's bottom sheet shows (EmailStepCheck, selectCountryStep set it before showing
 * the sheet): the e-mail step's form or the country selector.
 */
enum class SignUpStage {
    Email,
    CountrySelector,
}
