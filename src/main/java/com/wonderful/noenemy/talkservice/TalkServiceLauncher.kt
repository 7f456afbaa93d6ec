package com.wonderful.noenemy.talkservice

import android.content.Context
import android.widget.Toast
import com.jisuxs.jsrdapp.R

/**
 * Tells the listener what became of the listening.
 */
object TalkServiceLauncher {
    /** The book has been read to its end. */
    @JvmStatic
    fun playFinish(context: Context) {
        Toast.makeText(context, R.string.listen_finish, Toast.LENGTH_SHORT).show()
    }
}
