package app.downloads;

/**
 * Holds two flows made by v() and a flag flow that starts at false.
 */
public final class ToggleStateHolder {
    public final hc.b_2 enabledFlag;
    public final hc.b_2 firstFlow;
    public final hc.b_2 secondFlow;

    public ToggleStateHolder() {
        hc.b_2 create = hc.b_2.v();
        this.firstFlow = create;
        hc.b_2 create2 = hc.b_2.v();
        this.secondFlow = create2;
        // The flag starts false until a caller sets it.
        hc.b_2 createWithDefault = hc.b_2.w(Boolean.FALSE);
        this.enabledFlag = createWithDefault;
    }
}
