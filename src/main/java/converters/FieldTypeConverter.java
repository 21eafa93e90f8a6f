/*
 * Reports which class a converter handles for four fixed kinds, using one AppHelpers subclass with
 * an integer kind instead of separate classes; all other behaviour comes from AppHelpers.
 */
package converters;

import app.util2.AppHelpers;

import timecore.ScreenHelpers;
import com.facebook.appevents.AccessTokenAppIdPair;
import app.bookshelf.ui.GoogleAuthHelper;
import app.di2.LoadBalancer;

public final class FieldTypeConverter extends AppHelpers {
    public static final FieldTypeConverter ACCESS_TOKEN_APP_ID_PAIR = new FieldTypeConverter(0);
    public static final FieldTypeConverter GOOGLE_AUTH_HELPER = new FieldTypeConverter(1);
    public static final FieldTypeConverter LOAD_BALANCER = new FieldTypeConverter(2);
    public static final FieldTypeConverter SCREEN_HELPERS = new FieldTypeConverter(3);
    public final int kind;

    public FieldTypeConverter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Class getSupportedType() {
        // Kinds 0 to 2 map to their named classes; kind 3 and any other value map to
        // ScreenHelpers.
        switch (kind) {
            case 0:
                return AccessTokenAppIdPair.class;
            case 1:
                return GoogleAuthHelper.class;
            case 2:
                return LoadBalancer.class;
            default:
                return ScreenHelpers.class;
        }
    }

}
