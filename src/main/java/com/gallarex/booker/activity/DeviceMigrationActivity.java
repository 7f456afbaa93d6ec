package com.gallarex.booker.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallarex.booker.activity.base.BaseActivity;
import com.gallarex.booker.beans.SelfBook;
import com.gallarex.booker.beans.SelfList;
import com.gallarex.booker.dialog.NewDeviceDialogFragment;
import com.gallarex.booker.utils.AppUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jisuxs.jsrdapp.R;

import api.ApiService;
import app.callbacks.EmptyPresenter;
import app.net.ApiClient;
import db.AppDatabase;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import mvp.BasePresenter;

/**
 * Moves the shelf from an old phone to this one. The old phone shows its code as a QR code; the new
 * phone scans it (NewDeviceDialogFragment), the server hands over the old phone's books, and after
 * the result the main screen opens.
 */
public class DeviceMigrationActivity extends BaseActivity<EmptyPresenter> {

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_migration;
    }

    @Override
    public BasePresenter createPresenter() {
        return new EmptyPresenter(6);
    }

    @Override
    public void setupViews() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.old_device).setOnClickListener(v -> showOldDeviceCode());
        findViewById(R.id.new_device).setOnClickListener(v ->
                new NewDeviceDialogFragment().show(getSupportFragmentManager(), "NewDeviceDialogFragment"));
    }

    /**
     * This phone is the old one: its device id, as text and as a QR code.
     */
    public void showOldDeviceCode() {
        String code = AppUtils.getDeviceId();
        Dialog dialog = new Dialog(this, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_old_device_code);
        ((TextView) dialog.findViewById(R.id.code)).setText(code);
        ((ImageView) dialog.findViewById(R.id.ivImg)).setImageBitmap(qrCode(code, 480));
        dialog.findViewById(R.id.close).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    static Bitmap qrCode(String text, int size) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }

    /**
     * This phone is the new one and read the old phone's code: the server gives the old phone's
     * books, which join the shelf unless already there.
     */
    public void migrate(String oldDevice) {
        String newDevice = AppUtils.getDeviceId();
        if (oldDevice.equals(newDevice)) {
            showResult(false, getString(R.string.code_error));
            return;
        }
        disposables.add(ApiClient.createRetrofit().create(ApiService.class).migrateDevice(oldDevice, newDevice)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMigrated, e -> {
                    AppUtils.logError("DeviceMigration", String.valueOf(e.getMessage()));
                    showResult(false, getString(R.string.network_error));
                }));
    }

    public void onMigrated(SelfList answer) {
        if (answer.code != 0 || answer.data == null) {
            showResult(false, getString(answer.code == 404 ? R.string.no_old_device_record : R.string.migration_fail));
            return;
        }
        int added = 0;
        for (SelfBook book : answer.data) {
            if (AppDatabase.getInstance().selfBookDao.load(book._id) == null) {
                AppDatabase.getInstance().selfBookDao.insert(book);
                added++;
            }
        }
        showResult(true, added == 0 ? getString(R.string.migration_book_fail_all_duplication)
                : getString(R.string.migration_book_suc, added));
    }

    /**
     * After a migration the result's button opens the main screen (ActivityAction) in place of
     * this one; after a failure it only closes the result.
     */
    public void showResult(boolean success, String text) {
        Dialog dialog = new Dialog(this, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_migration_result);
        ((TextView) dialog.findViewById(R.id.result_title)).setText(success ? R.string.migration_success : R.string.migration_fail);
        ((TextView) dialog.findViewById(R.id.result)).setText(text);
        dialog.findViewById(R.id.confirm).setOnClickListener(v -> {
            dialog.dismiss();
            if (success) {
                new ActivityAction(this, 1).invoke();
                finish();
            }
        });
        dialog.show();
    }
}
