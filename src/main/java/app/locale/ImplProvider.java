/*
 * Factory contract that supplies Implementation instances through createInstance.
 */
package app.locale;

public interface ImplProvider {

    Implementation createInstance();

}
