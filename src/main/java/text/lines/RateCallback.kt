package text.lines

/**
 * Told the rating once RateBookDialog's rating has been sent.
 */
fun interface RateCallback {
    fun invoke(rating: Int)
}
