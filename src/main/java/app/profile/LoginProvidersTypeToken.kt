/*
 * Captures List<String> as a runtime Type for Gson deserialization.
 */
package app.profile

import com.google.gson.reflect.TypeToken

class LoginProvidersTypeToken : TypeToken<List<String>>()
