// Settles R8-renamed names of kotlin.coroutines.jvm.internal: the first commit's calls stay as written.
package qc;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/** R8 name of kotlin.coroutines.jvm.internal.SuspendLambda, for the suspend lambdas that extend it. */
public abstract class i_2 extends SuspendLambda {
    public i_2(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }
}
