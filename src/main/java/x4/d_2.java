/*
 * A single shared LifecycleOwner whose getLifecycle returns coil's GlobalLifecycle instance on
 * every call.
 */
package x4;

import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.LifecycleOwner;

public final class d_2 implements LifecycleOwner {
    public static final d_2 a = new d_2();

    @Override // androidx.lifecycle.u_2
    public final Lifecycle getLifecycle() {
        return coil.request.GlobalLifecycle.INSTANCE;
    }
}
