/*
 * Outcome of a content load: either loaded or empty.
 */
package app.state;

public enum ContentLoadState {
    Loaded,
    Empty;
}
