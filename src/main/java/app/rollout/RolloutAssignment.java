/*
 * Value type for one rollout assignment, whose five fields are compared in equals, mixed in
 * hashCode and printed by toString. Every field except templateVersion is dereferenced there, so
 * they are expected to be non-null.
 */
package app.rollout;

public final class RolloutAssignment extends RolloutBase {
    public final String rolloutId;
    public final String variantId;
    public final String parameterKey;
    public final String parameterValue;
    public final long templateVersion;

    public RolloutAssignment(String rolloutId, String variantId, String parameterKey, String parameterValue, long templateVersion) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // After the RolloutBase check, the other object is cast to RolloutAssignment. rolloutId is
        // compared first, and a mismatch returns early.
        if (obj instanceof RolloutBase) {
            RolloutBase rolloutBase = (RolloutBase) obj;
            if (!this.rolloutId.equals(((RolloutAssignment) rolloutBase).rolloutId)) {
                return false;
            }
            RolloutAssignment other = (RolloutAssignment) rolloutBase;
            return this.variantId.equals(other.variantId) && this.parameterKey.equals(other.parameterKey) && this.parameterValue.equals(other.parameterValue) && this.templateVersion == other.templateVersion;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int rolloutIdHash = this.rolloutId.hashCode();
        int variantIdHash = this.variantId.hashCode();
        // Fields are combined in declaration order, xoring each hash in and multiplying by 1000003
        // between them. Swapping two fields' values therefore usually changes the result.
        int partialHash = ((rolloutIdHash ^ 1000003) * 1000003) ^ variantIdHash;
        int parameterKeyHash = this.parameterKey.hashCode();
        int partialHash2 = ((partialHash * 1000003) ^ parameterKeyHash) * 1000003;
        int parameterValueHash = this.parameterValue.hashCode();
        long version = this.templateVersion;
        // The long version is folded to an int by xoring its halves: 5 gives 5, and 1L<<32 gives
        // 1.
        return ((partialHash2 ^ parameterValueHash) * 1000003) ^ ((int) (version ^ (version >>> 32)));
    }

    @Override
    public final String toString() {
        // The output looks like RolloutAssignment{rolloutId=a, variantId=b, parameterKey=k,
        // parameterValue=v, templateVersion=3}.
        StringBuilder sb = new StringBuilder("RolloutAssignment{rolloutId=");
        sb.append(this.rolloutId);
        sb.append(", variantId=");
        sb.append(this.variantId);
        sb.append(", parameterKey=");
        sb.append(this.parameterKey);
        sb.append(", parameterValue=");
        sb.append(this.parameterValue);
        sb.append(", templateVersion=");
        return sb.append(this.templateVersion).append("}").toString();
    }
}
