/*
 * Overrides only the mark hook, returning the same symbol for every position whatever the list
 * holds.
 */
package app.prineria.mcity.cirebon.adapter;

import app.prineria.mcity.cirebon.model.DefaultMenu;

import java.util.ArrayList;

/**
 * The add grid: every cell is marked "+".
 */
public class MenuAddAdapter extends MenuCellAdapter {
    public MenuAddAdapter(ArrayList<DefaultMenu> menus) {
        super(menus);
    }

    @Override
    protected String mark(int position) {
        return "+";
    }
}
