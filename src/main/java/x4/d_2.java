package x4;

import Db.n0_2;

import androidx.lifecycle.u_2;

public final class d_2 implements u_2 {
    /**
     * Stateless singleton; j always returns e_2.c.
     */
    public static final d_2 a = new d_2();

    @Override // androidx.lifecycle.u_2
    public final n0_2 j() {
        return e_2.c;
    }
}
