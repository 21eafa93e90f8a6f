/*
 * Lets Gson read a JSON array of strings into List<String> by capturing the generic type.
 */
package app.profile

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String>>()
