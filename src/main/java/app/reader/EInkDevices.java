package app.reader;

import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * Device names that identify e-ink readers.
 */
public abstract class EInkDevices {
    /**
     * The names are lowercase, so the matching code must lowercase the device name before
     * comparing.
     */
    public static final List<String> eInkModels = CollectionsKt.listOf(new String[]{"boyue", "onyx"});
}
