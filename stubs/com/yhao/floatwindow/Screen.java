// Stand-in for FloatWindow's Screen (com.yhao.floatwindow, JitPack only, not served by any registry): which screen
// dimension a size or position ratio is taken of.
package com.yhao.floatwindow;

public final class Screen {
    public static final int width = 0;
    public static final int height = 1;

    private Screen() {
    }
}
