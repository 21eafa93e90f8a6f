/*
 * Holds a replaceable listener and a shared event flow made once by
 * FlowCollectKt.createSharedFlow.
 */
package app.paging;

import app.settings.store.FlowCollectKt;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class PageEventBus {
    public PageEventListener listener;
    public final MutableSharedFlow events = FlowCollectKt.createSharedFlow(1, 0, 2);
}
