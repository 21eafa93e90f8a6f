package app.routes;

/** Routes of the profile graph. */
public final class ProfileRoutes {
  /** The start route of the profile graph. */
  public static final String ROOT = "profile";

  private ProfileRoutes() {}
}
