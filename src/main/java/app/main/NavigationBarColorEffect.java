package app.main;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import app.library3.ThemeBackgroundHolder;
import Hc.D_2;
import oc.e_2;
import qc.i_2;
import xc.p_2;

import androidx.compose.runtime.MutableState;
/**
 * A coroutine body that sets the navigation bar's look from darkModeState whenever it runs.
 */
public final class NavigationBarColorEffect extends i_2 implements p_2 {
    public final Context context;
    public final MutableState darkModeState;

    public NavigationBarColorEffect(Context context, MutableState darkModeState, e_2 completion) {
        super(2, completion);
        this.context = context;
        this.darkModeState = darkModeState;
    }

    @Override
    public final e_2 create(Object value, e_2 completion) {
        return new NavigationBarColorEffect(this.context, this.darkModeState, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        NavigationBarColorEffect navigationBarColorEffect = (NavigationBarColorEffect)create((D_2)scope, (e_2)completion);
        kc.s_2 unit = kc.s_2.a;
        navigationBarColorEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        pc.a_2 coroutineSingletons = pc.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.c.x0(result);
        Activity activity = G.c.E(context);
        // Does nothing when the context does not resolve to an Activity.
        if (activity != null) {
            if (Build.VERSION.SDK_INT >= 29) {
                // On API 29 and above, contrast enforcement is turned off when the state is true
                // and on when it is false.
                activity.getWindow().setNavigationBarContrastEnforced(!(Boolean)darkModeState.getValue());
            } else {
                // Older versions take an explicit color: transparent when the flag is set
                long color = ((Boolean)darkModeState.getValue()).booleanValue() ? 0 : T0.L_2.x(ThemeBackgroundHolder.DefaultBackground.secondaryColor);
                // The long color is narrowed to int, keeping the low 32 bits that the window API
                // takes.
                activity.getWindow().setNavigationBarColor((int)color);
            }
        }
        return kc.s_2.a;
    }
}
