package app.downloads

import android.content.Context
import com.google.firebase.iid.FirebaseInstanceId
import kotlinx.coroutines.tasks.await

/**
 * The push token of this installation (Firebase Instance ID). DeviceRepository keys the user's
 * device entry by it.
 */
object TokenProvider {
    suspend fun getToken(context: Context): String =
        FirebaseInstanceId.getInstance().instanceId.await().token
}
