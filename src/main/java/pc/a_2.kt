// Settles R8-renamed names of kotlin-stdlib (kotlin.coroutines.intrinsics): the first commit's calls stay as written.
package pc

/**
 * R8 name of kotlin.coroutines.intrinsics.CoroutineSingletons. Callers only read its
 * COROUTINE_SUSPENDED entry, the marker a suspending call returns when it suspended.
 */
object a_2 {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
