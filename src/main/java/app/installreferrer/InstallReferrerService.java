/*
 * Binder interface for the install-referrer service, declaring no methods of its own.
 */
package app.installreferrer;

import android.os.IInterface;

public interface InstallReferrerService extends IInterface {
}
