package app.feature;

import com.gallarex.booker.beans.FeatureBooks;

/**
 * Taps on a book of the featured lists; isToday tells the today list from the others.
 */
public interface FeatureBooksListener {
    void onBookClick(FeatureBooks book, boolean isToday);
}
