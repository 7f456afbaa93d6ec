/*
 * Shows the reader's rating strip for one book, choosing between a "not rated" layout and a
 * star-plus-emoji layout from the score saved in preferences. setupBook stores the book and
 * refreshes. updateScoreView can be called again after a score is saved, so the strip switches
 * views without being rebuilt. While no score exists, a tap calls the listener set through
 * setOnScoreListener. The text and arrow take the reader font color once, at construction.
 */
package com.gallarex.booker.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.gallarex.booker.JiSuApplication
import com.gallarex.booker.beans.SelfBook
import com.gallarex.booker.utils.PrefsHelper
import com.gallarex.booker.view.dialog.RatingBar
import com.jisuxs.jsrdapp.R
import app.reader.ReaderSettings

class ReaderRatingBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    constructor(context: Context) : this(context, null)

    val view: View = inflate(context, R.layout.view_reader_rating_bar, this)
    val noRateLayout: View = view.findViewById<View>(R.id.no_rate_layout)!!
    val text: TextView = view.findViewById<TextView>(R.id.text)!!
    val arrow: ImageView = view.findViewById<ImageView>(R.id.arrow)!!
    val scoreLayout: View = view.findViewById<View>(R.id.score_layout)!!
    val emoji: ImageView = view.findViewById<ImageView>(R.id.emoji)!!
    val ratingBar: RatingBar = view.findViewById<RatingBar>(R.id.ratingBar)!!
    val sp: PrefsHelper = PrefsHelper.getInstance(JiSuApplication.instance)
    var book: SelfBook? = null
    private var scoreListener: (() -> Unit)? = null
    val scoreList: List<Int> = listOf(R.drawable.ic_star_1, R.drawable.ic_star_2, R.drawable.ic_star_3, R.drawable.ic_star_4, R.drawable.ic_star_5)

    init {
        val textColor = ReaderSettings.getInstance().fontColor
        text.setTextColor(textColor)
        arrow.imageTintList = ColorStateList.valueOf(textColor)
    }

    fun setOnScoreListener(call: () -> Unit) {
        this.scoreListener = call
    }

    fun setupBook(book: SelfBook) {
        this.book = book
        updateScoreView()
    }

    fun updateScoreView() {
        val book = book ?: return

        // 评分按 "书名_id" 保存
        val bookKey = "${book.bookName}_${book._id}"
        // -1 is the marker for "no score saved", so any stored value other than -1 counts as
        // rated.
        val score = sp.prefs.getInt(bookKey, -1)
        if (score == -1) {
            noRateLayout.visibility = View.VISIBLE
            scoreLayout.visibility = View.GONE
            // The listener is looked up when the tap happens, so setOnScoreListener may be called
            // before or after setupBook.
            this.view.setOnClickListener { scoreListener?.invoke() }

        } else {
            scoreLayout.visibility = View.VISIBLE
            noRateLayout.visibility = View.GONE

            ratingBar.setStar(score)

            // Clamps the score to 1..5 and shifts it to a 0-based index into scoreList: a score of
            // 3 gives index 2, 0 gives index 0, and 7 gives index 4.
            val startNum = score.coerceIn(1, 5) - 1
            val scoreResId = scoreList[startNum]
            emoji.setImageResource(scoreResId)
            // 已评分后点击不再触发评分
            this.view.setOnClickListener { }
        }
    }

    companion object {
        const val defaultScore = 0
    }
}
