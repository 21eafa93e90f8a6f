// Stand-in for Firebase Auth (not served by any registry here): a plain local sign-in service that
// lets the app run. Accounts live in memory, one account list per FirebaseApp. E-mail/password
// accounts check their password; Google/Facebook/OAuth credentials and custom tokens sign in the
// account they name (the JWT "sub"/"uid" claim when the token is a JWT, otherwise an id derived from
// the token). Listeners are called on the main looper, once when added and on each sign-in/out.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

public class FirebaseAuth {
    public interface AuthStateListener {
        void onAuthStateChanged(@NonNull FirebaseAuth auth);
    }

    /** One account of the local account list. */
    static final class Account {
        final String uid;
        String email;
        String password;
        String displayName;
        boolean anonymous;
        boolean emailVerified;
        boolean deleted;
        long lastSignInMillis;
        /** providerId -> the user's id at that provider. */
        final Map<String, String> providers = new LinkedHashMap<>();

        Account(String uid) {
            this.uid = uid;
        }
    }

    static final class Result implements AuthResult, AdditionalUserInfo {
        private final FirebaseUser user;
        private final boolean isNew;

        Result(FirebaseUser user, boolean isNew) {
            this.user = user;
            this.isNew = isNew;
        }

        @Nullable @Override public FirebaseUser getUser() { return user; }
        @Nullable @Override public AdditionalUserInfo getAdditionalUserInfo() { return this; }
        @Override public boolean isNewUser() { return isNew; }
    }

    private static final Map<String, FirebaseAuth> INSTANCES = new HashMap<>();
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");

    private final FirebaseApp app;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Sign-in state lives only in this field, so a new instance (one for a new FirebaseApp, see
     * getInstance) starts signed out, whereas Firebase Auth keeps the signed-in user on disk
     * across app restarts.
     */
    @Nullable private FirebaseUser currentUser;
    private Handler handler;

    private FirebaseAuth(FirebaseApp app) {
        this.app = app;
    }

    @NonNull
    public static FirebaseAuth getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    @NonNull
    public static FirebaseAuth getInstance(@NonNull FirebaseApp app) {
        synchronized (INSTANCES) {
            FirebaseAuth a = INSTANCES.get(app.getName());
            if (a == null || a.app != app) {
                a = new FirebaseAuth(app);
                INSTANCES.put(app.getName(), a);
            }
            return a;
        }
    }

    @NonNull
    public FirebaseApp getApp() {
        return app;
    }

    @Nullable
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    // ---- listeners ----

    public void addAuthStateListener(@NonNull AuthStateListener listener) {
        listeners.add(listener);
        post(() -> {
            if (listeners.contains(listener)) listener.onAuthStateChanged(this);
        });
    }

    public void removeAuthStateListener(@NonNull AuthStateListener listener) {
        listeners.remove(listener);
    }

    void notifyListeners() {
        for (AuthStateListener l : listeners) {
            post(() -> {
                if (listeners.contains(l)) l.onAuthStateChanged(this);
            });
        }
    }

