package login

import com.facebook.appevents.InternalAppEventsLogger

/** Logs the sign-in events of the Facebook login flow. */
class LoginEventLogger(@JvmField val eventsLogger: InternalAppEventsLogger)
