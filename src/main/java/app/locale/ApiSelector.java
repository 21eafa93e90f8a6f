/*
 * Chooses once, at class load, which ImplProvider the app shares, based on the running Android
 * version.
 */
package app.locale;

import android.os.Build;

import composables.ButtonComposables;

import compat.LegacyImplProvider;

public abstract class ApiSelector {

    public static final ImplProvider implementation;
    static {
        ImplProvider listPref;
        // Android N and newer get ButtonComposables; older releases get LegacyImplProvider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            listPref = new ButtonComposables();
        } else {
            listPref = new LegacyImplProvider();
        }

        implementation = listPref;
    }
}
