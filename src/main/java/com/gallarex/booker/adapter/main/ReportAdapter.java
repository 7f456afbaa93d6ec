/*
 * Lists the Reports in data as item_report rows, each a single TextView that shows the reason name
 * and whose selected state mirrors report.isChecked. Each tap goes to a ClickListener given this
 * adapter, the report and its position, and the kind depends on whether callback is a
 * ReportActivity. getReports hands out the live list, so changes made through it show once the
 * adapter is notified.
 */
package com.gallarex.booker.adapter.main;

import app.shelf.ClickListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallarex.booker.activity.ReportActivity;
import com.gallarex.booker.beans.Reports;
import com.jisuxs.jsrdapp.R;

import java.util.ArrayList;
import java.util.List;

import view.ReportView;

/**
 * The report reasons of ReportActivity, one row each; the picked one is shown selected.
 */
public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ReportHolder> {
    public final ReportView callback;
    public List<Reports> data = new ArrayList<>();

    public ReportAdapter(ReportView callback) {
        this.callback = callback;
    }

    public List<Reports> getReports() {
        // Returns the list itself, so a caller that flips isChecked on an entry changes what the
        // next bind draws.
        return data;
    }

    @Override
    public ReportHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report, parent, false);
        return new ReportHolder(v);
    }

    @Override
    public void onBindViewHolder(ReportHolder holder, int position) {
        Reports report = data.get(position);
        holder.tvReport.setText(report.name);
        // The selected look comes only from isChecked, so a row changes only after its bean
        // changes and the row is rebound.
        holder.tvReport.setSelected(report.isChecked);
        // Single choice: kind 2 for the feedback screen, kind 4 for the reader's error report.
        holder.itemView.setOnClickListener(new ClickListener(this, report, position, callback instanceof ReportActivity ? 2 : 4));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Looks tvReport up once per created view, so binds skip findViewById.
     */
    public static class ReportHolder extends RecyclerView.ViewHolder {
        public final TextView tvReport;

        public ReportHolder(View itemView) {
            super(itemView);
            tvReport = itemView.findViewById(R.id.tvReport);
        }
    }
}
