package app.publication;

import app.reader2.DataSourceId;

/**
 * Holds the suspended state of loadPdfFromDataSource, including the data source id kept across
 * the suspension.
 */
public final class ResumeLocatorResolverG extends qc.c {
    public DataSourceId locator;
    public Object result;
    public final ReadingSystemEngineChannel owner;
    public int label;

    public ResumeLocatorResolverG(ReadingSystemEngineChannel readingSystemEngineChannel, qc.c continuation) {
        super(continuation);
        this.owner = readingSystemEngineChannel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption; the null arguments stand in for values already saved in
        // this frame, such as locator.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadPdfFromDataSource(null, null, this);
    }
}
