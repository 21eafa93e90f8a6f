package app.library;

import Hc.N_2;
import Hc.s0_2;

import Mc.n;

public abstract class e_2 {
    public static final s0_2 a;

    static {
        // Touching N_2.a runs N_2's static initializer before n.a is read.
        Pc.d_2 dispatcher = N_2.a;
        a = n.a;
    }
}
