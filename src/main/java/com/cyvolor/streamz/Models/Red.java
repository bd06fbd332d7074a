/*
 * Name and link pair; nothing here assigns either field, so both stay null unless filled
 * reflectively.
 */
package com.cyvolor.streamz.Models;

public class Red {
    private String name, link;

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }
}
