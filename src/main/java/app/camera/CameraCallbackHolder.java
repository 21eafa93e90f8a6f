/*
 * Bundles many small callback and helper roles in one class. Each constructor picks a kind, puts
 * the role's object in value and a role-specific boolean in flag. Methods cast value to their own
 * role's type, so each method fits only instances built by its matching constructor. The roles are
 * Facebook sign-in results for SettingsFragment, an index joiner, a one-shot SparseBooleanArray
 * builder and zoom capture options. The rest are an open/close gate that threads block on,
 * tracking of capture futures, a text-direction check, an ML Kit event and a main-thread task
 * dispatcher.
 */
package app.camera;

import A.l_2;
import A.q_2;

import Hc.F_2;

import L.h_2;

import Nb.m_2;

import Q2.s_2;

import R6.G_2;

import T2.w_2;

import U3.B_2;
import U3.n;

import X8.t_2;
import X8.x_2;

import android.graphics.Bitmap;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Range;
import android.util.SparseBooleanArray;

import androidx.lifecycle.O_2;

import app.profile.ProfileViewModel;
import N5.FacebookLoginCoroutine;
import N5.SettingsResultHandler;

import com.dorbelia.core.models.AuthProvider;
import com.dorbelia.library.profile.settings.SettingsFragment;
import com.facebook.FacebookException;
import com.google.android.gms.internal.mlkit_vision_text_common.zzot;
import com.google.android.gms.internal.mlkit_vision_text_common.zzou;
import com.google.android.gms.internal.mlkit_vision_text_common.zzow;
import com.google.android.gms.internal.mlkit_vision_text_common.zzru;
import com.google.android.gms.internal.mlkit_vision_text_common.zztr;
import com.google.android.gms.internal.mlkit_vision_text_common.zzub;
import com.google.android.gms.internal.mlkit_vision_text_common.zzuf;

import f2.i_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import k6.z_2;

import r9.j_2;
import r9.k;

import v4.o_2;

import z.Y_2;
import z.g_2;
import com.dorbelia.library.R;

public final class CameraCallbackHolder implements G_2, t_2, zzub, k, o_2, Y_2 {
    public int kind;
    /**
     * The meaning depends on the role: the isRtl fallback, the sign-in path, the first-item or
     * built marker, the gate state, the wrapping switch, thick mode, override support, or the
     * running-inline marker.
     */
    public boolean flag;
    public final Object value;

    public CameraCallbackHolder(Object value, boolean flag, int kind) {
        this.kind = kind;
        this.value = value;
        this.flag = flag;
    }

    /**
     * value is the algorithm, and flag is what isRtl answers when no character decides or the
     * algorithm is null.
     */
    public CameraCallbackHolder(i_2 algorithm, boolean defaultFlag) {
        this.kind = 7;
        this.kind = 7;
        this.value = algorithm;
        this.flag = defaultFlag;
    }

    @Override
    public final void E() {
    }

    @Override
    public final boolean a() {
        return this.flag;
    }

    @Override
    public final void b(R6.a_2 result) {
        SettingsFragment settingsFragment = (SettingsFragment) this.value;
        String logTag = settingsFragment.logTag;
        result.toString();
        // flag picks the path. True launches FacebookLoginCoroutine via F_2.x. False authenticates
        // through the view model with the Facebook provider and the result's field e, then runs
        // that flow with a SettingsResultHandler.
        if (this.flag) {
            F_2.x(O_2.i(settingsFragment), null, 0, new FacebookLoginCoroutine(settingsFragment, result, null), 3);
        } else {
            m_2 authFlow = ProfileViewModel.authenticateWithToken(settingsFragment.getViewModel(), AuthProvider.Facebook, result.e);
            settingsFragment.runAuthRequest(authFlow, settingsFragment.authRequestState, new SettingsResultHandler(settingsFragment, 0));
        }
    }

    @Override
    public final void c(TotalCaptureResult result) {
    }

    @Override
    public final void d(FacebookException exception) {
        SettingsFragment settingsFragment = (SettingsFragment) this.value;
        ProfileViewModel viewModel = settingsFragment.getViewModel();
        String message = exception.getMessage();
        // A null message becomes an empty string, so the text still formats.
        String errorText = settingsFragment.g0(R.string.error_sign_in_with_provider, "Facebook", message != null ? message : "");
        viewModel.errorMessages.B(errorText);
    }

    @Override
    public final Bitmap e() {
        return (Bitmap) this.value;
    }

    @Override
    public final void f(Throwable throwable) {
    }

