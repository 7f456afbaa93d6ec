package reader.page;

/**
 * A single-slot holder that wraps a {@link ChapterLayout} for
 * the reading engine.
 *
 * @see PageLoader
 */
public final class ChapterHolder {

    /**
     * The nullable chapter layout data.
     */
    public ChapterLayout chapter;
}
