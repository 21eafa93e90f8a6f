package app.ui.components;

/**
 * Holds a single I0.a_2 that wraps the dropdown item content.
 */
public abstract class DimSpec {
    public static final I0.a_2 item;

    static {
        MenuItemContent menuItemContent = MenuItemContent.dropdownItem;
        item = new I0.a_2(menuItemContent, false, 49066555);
    }
}
