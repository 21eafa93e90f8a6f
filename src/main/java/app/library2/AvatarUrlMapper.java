/*
 * Turns each user result into a stream of avatars, and on every call writes that user's id into
 * the shared AuthSession. A missing user, a missing uid or an anonymous user gets a single default
 * avatar. Any other user gets a stream read from their avatar document.
 */
package app.library2;

import app.downloads.Result;
import app.ui.compose.ComposeScreensKt;
import com.dorbelia.core.models.Avatar;
import com.dorbelia.core.models.User;
import io.reactivex.rxjava3.core.Observable;

// Stores the signed-in user's id and loads their avatar, or the default avatar when there is none.
public final class AvatarUrlMapper implements io.reactivex.rxjava3.functions.Function<Result<User>, Observable<Avatar>> {
    public final AuthSession owner;

    public AvatarUrlMapper(AuthSession owner) {
        this.owner = owner;
    }

    @Override
    public final Observable<Avatar> apply(Result<User> result) {
        User user = result.value;
        String uid;
        if (user != null) {
            uid = user.getUid();
        } else {
            uid = null;
        }
        // Null becomes "", so userId is never null and the length test below cannot throw.
        if (uid == null) {
            uid = "";
        }
        AuthSession authSession = this.owner;
        // This is written before any branch, so a null user still overwrites the session's id with
        // "".
        authSession.userId = uid;
        if (uid.length() != 0) {
            User currentUser = result.value;
            if (currentUser == null || !currentUser.isAnonymous()) {
                String userId = authSession.userId;
                // Each result whose value is null is replaced by the default avatar, so this
                // stream never emits null.
                return ComposeScreensKt.transformFlow(authSession.firestoreRefs.avatarDocument(userId),
                        new AvatarFromMapRef(Avatar.Companion)).map(r -> r.value != null ? r.value : Avatar.Companion.getDefault());
            }
        }
        return Observable.just(Avatar.Companion.getDefault());
    }
}
