/*
 * Shows the items of a menu resource as a vertical list of plain text rows and reports a tapped
 * row as its MenuItem. The constructor inflates the menu once, and the adapter and the click
 * handler read that same Menu by position, so row N always stands for menu.getItem(N).
 */
package app.widget.menu.sheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.ItemClickSupport;

public class MenuSheetView extends RecyclerView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    public MenuSheetView(Context context, int menuRes, OnMenuItemClickListener listener) {
        super(context);
        // A PopupMenu is used only to inflate the resource into a Menu object; it is never shown,
        // so the anchor view does not matter.
        PopupMenu popupMenu = new PopupMenu(context, this);
        popupMenu.inflate(menuRes);
        Menu menu = popupMenu.getMenu();
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // ViewHolder is abstract, so an empty anonymous subclass is created around the
                // inflated row.
                return new ViewHolder(LayoutInflater.from(context)
                        .inflate(android.R.layout.simple_list_item_1, parent, false)) {};
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(menu.getItem(position).getTitle());
            }

            @Override
            public int getItemCount() {
                return menu.size();
            }
        });
        // The clicked adapter position indexes straight into the menu, and the listener's boolean
        // result is not used here.
        ItemClickSupport.from(this).setOnItemClickListener(
                (recyclerView, position, v) -> listener.onMenuItemClick(menu.getItem(position)));
    }
}
