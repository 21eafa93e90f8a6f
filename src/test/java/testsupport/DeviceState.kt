package testsupport

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import com.dorbelia.core.models.Country
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * [country] as chosen on an earlier start (MainActivity keeps it as "project_id" in its preferences), stored before a
 * test starts MainActivity: the login screen then starts on it and asks no geo lookup, whose answer would land at no
 * fixed time and switch the country after the test's own setCountry.
 */
fun chooseCountryBefore(country: Country) {
    ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("MainActivity", Context.MODE_PRIVATE).edit()
        .putString("project_id", "dorbelia-prod-${country.code}").commit()
}

/** The device is on a validated Wi-Fi network (ConnectivityMonitor counts only a validated one as connected). */
fun online() {
    val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
}
