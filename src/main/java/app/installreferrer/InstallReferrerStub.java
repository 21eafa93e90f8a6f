/*
 * Abstract Binder base for the service side, holding one integer constant.
 */
package app.installreferrer;

import android.os.Binder;

public abstract class InstallReferrerStub extends Binder implements InstallReferrerService {
  public static final int DEFAULT_CODE = 0;
}
