/*
 * Holds three BehaviorSubjects: the two ActionMode subjects start empty, while enabledFlag starts
 * at false, so a new subscriber to it gets false at once.
 */
package app.downloads;

import android.view.ActionMode;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

public final class ToggleStateHolder {
    public final BehaviorSubject<Boolean> enabledFlag;
    public final BehaviorSubject<ActionMode> firstFlow;
    public final BehaviorSubject<ActionMode> secondFlow;

    public ToggleStateHolder() {
        this.firstFlow = BehaviorSubject.create();
        this.secondFlow = BehaviorSubject.create();
        this.enabledFlag = BehaviorSubject.createDefault(Boolean.FALSE);
    }
}
