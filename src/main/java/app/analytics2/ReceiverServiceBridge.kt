/*
 * Sends a batch of events to an external receiver service over a bound service connection and
 * reports how it went as a status. findReceiverIntent builds an explicit "ReceiverService" intent
 * for a first package and falls back to a second, accepting each only when the package manager
 * resolves the service and g7.o_2.a passes for that package. sendEvents binds with that intent
 * through a ReceiverServiceConnection and waits up to five seconds on its latch. It then wraps the
 * binder, passes it the bundle built from the event, identifier and list, and unbinds in every
 * case. It returns null when l7.a_2.b(this) is true or an unexpected throwable is caught.
 */
package app.analytics2

import android.content.Context
import android.content.Intent
import android.os.RemoteException

import com.facebook.FacebookSdk
import java.util.concurrent.TimeUnit

object ReceiverServiceBridge {
    private var cachedAvailability: Boolean? = null

    /**
     * Returns the first intent that passes both checks. It returns null when neither does, when
     * the package manager is missing, or when anything throws, after handing the throwable to
     * l7.a_2.a.
     */
    private fun findReceiverIntent(context: Context): Intent? {
        if (l7.a_2.b(this)) return null
        return try {
            val packageManager = context.packageManager ?: return null
            val receiverIntent = Intent("ReceiverService").apply {
                `package` = "com.facebook.katana"
            }
            // Both checks must hold, so a package whose service resolves but fails the second
            // check is skipped in favour of the fallback package.
            if (packageManager.resolveService(receiverIntent, 0) != null &&
                g7.o_2.a(context, "com.facebook.katana")
            ) {
                return receiverIntent
            }
            val wakizashiIntent = Intent("ReceiverService").apply {
                `package` = "com.facebook.wakizashi"
            }
            if (packageManager.resolveService(wakizashiIntent, 0) != null &&
                g7.o_2.a(context, "com.facebook.wakizashi")
            ) {
                return wakizashiIntent
            }
            null
        } catch (ex: Throwable) {
            l7.a_2.a(ex, this)
            null
        }
    }

    /**
     * Returns SERVICE_NOT_AVAILABLE when no intent is found or no binder arrives. It returns
     * SERVICE_ERROR when binding fails, the wait is interrupted or the remote call throws,
     * OPERATION_SUCCESS once a binder was obtained, and null on any other throwable.
     */
    fun sendEvents(event: c7.c, identifier: String, list: List<*>): c7.e_2? {
        if (l7.a_2.b(this)) return null
        var status = c7.e_2.SERVICE_NOT_AVAILABLE
        val connection = ReceiverServiceConnection()
        try {
            val applicationContext: Context = FacebookSdk.getApplicationContext()
            val intent = findReceiverIntent(applicationContext) ?: return status
            val bound: Boolean = applicationContext.bindService(
                intent,
                connection,
                1
            )
            if (bound) {
                return try {
                    // Blocks the calling thread until onServiceConnected or onNullBinding counts
                    // down, or five seconds pass. On a timeout or a null binding, binder stays
                    // null and the status stays SERVICE_NOT_AVAILABLE.
                    connection.connectedLatch.await(
                        5,
                        TimeUnit.SECONDS
                    )
                    val binder = connection.binder
                    if (binder != null) {
                        val asInterface: p7.c = p7.b_2.L(binder)
                        val eventsBundle = c7.b_2.a(event, identifier, list)
                        if (eventsBundle != null) {
                            asInterface.L(eventsBundle)
                        }
                        // Success is reported whenever a binder exists, even if the bundle was
                        // null and nothing was sent.
                        status = c7.e_2.OPERATION_SUCCESS
                    }
                    status
                } catch (ex: InterruptedException) {
                    status = c7.e_2.SERVICE_ERROR
                    status
                } catch (ex: RemoteException) {
                    status = c7.e_2.SERVICE_ERROR
                    status
                } finally {
                    // Runs on every exit from the inner block, so the binding is released after
                    // success, timeout, interruption or a remote failure.
                    applicationContext.unbindService(connection)
                }
            }
        } catch (ex: Throwable) {
            l7.a_2.a(ex, this)
            return null
        }
        // Reached only when bindService returned false.
        return c7.e_2.SERVICE_ERROR
    }
}
