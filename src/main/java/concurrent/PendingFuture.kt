package concurrent

import com.google.common.util.concurrent.ListenableFuture

/** A future whose value is not known yet: Guava's ListenableFuture. */
typealias PendingFuture = ListenableFuture<Any?>
