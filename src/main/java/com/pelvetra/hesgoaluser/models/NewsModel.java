/*
 * A news item filled in by Gson from the news response: its title, image address and body text,
 * all read-only.
 */
package com.pelvetra.hesgoaluser.models;

public class NewsModel {

    private String title;
    private String image;
    private String text;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }
}
