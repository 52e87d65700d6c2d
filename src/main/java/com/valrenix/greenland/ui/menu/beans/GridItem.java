/*
 * Describes one grid entry by an open flag, an image resource id, a label and a Class object of
 * type T. All of them are public and can change after construction.
 */
package com.valrenix.greenland.ui.menu.beans;

public class GridItem<T> {
    public boolean isOpen;
    public int imageRes;
    public String name;
    public Class<T> clazz;

    public GridItem(boolean isOpen, int imageRes, String name, Class<T> clazz) {
        this.isOpen = isOpen;
        this.imageRes = imageRes;
        this.name = name;
        this.clazz = clazz;
    }
}
