package app.callbacks;

import com.gallarex.booker.JiSuApplication;
import com.gallarex.booker.beans.SelfBook;
import com.gallarex.booker.beans.SelfList;
import com.gallarex.booker.data.CustomObserver;
import com.gallarex.booker.utils.AppUtils;
import com.gallarex.booker.utils.PrefsHelper;
import com.gallarex.booker.utils.ThreadUtils;

import app.task.DispatchRunnable;
import cache.SelfBookRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the starter books of the first run. They are stored, the first-load flag is set and the
 * shelf is shown from the database; then the shelf checks for books of an earlier install.
 */
public final class ShelfObserver extends CustomObserver {
    public final BookshelfPresenter presenter;
    public final int kind;

    public ShelfObserver(BookshelfPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void onNext(Object obj) {
        SelfList selfList = (SelfList) obj;
        presenter.selfList = selfList;
        // Any other code leaves the flag unset, so the next start asks again.
        if (selfList.code != 0 || selfList.data == null) {
            presenter.loadLocal();
            return;
        }
        List<SelfBook> added = new ArrayList<>();
        for (SelfBook book : selfList.data) {
            // A book already on the shelf keeps its stored row and reading state.
            if (book != null && !SelfBookRepository.existsById(book._id)) {
                added.add(book);
            }
        }
        SelfBookRepository.saveBooks(added);
        PrefsHelper.getInstance(JiSuApplication.instance).putBoolean("KEY_IS_FIRST_LOADBOOK", true);
        presenter.postBooks(added, true);
        presenter.loadLocal();
        ThreadUtils.postDelayed(0L, new DispatchRunnable(presenter.view, 7));
    }

    @Override
    public void onError(Throwable e) {
        AppUtils.logError("ShelfObserver", "starter books failed: " + e.getMessage());
        // The stored books, if any, are shown; the flag stays unset.
        presenter.loadLocal();
    }
}
