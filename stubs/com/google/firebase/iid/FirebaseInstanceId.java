// Stand-in for Firebase Instance ID (its token server can't be had here): a small working
// replacement, one instance per FirebaseApp. The token of an installation is generated
// once, at random, on first use and kept in the app's SharedPreferences, so every call and every
// restart gives the same one until the app's data is cleared.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class FirebaseInstanceId {
    /** Where the installation's id and token are kept (the real library's preferences file). */
    static final String PREFERENCES = "com.google.android.gms.appid";

    private static final Map<String, FirebaseInstanceId> INSTANCES = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final FirebaseApp app;

    private FirebaseInstanceId(FirebaseApp app) {
        this.app = app;
    }

    @NonNull
    public static FirebaseInstanceId getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    @NonNull
    public static FirebaseInstanceId getInstance(@NonNull FirebaseApp app) {
        synchronized (INSTANCES) {
            FirebaseInstanceId iid = INSTANCES.get(app.getName());
            if (iid == null || iid.app != app) {
                iid = new FirebaseInstanceId(app);
                INSTANCES.put(app.getName(), iid);
            }
            return iid;
        }
    }

    /** The installation's token, made and stored on the first call. */
    @NonNull
    public Task<InstanceIdResult> getInstanceId() {
        SharedPreferences prefs = app.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String tokenKey = app.getPersistenceKey() + "|token";
        final String token;
        synchronized (FirebaseInstanceId.class) {
            String storedToken = prefs.getString(tokenKey, null);
            if (storedToken == null) {
                storedToken = randomText(32);
                prefs.edit().putString(tokenKey, storedToken).commit();
            }
            token = storedToken;
        }
        return Tasks.forResult(() -> token);
    }

    private static String randomText(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return Base64.encodeToString(b, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
