/*
 * Passes RemoteConfigManager's configStream through unchanged as remoteConfig, for observers of
 * this view model.
 */
package app.help

import app.downloads.RemoteConfigManager
import app.ui.rx.RxViewModel

class HelpViewModel constructor(remoteConfigUtil: RemoteConfigManager): RxViewModel() {

    val remoteConfig = remoteConfigUtil.configStream

}
