package app.listener;

import com.gallarex.booker.JiSuApplication;
import com.gallarex.booker.utils.PrefsHelper;

import app.dialog.DialogActionListener;
import events.ShelfRefreshEvent;
import org.greenrobot.eventbus.EventBus;

/**
 * Options of a selector dialog. Kind 7 is the shelf sort: the first option sorts by update time
 * (KEY_SHOW_SORT_TYPE_1 = 0), the second by read time (1); the shelf is then shown again.
 */
public final class DialogListener implements DialogActionListener {
    public final int kind;

    public DialogListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onDefaultAction() {
    }

    @Override
    public void onFirstAction() {
        switch (kind) {
            case 7:
                setSortType(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSecondAction() {
        switch (kind) {
            case 7:
                setSortType(1);
                break;
            default:
                break;
        }
    }

    private void setSortType(int type) {
        PrefsHelper.getInstance(JiSuApplication.instance).putInt("KEY_SHOW_SORT_TYPE_1", type);
        EventBus.getDefault().post(new ShelfRefreshEvent());
    }
}
