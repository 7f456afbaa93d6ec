package contract;

/**
 * The presenter of a fragment; the shelf's listeners reach BookshelfPresenter through it.
 */
public interface FragmentHolder {
}
