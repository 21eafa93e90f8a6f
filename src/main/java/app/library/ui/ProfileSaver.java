/*
 * Coroutine body that launches a CardSynchCoroutine when it runs. The launch goes into the
 * captured scope, not the scope passed to invoke, which is only cast. The new coroutine receives
 * the captured book action handler, organization id, response state, token and result
 * MutableState. invoke builds a fresh copy through create, which shares the same six references,
 * and runs invokeSuspend directly. The body returns Unit right after the launch call, with no
 * suspension point of its own.
 */
package app.library.ui;

import app.animation2.ResponseState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import app.profile.BookActionHandler;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ProfileSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $orgId;
    public final CoroutineScope $scope;
    public final BookActionHandler $bookActionsHandler;
    public final ResponseState $response;
    public final String $token;
    public final MutableState $result;

    public ProfileSaver(String orgId, CoroutineScope scope, BookActionHandler actionHandler, ResponseState response, String token, MutableState result, Continuation continuation2) {
        super(2, continuation2);
        $orgId = orgId;
        $scope = scope;
        $bookActionsHandler = actionHandler;
        $response = response;
        $token = token;
        $result = result;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new ProfileSaver($orgId, $scope, $bookActionsHandler, $response, $token, $result, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProfileSaver) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here, so the launch happens only on success.
        kotlin.ResultKt.throwOnFailure(obj);
        String orgId = $orgId;
        CoroutineScope scope = $scope;
        BookActionHandler bookActionHandler = $bookActionsHandler;
        // The numeric and null arguments are passed to CoroutineLauncher.launch unchanged.
        CoroutineLauncher.launch(scope, null, 0, new CardSynchCoroutine(bookActionHandler, orgId, $response, $token, $result, null), 3);
        return Unit.INSTANCE;
    }
}
