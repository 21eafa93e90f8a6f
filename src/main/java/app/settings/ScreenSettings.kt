package app.settings

/**
 * The value of the book graph's last state (written from its calls: LoanContentLambda casts it and
 * passes it to BookDetailsScreen, which hands it only to its restart); nothing reads a member.
 */
class ScreenSettings
