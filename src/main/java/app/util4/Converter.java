/*
 * Tests whether an object is accepted and converts untyped objects.
 */
package app.util4;

public interface Converter {

    boolean accepts(Object o);

    Object convert(Object o);
}
