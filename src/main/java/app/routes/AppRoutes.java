/*
 * Navigation route strings for the main app, grouped by their first path segment. The class only
 * holds these constants; it can't be instantiated directly because it is abstract with a protected
 * constructor. Five routes contain a braced segment such as {shelfId}, so they are templates
 * rather than literal paths and must be matched as patterns, not by string equality.
 */
package app.routes;

import app.core.CountContinuation;

public abstract class AppRoutes extends CountContinuation {

  /**
   * Each group shares a literal prefix typed out in full, so renaming a prefix means editing every
   * constant in that group.
   */
  public static final String ABOUT_BOOKCASE = "about_book/bookcase";
  public static final String ABOUT_SHELF = "about_book/shelf/{shelfContentType}";

  public static final String CONFIRM_BOOK = "add_paper_book/confirm_book";
  public static final String TYPE_ISBN = "add_paper_book/type_isbn";
  public static final String MANUALLY_ADD = "add_paper_book/manually";

  public static final String CREATE_GROUP = "community/create_group/{orgId}";

  public static final String LOANS = "home/loans";
  public static final String RESERVATIONS = "home/reservations";
  public static final String MY_LIST = "home/my_list";

  public static final String JOIN_CODE_PREVIEW = "join_codes/preview";
  public static final String JOIN_CODE_SUCCESS = "join_codes/success";
  public static final String JOIN_CODE_SHOW = "join_codes/show";

  public static final String LIBRARY_SHELF = "library/shelf/{shelfId}";
  public static final String LIBRARY_GENRE = "library/genre/{genreId}";
  public static final String LIBRARY_THEME = "library/theme/{themeId}";

  public static final String PAGES_READ = "paper_book_reader/pages_read";
  public static final String CONFIRM_FINISHED = "paper_book_reader/confirm_finished";
  public static final String PAGES_SAVED = "paper_book_reader/pages_saved";
  public static final String STILL_READING = "paper_book_reader/still_reading";

  public static final String PROFILE_SETTINGS = "profile/settings";
  /**
   * These settings sub-routes repeat the PROFILE_SETTINGS text instead of being built from it, so
   * changing that constant does not move them.
   */
  public static final String MY_LIBRARIES = "profile/settings/myLibraries";
  public static final String ADD_AFFILIATIONS = "profile/settings/affiliations/addAffiliations";
  public static final String SETTINGS_BASIC = "profile/settings/basic";
  public static final String LOGIN_INFORMATION = "profile/settings/loginInformation";
  public static final String CHANGE_PASSWORD = "profile/settings/loginInformation/changePassword";
  public static final String SETTINGS_OTHER = "profile/settings/other";
  public static final String ADD_EMAIL_CREDENTIAL = "profile/settings/addEmailCredential";

  public static final String LOAN_QUOTA = "profile/settings/loan_quota";

  /**
   * Profile-level routes sit beside profile/settings rather than under it, so a check for the
   * settings prefix does not match them.
   */
  public static final String DEBUG = "profile/debug";
  public static final String LINK_SKOLON = "profile/link_skolon";
  public static final String ALL_HISTORY_BOOKS = "profile/all_history_books";
  public static final String DEVICES = "profile/devices";

  public static final String SEARCH_QUERY = "search/query";

  /**
   * Protected so that only subclasses construct it. The 0 is passed unchanged to
   * CountContinuation.
   */
  protected AppRoutes() {
    super(0);
  }
}
