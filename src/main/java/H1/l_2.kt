// Settles R8-renamed names of Guava's ListenableFuture: the first commit's calls stay as written.
package H1

/** com.google.common.util.concurrent.ListenableFuture. */
typealias l_2 = com.google.common.util.concurrent.ListenableFuture<*>
