/*
 * Parcelable base that holds a parent saved state, with the shared instance b standing in for no
 * parent state.
 */
package x2;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class b_2 implements Parcelable {
    public static final a_2 b = new a_2();
    public static final Parcelable.Creator<b_2> CREATOR = new E8.b_2(6);
    public final Parcelable superState;

    public b_2() {
        this.superState = null;
    }

    public b_2(Parcel parcel, ClassLoader classLoader) {
        Parcelable readParcelable = parcel.readParcelable(classLoader);
        // A null read becomes b, so a restored object always has a non-null superState.
        this.superState = readParcelable == null ? b : readParcelable;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.superState, flags);
    }

    public b_2(Parcelable parcelable) {
        if (parcelable != null) {
            // The reverse mapping: b is stored as null and any other non-null value is stored as
            // is, while null itself is rejected.
            this.superState = parcelable != b ? parcelable : null;
            return;
        }
        throw new IllegalArgumentException("superState must not be null");
    }
}
