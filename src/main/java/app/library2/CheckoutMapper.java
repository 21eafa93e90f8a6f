package app.library2;

import app.downloads.Result;
import app.ui.compose.ComposeScreensKt;
import com.dorbelia.core.models.EvmeRiaCheckout;
import com.dorbelia.core.models.User;

/**
 * Maps a user result to a flow of that user's active paper-book checkouts, or to a flow of a
 * single value when no user is present.
 */
public final class CheckoutMapper implements Qb.f_2 {
    public final EvmeRiaCheckoutRepository repository;

    public CheckoutMapper(EvmeRiaCheckoutRepository evmeRiaCheckoutRepository) {
        this.repository = evmeRiaCheckoutRepository;
    }

    @Override
    public final Object apply_2(Object result) {
        CheckoutParser dataMapper;
        dataMapper = new CheckoutParser(2, 0, EvmeRiaCheckout.Companion.class, EvmeRiaCheckout.Companion, "fromMap", "fromMap(Ljava/util/Map;Ljava/lang/String;)Lcom/dorbelia/core/models/EvmeRiaCheckout;");
        User user = (User) ((Result) result).value;

        if (user != null) {
            // Query filters on active equal to true, orders by last_opened_at and caps the result
            // at 50 entries.
            return ComposeScreensKt.mapFlow(repository.firestoreRefs.l(user.getUid()).l(Boolean.TRUE, "active").g("last_opened_at").e((long) 50), dataMapper);
        } else {
            // A null user yields a flow of lc.v_2.a instead of a query.
            return Nb.e_2.m(lc.v_2.a);
        }
    }
}
