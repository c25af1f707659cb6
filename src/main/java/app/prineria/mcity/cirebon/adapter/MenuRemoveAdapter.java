/*
 * Overrides only the mark hook, deciding each cell's mark from the menu name at that position.
 */
package app.prineria.mcity.cirebon.adapter;

import android.content.Context;

import app.prineria.mcity.cirebon.model.DefaultMenu;

import java.util.ArrayList;

/**
 * The remove grid: every cell but "More", which stays last, is marked "−".
 */
public class MenuRemoveAdapter extends MenuCellAdapter {
    public MenuRemoveAdapter(Context context, ArrayList<DefaultMenu> menus) {
        super(menus);
    }

    @Override
    protected String mark(int position) {
        // The name is compared ignoring case, so "MORE" also gets no mark.
        return menus.get(position).getMenuName().equalsIgnoreCase("more") ? "" : "−";
    }
}
