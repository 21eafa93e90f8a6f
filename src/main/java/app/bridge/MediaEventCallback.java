/*
 * Receives per-load notifications keyed by window index and PeriodId; EventRunnable calls the
 * started, canceled and completed methods, while the error, upstream-discard and downstream-format
 * methods have other argument lists.
 */
package app.bridge;

import java.io.IOException;

public interface MediaEventCallback {
  public abstract void onLoadStarted(int windowIndex, PeriodId mediaPeriodId,  SubchannelState subchannelState, AuthService loadEventInfo);

  public abstract void onLoadCompleted(int windowIndex, PeriodId mediaPeriodId,SubchannelState subchannelState, AuthService loadEventInfo);

  public abstract void onLoadCanceled(int windowIndex, PeriodId mediaPeriodId,  SubchannelState subchannelState, AuthService loadEventInfo);

  /**
   * Adds an IOException and a boolean flag to the usual load arguments.
   */
  public abstract void onLoadError(int windowIndex, PeriodId mediaPeriodId,  SubchannelState subchannelState, AuthService loadEventInfo, IOException e, boolean evict);

  public abstract void onUpstreamDiscarded(int windowIndex, PeriodId mediaPeriodId, AuthService mediaLoadData);

  public abstract void onDownstreamFormatChanged(int windowIndex, PeriodId mediaPeriodId, AuthService mediaLoadData);


}
