/*
 * Binds DefaultMenu entries into R.layout.item_menu cells for a RecyclerView. Subclasses change
 * only mark(position), which onBindViewHolder calls on every bind, so a cell's mark can follow the
 * current list contents.
 */
package app.prineria.mcity.cirebon.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.prineria.mcity.cirebon.R;
import app.prineria.mcity.cirebon.model.DefaultMenu;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * A menu cell over the caller's own list: icon and name, with an edit mark on marked cells.
 */
public class MenuCellAdapter extends RecyclerView.Adapter<MenuCellAdapter.Holder> {
    /**
     * The caller's list itself, not a copy; changes show once the caller notifies the adapter.
     */
    protected final ArrayList<DefaultMenu> menus;

    public MenuCellAdapter(ArrayList<DefaultMenu> menus) {
        this.menus = menus;
    }

    /** The edit mark of a cell, empty for none. */
    protected String mark(int position) {
        return "";
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; parent still supplies
        // the layout params.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        DefaultMenu menu = menus.get(position);
        holder.name.setText(menu.getMenuName());
        holder.mark.setText(mark(position));
        // Picasso loads the icon asynchronously; rebinding a recycled cell starts a new load into
        // the same ImageView.
        Picasso.get().load(menu.getMenuIconUrl()).into(holder.icon);
    }

    @Override
    public int getItemCount() {
        return menus.size();
    }

    /**
     * Looks up the three views once per inflated cell, so each bind reuses them.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name, mark;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.icon);
            name = view.findViewById(R.id.name);
            mark = view.findViewById(R.id.mark);
        }
    }
}
