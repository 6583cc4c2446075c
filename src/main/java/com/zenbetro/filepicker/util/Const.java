package com.zenbetro.filepicker.util;

import com.zenbetro.filepicker.SelectOptions;

public class Const {
    /**
     * true: the multi-pick action is a join (拼接); false: a mix (混音).
     */
    public static boolean JOINT = true;

    /**
     * true for the multi-pick types "2", "3", "5" and "6", the ones that show the selection bar.
     */
    public static boolean checkMoreFile() {
        String type = SelectOptions.getInstance().type;
        return type.equals("2") || type.equals("3") || type.equals("5") || type.equals("6");
    }
}
