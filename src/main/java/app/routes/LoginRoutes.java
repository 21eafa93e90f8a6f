/*
 * Navigation route strings for the login flow. All of them share the "login/" prefix, and the
 * three provider routes take their last segment from LoginProvider.
 */
package app.routes;

import app.core.CountContinuation;

import app.login.LoginProvider;

public abstract class LoginRoutes extends CountContinuation {
  public static final String LOGIN_INITIAL = "login/initial";

  // different login providers & methods
  public static final String LOGIN_OPTIONS = "login/options";
  public static final String LOGIN_EMAIL = "login/email";
  public static final String LOGIN_SIGN_UP = "login/sign_up";
  public static final String LOGIN_SIGN_UP_OPTIONS = "login/sign_up_options";
  /**
   * These are computed at class initialization from LoginProvider, so they are not compile-time
   * constants and can't serve as switch case labels or annotation values.
   */
  public static final String FEIDE_LOGIN = "login/" + LoginProvider.Feide.getPath();
  public static final String UNILOGIN_LOGIN = "login/" + LoginProvider.UNILogin.getPath();
  public static final String SKOLON_LOGIN = "login/" + LoginProvider.Skolon.getPath();


  public static final String COUNTRY_SELECTION = "login/country_selection";
  public static final String ANONYMOUS_FAILED = "login/anonymous_failed";
  public static final String SIGNING_IN = "login/signing_in";

  /**
   * Passes 0 to CountContinuation, the same as AppRoutes.
   */
  protected LoginRoutes() {
    super(0);
  }
}
