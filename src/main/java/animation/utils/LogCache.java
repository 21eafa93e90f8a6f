package animation.utils;

import java.util.HashSet;

// Messages that were already logged, so each one is only written once.
public final class LogCache {
    /**
     * Grows with every distinct message; nothing in this class removes entries.
     */
    public static final HashSet<String> messages = new HashSet<>();
}
