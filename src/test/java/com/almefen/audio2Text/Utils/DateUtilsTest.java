package com.almefen.audio2Text.Utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateUtilsTest {

    @Test
    public void dateDiffCountsWholeDaysAndZeroForLessOrBackwards() {
        assertEquals(1, DateUtils.dateDiff("2023-07-01 00:00:00", "2023-07-02 12:00:00"));
        assertEquals(0, DateUtils.dateDiff("2023-07-01 00:00:00", "2023-07-01 23:59:59"));
        assertEquals(0, DateUtils.dateDiff("2023-07-03 00:00:00", "2023-07-01 00:00:00"));
        assertEquals(0, DateUtils.dateDiff("bad", "2023-07-01 00:00:00"));
    }
}
