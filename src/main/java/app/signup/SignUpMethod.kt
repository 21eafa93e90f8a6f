package app.signup

/**
 * How a new user signs up; MainActivity passes its ordinal to LoginFragment as "biblioSignUpMethod".
 * EmailStepCheck and SignUpNavigationAction name it IndexSelector (the method picked on the first page).
 */
enum class SignUpMethod {
    LibraryCard,
    Email,
}
