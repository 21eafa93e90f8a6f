package gate;

/**
 * Interface for a utility that gates the execution of work.
 */
public interface ServiceGate {

    /**
     * Returns whether the caller is allowed to begin a new piece of work.
     */
    boolean isAvailable();

    /**
     * Shuts down the gate.
     */
    void shutdown();
}
