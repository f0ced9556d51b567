/*
 * Describes one menu entry as a display name, an icon resource id and an optional click action
 * code limited at compile time to the MenuPosition values.
 */
package com.android.bean;

import androidx.annotation.IntDef;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Menu implements Serializable {

    /**
     * With SOURCE retention this IntDef only lets lint check arguments and fields against 1 to 7;
     * nothing is checked at run time, so any int can still be stored.
     */
    @IntDef({Menu.MenuPosition.ACTION_OFFICIAL, Menu.MenuPosition.ACTION_HOME,
             Menu.MenuPosition.ACTION_SEARCH,   Menu.MenuPosition.ACTION_CART,
             Menu.MenuPosition.ACTION_FAVORITE_TECH,
             Menu.MenuPosition.ACTION_FAVORITE_PRICE,
             Menu.MenuPosition.ACTION_CHAT,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface MenuPosition {
        int ACTION_OFFICIAL       = 1;
        int ACTION_HOME           = 2;
        int ACTION_SEARCH         = 3;
        int ACTION_CART           = 4;
        int ACTION_FAVORITE_TECH  = 5;
        int ACTION_FAVORITE_PRICE = 6;
        int ACTION_CHAT           = 7;
    }

    private String name;
    private int iconId;

    @MenuPosition
    private int mClickActionType;

    /**
     * Leaves the click action type at 0, which is not among the MenuPosition values.
     */
    public Menu(String name, int iconId) {
        this.name   = name;
        this.iconId = iconId;
    }

    /**
     * Parameter order differs from the field order here: name, then action type, then icon id.
     */
    public Menu(String name, @MenuPosition int actionType, int iconId) {
        this.name           = name;
        this.iconId         = iconId;
        mClickActionType    = actionType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    @MenuPosition
    public int getClickActionType() {
        return mClickActionType;
    }

    public void setClickActionType(@MenuPosition int clickActionType) {
        mClickActionType = clickActionType;
    }
}
