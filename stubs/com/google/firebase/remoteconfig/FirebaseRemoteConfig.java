// Stand-in for Firebase Remote Config (not served by any registry here): it answers from the
// defaults the project ships. Defaults come from setDefaultsAsync (a map) and, when the app ships
// one, from res/xml/remote_config_defaults.xml (<defaultsMap><entry><key/><value/></entry></defaultsMap>),
// read when the instance is created. There is no server: fetchAndActivate() reports false and no
// config update arrives.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final String DEFAULT_VALUE_FOR_STRING = "";

    /** Resource the stand-in reads by itself when the app ships it. */
    static final String SHIPPED_DEFAULTS = "remote_config_defaults";

    private static final Map<String, FirebaseRemoteConfig> INSTANCES = new HashMap<>();

    private final FirebaseApp app;
    private final Map<String, String> defaults = new LinkedHashMap<>();

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
        Context context = app.getApplicationContext();
        // Loads the shipped XML defaults by itself when the instance is made, whereas the Firebase
        // library reads such a file only when it is passed to setDefaultsAsync.
        int id = context.getResources().getIdentifier(SHIPPED_DEFAULTS, "xml", context.getPackageName());
        if (id != 0) {
            defaults.putAll(readDefaults(context, id));
        }
    }

    @NonNull
    public static FirebaseRemoteConfig getInstance(@NonNull FirebaseApp app) {
        synchronized (INSTANCES) {
            FirebaseRemoteConfig rc = INSTANCES.get(app.getName());
            if (rc == null || rc.app != app) {
                rc = new FirebaseRemoteConfig(app);
                INSTANCES.put(app.getName(), rc);
            }
            return rc;
        }
    }

    @NonNull
    public Task<Void> setDefaultsAsync(@NonNull Map<String, Object> defaultsMap) {
        Map<String, String> parsed = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : defaultsMap.entrySet()) {
            Object v = e.getValue();
            parsed.put(e.getKey(), v instanceof byte[] ? new String((byte[]) v, StandardCharsets.UTF_8) : String.valueOf(v));
        }
        synchronized (this) {
            defaults.clear();
            defaults.putAll(parsed);
        }
        return Tasks.forResult(null);
    }

    private static Map<String, String> readDefaults(Context context, int resourceId) {
        Map<String, String> out = new LinkedHashMap<>();
        try (XmlResourceParser xml = context.getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = xml.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(xml.getName())) {
                        if (key != null) out.put(key, value == null ? "" : value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if ("key".equals(tag)) key = xml.getText();
                    else if ("value".equals(tag)) value = xml.getText();
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Could not read Remote Config defaults from resource " + resourceId, e);
        }
        return out;
    }

    @NonNull
    public Task<Void> setConfigSettingsAsync(@NonNull FirebaseRemoteConfigSettings settings) {
        // The settings are dropped because nothing is ever fetched, whereas Firebase keeps them
        // for its fetches.
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<Boolean> fetchAndActivate() {
        // Never fetches and always reports false, whereas Firebase fetches from its backend and
        // reports whether fetched values were activated.
        return Tasks.forResult(false);
    }

    @NonNull
    public synchronized FirebaseRemoteConfigValue getValue(@NonNull String key) {
        String v = defaults.get(key);
        return v == null ? new ConfigValue(DEFAULT_VALUE_FOR_STRING, VALUE_SOURCE_STATIC) : new ConfigValue(v, VALUE_SOURCE_DEFAULT);
    }

    @NonNull
    public String getString(@NonNull String key) {
        return getValue(key).asString();
    }

    @NonNull
    public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> out = new HashMap<>();
        for (Map.Entry<String, String> e : defaults.entrySet()) {
            out.put(e.getKey(), new ConfigValue(e.getValue(), VALUE_SOURCE_DEFAULT));
        }
        return out;
    }

    @NonNull
    public ConfigUpdateListenerRegistration addOnConfigUpdateListener(@NonNull ConfigUpdateListener listener) {
        // The listener is never called and remove() does nothing, whereas Firebase pushes
        // real-time updates to it.
        return () -> { };
    }
}
