package gate;

/**
 * A ServiceGate implementation which always allows tasks to proceed.
 */
public final class AlwaysOpenGate implements ServiceGate {

    /**
     * Stateless, so one shared instance serves all callers, and shutdown has no effect.
     */
    public static final AlwaysOpenGate INSTANCE = new AlwaysOpenGate();

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void shutdown() {
        // Do nothing.
    }
}
