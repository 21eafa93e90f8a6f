/*
 * Packages one load notification as a Runnable for later execution: the constructor captures the
 * window event, callback and load data, and run forwards the event's windowIndex and mediaPeriodId
 * plus that data to the callback method chosen by eventType.
 */
package app.bridge;

import app.transform.WindowEvent;

public final class EventRunnable implements Runnable {
    public final int eventType;
    public final WindowEvent eventData;
    /**
     * Typed as Object, but the constructor only ever stores a MediaEventCallback here, so the
     * casts in run hold for every instance built through it.
     */
    public final Object target;
    public final SubchannelState mediaLoadData;
    public final AuthService loadEventInfo;

    public EventRunnable(WindowEvent eventData, MediaEventCallback callback,SubchannelState mediaLoadData, AuthService loadEventInfo, int eventType) {
        this.eventType = eventType;
        this.eventData = eventData;
        this.target = callback;
        this.mediaLoadData = mediaLoadData;
        this.loadEventInfo = loadEventInfo;
    }

    @Override
    public final void run() {
        // A value of 1 means started and 0 means canceled; any other value, such as 2 or -1,
        // reports the load as completed.
        switch (this.eventType) {
            case 1: {
                MediaEventCallback listener = (MediaEventCallback) this.target;
                WindowEvent event = this.eventData;
                listener.onLoadStarted(event.windowIndex, event.mediaPeriodId,this.mediaLoadData, this.loadEventInfo);
                return;
            }
            case 0: {
                MediaEventCallback listener = (MediaEventCallback) this.target;
                WindowEvent event = this.eventData;
                listener.onLoadCanceled(event.windowIndex, event.mediaPeriodId,this.mediaLoadData, this.loadEventInfo);
                return;
            }
            default: {
                MediaEventCallback listener = (MediaEventCallback) this.target;
                WindowEvent event = this.eventData;
                listener.onLoadCompleted(event.windowIndex, event.mediaPeriodId,this.mediaLoadData, this.loadEventInfo);
                return;
            }
        }
    }
}
