package app.login

/**
 * Where MainActivity goes when sign-up finishes; LoginFragment passes the ordinal as
 * "SignUpFinished" (MainActivity.navigateFromFragmentArgs).
 */
enum class LoginNavTarget {
    GoToLibrary,
    PopBackStack,
}
