/*
 * Case-number table for switches over ListItemType. Array positions 0 through 5 are set to 1
 * through 6, so position n maps to n+1, and any later position keeps 0. The array is sized by the
 * number of ListItemType constants.
 */
package app.ui.loans;

public abstract class MyListSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[ListItemType.values().length];
        try {
            // Reading MyListBook makes the enum initialize. Each catch covers only
            // NoSuchFieldError, so any other error still propagates.
            ListItemType listItemType = ListItemType.MyListBook;
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ListItemType listItemType = ListItemType.MyListBook;
            iArr[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            ListItemType listItemType = ListItemType.MyListBook;
            iArr[2] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            ListItemType listItemType = ListItemType.MyListBook;
            iArr[3] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            ListItemType listItemType = ListItemType.MyListBook;
            iArr[4] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            ListItemType listItemType = ListItemType.MyListBook;
            iArr[5] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
