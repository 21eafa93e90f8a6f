package app.library3;

import android.os.Bundle;
import app.ids.IdGenerator;
import com.dorbelia.library.MainActivity;
import oc.e_2;

/**
 * Holds the suspended state of IdGenerator.processBundle, including the activity and saved Bundle
 * across suspension points.
 */
public final class BundleLoadContinuation extends qc.c {
    public MainActivity activity;
    public Bundle savedState;
    public Object savedStateUnused;
    public Object result;
    public int label;

    public BundleLoadContinuation(e_2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this call as a resumption of the suspended function
        this.label |= 0x80000000;
        // Null arguments are placeholders; on resume, processBundle reads its state from this
        // continuation.
        return IdGenerator.processBundle(null, null, this);
    }
}
