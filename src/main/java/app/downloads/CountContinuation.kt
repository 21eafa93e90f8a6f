package app.downloads

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object CountContinuation {
    /** Whether the active network reaches the internet (validated); null without a connectivity service. */
    fun isConnected(context: Context): Boolean? {
        val cm = context.getSystemService(ConnectivityManager::class.java) ?: return null
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }
}
