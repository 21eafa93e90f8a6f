/*
 * Immutable holder for three visibility flags: email, gender and birthday. equals compares all
 * three flags, and hashCode combines them the same way, so equal states hash alike. toString also
 * prints hasName=true, which is a fixed literal rather than a field.
 */
package app.library.ui;


public final class ThirdPartyShowPropertiesState {
    public final boolean hasEmail;
    public final boolean hasGender;
    public final boolean hasBirthday;

    public ThirdPartyShowPropertiesState(boolean hasEmail, boolean hasGender, boolean hasBirthday) {
        this.hasEmail = hasEmail;
        this.hasGender = hasGender;
        this.hasBirthday = hasBirthday;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ThirdPartyShowPropertiesState)) {
            return false;
        }
        ThirdPartyShowPropertiesState thirdPartyShowPropertiesState = (ThirdPartyShowPropertiesState) other;
        // Only the three booleans take part; the fixed hasName value never differs, so it adds
        // nothing to the comparison.
        return this.hasEmail == thirdPartyShowPropertiesState.hasEmail && this.hasGender == thirdPartyShowPropertiesState.hasGender && this.hasBirthday == thirdPartyShowPropertiesState.hasBirthday;
    }

    // 38161 is the hash of the always-true hasName property times 31.
    @Override
    public final int hashCode() {
        // 1231 and 1237 are Boolean.hashCode for true and false. With all flags false the result
        // is ((38161+1237)*31+1237)*31+1237 = 37901062.
        return ((38161 + (hasEmail ? 1231 : 1237)) * 31 + (hasGender ? 1231 : 1237)) * 31 + (hasBirthday ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return new StringBuilder("ThirdPartyShowPropertiesState(hasName=true, hasEmail=").append(hasEmail)
                .append(", hasGender=").append(hasGender).append(", hasBirthday=").append(hasBirthday).append(")").toString();
    }
}
