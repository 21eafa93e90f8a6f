// Settles R8-renamed names of androidx.lifecycle: the first commit's calls stay as written.
package androidx.lifecycle

/** R8 name of androidx.lifecycle.Lifecycle.State. */
typealias o_2 = Lifecycle.State
