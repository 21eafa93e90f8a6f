package app.library2;

import app.downloads.Result;
import app.ui.compose.ComposeScreensKt;
import com.dorbelia.core.models.Avatar;
import com.dorbelia.core.models.User;
import queries.CheckoutDialog;
import rx.Mapper;
import streams.ValueSource;

// Stores the signed-in user's id and loads their avatar, or the default avatar when there is none.
public final class AvatarUrlMapper implements Mapper {
    public final AuthSession owner;

    public AvatarUrlMapper(AuthSession owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object value) {
        Result result = (Result) value;
        User user = (User) result.value;
        String uid;
        if (user != null) {
            uid = user.getUid();
        } else {
            uid = null;
        }
        // A missing user or uid becomes an empty string so userId is never null.
        if (uid == null) {
            uid = "";
        }
        AuthSession authSession = this.owner;
        // Set before the checks, so a signed-out or anonymous user clears the stored id to empty.
        authSession.userId = uid;
        if (uid.length() != 0) {
            User currentUser = (User) result.value;
            // Anonymous users get the default avatar even with a non-empty uid.
            if (currentUser == null || !currentUser.isAnonymous()) {
                String userId = authSession.userId;
                return CheckoutDialog.observe(ComposeScreensKt.transformFlow(authSession.firestoreRefs.forUser(userId),
                        new AvatarFromMapRef(2, 0, Avatar.Companion.class, Avatar.Companion,
                        "fromMap", "fromMap(Ljava/util/Map;Ljava/lang/String;)Lcom/dorbelia/core/models/Avatar;")));
            }
        }
        // Reached for an empty uid or an anonymous user.
        return ValueSource.of(Avatar.Companion.getDefault());
    }
}
