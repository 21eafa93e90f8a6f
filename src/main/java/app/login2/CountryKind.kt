package app.login2

/** Which list the login selection sheet shows: the countries or the languages. */
enum class CountryKind {
    Country,
    Language,
}
