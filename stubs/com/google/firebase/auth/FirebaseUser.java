// Stand-in for Firebase Auth (not served by any registry here): a signed-in user of the local
// sign-in stand-in (see FirebaseAuth). Sensitive changes need a sign-in within the last 5 minutes,
// as with the real service.
package com.google.firebase.auth;

import android.net.Uri;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseUser implements UserInfo {
    private static final long RECENT_LOGIN_MILLIS = 5 * 60 * 1000L;

    final FirebaseAuth auth;
    final FirebaseAuth.Account account;

    FirebaseUser(FirebaseAuth auth, FirebaseAuth.Account account) {
        this.auth = auth;
        this.account = account;
    }

    @NonNull @Override public String getUid() { return account.uid; }
    @NonNull @Override public String getProviderId() { return "firebase"; }
    @Nullable @Override public String getDisplayName() { return account.displayName; }
    @Nullable @Override public Uri getPhotoUrl() { return null; }
    @Nullable @Override public String getEmail() { return account.email; }
    @Nullable @Override public String getPhoneNumber() { return null; }
    @Override public boolean isEmailVerified() { return account.emailVerified; }

    public boolean isAnonymous() {
        return account.anonymous;
    }

    @NonNull
    public List<? extends UserInfo> getProviderData() {
        List<UserInfo> out = new ArrayList<>();
        out.add(this);
        synchronized (auth) {
            for (Map.Entry<String, String> e : account.providers.entrySet()) {
                out.add(new ProviderInfo(e.getKey(), e.getValue(), account));
            }
        }
        return out;
    }

    @NonNull
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        if (account.deleted) {
            return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier."));
        }
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> firebase = new HashMap<>();
        firebase.put("sign_in_provider", account.signInProvider);
        Map<String, Object> claims = new HashMap<>();
        claims.put("user_id", account.uid);
        claims.put("sub", account.uid);
        if (account.email != null) claims.put("email", account.email);
        claims.put("iat", now);
        claims.put("auth_time", account.lastSignInMillis / 1000);
        claims.put("exp", now + 3600);
        claims.put("firebase", firebase);
        String payload = new JSONObject(claims).toString();
        String token = b64("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + b64(payload) + ".";
        return Tasks.forResult(new GetTokenResult(token, claims));
    }

    private static String b64(String s) {
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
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
                        "The given password is invalid. [ Password should be at least 6 characters ]", "Password should be at least 6 characters"));
            }
            account.password = password;
            account.providers.put(EmailAuthProvider.PROVIDER_ID, account.email == null ? account.uid : account.email);
        }
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<Void> updateEmail(@NonNull String email) {
        synchronized (auth) {
            if (!FirebaseAuth.isValidEmail(email)) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted."));
            }
            if (!recentlySignedIn()) return recentLoginRequired();
            FirebaseAuth.Account other = auth.findByEmail(email);
            if (other != null && other != account) {
                return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE",
                        "The email address is already in use by another account."));
            }
            account.email = email;
            account.emailVerified = false;
        }
        auth.notifyListeners();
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
        return Tasks.forResult(new FirebaseAuth.Result(this, provider, false));
    }

    @NonNull
    public Task<Void> reload() {
        if (account.deleted) {
            return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                    "There is no user record corresponding to this identifier. The user may have been deleted."));
        }
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<Void> delete() {
        synchronized (auth) {
            if (!recentlySignedIn()) return recentLoginRequired();
        }
        auth.deleteAccount(account.uid);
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
        private final String providerUid;
        private final FirebaseAuth.Account account;

        ProviderInfo(String providerId, String providerUid, FirebaseAuth.Account account) {
            this.providerId = providerId;
            this.providerUid = providerUid;
            this.account = account;
        }

        @NonNull @Override public String getUid() { return providerUid; }
        @NonNull @Override public String getProviderId() { return providerId; }
        @Nullable @Override public String getDisplayName() { return account.displayName; }
        @Nullable @Override public Uri getPhotoUrl() { return null; }
        @Nullable @Override public String getEmail() { return account.email; }
        @Nullable @Override public String getPhoneNumber() { return null; }
        @Override public boolean isEmailVerified() { return account.emailVerified; }
    }
}
