package app.downloads

import android.content.Context
import com.android.volley.toolbox.Volley

/**
 * The app's shared HTTP queue (Volley), made once from the context it is given.
 */
class RequestQueue(context: Context) {
    val requestQueue: com.android.volley.RequestQueue = Volley.newRequestQueue(context)
}
