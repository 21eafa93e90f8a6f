package app.ui.components;

/**
 * Holds a single I0.a_2 that wraps the list item content.
 */
public abstract class FadeSpec {
    public static final I0.a_2 item;

    static {
        MenuItemContent menuItemContent = MenuItemContent.listItem;
        item = new I0.a_2(menuItemContent, false, -2127393162);
    }
}
