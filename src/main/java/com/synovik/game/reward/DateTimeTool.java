/*
 * Computes the whole days between two dates, dropping any partial day toward zero.
 */
package com.synovik.game.reward;

import java.util.Date;

public class DateTimeTool {
    // 毫秒数 1000*60*60*24
    static final long DAY_MS = 86400000;

    public static int getDayDiff(Date prev, Date today) {
        return (int) ((today.getTime() - prev.getTime()) / DAY_MS);
    }

}
