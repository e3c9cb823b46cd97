package app.persistence.converters;

import java.util.Date;

/**
 * Type converters to handle Date serialization.
 * Converts Date objects to timestamp (Long) for storage and back.
 */
public final class DateConverters {

    /**
     * Converts a Date to a timestamp (Long) for storage.
     *
     * @param date The Date to convert.
     * @return The timestamp in milliseconds, or null if date is null.
     */
    public final Long toTimestamp(Date date) {
        return date != null ? Long.valueOf(date.getTime()) : null;
    }

    /**
     * Converts a timestamp (Long) back to a Date.
     *
     * @param timestamp The timestamp in milliseconds, or null.
     * @return The Date object, or null if timestamp is null or 0.
     */
    public final Date fromTimestamp(Long timestamp) {
        // A stored 0 reads back as null rather than the epoch, so an epoch Date does not
        // round-trip.
        return timestamp != null && timestamp != 0 ? new Date(timestamp.longValue()) : null;
    }
}
