package listener;

/**
 * Taps on a search suggestion. idea is the suggestion as listed, shown the same in the app's
 * language.
 */
public interface IdeaClickListener {
    void onIdeaClick(String idea, String shown);
}