    @Override
    public final void g(j_2 element, int index) {
        Object obj = this.value;
        // flag is true only before the first append, so indices 3 then 7 give "3, 7"; element is
        // not read.
        if (this.flag) {
            this.flag = false;
        } else {
            ((StringBuilder) obj).append(", ");
        }
        ((StringBuilder) obj).append(index);
    }

    public final void add(int key) {
        // add and build both check that build has not yet set flag.
        T2.b_2.j(!this.flag);
        ((SparseBooleanArray) this.value).append(key, true);
    }

    @Override
    public final void i(F.e_2 builder) {
        builder.c(CaptureRequest.CONTROL_ZOOM_RATIO, Float.valueOf(1.0f));
        // Zoom is reset to 1.0 on every call. The override value 1 is added only on API 34 and
        // above, and only when the characteristics constructor found it supported.
        if (this.flag && Build.VERSION.SDK_INT >= 34) {
            builder.c(CaptureRequest.CONTROL_SETTINGS_OVERRIDE, 1);
        }
    }

    @Override
    public final float j() {
        return (Float) ((Range) this.value).getUpper();
    }

    public final synchronized void block() throws InterruptedException {
        // The loop re-waits after spurious wakeups, and an already open gate returns at once.
        while (!this.flag) {
            wait();
        }
    }

