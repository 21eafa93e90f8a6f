/*
 * Suspend lambda that requests the camera permission through $permissionLauncher when the state
 * read from $state is present and differs from u7.d_2.a; it never suspends and returns Unit.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CameraPermissionCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final h.g_2 $permissionLauncher;
    public final u7.a_2 $state;

    public CameraPermissionCheck(u7.a_2 $state, h.g_2 $permissionLauncher, Continuation continuation2) {
        super(2, continuation2);
        this.$state = $state;
        this.$permissionLauncher = $permissionLauncher;
    }

    /**
     * The scope argument is ignored; the new instance reuses both captured fields.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        u7.a_2 permissionState = this.$state;
        return new CameraPermissionCheck(permissionState, this.$permissionLauncher, continuation2);
    }

    /**
     * Discards invokeSuspend's return value and always returns Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((CameraPermissionCheck) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c.x0($result);
        u7.a_2 permissionState = this.$state;
        // A null $state or a null value from c_2 skips the request entirely, as does a value equal
        // to u7.d_2.a.
        if (permissionState != null) {
            u7.e_2 state = (u7.e_2) permissionState.c_2.getValue();
            if (state != null && !state.equals(u7.d_2.a)) {
                this.$permissionLauncher.a("android.permission.CAMERA");
            }
        }
        return Unit.INSTANCE;
    }
}
