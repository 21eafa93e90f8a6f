/*
 * Builds a join link from the code's id and passes it to a share helper. Mode 0 picks one title
 * string, and any other mode picks the other.
 */
package app.ui

import android.content.Context
import app.screens.NavUiHelper
import com.dorbelia.core.models.JoinCode
import java.net.URLEncoder
import com.dorbelia.library.R

internal class ShareJoinLink(
    private val mode: Int,
    private val context: Context,
    private val code: JoinCode,
) : Function0<Unit> {
    override fun invoke() {
        // The id is form-encoded so that characters such as "&" or spaces cannot break the query;
        // "a b" becomes "a+b".
        val url = URLEncoder.encode(code.id, "utf-8")
        val joinLink = "https://app.example/join?code=$url"

        when (mode) {
            0 -> NavUiHelper.shareText(context, joinLink, context.getString(R.string.generate_code))
            else -> NavUiHelper.shareText(context, joinLink, context.getString(R.string.insufficient))
        }
    }
}
