package com.almefen.audio2Text.Utils;

import java.io.File;
import java.math.BigDecimal;

public class FileSizeUtils {

    /**
     * Size as text with the largest fitting unit, e.g. 512B, 3.5KB, 1.25MB, 2.01GB.
     */
    public static String getFormatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024d;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + units[unit];
    }

    /**
     * The file's last-modified day, e.g. 2024-03-01.
     */
    public static String getCreatTime(String path) {
        return DateUtils.dateToStrLong(new File(path).lastModified());
    }
}
