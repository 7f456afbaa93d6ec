package com.gallarex.booker.activity;

import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallarex.booker.activity.base.BaseActivity;
import com.gallarex.booker.adapter.main.ReportAdapter;
import com.gallarex.booker.beans.UploadData;
import com.gallarex.booker.utils.AppUtils;
import com.jisuxs.jsrdapp.R;

import app.callbacks.ReportState;
import mvp.BasePresenter;
import view.ReportView;

/**
 * Feedback: a reason picked from the server's list, a text typed, then uploaded. KEY_FEED_BACK
 * asks for the feedback reasons, otherwise the error reasons are listed.
 */
public class ReportActivity extends BaseActivity<ReportState> implements ReportView {
    public ReportAdapter adapter;
    public EditText etReport;
    public RecyclerView recyclerReport;
    /**
     * The id of the picked reason; empty until one is picked.
     */
    public String reasonId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_reprot;
    }

    @Override
    public BasePresenter createPresenter() {
        return new ReportState(0);
    }

    @Override
    public void setupViews() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        etReport = findViewById(R.id.etReport);
        recyclerReport = findViewById(R.id.recyclerReport);
        adapter = new ReportAdapter(this);
        recyclerReport.setLayoutManager(new LinearLayoutManager(this));
        recyclerReport.setAdapter(adapter);
        findViewById(R.id.tvSubmit).setOnClickListener(v -> submit());
    }

    @Override
    public void requestInitData() {
        presenter.loadReportTypes(getIntent().getBooleanExtra("KEY_FEED_BACK", false));
        // The cached reasons show until the server answers.
        if (presenter.reportData != null && presenter.reportData.types != null) {
            adapter.data = presenter.reportData.types;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Uploads the picked reason and the typed text; either missing is refused with a toast.
     */
    public void submit() {
        String content = etReport.getText().toString().trim();
        if (TextUtils.isEmpty(reasonId)) {
            AppUtils.showToastRes(R.string.report_choose);
            return;
        }
        if (TextUtils.isEmpty(content)) {
            AppUtils.showToastRes(R.string.report_input);
            return;
        }
        UploadData data = new UploadData();
        data.type = reasonId;
        data.content = content;
        data.imei = AppUtils.getDeviceId();
        data.app_name = getPackageName();
        presenter.upload(data);
    }
}
