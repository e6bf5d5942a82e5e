/*
 * All five values are set only in the constructor and there are no setters, so an instance never
 * changes after it is built.
 */
package com.quasatix.amthanh.cuonghoa.amly.model;

/**
 * One app of the "more apps" lists: its name, package id (link), icon and banner drawables and a
 * short caption (dev).
 */
public class MMoreGame {
    private String name;
    private String link;
    private int icon;
    private int banner;
    private String dev;

    /**
     * Arguments are stored as given, with no null or range checks; a null name or link comes back
     * as null from its getter.
     */
    public MMoreGame(String name, String link, int icon, int banner, String dev) {
        this.name = name;
        this.link = link;
        this.icon = icon;
        this.banner = banner;
        this.dev = dev;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public int getIcon() {
        return icon;
    }

    public String getDev() {
        return dev;
    }
}
