/*
 * Pairs a ViewRef with an IndexSelector in two final fields that only the constructor sets.
 */
package app.lifecycle;

import app.view.ViewRef;

public final class PairHolder {
    public final ViewRef first;
    public final IndexSelector second;

    public PairHolder(ViewRef first, IndexSelector second) {
        this.first = first;
        this.second = second;
    }
}
