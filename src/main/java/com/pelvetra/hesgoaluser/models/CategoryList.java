/*
 * One category entry, filled in by Gson; only its name is read.
 */
package com.pelvetra.hesgoaluser.models;

public class CategoryList {

    private String name;

    public String getName() {
        return name;
    }
}
