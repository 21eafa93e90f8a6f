// Settles R8-renamed names of kotlin.jvm.internal: the first commit's calls stay as written.
package kotlin.jvm.internal;

/**
 * R8 name of kotlin.jvm.internal.FunctionReferenceImpl. The rebuilt calls pass the constructor's
 * arguments in the order (arity, flags, owner, receiver, name, signature); this forwards them to
 * FunctionReferenceImpl(int arity, Object receiver, Class owner, String name, String signature, int flags).
 */
public abstract class j_2 extends FunctionReferenceImpl {
    public j_2(int arity, int flags, Class owner, Object receiver, String name, String signature) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
