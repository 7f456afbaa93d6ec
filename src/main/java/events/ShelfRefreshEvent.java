package events;

/**
 * Posted when the shelf must be read again from the database, e.g. after its sort order changed.
 */
public class ShelfRefreshEvent {
}
