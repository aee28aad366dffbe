/*
 * Gson target for the category response: a single list field, named category, that holds the
 * category entries.
 */
package com.pelvetra.hesgoaluser.models;

import java.util.List;

public class Category {

    private List<CategoryList> category;

    public List<CategoryList> getCategory() {
        return category;
    }
}
