package app.publication;

import app.reader2.ResourceProviderId;

/**
 * Holds the suspended state of loadEpubWithResourceProvider, including the resource provider id
 * kept across the suspension.
 */
public final class ResumeLocatorResolverJ extends qc.c {
    public ResourceProviderId locator;
    public Object result;
    public final ReadingSystemEngineChannel owner;
    public int label;

    public ResumeLocatorResolverJ(ReadingSystemEngineChannel readingSystemEngineChannel, qc.c continuation) {
        super(continuation);
        this.owner = readingSystemEngineChannel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption; the null arguments stand in for values already saved in
        // this frame, such as the provider id.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadEpubWithResourceProvider(null, null, this);
    }
}
