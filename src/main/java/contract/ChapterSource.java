package contract;

/**
 * The reader's source of its book and chapters (the reader's presenter, BookDataSource).
 */
public interface ChapterSource {
}
