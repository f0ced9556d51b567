/*
 * Holds a favourite entry's icon URL and nickname, both read-only strings.
 */
package com.android.bean;

import java.io.Serializable;

/**
 * A favourite user.
 */
public class Favorite implements Serializable {
    private String iconUrl;
    private String nick;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getNick() {
        return nick;
    }
}
