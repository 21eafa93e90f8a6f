package app.library2;

import app.downloads.Result;
import app.ui.compose.ComposeScreensKt;
import com.dorbelia.core.models.EvmeRiaCheckout;
import com.dorbelia.core.models.User;
import io.reactivex.rxjava3.core.Observable;
import java.util.Collections;
import java.util.Map;
import kotlin.jvm.functions.Function2;

/**
 * Maps a user result to a flow of that user's active paper-book checkouts, or to a flow of a
 * single value when no user is present.
 */
public final class CheckoutMapper implements io.reactivex.rxjava3.functions.Function<Result<User>, Observable<Object>> {
    public final EvmeRiaCheckoutRepository repository;

    public CheckoutMapper(EvmeRiaCheckoutRepository evmeRiaCheckoutRepository) {
        this.repository = evmeRiaCheckoutRepository;
    }

    @Override
    public final Observable<Object> apply(Result<User> result) {
        Function2<Map<String, ?>, String, EvmeRiaCheckout> dataMapper =
                (map, id) -> EvmeRiaCheckout.Companion.fromMap((Map<String, Object>) map, id);
        User user = result.value;

        if (user != null) {
            // Query filters on active equal to true, orders by last_opened_at and keeps the 50 last
            // opened entries.
            return (Observable<Object>) (Observable) ComposeScreensKt.mapFlow(repository.getFirestoreRefs().evmeRiaCheckoutsCollection(user.getUid()).whereEqualTo("active", Boolean.TRUE).orderBy("last_opened_at").limitToLast((long) 50), dataMapper);
        } else {
            // A null user yields a flow of one empty list instead of a query.
            return Observable.just((Object) Collections.emptyList());
        }
    }
}
