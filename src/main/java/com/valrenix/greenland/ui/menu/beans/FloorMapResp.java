package com.valrenix.greenland.ui.menu.beans;

/** Response type named by an unused callback; none of its members is read. */
public class FloorMapResp {
}
