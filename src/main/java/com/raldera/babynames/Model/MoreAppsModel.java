package com.raldera.babynames.Model;

/**
 * One entry of the "more apps" list, filled by Gson from the server's answer.
 */
public class MoreAppsModel {
    String id;
    String title;
    String image;
    String packagename;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getPackagename() {
        return packagename;
    }
}
