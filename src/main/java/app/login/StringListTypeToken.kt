/*
 * Captures the List<String> type so Gson can deserialize string lists.
 */
package app.login

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String>>() {
}
