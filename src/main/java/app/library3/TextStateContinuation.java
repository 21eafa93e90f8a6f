package app.library3;

import app.support.StateLoaders;
import oc.e_2;

import androidx.compose.runtime.MutableState;
/**
 * Holds the suspended state of StateLoaders.loadTextState, keeping the text and target state
 * across suspension.
 */
public final class TextStateContinuation extends qc.c {
    public String text;
    public MutableState state;
    public Object result;
    public int label;

    public TextStateContinuation(e_2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this call as a resumption of the suspended function
        this.label |= 0x80000000;
        // Null arguments are placeholders; the resumed loader reads its state from this
        // continuation.
        return StateLoaders.loadTextState(null, null, null, this);
    }
}
