/*
 * Coroutine body that styles the navigation bar from a Boolean state. It looks up the Activity
 * behind the Context and does nothing if none is found. On API 29 and later it turns off contrast
 * enforcement when the state is true. On older versions it sets the bar color to 0 when the state
 * is true, and otherwise to the int form of what T0.L_2.x returns for the default background's
 * secondary color. Nothing suspends, so one invokeSuspend call finishes the work.
 */
package app.main;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import app.library3.ThemeBackgroundHolder;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;
public final class NavigationBarColorEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final MutableState darkModeState;

    public NavigationBarColorEffect(Context context, MutableState darkModeState, Continuation completion) {
        super(2, completion);
        this.context = context;
        this.darkModeState = darkModeState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new NavigationBarColorEffect(this.context, this.darkModeState, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // invoke builds a fresh instance for the given completion and runs it at once, returning
        // Unit rather than the suspended marker.
        NavigationBarColorEffect navigationBarColorEffect = (NavigationBarColorEffect)create((CoroutineScope)scope, (Continuation)completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        navigationBarColorEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSingletons = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        com.bumptech.glide.c.x0(result);
        Activity activity = app.login3.FindActivityKt.findActivity(context);
        if (activity != null) {
            if (Build.VERSION.SDK_INT >= 29) {
                // The state must hold a non-null Boolean; any other value throws when it is cast
                // or unboxed.
                activity.getWindow().setNavigationBarContrastEnforced(!(Boolean)darkModeState.getValue());
            } else {
                // Older versions take an explicit color: transparent when the flag is set
                long color = ((Boolean)darkModeState.getValue()).booleanValue() ? 0 : T0.L_2.x(ThemeBackgroundHolder.DefaultBackground.secondaryColor);
                // Narrowing to int keeps only the low 32 bits of the long.
                activity.getWindow().setNavigationBarColor((int)color);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
