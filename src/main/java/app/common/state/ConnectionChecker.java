package app.common.state;

/**
 * Interface for objects that check the network connection.
 */
public interface ConnectionChecker {
    /**
     * Check if the device is online.
     */
    boolean isOnline();
}
