/*
 * Holds a token store and a logger named after this class, used by the App Check implementation.
 */
package app.appcheck;

import logging.Logger;

import tokenstore.TokenStore;

public final class AppCheckStorage {
    public static final Logger logger = new Logger(AppCheckStorage.class.getSimpleName(), false);
    public TokenStore store;
}
