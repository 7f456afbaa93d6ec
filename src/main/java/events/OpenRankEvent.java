package events;

/**
 * Posted to open the book store's first rank list.
 */
public class OpenRankEvent {
}
