// Stand-in for ImmersionBar 2.x's BarHide (com.gyf.barlibrary, not served by any registry): which system bars to
// hide; the app only asks to show them.
package com.gyf.barlibrary;

public enum BarHide {
    FLAG_SHOW_BAR
}
