package app.main;

import com.dorbelia.library.MainActivity;

/**
 * Holds the suspended state of MainActivity.fetchCountryData between resumptions. It keeps the raw
 * result and the state label.
 */
public final class MainActivityLoadContinuation extends qc.c {
    public Object result;
    public int label;
    public final MainActivity activity;

    public MainActivityLoadContinuation(MainActivity activity, qc.c completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this call as a resumption of the suspended function
        this.label |= 0x80000000;
        // Null and false are placeholders. On resume, the function reads its real state from this
        // continuation, not from these arguments.
        return this.activity.fetchCountryData(null, false, this);
    }
}
