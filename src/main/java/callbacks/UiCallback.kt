// Settles an R8-renamed name of the app's own classes: the first commit's calls stay as written.
package callbacks

/**
 * callbacks.UiCallback = elridex.ElriDexFragmentReference: the community screen's three fragment
 * actions (kinds 8, 9 and 10 of ElriDexFragmentReference take a CommunityFragment receiver: open the
 * profile, show help, navigate back). The source form of the same screen
 * (app/checkout/ui2/AppConfigHolder.kt, CommunityDetailScreen) takes ElriDexFragmentReference in
 * exactly the places where the compiled form passes a UiCallback.
 */
typealias UiCallback = elridex.ElriDexFragmentReference
