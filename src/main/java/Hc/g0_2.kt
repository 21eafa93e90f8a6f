// Settles R8-renamed names of kotlinx.coroutines: the first commit's calls stay as written.

package Hc

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

/** kotlinx.coroutines.Job; e = cancel(cause). */
typealias g0_2 = Job

fun Job.e(cause: CancellationException?) = cancel(cause)
