package events;

/**
 * Posted when the night switch changes the theme; views showing the switch read it again.
 */
public class ThemeEvent {
}
