/*
 * Wraps an int as a NumericId whose equality, hash and text depend only on that int, so two
 * instances built from one number compare equal.
 */
package app.reader2;

import ids.NumericId;

public final class ResourceProviderId extends NumericId {
    public final int value;

    public ResourceProviderId(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return (other instanceof ResourceProviderId) && this.value == ((ResourceProviderId) other).value;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is the int itself, e.g. value 12 hashes to 12, which matches equals.
        return this.value;
    }

    @Override
    public final String toString() {
        return "ResourceProviderId(value=" + this.value + ')';
    }
}
