package ids;

/**
 * Base of the reading system's int-valued identifiers (DataSourceId, ResourceProviderId); each
 * subclass holds its value and defines equality on it.
 */
public abstract class NumericId {
}
