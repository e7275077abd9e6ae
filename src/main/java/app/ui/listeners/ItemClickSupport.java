/*
 * Gives a RecyclerView item click and long-click callbacks by putting shared view listeners on
 * each child as it is attached to the window. One helper is stored as a tag on the RecyclerView,
 * so from() returns the existing helper instead of adding another attach listener. Callers set
 * callbacks through chainable setters. On each tap the child view is resolved to its view holder,
 * and its adapter position is passed to the callback.
 */
package app.ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import yk.saray.village.R;

public class ItemClickSupport {

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, int position, View v);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView recyclerView, int position, View v);
    }

    public final RecyclerView recyclerView;
    public OnItemClickListener itemClickListener;
    public OnItemLongClickListener itemLongClickListener;

    public View.OnClickListener onClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (itemClickListener != null) {
                        final RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                        // The position is read from the holder at tap time, so it follows adapter
                        // changes made after binding. During pending adapter updates it can be
                        // RecyclerView.NO_POSITION.
                        itemClickListener.onItemClick(recyclerView, holder.getAdapterPosition(), v);
                    }
                }
            };

    public View.OnLongClickListener onLongClickListener =
            new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(final View v) {
                    if (itemLongClickListener != null) {
                        final RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                        return itemLongClickListener.onItemLongClick(recyclerView, holder.getAdapterPosition(), v);
                    }
                    // Returning false leaves the long press unconsumed when no callback is set.
                    return false;
                }
            };

    public RecyclerView.OnChildAttachStateChangeListener attachStateListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    // Listeners are only attached when a callback exists at attach time. A
                    // callback set later reaches only children attached after that, because views
                    // already on screen are not revisited.
                    if (itemClickListener != null) {
                        view.setOnClickListener(onClickListener);
                    }
                    if (itemLongClickListener != null) {
                        view.setOnLongClickListener(onLongClickListener);
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {

                }
            };

    /**
     * Tags the RecyclerView with this helper and registers the attach listener. from() relies on
     * the tag to reuse an existing helper.
     */
    public ItemClickSupport(final RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setTag(R.id.item_click_support, this);
        this.recyclerView.addOnChildAttachStateChangeListener(attachStateListener);
    }

    public static ItemClickSupport from(final RecyclerView recyclerView) {
        ItemClickSupport support = (ItemClickSupport) recyclerView.getTag(R.id.item_click_support);
        if (support == null) {
            support = new ItemClickSupport(recyclerView);
        }
        return support;
    }

    /**
     * Returns this so both setters can be chained. Setting null makes the click listener on
     * existing children do nothing, through the null check in onClick.
     */
    public ItemClickSupport setOnItemClickListener(final OnItemClickListener listener) {
        itemClickListener = listener;
        return this;
    }

    public ItemClickSupport setOnItemLongClickListener(final OnItemLongClickListener listener) {
        itemLongClickListener = listener;
        return this;
    }
}
