/*
 * Client-side Binder proxy that parcels a request Bundle, sends it to a remote install-referrer
 * service and reads back an optional reply Bundle. The public remote field must be assigned before
 * any call.
 */
package app.installreferrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InstallReferrerProxy implements InstallReferrerService {
  public IBinder remote;

  @Override
  public IBinder asBinder() {
    return remote;
  }

  public Bundle getInstallReferrer(Bundle request) throws RemoteException {
    final Bundle result;
    final Parcel data = Parcel.obtain();
    final Parcel reply = Parcel.obtain();
    try {
      data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
      // Writes 1 to flag a non-null Bundle ahead of its contents. The reply uses the same flag,
      // which is read below.
      data.writeInt(1);
      request.writeToParcel(data, 0);
      remote.transact(1, data, reply, 0);
      // Rethrows any exception the remote side wrote, before the payload is read.
      reply.readException();
      if (reply.readInt() != 0) {
        result = Bundle.CREATOR.createFromParcel(reply);
      } else {
        result = null;
      }
      return result;
    } finally {
      reply.recycle();
      data.recycle();
    }
  }
}
