/*
 * Shows a dialog where the user picks a star rating and types a comment for a book. It inflates
 * dialog_rate_book and binds the rating bar, comment field and both buttons. Cancel gets a
 * RateDialogClickListener in mode 0 and confirm gets one in mode 1. The submitting flag is shared
 * with that listener so a second confirm tap is ignored while a request is running.
 */
package app.dialog

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.gallarex.booker.beans.SelfBook
import com.gallarex.booker.view.dialog.RatingBar
import com.jisuxs.jsrdapp.R
import com.gallarex.booker.utils.AppUtils
import text.lines.RateCallback

class RateBookDialog(context: Context, val book: SelfBook, val callback: RateCallback) :  BaseDialog(context) {
    lateinit var ratingBar: RatingBar
    lateinit var comment: EditText
    lateinit var cancel: TextView
    lateinit var confirm: TextView

    /**
     * The listener sets this to true before sending a request, and nothing in this class clears
     * it.
     */
    var submitting=false;
    override fun getLayoutId(): Int {
        return R.layout.dialog_rate_book
    }

    override fun bindViews(view: View) {
        // The non-null assertions throw if the layout lacks one of these ids, so the lateinit
        // fields are always set once bindViews returns.
        ratingBar = view.findViewById<RatingBar>(R.id.ratingBar)!!
        comment=view.findViewById<EditText>(R.id.comment)!!
        cancel = view.findViewById<TextView>(R.id.tvCancel)!!
        confirm = view.findViewById<TextView>(R.id.tvConfirm)!!
        cancel.setOnClickListener(RateDialogClickListener(this, 0))
        confirm.setOnClickListener(RateDialogClickListener(this, 1))
    }

    override fun show() {
        super.show()
        // Posting with a 100 ms delay puts the keyboard request on the view's queue, so it runs
        // after the dialog has been shown rather than inside show().
        comment.postDelayed({ AppUtils.showKeyboard(comment) }, 100)
    }
}
