/*
 * A subclass of PeriodInfo whose constructors only forward to PeriodInfo, plus withPeriodUid for
 * deriving an id that points at another period.
 */
package app.bridge;

import app.media.PeriodInfo;

public final class PeriodId extends PeriodInfo {
    /**
     * An equal uid reuses this instance's fields; otherwise a PeriodInfo copying the ad group, ad
     * index, window sequence and next ad group fields is built; either way a new PeriodId wraps
     * the result.
     */
    public final PeriodId withPeriodUid(Object newPeriodUid) {
        return new PeriodId(this.periodUid.equals(newPeriodUid) ? this : new PeriodInfo(newPeriodUid, this.adGroupIndex, this.adIndexInAdGroup, this.windowSequenceNumber, this.nextAdGroupIndex));
    }

    public PeriodId(Object periodUid) {
        super(-1L, periodUid);
    }

    public PeriodId(Object periodUid, long windowSequenceNumber, int adGroupIndex) {
        super(periodUid, -1, -1, windowSequenceNumber, adGroupIndex);
    }

    public PeriodId(long windowSequenceNumber, Object periodUid) {
        super(windowSequenceNumber, periodUid);
    }

    public PeriodId(PeriodInfo other) {
        super(other);
    }

    public PeriodId(Object periodUid, int adGroupIndex, int adIndexInAdGroup, long windowSequenceNumber, int nextAdGroupIndex) {
        super(periodUid, adGroupIndex, adIndexInAdGroup, windowSequenceNumber, nextAdGroupIndex);
    }
}
