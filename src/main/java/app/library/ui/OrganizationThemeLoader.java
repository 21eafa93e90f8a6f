/*
 * Coroutine body, started with a CoroutineScope argument, that publishes one resolved AppThemeData
 * into a Compose MutableState. invoke copies the four captured values into a new instance through
 * create and runs invokeSuspend right away. The body has no suspension point, so it completes in
 * one pass and returns Unit. The scope argument is only cast and never read by the body.
 */
package app.library.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import app.support.AppHelpers;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.dorbelia.core.models.AppTheme;
import com.dorbelia.core.models.AppThemeData;
import com.dorbelia.core.models.Organization;

// Uses the organization's stored theme, else the saved theme, else the Biblio theme.
public final class OrganizationThemeLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Organization $organization;
    public final MutableState $themeState;
    public final Function1 $themeStore;
    public final MutableState $savedTheme;

    /**
     * Arity 2 matches the Function2 shape: a scope argument plus the continuation.
     */
    public OrganizationThemeLoader(Function1 themeStore, Organization organization, MutableState savedTheme, MutableState themeState, Continuation continuation) {
        super(2, continuation);
        this.$themeStore = themeStore;
        this.$organization = organization;
        this.$savedTheme = savedTheme;
        this.$themeState = themeState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new OrganizationThemeLoader($themeStore, $organization, $savedTheme, $themeState, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((OrganizationThemeLoader) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // The theme store gets the organization id and must return an AppThemeData or null; any
        // other type throws ClassCastException here.
        AppThemeData data = (AppThemeData) $themeStore.invoke($organization.getId());
        if (data == null) {
            // The saved-theme state is read only when the store has nothing for this organization.
            data = (AppThemeData) $savedTheme.getValue();
            if (data == null) {
                data = AppHelpers.getThemeData(AppTheme.Biblio);
            }
        }
        // The state is written on every run, with whichever value the fallback chain settled on.
        $themeState.setValue(data);
        return Unit.INSTANCE;
    }
}
