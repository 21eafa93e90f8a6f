package app.login

/**
 * A way to sign in. value is the provider id as Firebase Auth and the remote provider lists name
 * it; path is the provider's route under "login/".
 */
enum class LoginProvider(val value: String, val path: String) {
    Google("google.com", "google"),
    Facebook("facebook.com", "facebook"),
    Microsoft("microsoft.com", "microsoft"),
    Feide("feide", "feide"),
    UNILogin("unilogin", "unilogin"),
    Skolon("skolon", "skolon");

    companion object {
        /** The provider whose value equals [value], or null. */
        fun findByValue(value: String): LoginProvider? = entries.firstOrNull { it.value == value }
    }
}
