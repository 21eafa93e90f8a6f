/*
 * Pairs an integer control code with a URL string and writes both to a Parcel; its creator is a
 * ParcelCreator built with 5. Its three K_2 methods either do nothing or return null.
 */
package x3;

import Q2.H_2;
import Q2.K_2;
import Q2.u_2;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;

public final class a_2 implements K_2 {
    public static final Parcelable.Creator<a_2> CREATOR = new ParcelCreator(5);
    public final int controlCode;
    public final String url;

    @Override // Q2.K_2
    public final void h(H_2 h_2) {
    }

    @Override // Q2.K_2
    public final byte[] j() {
        return null;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // Q2.K_2
    public final u_2 f() {
        return null;
    }

    public a_2(int controlCode, String url) {
        this.controlCode = controlCode;
        this.url = url;
    }

    @Override
    public final String toString() {
        // For controlCode 3 and url "ab", this yields Ait(controlCode=3,url=ab).
        StringBuilder sb = new StringBuilder("Ait(controlCode=");
        sb.append(this.controlCode);
        sb.append(",url=");
        sb.append(this.url);
        sb.append(")");
        return sb.toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The url is written before the control code, so a reader must take them in this same
        // order.
        parcel.writeString(this.url);
        parcel.writeInt(this.controlCode);
    }
}
