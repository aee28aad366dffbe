/*
 * One playable item: the category it belongs to, which SubcategoryFragment matches on, plus its
 * display name, image address and stream url.
 */
package com.pelvetra.hesgoaluser.models;

public class Subcategory {

    private String category;
    private String name;
    private String image;
    private String url;

    public String getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
