/*
 * Gson target for the subcategory response, wrapping its subcategory list.
 */
package com.pelvetra.hesgoaluser.models;

import java.util.List;

public class SubRootModel {

    private List<Subcategory> subcategory;

    public List<Subcategory> getSubcategory() {
        return subcategory;
    }
}
