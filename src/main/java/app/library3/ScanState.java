package app.library3;

/** Where the ISBN scanner stands; {@link ScanDetected} once a code has been read. */
public interface ScanState {
}
