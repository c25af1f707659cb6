/*
 * Menu grid with MenuCellAdapter's binding unchanged, so every cell keeps the empty mark.
 */
package app.prineria.mcity.cirebon.adapter;

import app.prineria.mcity.cirebon.model.DefaultMenu;

import java.util.ArrayList;

public class MenuAdapter extends MenuCellAdapter {
    public MenuAdapter(ArrayList<DefaultMenu> menus) {
        super(menus);
    }
}
