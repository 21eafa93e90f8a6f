/*
 * Packs five three-argument suspend lambdas into one class, told apart by kind. invoke casts its
 * arguments to the types its kind expects. It then builds a fresh instance with arity 3 and the
 * same kind around the given continuation, and runs that instance's invokeSuspend at once with
 * s_2.a. invokeSuspend finishes in one step and never returns COROUTINE_SUSPENDED, so invoke
 * always hands back a final value: Boolean.FALSE for kind 0 and s_2.a for every other kind.
 */
package app.compose;

import Hc.D_2;
import k0.J0_2;
import kc.s_2;
import xc.q_2;

public final class KindedSuspendLambda extends qc.i_2 implements q_2 {
    public final int kind;

    public KindedSuspendLambda(int arity, int kind, oc.e_2 continuation) {
        super(arity, continuation);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Kinds 0 and 1 take a Throwable as the second argument. Kinds 2, 3 and 4 take an S0.c and
        // read its long field a. A wrong argument type throws ClassCastException before the new
        // instance exists.
        switch (this.kind) {
            case 0:
                oc.e_2 continuation = (oc.e_2) obj3;
                ((Number) obj).intValue();
                Throwable th = (Throwable) obj2;
                // Because each call builds a new instance, invoke keeps no state between calls and
                // the receiver itself is never resumed.
                KindedSuspendLambda kindedSuspendLambda = new KindedSuspendLambda(3, 0, continuation);
                s_2 unit = s_2.a;
                kindedSuspendLambda.invokeSuspend(unit);
                return Boolean.FALSE;
            case 1:
                Kc.k flowStage = (Kc.k) obj;
                Throwable th2 = (Throwable) obj2;
                oc.e_2 continuation2 = (oc.e_2) obj3;
                KindedSuspendLambda kindedSuspendLambda2 = new KindedSuspendLambda(3, 1, continuation2);
                s_2 unit2 = s_2.a;
                kindedSuspendLambda2.invokeSuspend(unit2);
                return unit2;
            case 2:
                D_2 coroutineScope = (D_2) obj;
                long value = ((S0.c) obj2).a;
                oc.e_2 continuation3 = (oc.e_2) obj3;
                KindedSuspendLambda kindedSuspendLambda3 = new KindedSuspendLambda(3, 2, continuation3);
                s_2 unit3 = s_2.a;
                kindedSuspendLambda3.invokeSuspend(unit3);
                return unit3;
            case 3:
                D_2 coroutineScope2 = (D_2) obj;
                long value2 = ((S0.c) obj2).a;
                oc.e_2 continuation4 = (oc.e_2) obj3;
                KindedSuspendLambda kindedSuspendLambda4 = new KindedSuspendLambda(3, 3, continuation4);
                s_2 unit4 = s_2.a;
                kindedSuspendLambda4.invokeSuspend(unit4);
                return unit4;
            // Kind 4, and any kind value outside 0 to 3, ends up here and needs a J0_2 as the
            // first argument.
            default:
                J0_2 j0 = (J0_2) obj;
                long value3 = ((S0.c) obj2).a;
                oc.e_2 continuation5 = (oc.e_2) obj3;
                KindedSuspendLambda kindedSuspendLambda5 = new KindedSuspendLambda(3, 4, continuation5);
                s_2 unit5 = s_2.a;
                kindedSuspendLambda5.invokeSuspend(unit5);
                return unit5;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        s_2 unit = s_2.a;
        switch (this.kind) {
            case 0:
                pc.a_2 coroutineSingletons = pc.a_2.COROUTINE_SUSPENDED;
                // This is called before the return, so an exception it throws reaches the caller
                // in place of the value.
                com.bumptech.glide.c.x0(obj);
                return Boolean.FALSE;
            case 1:
                pc.a_2 coroutineSingletons2 = pc.a_2.COROUTINE_SUSPENDED;
                com.bumptech.glide.c.x0(obj);
                return unit;
            case 2:
                pc.a_2 coroutineSingletons3 = pc.a_2.COROUTINE_SUSPENDED;
                com.bumptech.glide.c.x0(obj);
                return unit;
            case 3:
                pc.a_2 coroutineSingletons4 = pc.a_2.COROUTINE_SUSPENDED;
                com.bumptech.glide.c.x0(obj);
                return unit;
            default:
                pc.a_2 coroutineSingletons5 = pc.a_2.COROUTINE_SUSPENDED;
                com.bumptech.glide.c.x0(obj);
                return unit;
        }
    }
}
