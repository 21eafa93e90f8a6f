/*
 * Case-number table for switches over ReservationType: Reservation 1, SystemReservation 2, Wish 3.
 * Constants that are missing or unlisted keep 0.
 */
package app.ui.loans;

import com.dorbelia.core.models.ReservationType;

public abstract class ReservationTypeSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[ReservationType.values().length];
        try {
            iArr[ReservationType.Reservation.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ReservationType.SystemReservation.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[ReservationType.Wish.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
