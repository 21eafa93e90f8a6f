/*
 * Carries a suspended SyncMediaChannel.readSyncMedia call. invokeSuspend saves the resumed value,
 * sets label's sign bit and re-enters readSyncMedia. It declares DataFetchFailureException and
 * IOException, so its callers must handle or pass them on.
 */
package app.publication;

import com.telnetro.readingsystem.exception.DataFetchFailureException;

import java.io.IOException;

public final class ResumeResourceLoaderG extends qc.c {
    public Object result;
    public final SyncMediaChannel owner;
    public int label;

    public ResumeResourceLoaderG(SyncMediaChannel syncMediaChannel, qc.c continuation) {
        super(continuation);
        this.owner = syncMediaChannel;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws DataFetchFailureException, IOException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.readSyncMedia(null, this);
    }
}
