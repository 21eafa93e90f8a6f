package args

/** The group page's navigation arguments as [app.groupstats.groupScreen] takes them; it reads none of them. */
class GroupArgs
