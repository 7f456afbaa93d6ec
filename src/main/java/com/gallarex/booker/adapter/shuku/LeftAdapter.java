/*
 * Side list of Data tags. Each row shows the tag's index text, marks the text selected and shows a
 * left line only while the tag's isSelected is set. A click builds a ClickListener from this
 * adapter, the bound position, the tag and code 6. Callers set items directly. getSelectedIndex
 * reads the same selection flags back to report one index.
 */
package com.gallarex.booker.adapter.shuku;

import app.shelf.ClickListener;

import listener.CateTagListener;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gallarex.booker.beans.shuku.Data;
import com.gallarex.booker.holder.shuku.LeftHolder;
import com.jisuxs.jsrdapp.R;

import java.util.List;

import app.util.ListUtils;

public class LeftAdapter extends RecyclerView.Adapter {

    /**
     * Null counts as zero rows, and getSelectedIndex then returns "".
     */
    public List<Data> items;
    public final CateTagListener listener;
    public LeftAdapter(CateTagListener listener){
        this.listener = listener;
    }

    @Override

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = ListUtils.inflate(parent, R.layout.item_left, parent, false);
        return new LeftHolder(v);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LeftHolder leftHolder = (LeftHolder)holder;
        Data tag = (Data) items.get(position);
        leftHolder.titleText.setText(tag.index);
        leftHolder.titleText.setSelected(tag.isSelected);
        // INVISIBLE hides the line but still reserves its space in layout, unlike GONE.
        int lineVisiable = tag.isSelected?View.VISIBLE:View.INVISIBLE;
        leftHolder.leftLine.setVisibility(lineVisiable);
        // The position is fixed when the row is bound, so the listener carries that number until
        // the row is bound again.
        ClickListener clickListener = new ClickListener(this,position,tag,6);
        leftHolder.itemLayout.setOnClickListener(clickListener);
    }

    @Override
    public final int getItemCount() {
        return items ==null?0: items.size();
    }



    /**
     * Returns the index of the first selected item, or of item 0 when none is selected. For [A, B
     * selected, C selected] the loop stops at 1 and returns B.index. For [A, B] with neither
     * selected it returns A.index. A null or empty list returns "".
     */
    public final String getSelectedIndex(){
        int pos = 0;
        if(items ==null || items.isEmpty())return "";
        for(int i=0;i< items.size();i++){
            boolean isChecked = ((Data) items.get(i)).isSelected;
            if(isChecked){
                pos = i;
                break;
            }
        }
        Data item = (Data)items.get(pos);
        // A null element at the chosen position gives "" instead of an index.
        if(item ==null)return "";
        return item.index;
    }

}
