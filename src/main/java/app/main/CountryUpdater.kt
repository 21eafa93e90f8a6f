/*
 * Signs out and waits for it to finish, sets the country when one is given, refreshes auth, then
 * allows reconnecting.
 */
package app.main

import com.dorbelia.core.models.Country
import com.dorbelia.library.MainActivity
import kotlinx.coroutines.tasks.await

suspend fun MainActivity.CountryUpdater(country:Country?){
    signOut().await()
    country?.let {setCountry(country)}
    viewModel.authService.refresh()
    viewModel.allowReconnect.onNext(true)
}