    private synchronized void post(Runnable r) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(r);
    }

    // ---- sign-in ----

    @NonNull
    public Task<AuthResult> signInWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        return signInWithCredential(EmailAuthProvider.getCredential(email, password));
    }

    /**
     * Every task returned by this stub is already complete (Tasks.forResult or
     * Tasks.forException), whereas Firebase Auth's tasks complete later, after a round trip to its
     * server.
     */
    @NonNull
    public Task<AuthResult> createUserWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        Account a;
        synchronized (this) {
            if (!isValidEmail(email)) {
                return Tasks.forException(invalidEmail());
            }
            if (findByEmail(email) != null) {
                return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE",
                        "The email address is already in use by another account."));
            }
            if (password.length() < 6) {
                return Tasks.forException(new FirebaseAuthWeakPasswordException("ERROR_WEAK_PASSWORD",
                        "The given password is invalid. [ Password should be at least 6 characters ]"));
            }
            a = newAccount(randomUid());
            a.email = email;
            a.password = password;
            a.providers.put(EmailAuthProvider.PROVIDER_ID, email);
        }
        return Tasks.forResult(signIn(a, true));
    }

    @NonNull
    public Task<AuthResult> signInAnonymously() {
        synchronized (this) {
            if (currentUser != null && currentUser.account.anonymous) {
                return Tasks.forResult(new Result(currentUser, false));
            }
        }
        Account a;
        synchronized (this) {
            a = newAccount(randomUid());
            a.anonymous = true;
        }
        return Tasks.forResult(signIn(a, true));
    }

    /**
     * Any non-empty token is accepted and its claims are read with no signature check, whereas
     * Firebase Auth's server rejects tokens not signed for the project. Example: a token that is
     * not a JWT has no uid claim, so the uid becomes "ct" plus the first 26 hex digits of its
     * SHA-1, and the same token always reaches the same account.
     */
    @NonNull
    public Task<AuthResult> signInWithCustomToken(@NonNull String token) {
        if (token.isEmpty()) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CUSTOM_TOKEN",
                    "The custom token format is incorrect. Please check the documentation."));
        }
        Map<String, Object> claims = jwtClaims(token);
        Object uidClaim = claims.get("uid");
        String uid = uidClaim instanceof String && !((String) uidClaim).isEmpty() && !((String) uidClaim).contains("/")
                ? (String) uidClaim : "ct" + digest(token).substring(0, 26);
        Account a;
        boolean isNew;
        synchronized (this) {
            a = accounts.get(uid);
            isNew = a == null;
            if (isNew) {
                a = newAccount(uid);
                Object email = claims.get("email");
                if (email instanceof String) a.email = (String) email;
            }
        }
        return Tasks.forResult(signIn(a, isNew));
    }

    /**
     * Google, Facebook and OAuth tokens are read as they are, with no check against their
     * provider, whereas Firebase Auth verifies them on its server.
     */
    @NonNull
    public Task<AuthResult> signInWithCredential(@NonNull AuthCredential credential) {
        Account a;
        boolean isNew = false;
        synchronized (this) {
            if (EmailAuthProvider.PROVIDER_ID.equals(credential.provider)) {
                if (credential.email == null || !isValidEmail(credential.email)) {
                    return Tasks.forException(invalidEmail());
                }
                a = findByEmail(credential.email);
                if (a == null) {
                    return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                            "There is no user record corresponding to this identifier. The user may have been deleted."));
                }
                if (a.password == null || !a.password.equals(credential.secret)) {
                    return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD",
                            "The password is invalid or the user does not have a password."));
                }
            } else {
                String providerUid = providerUid(credential);
                a = findByProvider(credential.provider, providerUid);
                if (a == null) {
                    Map<String, Object> claims = jwtClaims(credential.idToken);
                    String email = claims.get("email") instanceof String ? (String) claims.get("email") : null;
                    if (email != null && findByEmail(email) != null) {
                        return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_ACCOUNT_EXISTS_WITH_DIFFERENT_CREDENTIAL",
                                "An account already exists with the same email address but different sign-in credentials."));
                    }
                    a = newAccount(randomUid());
                    a.email = email;
                    a.emailVerified = email != null;
                    if (claims.get("name") instanceof String) a.displayName = (String) claims.get("name");
                    a.providers.put(credential.provider, providerUid);
                    isNew = true;
                }
            }
        }
        return Tasks.forResult(signIn(a, isNew));
    }

    public void signOut() {
        synchronized (this) {
            if (currentUser == null) return;
            currentUser = null;
        }
        notifyListeners();
    }

    @NonNull
    public Task<Void> sendPasswordResetEmail(@NonNull String email) {
        synchronized (this) {
            if (!isValidEmail(email)) return Tasks.forException(invalidEmail());
            if (findByEmail(email) == null) {
                return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                        "There is no user record corresponding to this identifier. The user may have been deleted."));
            }
        }
        // Only checks that the account exists and sends no e-mail, whereas Firebase Auth sends a
        // reset link, so the password here never changes this way.
        return Tasks.forResult(null);
    }

    // ---- internals shared with FirebaseUser and AuthBackend ----

    private AuthResult signIn(Account a, boolean isNew) {
        FirebaseUser user;
        synchronized (this) {
            a.lastSignInMillis = System.currentTimeMillis();
            user = new FirebaseUser(this, a);
            currentUser = user;
        }
        if (isNew) {
            // A new account runs com.google.firebase.functions.UserTriggers.onUserCreated
            // in-process on the caller's thread, before listeners are posted, whereas Firebase
            // runs such triggers on its server.
            com.google.firebase.functions.UserTriggers.onUserCreated(app, a.uid, a.email, a.displayName, a.anonymous);
        }
        notifyListeners();
        return new Result(user, isNew);
    }

    Task<AuthResult> link(Account a, AuthCredential credential) {
        synchronized (this) {
            if (a.providers.containsKey(credential.provider)) {
                return Tasks.forException(new FirebaseAuthException("ERROR_PROVIDER_ALREADY_LINKED",
                        "User has already been linked to the given provider."));
            }
            if (EmailAuthProvider.PROVIDER_ID.equals(credential.provider)) {
                if (credential.email == null || !isValidEmail(credential.email)) return Tasks.forException(invalidEmail());
                Account other = findByEmail(credential.email);
                if (other != null && other != a) {
                    return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE",
                            "The email address is already in use by another account."));
                }
                a.email = credential.email;
                a.password = credential.secret;
                a.providers.put(EmailAuthProvider.PROVIDER_ID, credential.email);
            } else {
                String providerUid = providerUid(credential);
                Account other = findByProvider(credential.provider, providerUid);
                if (other != null && other != a) {
                    return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_CREDENTIAL_ALREADY_IN_USE",
                            "This credential is already associated with a different user account."));
                }
                a.providers.put(credential.provider, providerUid);
                if (a.email == null) {
                    Object email = jwtClaims(credential.idToken).get("email");
                    if (email instanceof String) a.email = (String) email;
                }
            }
            a.anonymous = false;
        }
        notifyListeners();
        return Tasks.forResult(new Result(new FirebaseUser(this, a), false));
    }

    /** Null when the credential identifies this account, else the error the real service gives. */
    Exception checkCredentialFor(Account a, AuthCredential credential) {
        if (EmailAuthProvider.PROVIDER_ID.equals(credential.provider)) {
            Account byEmail = credential.email == null ? null : findByEmail(credential.email);
            if (byEmail == null) {
                return new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier.");
            }
            if (byEmail != a) {
                return new FirebaseAuthInvalidUserException("ERROR_USER_MISMATCH",
                        "The supplied credentials do not correspond to the previously signed in user.");
            }
            if (a.password == null || !a.password.equals(credential.secret)) {
                return new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD",
                        "The password is invalid or the user does not have a password.");
            }
            return null;
        }
        Account byProvider = findByProvider(credential.provider, providerUid(credential));
        if (byProvider != a) {
            return new FirebaseAuthInvalidUserException("ERROR_USER_MISMATCH",
                    "The supplied credentials do not correspond to the previously signed in user.");
        }
        return null;
    }

    synchronized Account findByEmail(String email) {
        for (Account a : accounts.values()) {
            if (a.email != null && a.email.equalsIgnoreCase(email)) return a;
        }
        return null;
    }

    private Account findByProvider(String provider, String providerUid) {
        for (Account a : accounts.values()) {
            if (providerUid.equals(a.providers.get(provider))) return a;
        }
        return null;
    }

    synchronized Account account(String uid) {
        return accounts.get(uid);
    }

    void deleteAccount(String uid) {
        boolean signedOut = false;
        synchronized (this) {
            Account a = accounts.remove(uid);
            if (a == null) return;
            a.deleted = true;
            if (currentUser != null && currentUser.account == a) {
                currentUser = null;
                signedOut = true;
            }
        }
        if (signedOut) notifyListeners();
    }

    private Account newAccount(String uid) {
        Account a = new Account(uid);
        accounts.put(uid, a);
        return a;
    }

    static boolean isValidEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    private static FirebaseAuthInvalidCredentialsException invalidEmail() {
        return new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
    }

    private static String providerUid(AuthCredential c) {
        Object sub = jwtClaims(c.idToken).get("sub");
        if (sub instanceof String && !((String) sub).isEmpty()) return (String) sub;
        // Without a JWT "sub" claim, the id is the first 21 hex digits of the SHA-1 of provider
        // and token, so each new Facebook access token for the same person names a new account,
        // whereas Firebase Auth gets the person's id from Facebook.
        return digest(c.provider + ":" + (c.idToken != null ? c.idToken : c.accessToken)).substring(0, 21);
    }

    /** Claims of an (unverified) JWT, or an empty map when the token is not one. */
    static Map<String, Object> jwtClaims(@Nullable String token) {
        Map<String, Object> out = new HashMap<>();
        if (token == null) return out;
        String[] parts = token.split("\\.");
        if (parts.length < 2) return out;
        try {
            JSONObject json = new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE), StandardCharsets.UTF_8));
            for (java.util.Iterator<String> it = json.keys(); it.hasNext(); ) {
                String k = it.next();
                out.put(k, json.get(k));
            }
        } catch (Exception ignored) {
            // not a JWT
        }
        return out;
    }

    private static String randomUid() {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        java.security.SecureRandom r = new java.security.SecureRandom();
        StringBuilder sb = new StringBuilder(28);
        for (int i = 0; i < 28; i++) sb.append(alphabet.charAt(r.nextInt(alphabet.length())));
        return sb.toString();
    }

    static String digest(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
