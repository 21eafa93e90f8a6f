/*
 * Saves the locals and resume label for the suspending StateLoaders.loadSerializableState. On
 * resumption it records the result, sets the resume flag and calls that function again, with null
 * arguments and itself as the continuation.
 */
package app.library3;

import app.support.StateLoaders;
import java.io.Serializable;
import oc.e_2;

import androidx.compose.runtime.MutableState;
public final class SerializableStateContinuation extends qc.c {
    public MutableState stateHolder;
    public Serializable key;
    public MutableState secondaryState;
    public Object result;
    public int label;

    public SerializableStateContinuation(e_2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this call as a resumption of the suspended function
        this.label |= 0x80000000;
        return StateLoaders.loadSerializableState(null, null, null, this);
    }
}
