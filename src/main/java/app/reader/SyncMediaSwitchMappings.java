/*
 * Gives the two synchronised-media formats fixed case numbers by ordinal: content-block TTS is 1
 * and EPUB media overlay is 2. Any other format stays 0.
 */
package app.reader;

import com.telnetro.readingsystem.base.SyncMediaFormat;

public abstract class SyncMediaSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] formats = new int[SyncMediaFormat.values().length];
        try {
            formats[SyncMediaFormat.CONTENT_BLOCK_TTS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            formats[SyncMediaFormat.EPUB_MEDIA_OVERLAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = formats;
    }
}
