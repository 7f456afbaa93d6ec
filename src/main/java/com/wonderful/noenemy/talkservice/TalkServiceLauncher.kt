package com.wonderful.noenemy.talkservice

import android.content.Context
import android.widget.Toast
import com.gallarex.booker.activity.BookContentActivity
import com.gallarex.booker.beans.SelfBook
import com.gallarex.booker.listen.ListenService
import com.jisuxs.jsrdapp.R

/**
 * Tells the listener what became of the listening.
 */
object TalkServiceLauncher {
    /** Listening goes on for book from the reader's page. */
    @JvmStatic
    fun start(activity: BookContentActivity, book: SelfBook) {
        val loader = activity.pageLoader ?: return
        ListenService.startSpeech(activity, loader.pageText, 0, book)
    }

    /** The book has been read to its end. */
    @JvmStatic
    fun playFinish(context: Context) {
        Toast.makeText(context, R.string.listen_finish, Toast.LENGTH_SHORT).show()
    }
}
