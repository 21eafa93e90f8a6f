/*
 * Where loaded data came from: memory, disk or network.
 */
package app.state;

public enum DataSource {
    MEMORY,
    DISK,
    NETWORK;
}
