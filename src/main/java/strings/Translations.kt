package strings

import android.annotation.SuppressLint
import android.content.Context

/**
 * The app's translation of [key]: the string resource of that name in the current locale, or null
 * when the app has none (GenreShelf.title then shows the shelf's fallback title).
 */
@SuppressLint("DiscouragedApi")
fun translationOrNull(context: Context, key: String): String? {
    val id = context.resources.getIdentifier(key, "string", context.packageName)
    return if (id == 0) null else context.getString(id)
}
