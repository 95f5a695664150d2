package com.raldera.babynames.Model;

/**
 * One row of the navigation drawer: an id, an icon resource and a title.
 */
public class DrawerItem {
    String id;
    int icon;
    String title;

    public DrawerItem(String id, int icon, String title) {
        this.id = id;
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
