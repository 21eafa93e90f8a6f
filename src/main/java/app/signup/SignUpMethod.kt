package app.signup

/** How a new user signs up; MainActivity passes its ordinal to LoginFragment as "biblioSignUpMethod". */
enum class SignUpMethod {
    LibraryCard,
}
