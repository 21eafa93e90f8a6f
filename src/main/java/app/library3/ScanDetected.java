package app.library3;

/** The scanner's state once it has read a code. */
public final class ScanDetected implements ScanState {
    public static final ScanDetected INSTANCE = new ScanDetected();

    private ScanDetected() {
    }
}
