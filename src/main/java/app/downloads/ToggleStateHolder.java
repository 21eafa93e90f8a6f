package app.downloads;

import android.view.ActionMode;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * Holds two flows made by v() and a flag flow that starts at false.
 */
public final class ToggleStateHolder {
    public final BehaviorSubject<Boolean> enabledFlag;
    public final BehaviorSubject<ActionMode> firstFlow;
    public final BehaviorSubject<ActionMode> secondFlow;

    public ToggleStateHolder() {
        BehaviorSubject<ActionMode> create = BehaviorSubject.create();
        this.firstFlow = create;
        BehaviorSubject<ActionMode> create2 = BehaviorSubject.create();
        this.secondFlow = create2;
        // The flag starts false until a caller sets it.
        BehaviorSubject<Boolean> createWithDefault = BehaviorSubject.createDefault(Boolean.FALSE);
        this.enabledFlag = createWithDefault;
    }
}
