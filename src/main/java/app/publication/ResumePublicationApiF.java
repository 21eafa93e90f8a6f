package app.publication;

import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationIncomingResponse;

import java.io.ByteArrayOutputStream;

/**
 * Keeps a starting resource stream across suspensions: the start response, the bytes gathered so
 * far and the resumed input.
 */
public final class ResumePublicationApiF extends qc.c {
    public Object helper;

    public ByteArrayOutputStream buffer;

    public ReaderPublicationIncomingResponse.ResourceStreamStart start;

    public final ReaderPublicationBridge owner;

    public Object input;

    public int label;

    public ResumePublicationApiF(ReaderPublicationBridge readerPublicationBridge, qc.c continuation) {
        super(continuation);
        this.owner = readerPublicationBridge;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resumed value goes to input here, not a field named result as in the other frames.
        this.input = result;
        // The sign bit marks a resumption, so readResourceBytes continues with this buffer and
        // start response rather than opening another stream.
        this.label |= Integer.MIN_VALUE;
        return this.owner.readResourceBytes(0, null, this);
    }
}
