/*
 * Translates reader Font and ReaderFileFormat constants into fixed case numbers, so switches can
 * use stable numbers. Each constant's slot is set inside its own try block; if a constant is
 * missing at run time, its slot stays 0 and the others are still filled.
 */
package app.reader;

import com.dorbelia.core.models.ReaderFileFormat;
import com.dorbelia.core.models.ReaderSettingsV2;

public abstract class ReaderSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Slot by Font ordinal: OpenDyslexic 1, Georgia 2, Roboto 3 and None 4. Any other font
        // stays 0.
        int[] fonts = new int[ReaderSettingsV2.Font.values().length];
        try {
            fonts[ReaderSettingsV2.Font.OpenDyslexic.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            fonts[ReaderSettingsV2.Font.Georgia.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            fonts[ReaderSettingsV2.Font.Roboto.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            fonts[ReaderSettingsV2.Font.None.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = fonts;
        // Second table, by file format ordinal: EPUB 1 and PDF 2. Any other format stays 0.
        int[] formats = new int[ReaderFileFormat.values().length];
        try {
            formats[ReaderFileFormat.EPUB.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            formats[ReaderFileFormat.PDF.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = formats;
    }
}
