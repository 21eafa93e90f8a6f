package app.theme;

import util.collections.ImmutableLists;

import ui.text.TextColorStyle;

import ui.font.IconSpec;
import ui.font.IconSet;
import ui.font.FontWeightStyle;

import app.animation2.LibraryTypography;

import app.support.GroupListUtils;

/**
 * Every set pairs a resource id with a weight. Sets are built once at class load and never
 * reassigned.
 */
public abstract class Palette {
    public static final IconSet primaryIcons;
    public static final IconSet smallIcons;
    public static final IconSet mediumIcons;
    public static final IconSet largeIcons;
    public static final IconSet iconSet;
    public static final LibraryTypography iconTypography;

    static {
        // Initialize icon sets
        primaryIcons = new IconSet(ImmutableLists.listOf(new IconSpec[]{
            com.bumptech.glide.d_2.n(2131296266, FontWeightStyle.normal),
            com.bumptech.glide.d_2.n(2131296265, FontWeightStyle.medium),
            com.bumptech.glide.d_2.n(2131296264, FontWeightStyle.bold),
            com.bumptech.glide.d_2.n(2131296263, FontWeightStyle.black)
        }));

        // The small, medium and large sets each hold a single normal-weight entry.
        smallIcons = new IconSet(ImmutableLists.listOf(new IconSpec[]{
            com.bumptech.glide.d_2.n(2131296260, FontWeightStyle.normal)
        }));

        mediumIcons = new IconSet(ImmutableLists.listOf(new IconSpec[]{
            com.bumptech.glide.d_2.n(2131296261, FontWeightStyle.normal)
        }));

        largeIcons = new IconSet(ImmutableLists.listOf(new IconSpec[]{
            com.bumptech.glide.d_2.n(2131296259, FontWeightStyle.normal)
        }));

        // The first three entries share one resource id across bold, normal and medium. This set
        // also feeds iconTypography, so it must be assigned before that.
        iconSet = new IconSet(ImmutableLists.listOf(new IconSpec[]{
            com.bumptech.glide.d_2.n(2131296258, FontWeightStyle.bold),
            com.bumptech.glide.d_2.n(2131296258, FontWeightStyle.normal),
            com.bumptech.glide.d_2.n(2131296258, FontWeightStyle.medium),
            com.bumptech.glide.d_2.n(2131296257, FontWeightStyle.light),
            com.bumptech.glide.d_2.n(2131296256, FontWeightStyle.black)
        }));

        // Initialize icon typography
        iconTypography = new LibraryTypography(
            iconSet,
            new TextColorStyle(0L, GroupListUtils.packIntToLong(28), FontWeightStyle.bold, null, null, 0L, 0, 16777209),
            new TextColorStyle(0L, GroupListUtils.packIntToLong(24), FontWeightStyle.bold, null, null, 0L, 0, 16777209),
            new TextColorStyle(0L, GroupListUtils.packIntToLong(20), FontWeightStyle.medium, null, null, 0L, 0, 16777209),
            new TextColorStyle(0L, GroupListUtils.packIntToLong(20), FontWeightStyle.bold, null, null, 0L, 0, 16777209),
            new TextColorStyle(0L, GroupListUtils.packIntToLong(14), FontWeightStyle.medium, null, null, 0L, 0, 16777209),
            new TextColorStyle(0L, GroupListUtils.packIntToLong(12), FontWeightStyle.medium, null, null, 0L, 0, 16777209),
            new TextColorStyle(0L, GroupListUtils.packIntToLong(16), FontWeightStyle.medium, null, null, 0L, 0, 16777209),
            new TextColorStyle(0L, GroupListUtils.packIntToLong(16), FontWeightStyle.bold, null, null, 0L, 0, 16777209),
            new TextColorStyle(0L, GroupListUtils.packIntToLong(16), FontWeightStyle.normal, null, null, 0L, 0, 16777209),
            new TextColorStyle(0L, GroupListUtils.packIntToLong(12), FontWeightStyle.bold, null, null, 0L, 0, 16777209),
            new TextColorStyle(0L, GroupListUtils.packIntToLong(16), FontWeightStyle.medium, null, null, 0L, 0, 16777209),
            new TextColorStyle(0L, GroupListUtils.packIntToLong(12), FontWeightStyle.normal, null, null, 0L, 0, 16777209),
            8192
        );
    }

    /**
     * Returns the same set that iconTypography was built from.
     */
    public static final IconSet getIconSet() {
        return iconSet;
    }
}
