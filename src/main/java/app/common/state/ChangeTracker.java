package app.common.state;

/**
 * Interface for objects that track changes.
 */
public interface ChangeTracker {
    /**
     * Check if there are changes.
     */
    boolean hasChanges();
}
