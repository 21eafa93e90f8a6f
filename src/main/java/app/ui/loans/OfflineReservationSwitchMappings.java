/*
 * Two case-number tables. The first is over ScreenState: positions 0 and 1 map to 1 and 2. The
 * second is over ReservationType ordinals: Wish 1, SystemReservation 2, Reservation 3. Each table
 * serves only its own switch, so its numbers need not match the numbering in other mapping
 * classes.
 */
package app.ui.loans;

import com.dorbelia.core.models.ReservationType;

public abstract class OfflineReservationSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] iArr = new int[ScreenState.values().length];
        try {
            ScreenState connectivityState = ScreenState.Offline;
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ScreenState connectivityState = ScreenState.Offline;
            iArr[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $EnumSwitchMapping$0 = iArr;
        // Constants absent at runtime keep 0 here as well, which matches no numbered case.
        int[] reservationArr = new int[ReservationType.values().length];
        try {
            reservationArr[ReservationType.Wish.ordinal()] = 1;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            reservationArr[ReservationType.SystemReservation.ordinal()] = 2;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            reservationArr[ReservationType.Reservation.ordinal()] = 3;
        } catch (NoSuchFieldError unused5) {
        }
        $EnumSwitchMapping$1 = reservationArr;
    }
}
