/*
 * Converter contract reporting the single class of value it accepts.
 */
package converters;

public interface TypedConverter {
    Class getSupportedType();
}
