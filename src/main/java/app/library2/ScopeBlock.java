package app.library2;

/**
 * Two-argument suspend block that completes with the scope it captured and does no other work.
 */
public final class ScopeBlock extends qc.i_2 implements xc.p_2 {
    public final C2.b_2 scope;

    public ScopeBlock(C2.b_2 scope, oc.e_2 continuation) {
        super(2, continuation);
        this.scope = scope;
    }

    @Override
    public final oc.e_2 create(Object obj, oc.e_2 continuation) {
        return new ScopeBlock(this.scope, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh block, so a single instance is never resumed twice.
        return ((ScopeBlock) create((C2.b_2) obj, (oc.e_2) obj2)).invokeSuspend(kc.s_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        pc.a_2 coroutineSingletons = pc.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.c.x0(obj);
        return this.scope;
    }
}
