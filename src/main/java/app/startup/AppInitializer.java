/*
 * Runs startup initializers listed in a metadata bundle through a lazily created, process-wide
 * instance. discoverAndInitialize collects Initializer classes whose metadata value equals the
 * startup marker string, then doInitialize builds each one depth-first: it constructs the class,
 * initializes its declared dependencies, calls create with the application context and caches the
 * result by class. A set of classes under construction detects dependency cycles, and the
 * initialized map makes later requests for a class return its cached result.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.StartupException;

import androidx.startup.Initializer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import com.dorbelia.library.R;

public final class AppInitializer {
    public static final Object lock = new Object();
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    public static volatile AppInitializer instance;

    public final HashMap initialized;
    public final HashSet discovered;
    public final Context context;

    public AppInitializer(Context context) {
        // Only the application context is kept, whatever kind of context was passed in.
        this.context = context.getApplicationContext();
        discovered = new HashSet();
        initialized = new HashMap();
    }

    public static AppInitializer getInstance(Context context) {
        // The first check skips locking once the instance exists; the second, under the lock,
        // stops two threads from both creating one. Later calls ignore their context argument.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void discoverAndInitialize(Bundle bundle) {
        try {
            HashSet inProgress = new HashSet();
            String name = context.getString(R.string.androidx_startup);
            if (bundle != null) {
                // Metadata keys whose value is the startup marker name initializer classes.
                for (String key : bundle.keySet()) {
                    if (name.equals(bundle.getString(key, null))) {
                        // A ClassNotFoundException from this lookup is rethrown as
                        // StartupException by the outer catch.
                        Class clazz = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            discovered.add(clazz);
                        }
                    }
                }
                // A class already built as another's dependency is not created again, because
                // doInitialize returns its cached result.
                for (Class component : (HashSet<Class>) discovered) {
                    doInitialize(component, inProgress);
                }
            }
        } catch (java.lang.ClassNotFoundException e) {
            throw new StartupException(e);
        }
    }

    public final Object doInitialize(Class component, HashSet inProgress) {
        boolean enabled = androidx.tracing.Trace.isEnabled();
        try {
            if (enabled) {
                androidx.tracing.Trace.beginSection(component.getSimpleName());
            }
            // A class still in inProgress is being built higher in this call chain: if A depends
            // on B and B on A, A is added, B is added, B asks for A and this throws; the enclosing
            // frame's catch rethrows it as StartupException.
            if (inProgress.contains(component)) {
                throw new IllegalStateException("Cannot initialize " + component.getName() + ". Cycle detected.");
            }
            Object result;
            if (!initialized.containsKey(component)) {
                inProgress.add(component);
                try {
                    // Needs a no-argument constructor; a failure here, in a dependency or in
                    // create becomes a StartupException and leaves the class in inProgress.
                    result = component.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                    Initializer initializer = (Initializer) result;
                    List dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Object dep : dependencies) {
                            Class depClass = (Class) dep;
                            if (!initialized.containsKey(depClass)) {
                                doInitialize(depClass, inProgress);
                            }
                        }
                    }
                    // create runs only after every listed dependency is initialized and cached.
                    result = initializer.create(context);
                    // Removed before caching so later requests for this class are not mistaken for
                    // a cycle.
                    inProgress.remove(component);
                    initialized.put(component, result);
                } catch (Throwable throwable) {
                    throw new StartupException(throwable);
                }
            } else {
                result = initialized.get(component);
            }
            return result;
        } finally {
            // The section is ended even when tracing was not enabled above.
            Trace.endSection();
        }
    }
}
