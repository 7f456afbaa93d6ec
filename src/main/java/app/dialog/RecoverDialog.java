/*
 * checkAndRecover sends the request on an io thread and hands the answer to offer on the main
 * thread. offer fills missing and shows a ConfirmDialog with this object as its callback;
 * onConfirm or onCancel then uses and empties that list. Request errors are only logged.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.gallarex.booker.beans.SelfBook;
import com.gallarex.booker.beans.SelfList;
import com.gallarex.booker.local.AppPrefs;
import com.gallarex.booker.utils.AppUtils;
import com.jisuxs.jsrdapp.R;

import api.ApiService;
import app.net.ApiClient;
import cache.SelfBookRepository;
import events.ShelfRefreshEvent;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers to bring back the bookshelf of an earlier install. The server keeps the shelf each device
 * reports (getFirstBooks with type "1" answers it); books of it that are not on this shelf are
 * stored again once the user confirms.
 */
public final class RecoverDialog implements DialogCallback {
    public final Context context;
    public final List<SelfBook> missing = new ArrayList<>();

    public RecoverDialog(Context context) {
        this.context = context;
    }

    public void checkAndRecover() {
        // This is 1 when the reader is not marked as a boy, and 0 otherwise.
        int sex = !AppPrefs.isBoy() ? 1 : 0;
        ApiClient.createRetrofit().create(ApiService.class).getFirstBooks(sex, AppUtils.getDeviceId(), AppUtils.language, "1")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::offer, e -> AppUtils.logError("RecoverDialog", "check failed: " + e.getMessage()));
    }

    public void offer(SelfList selfList) {
        // Cleared first so that books from an earlier check do not pile up.
        missing.clear();
        if (selfList.code != 0 || selfList.data == null) {
            return;
        }
        for (SelfBook book : selfList.data) {
            // Null entries and books whose _id is already stored are skipped; the dialog text
            // shows how many books are left.
            if (book != null && !SelfBookRepository.existsById(book._id)) {
                missing.add(book);
            }
        }
        // Nothing to bring back, or the screen is gone: no dialog.
        if (missing.isEmpty() || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        ConfirmDialog confirmDialog = new ConfirmDialog(context, 0);
        ((TextView) confirmDialog.titleView).setText(R.string.recoverconformtitle);
        confirmDialog.titleView.setVisibility(View.VISIBLE);
        ((TextView) confirmDialog.descView).setText(context.getString(R.string.recoverconformdesc, missing.size()));
        confirmDialog.setCallback(this);
        confirmDialog.show();
    }

    @Override
    public void onConfirm() {
        // Stores the missing books, then posts ShelfRefreshEvent so that EventBus subscribers can
        // reload the shelf.
        SelfBookRepository.saveBooks(missing);
        missing.clear();
        EventBus.getDefault().post(new ShelfRefreshEvent());
    }

    @Override
    public void onCancel() {
        // Declining drops the list, and nothing is stored.
        missing.clear();
    }
}
