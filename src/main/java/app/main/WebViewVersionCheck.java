/*
 * Coroutine body that reads the active WebView package, records its version name and raises a flag
 * when the major version is below 52. The name is written to versionNameState first and then read
 * back from it. The first entry that Fc.m_2.u0 yields for that name with "." is parsed as the
 * major version, and the result is logged. A missing package leaves both states untouched, and the
 * flag is only ever set to true here, never cleared.
 */
package app.main;

import android.content.Context;
import android.content.pm.PackageInfo;
import app.downloads.CommonUtilsKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;
public final class WebViewVersionCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final MutableState outdatedFlag;
    public final MutableState versionNameState;

    public WebViewVersionCheck(Context context, MutableState versionNameState, MutableState outdatedFlag, Continuation completion) {
        super(2, completion);
        this.context = context;
        this.versionNameState = versionNameState;
        this.outdatedFlag = outdatedFlag;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new WebViewVersionCheck(this.context, this.versionNameState, this.outdatedFlag, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        WebViewVersionCheck mainScreenKt = (WebViewVersionCheck)create((CoroutineScope)scope, (Continuation)completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        mainScreenKt.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int majorVersion;
        Object coroutineSingletons = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        com.bumptech.glide.c.x0(result);
        PackageInfo info = androidx.webkit.WebViewCompat.getCurrentWebViewPackage(context);
        if (info != null) {
            String name = info.versionName;
            if (name == null) {
                // A null versionName is stored as an empty string, so the state never receives
                // null.
                name = "";
            }
            versionNameState.setValue(name);
            name = (String)CollectionsKt.firstOrNull(Fc.m_2.u0((String)versionNameState.getValue(), new String[]{"."}, 0, 6));
            // An empty or absent first entry gives -1, which is then logged as an error. A
            // non-numeric entry makes Integer.parseInt throw NumberFormatException, and nothing
            // here catches it. A first entry of "49" sets the flag, while "120" leaves it alone.
            majorVersion = name != null && !name.isEmpty() ? Integer.parseInt(name) : -1;
            CommonUtilsKt.logDebug("MainScreen", "WebViewPackage version=" + majorVersion + " versionName=" + info.versionName);
            if (majorVersion == -1) {
                CommonUtilsKt.logError("MainScreen", "Failed to get WebView version");
            } else if (majorVersion < 52) {
                // WebView major versions below 52 are flagged as outdated
                outdatedFlag.setValue(Boolean.TRUE);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
