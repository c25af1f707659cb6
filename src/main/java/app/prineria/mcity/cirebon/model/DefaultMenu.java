/*
 * One menu entry, set once through the constructor and only read afterwards. HomePresenter's
 * default Gson fills and writes these fields by name, so the JSON keys must be menuId, menuType,
 * menuName and menuIconUrl.
 */
package app.prineria.mcity.cirebon.model;

public class DefaultMenu {
    private String menuId;
    private String menuType;
    private String menuName;
    private String menuIconUrl;

    public DefaultMenu(String menuId, String menuType, String menuName, String menuIconUrl) {
        this.menuId = menuId;
        this.menuType = menuType;
        this.menuName = menuName;
        this.menuIconUrl = menuIconUrl;
    }

    public String getMenuId() {
        return menuId;
    }

    public String getMenuType() {
        return menuType;
    }

    public String getMenuName() {
        return menuName;
    }

    public String getMenuIconUrl() {
        return menuIconUrl;
    }
}