    public final synchronized void blockUninterruptible() {
        boolean interrupted = false;
        // An interrupt does not end the wait; the interrupt status is restored once the gate
        // opens.
        while (!this.flag) {
            try {
                wait();
            } catch (InterruptedException unused) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    public final s_2 build() {
        T2.b_2.j(!this.flag);
        this.flag = true;
        return new s_2((SparseBooleanArray) this.value);
    }

    public final synchronized void close() {
        this.flag = false;
    }

    public final CameraCaptureSession.CaptureCallback wrapCaptureCallback(CameraCaptureSession.CaptureCallback captureCallback) {
        // With wrapping off, the callback passes through and nothing is tracked.
        if (!this.flag) {
            return captureCallback;
        }
        A.j_2 resultCallback = new A.j_2(1);
        Object obj = this.value;
        // The future is added to the list before its listener is registered, so
        // getPendingCapturesFuture and cancelAll can see it. The combined callback lists
        // resultCallback first.
        x_2 resultFuture = (x_2) resultCallback.b;
        ((List) obj).add(resultFuture);
        resultFuture.c(new l_2(this, resultCallback, resultFuture, 1), J.e_2.v());
        return new z.t_2(Arrays.asList(new CameraCaptureSession.CaptureCallback[]{resultCallback, captureCallback}));
    }

    @Override
    public final void onSuccess(Object obj) {
        n result = (n) obj;
        w_2.N(((U3.F_2) this.value).g.j, new B_2(this, result, this.flag));
    }

    public final boolean getFlag() {
        return this.flag;
    }

    @Override
    public final float q() {
        return (Float) ((Range) this.value).getLower();
    }

    public final x_2 getPendingCapturesFuture() {
        Object obj = this.value;
        if (((List) obj).isEmpty()) {
            return L.j_2.c;
        }
        // Working on a copy fixes the set being waited on, even if the list changes meanwhile.
        ArrayList arrayList = new ArrayList((List) obj);
        return h_2.d(h_2.f(new L.l_2(new ArrayList(arrayList), false, J.e_2.v()), new q_2(new A9.a_2(2), 20), J.e_2.v()));
    }

    public final synchronized boolean isOpen() {
        return this.flag;
    }

    public final boolean isRtl(CharSequence text, int length) {
        // length must lie between 0 and text.length(), and only that prefix is scanned. A null
        // algorithm returns flag.
        if (text == null || length < 0 || text.length() - length < 0) {
            throw new IllegalArgumentException();
        }
        if (((i_2) this.value) == null) {
            return this.flag;
        }
        // 0 = right-to-left, 1 = left-to-right, 2 = not yet known
        int state = 2;
        for (int index = 0; index < length && state == 2; index++) {
            byte directionality = Character.getDirectionality(text.charAt(index));
            CameraCallbackHolder defaultHeuristic = f2.j_2.a;
            // The first strong character decides. Left-to-right (0) or LRE/LRO (14, 15) gives
            // false, right-to-left or Arabic (1, 2) or RLE/RLO (16, 17) gives true, and anything
            // else keeps scanning. For example, "123abc" returns false at 'a', while "123" stays
            // undecided and returns flag.
            if (directionality != 0) {
                if (directionality == 1 || directionality == 2) {
                    state = 0;
                    continue;
                }
                switch (directionality) {
                    case 14:
                    case 15:
                        break;
                    case 16:
                    case 17:
                        state = 0;
                        continue;
                    default:
                        state = 2;
                        continue;
                }
            }
            state = 1;
        }
        if (state != 0) {
            return state != 1 ? this.flag : false;
        }
        return true;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 5:
                // flag true with detail "x" gives "Applink(x)"; flag false with a null detail
                // gives "Unclassified".
                String str = this.flag ? "Applink" : "Unclassified";
                String detail = (String) this.value;
                return detail != null ? str + "(" + detail + ")" : str;
            default:
                return super.toString();
        }
    }

    public final synchronized boolean open() {
        // Only the call that actually opens the gate returns true, and notifyAll wakes every
        // waiting thread.
        if (this.flag) {
            return false;
        }
        this.flag = true;
        notifyAll();
        return true;
    }

    public final synchronized void runOrPost(k6.w_2 task, boolean alwaysPost) {
        // The task runs inline with flag set, unless a task is already running here or posting is
        // forced. A task that re-enters is therefore posted rather than nested. Posted tasks go to
        // the main-looper handler as message 1.
        if (!this.flag && !alwaysPost) {
            this.flag = true;
            task.b();
            this.flag = false;
            return;
        }
        ((Handler) this.value).obtainMessage(1, task).sendToTarget();
    }

    public final void setActive(boolean active) {
        // An unchanged state does nothing. On deactivation the thread takes and releases the lock
        // on value's field a, so it waits out any current holder.
        if (active != this.flag) {
            this.flag = active;
            if (!active) {
                synchronized (((l1.b_2) this.value).a) {
                }
            }
        }
    }

    public final void cancelAll() {
        // Iterating a copy keeps the synchronized list itself out of the loop while futures are
        // cancelled.
        LinkedList linkedList = new LinkedList((List) this.value);
        while (!linkedList.isEmpty()) {
            ((x_2) linkedList.poll()).cancel(true);
        }
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_common.zzub
    public final zztr zza() {
        zzow eventBuilder = new zzow();
        // flag picks TYPE_THICK or TYPE_THIN, and the stored zzou goes into the options.
        boolean thick = this.flag;
        eventBuilder.zze(thick ? zzot.TYPE_THICK : zzot.TYPE_THIN);
        zzru optionsBuilder = new zzru();
        optionsBuilder.zzb((zzou) this.value);
        eventBuilder.zzg(optionsBuilder.zzc());
        return zzuf.zzf(eventBuilder);
    }

    public CameraCallbackHolder(int kind, byte unused) {
        this.kind = kind;
        // Kind 8 builds the main-looper handler for runOrPost. Other kinds get an empty
        // SparseBooleanArray for add and build.
        switch (kind) {
            case 8:
                this.value = new Handler(Looper.getMainLooper(), new z_2());
                break;
            default:
                this.value = new SparseBooleanArray();
                break;
        }
    }

    /**
     * flag enables wrapping. The synchronized list is shared by wrapCaptureCallback,
     * getPendingCapturesFuture and cancelAll.
     */
    public CameraCallbackHolder(boolean flag) {
        this.kind = 0;
        this.value = Collections.synchronizedList(new ArrayList());
        this.flag = flag;
    }

    public CameraCallbackHolder(g_2 component, K.j_2 executor) {
        this.kind = 13;
        this.value = new l1.b_2();
    }

    public CameraCallbackHolder(int unused) {
        this.kind = 3;
        this.value = T2.q_2.a;
    }

    public CameraCallbackHolder(boolean thick, zzou recognizerOptions) {
        this.kind = 6;
        this.flag = thick;
        this.value = recognizerOptions;
    }

    public CameraCallbackHolder(A.s_2 characteristics) {
        this.kind = 12;
        // flag ends true only when API 34 or above lists override value 1. A null array, an older
        // API or no match leaves it false. The zoom range is read on any API.
        boolean supportsOverride = false;
        this.flag = false;
        this.value = (Range) characteristics.a(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE);
        if (Build.VERSION.SDK_INT >= 34) {
            q_2 characteristicsHolder = characteristics.b;
            CameraCharacteristics.Key key = CameraCharacteristics.CONTROL_AVAILABLE_SETTINGS_OVERRIDES;
            int[] overrides = (int[]) ((CameraCharacteristics) characteristicsHolder.b).get(key);
            if (overrides != null) {
                for (int override : overrides) {
                    if (override == 1) {
                        supportsOverride = true;
                        break;
                    }
                }
            }
        }
        this.flag = supportsOverride;
    }

    public CameraCallbackHolder(StringBuilder sb) {
        // flag starts true, so g writes no separator before the first index.
        this.kind = 9;
        this.value = sb;
        this.flag = true;
    }
}
