package sdkcore

import com.facebook.FacebookSdk
import java.util.concurrent.Executor

/** The Facebook SDK core. */
object SdkCore {
    val shared: SdkCore get() = this

    fun executor(): Executor = FacebookSdk.getExecutor()
}
