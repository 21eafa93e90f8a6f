/*
 * Receives the bind callbacks for the bridge. It stores the binder on connect and counts the
 * one-count latch down on connect or on a null binding, so a waiting caller resumes with binder
 * set or still null.
 */
package app.analytics2

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

import java.util.concurrent.CountDownLatch

class ReceiverServiceConnection : ServiceConnection {

    var binder: IBinder? = null

    val connectedLatch: CountDownLatch = CountDownLatch(1)

    override fun onNullBinding(name: ComponentName) {
        connectedLatch.countDown()
    }

    override fun onServiceConnected(name: ComponentName, serviceBinder: IBinder) {
        binder = serviceBinder
        connectedLatch.countDown()
    }

    override fun onServiceDisconnected(name: ComponentName) { }

}
