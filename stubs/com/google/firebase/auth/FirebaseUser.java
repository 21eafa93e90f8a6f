// Stand-in for Firebase Auth (not served by any registry here): a signed-in user of the local
// sign-in stand-in (see FirebaseAuth). Sensitive changes need a sign-in within the last 5 minutes,
// as with the real service.
package com.google.firebase.auth;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class FirebaseUser implements UserInfo {
    private static final long RECENT_LOGIN_MILLIS = 5 * 60 * 1000L;

    final FirebaseAuth auth;
    final FirebaseAuth.Account account;

    FirebaseUser(FirebaseAuth auth, FirebaseAuth.Account account) {
        this.auth = auth;
        this.account = account;
    }

    @NonNull public String getUid() { return account.uid; }
    @NonNull @Override public String getProviderId() { return "firebase"; }
    @Nullable @Override public String getDisplayName() { return account.displayName; }
    /**
     * Always null in this stub, even for provider accounts, whereas Firebase Auth gives the
     * profile's photo URL when there is one.
     */
    @Nullable public Uri getPhotoUrl() { return null; }
    @Nullable @Override public String getEmail() { return account.email; }
    public boolean isEmailVerified() { return account.emailVerified; }

    public boolean isAnonymous() {
        return account.anonymous;
    }

    @NonNull
    public List<? extends UserInfo> getProviderData() {
        List<UserInfo> out = new ArrayList<>();
        out.add(this);
        synchronized (auth) {
            for (String p : account.providers.keySet()) {
                out.add(new ProviderInfo(p, account));
            }
        }
        return out;
    }

    private boolean recentlySignedIn() {
        return System.currentTimeMillis() - account.lastSignInMillis <= RECENT_LOGIN_MILLIS;
    }

    private static <T> Task<T> recentLoginRequired() {
        return Tasks.forException(new FirebaseAuthRecentLoginRequiredException("ERROR_REQUIRES_RECENT_LOGIN",
                "This operation is sensitive and requires recent authentication. Log in again before retrying this request."));
    }

    @NonNull
    public Task<Void> reauthenticate(@NonNull AuthCredential credential) {
        synchronized (auth) {
            Exception e = auth.checkCredentialFor(account, credential);
            if (e != null) {
                return Tasks.forException(e);
            }
            account.lastSignInMillis = System.currentTimeMillis();
        }
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<Void> updatePassword(@NonNull String password) {
        synchronized (auth) {
            if (!recentlySignedIn()) return recentLoginRequired();
            if (password.length() < 6) {
                return Tasks.forException(new FirebaseAuthWeakPasswordException("ERROR_WEAK_PASSWORD",
                        "The given password is invalid. [ Password should be at least 6 characters ]"));
            }
            account.password = password;
            account.providers.put(EmailAuthProvider.PROVIDER_ID, account.email == null ? account.uid : account.email);
        }
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<AuthResult> linkWithCredential(@NonNull AuthCredential credential) {
        return auth.link(account, credential);
    }

    @NonNull
    public Task<AuthResult> unlink(@NonNull String provider) {
        synchronized (auth) {
            if (!account.providers.containsKey(provider)) {
                return Tasks.forException(new FirebaseAuthException("ERROR_NO_SUCH_PROVIDER",
                        "User was not linked to an account with the given provider."));
            }
            account.providers.remove(provider);
            if (EmailAuthProvider.PROVIDER_ID.equals(provider)) {
                account.password = null;
            }
        }
        auth.notifyListeners();
        return Tasks.forResult(new FirebaseAuth.Result(this, false));
    }

    @NonNull
    public Task<Void> reload() {
        // Only checks whether the account was deleted and fetches nothing, since the getters read
        // the shared Account directly, whereas Firebase Auth reloads the profile from its server.
        if (account.deleted) {
            return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                    "There is no user record corresponding to this identifier. The user may have been deleted."));
        }
        return Tasks.forResult(null);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FirebaseUser && ((FirebaseUser) o).account == account;
    }

    @Override
    public int hashCode() {
        return account.uid.hashCode();
    }

    private static final class ProviderInfo implements UserInfo {
        private final String providerId;
        private final FirebaseAuth.Account account;

        ProviderInfo(String providerId, FirebaseAuth.Account account) {
            this.providerId = providerId;
            this.account = account;
        }

        @NonNull @Override public String getProviderId() { return providerId; }
        @Nullable @Override public String getDisplayName() { return account.displayName; }
        @Nullable @Override public String getEmail() { return account.email; }
    }
}
