package readmenu;

/**
 * The screen that hosts the reading menu.
 */
public interface ContentHost {
}
