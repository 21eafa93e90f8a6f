/*
 * Attribute id arrays; the third holds the library's defaultNavHost attribute, the first two the
 * same id.
 */
package app.lifecycle;

import com.dorbelia.library.R;

public abstract class ResourceAttrs {
    public static final int[] attrsFirst = {16842755};
    public static final int[] attrsSecond = {16842755};
    public static final int[] attrsThird = {R.attr.defaultNavHost};

}
