package com.gallarex.booker.fragment;

import androidx.fragment.app.Fragment;

import app.dialog.RecoverDialog;

/**
 * The bookshelf list of the main screen's first tab.
 */
public class BookselfSubFragment extends Fragment {
    public RecoverDialog recoverDialog;
}
