/*
 * Subclassing TypeToken keeps the List<String> type argument available at runtime for Gson.
 */
package app.library2

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String>>()
