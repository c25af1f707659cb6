/*
 * Binds the given menus exactly as MenuCellAdapter does; no cell gets an edit mark.
 */
package app.prineria.mcity.cirebon.adapter;

import app.prineria.mcity.cirebon.model.DefaultMenu;

import java.util.ArrayList;

public class MenuOtherAdapter extends MenuCellAdapter {
    public MenuOtherAdapter(ArrayList<DefaultMenu> menus) {
        super(menus);
    }
}
