/*
 * Gives Gson the full generic type List<out String?>? to deserialize into.
 */
package app.login

import com.google.gson.reflect.TypeToken

internal class NullableStringListTypeToken : TypeToken<List<out String?>?>()
