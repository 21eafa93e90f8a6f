/*
 * Pairs a class with the TypedConverter registered for it; both fields are fixed at construction.
 */
package converters;

public final class ConverterEntry {
    public final Class type;
    public ConverterEntry(Class type, TypedConverter converter) {
        this.type = type;
        this.converter = converter;
    }

    public final TypedConverter converter;
}
