// Settles R8-renamed names of kotlin.coroutines: the first commit's calls stay as written.
package oc;

import kotlin.coroutines.Continuation;

/** R8 name of kotlin.coroutines.Continuation, as the Java continuations name their completion. */
public interface e_2<T> extends Continuation<T> {
}
