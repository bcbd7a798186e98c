// Stand-in for XUI (not served here): a RecyclerView holder that sets text, text colour,
// visibility and click listeners on the item's views by id.
package com.xuexiang.xui.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public RecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /** Sets the text of the TextView with this id (text). */
    public RecyclerViewHolder text(int id, CharSequence value) {
        ((TextView) itemView.findViewById(id)).setText(value);
        return this;
    }

    /** Sets the click listener of the view with this id (click). */
    public RecyclerViewHolder click(int id, View.OnClickListener listener) {
        itemView.findViewById(id).setOnClickListener(listener);
        return this;
    }

    /** Sets the text colour of the TextView with this id from a colour resource (textColorId). */
    public RecyclerViewHolder textColorId(int id, int colorRes) {
        ((TextView) itemView.findViewById(id)).setTextColor(ContextCompat.getColor(itemView.getContext(), colorRes));
        return this;
    }

    /** Sets the visibility of the view with this id (visible). */
    public RecyclerViewHolder visible(int id, int visibility) {
        itemView.findViewById(id).setVisibility(visibility);
        return this;
    }
}
