/*
 * Carries a suspended SyncMediaChannel.openMediaResource call. invokeSuspend saves the resumed
 * value, sets label's sign bit and re-enters openMediaResource, passing itself.
 */
package app.publication;

public final class ResumeResourceLoaderE extends qc.c {
    public Object result;
    public final SyncMediaChannel owner;
    public int label;

    public ResumeResourceLoaderE(SyncMediaChannel syncMediaChannel, qc.c continuation) {
        super(continuation);
        this.owner = syncMediaChannel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.openMediaResource(0, null, this);
    }
}
