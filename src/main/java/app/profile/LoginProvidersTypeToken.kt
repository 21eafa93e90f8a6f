package app.profile

/**
 * Captures the List<String> type for the login provider list so Gson can read it despite erasure.
 */
class LoginProvidersTypeToken : Ma.a_2<List<String>>()
