package contract;

/**
 * The book store page that ShukuRankPresenter shows its results on.
 */
public interface ShukuView {
}
