package app.access

/**
 * The community screen's access state (CommunityDetailScreen's accessState): the compiled route
 * (app/checkout/ui2/CommunityRouteContent) passes the list state of app.projects under this name.
 */
typealias AccessState = app.projects.GroupListState
