/*
 * Supplies the shared edit mode of book lists; subclasses give the list, its adapter, the confirm
 * text and the removal. bindEditBar wires the bottom bar and must run before the other methods
 * here, since they all use its views. Every element of books() is treated as a SelfBook whose
 * isChecked flag carries the selection, and each change redraws the whole adapter and recounts the
 * bar.
 */
package com.gallarex.booker.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallarex.booker.beans.SelfBook;
import com.gallarex.booker.fragment.base.BaseFragment;
import com.gallarex.booker.utils.AppUtils;
import com.jisuxs.jsrdapp.R;

import app.dialog.ConfirmDialog;
import app.dialog.DialogCallback;
import mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of books with an edit mode (the shelf and the history): books are checked, all at once or
 * one by one, and the checked ones are removed after a confirm.
 */
public abstract class EditableBooksFragment<P extends BasePresenter> extends BaseFragment<P> {
    public boolean isEditMode;
    public View editBar;
    public TextView selectAllView;
    public TextView deleteView;

    /** The books shown, or null before the first load. */
    public abstract List books();

    public abstract RecyclerView.Adapter<?> listAdapter();

    /** The confirm's question for removing count books. */
    public abstract String deleteQuestion(int count);

    /**
     * Receives only the checked books, and only after the user has confirmed.
     */
    public abstract void removeBooks(List<SelfBook> books);

    public void bindEditBar(View view) {
        editBar = view.findViewById(R.id.layout_bottom);
        selectAllView = view.findViewById(R.id.select_all);
        deleteView = view.findViewById(R.id.delete);
        // Select-all toggles: with all 3 of 3 books checked a tap unchecks them all, with 2 of 3
        // checked it checks the third.
        selectAllView.setOnClickListener(v -> checkAll(!allChecked()));
        deleteView.setOnClickListener(v -> confirmDeleteChecked());
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> setEditMode(false));
    }

    /**
     * Checks are cleared both on entering and on leaving, so each edit session starts with nothing
     * checked.
     */
    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
        if (books() != null) {
            for (Object book : books()) {
                ((SelfBook) book).isChecked = false;
            }
        }
        editBar.setVisibility(editMode ? View.VISIBLE : View.GONE);
        listAdapter().notifyDataSetChanged();
        updateSelectedCount();
    }

    public void updateSelectedCount() {
        int count = getCheckedBooks().size();
        // With no book checked the button reads plain delete; with 2 checked it shows the count
        // form with 2.
        deleteView.setText(count == 0 ? getString(R.string.delete) : getString(R.string.delete_count, count));
        // The label offers the opposite action: cancel-all once every book is checked, check-all
        // otherwise.
        selectAllView.setText(allChecked() ? R.string.cancelcheckall : R.string.bookscheckall);
    }

    public List<SelfBook> getCheckedBooks() {
        List<SelfBook> checked = new ArrayList<>();
        if (books() != null) {
            for (Object book : books()) {
                if (((SelfBook) book).isChecked) {
                    checked.add((SelfBook) book);
                }
            }
        }
        return checked;
    }

    public boolean allChecked() {
        // A null or empty list never counts as all checked, so select-all on it calls
        // checkAll(true), which changes nothing.
        return books() != null && !books().isEmpty() && getCheckedBooks().size() == books().size();
    }

    public void checkAll(boolean checked) {
        if (books() != null) {
            for (Object book : books()) {
                ((SelfBook) book).isChecked = checked;
            }
        }
        listAdapter().notifyDataSetChanged();
        updateSelectedCount();
    }

    public void confirmDeleteChecked() {
        // The list is taken now, so the confirm removes the books that were checked when the
        // button was pressed.
        List<SelfBook> checked = getCheckedBooks();
        if (checked.isEmpty()) {
            AppUtils.showToastRes(R.string.never_checked_anyone);
            return;
        }
        ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), 0);
        ((TextView) confirmDialog.descView).setText(deleteQuestion(checked.size()));
        ((TextView) confirmDialog.confirmView).setTextColor(getResources().getColor(R.color.color_E20000));
        confirmDialog.setCallback(new DialogCallback() {
            @Override
            public void onConfirm() {
                // Edit mode ends only after the removal, which clears the remaining checks and
                // hides the bar.
                removeBooks(checked);
                setEditMode(false);
            }

            @Override
            public void onCancel() {
            }
        });
        confirmDialog.show();
    }
}
