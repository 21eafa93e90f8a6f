package app.publication;

import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationIncomingResponse;

import java.io.ByteArrayOutputStream;

/**
 * Keeps the partly read stream across suspensions: the bridge, the bytes gathered so far, the last
 * chunk and the offset.
 */
public final class ResumePublicationApiO extends qc.c {
    public ReaderPublicationBridge helper;

    public ByteArrayOutputStream buffer;

    public Object result;

    public ReaderPublicationIncomingResponse.ResourceStreamNext nextChunk;

    public final ReaderPublicationBridge owner;

    public int label;
    public int offset;

    public ResumePublicationApiO(ReaderPublicationBridge readerPublicationBridge, qc.c continuation) {
        super(continuation);
        this.owner = readerPublicationBridge;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, so pumpResourceStream continues from label with
        // this buffer and offset rather than restarting.
        this.label |= Integer.MIN_VALUE;
        return this.owner.pumpResourceStream(0, null, this);
    }
}
