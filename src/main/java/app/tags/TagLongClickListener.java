package app.tags;

import android.view.View;

import com.dl7.tag.TagView;

/**
 * A {@link View.OnLongClickListener} for a {@link TagView} that consumes the long click.
 */
public final class TagLongClickListener implements View.OnLongClickListener {
    public final TagView tagView;

    public TagLongClickListener(TagView tagView) {
        this.tagView = tagView;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
