/*
 * Checks IntroductionActivity, the book detail screen, against the inherited stub server: title,
 * author and category text, adding to the shelf, opening the reader, related books, tag links to
 * LabelActivity, and the error state for an unknown id. Each test opens the screen with open and
 * waits for book to load before asserting. shelf reads the SelfBook row straight from AppDatabase,
 * and clearShelf empties that table after every test so a book added in one test isn't found in
 * the next.
 */
package com.gallarex.booker.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.gallarex.booker.beans.SelfBook;
import com.gallarex.booker.beans.cate.CateBook;
import com.gallarex.booker.dao.SelfBookDao;
import com.jisuxs.jsrdapp.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import db.AppDatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntroductionActivityTest extends ServerTest {

    /**
     * Launches the detail screen for the given id with an empty KEY_BOOK_NAME and runs it through
     * setup.
     */
    static IntroductionActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntroductionActivity.class);
        intent.putExtra("KEY_BOOK_ID", id);
        intent.putExtra("KEY_BOOK_NAME", "");
        return Robolectric.buildActivity(IntroductionActivity.class, intent).setup().get();
    }

    static SelfBook shelf(String id) {
        // Queries SelfBookDao by _id; unique gives the single match, or null when the book isn't
        // shelved, which the unknown-book test relies on.
        return AppDatabase.getInstance().selfBookDao.queryBuilder().where(SelfBookDao.Properties._id.eq(id)).build().unique();
    }

    @Test
    public void detailShowsTheBookAddsItToTheShelfAndReadOpensTheReader() throws Exception {
        IntroductionActivity activity = open("b2003");
        waitFor(() -> activity.book != null);
        assertEquals("雾城旧案", activity.tvBookTitle.getText().toString());
        assertEquals("沈默言 著", activity.tvAuthor.getText().toString());
        assertTrue(activity.cateAndWords.getText().toString().startsWith("推理探案 · "));
        // No other book of the female side shares its category or a tag.
        assertTrue(activity.presenter.container.getBooks().getData().isEmpty());

        // Adding writes the book to the shelf and relabels the button with add_already.
        activity.addBook.performClick();
        assertEquals("雾城旧案", shelf("b2003").bookName);
        assertEquals(activity.getString(R.string.add_already), activity.addBook.getText().toString());

        // Reading starts BookContentActivity with the book as a SelfBook parcel under KEY_BOOK.
        activity.findViewById(R.id.beginRead).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookContentActivity.class.getName(), next.getComponent().getClassName());
        SelfBook book = next.getParcelableExtra(BookContentActivity.KEY_BOOK);
        assertEquals("b2003", book._id);
    }

    @Test
    public void relatedBooksShowAndATapOpensTheirDetail() throws Exception {
        IntroductionActivity activity = open("b1001");
        waitFor(() -> activity.book != null);
        RecyclerView related = activity.findViewById(R.id.relative_recyclerview);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relative_container).getVisibility());
        assertTrue(related.getAdapter().getItemCount() > 0);
        // Measures and lays the list out by hand at 1000×1000 so it has child rows to click.
        related.measure(1000, 1000);
        related.layout(0, 0, 1000, 1000);
        related.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntroductionActivity.class.getName(), next.getComponent().getClassName());
        // A related book opens another detail screen, for a different id.
        assertTrue(!"b1001".equals(next.getStringExtra("KEY_BOOK_ID")));
    }

    @Test
    public void aTagOpensItsBooksOfTheBooksSide() throws Exception {
        IntroductionActivity activity = open("b2003");
        waitFor(() -> activity.book != null);
        ViewGroup tags = activity.findViewById(R.id.tags);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tagsLayout).getVisibility());
        // The book shows 3 tags; the third is clicked next.
        assertEquals(3, tags.getChildCount());
        // 冒险 of the female side: the male books with this tag are not listed.
        tags.getChildAt(2).performClick();
        // Builds LabelActivity from the intent the tag click recorded, since Robolectric records
        // the start without launching it.
        LabelActivity label = Robolectric.buildActivity(LabelActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        waitFor(() -> label.adapter.getItemCount() == 1);
        assertEquals("雾城旧案", ((CateBook) label.adapter.books.get(0)).bookName);
    }

    @After
    public void clearShelf() {
        AppDatabase.getInstance().selfBookDao.deleteAll();
    }

    @Test
    public void unknownBookShowsTheErrorAndNothingIsAdded() throws Exception {
        IntroductionActivity activity = open("b9999");
        // An unknown id shows the error and hides the details; the add and read buttons then do
        // nothing: nothing is shelved and no activity starts.
        waitFor(() -> activity.error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.detailLayout.getVisibility());
        activity.addBook.performClick();
        activity.findViewById(R.id.beginRead).performClick();
        assertEquals(null, shelf("b9999"));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
