// Settles R8-renamed names of kotlinx.coroutines: the first commit's calls stay as written.

package Hc

import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job

/** kotlinx.coroutines.JobSupport, the Job that launch returns; Q = invokeOnCompletion. */
typealias p0_2 = Job

fun Job.Q(handler: (Throwable?) -> Unit): DisposableHandle = invokeOnCompletion(handler)
