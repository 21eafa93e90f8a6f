// Settles R8-renamed names of kotlin.coroutines.jvm.internal: the first commit's calls stay as written.
package qc;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** R8 name of kotlin.coroutines.jvm.internal.ContinuationImpl, for the Java continuations that extend it. */
public abstract class c extends ContinuationImpl {
    public c(Continuation<Object> completion) {
        super(completion);
    }
}
