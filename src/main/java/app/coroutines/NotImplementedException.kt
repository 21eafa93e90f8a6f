package app.coroutines

/**
 * An exception which indicates that some operation is not implemented.
 */
public class NotImplementedException
    : Error {
    /**
     * Creates an exception with the default message.
     */
    public constructor() : super("An operation is not implemented.") {}

    /**
     * Creates an exception with the specified detail [message].
     */
    public constructor(message: String) : super(message) {}

    /**
     * Creates an exception with the specified detail [message]; [ignored] is not used.
     */
    public constructor(message: String?, ignored: Int) : super(message) {}

    /**
     * Creates an exception with the specified detail [message] and [cause].
     */
    public constructor(message: String?, cause: Throwable?) : super(message, cause) {}
}
