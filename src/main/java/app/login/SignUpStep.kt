package app.login

/**
 * The steps of the sign-up pager. The flow builds its list from these: history consent first, then
 * the organisation or affiliation steps (or the library-card account), the e-mail step, and Finished
 * at the end; FailedToCreateUser stands in when the account could not be made.
 */
enum class SignUpStep {
    HistoryConsent,
    FindOrganization,
    BiblioAddAffiliations,
    AddAffiliations,
    PickPrimaryAffiliation,
    Email,
    CreateUserFromLibraryCard,
    FailedToCreateUser,
    Finished,
}
