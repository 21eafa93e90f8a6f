package scoping;

/**
 * <p>Provides instances of class T. Each call to {@link #get()} returns an object of the requested type.</p>
 */
public interface Provider<T> extends javax.inject.Provider<T> {}
