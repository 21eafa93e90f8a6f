package account

/** The user of the app's sign-in. */
abstract class AppUser : BaseUser()
