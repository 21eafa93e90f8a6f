package app.reader2;

import ids.NumericId;

/**
 * Identifier wrapping an int; two ids are equal exactly when their values match.
 */
public final class ResourceProviderId extends NumericId {
    public final int value;

    public ResourceProviderId(int i) {
        this.value = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ResourceProviderId) && this.value == ((ResourceProviderId) obj).value;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Returning the value itself keeps hashCode consistent with equals, since equal ids share
        // a value.
        return this.value;
    }

    @Override
    public final String toString() {
        return "ResourceProviderId(value=" + this.value + ')';
    }
}
