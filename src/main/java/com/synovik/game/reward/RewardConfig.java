/*
 * Keeps a weekly sign-in record as eight ints in a Settings mode. Slot 0 holds the week of year.
 * Slots 1 to 7 hold, in claim order, the Calendar day-of-week of each claimed day. Since those
 * values start at 1, 0 marks an empty slot. The lazily created singleton registers the record, and
 * resets it if needed, when it is first built.
 */
package com.synovik.game.reward;

import com.my.ui.core.tool.Settings;

import java.util.Calendar;

/**
 * 记录7日签到的数据
 * 用一个数组记录7天的签到信息
 */
public class RewardConfig {

    private static RewardConfig instance;

    private static final String MODE = "reward_config_v1";
    private static final int C_WEEK = 0;

    private RewardConfig() {
        init();
    }

    public static RewardConfig inst() {
        if (instance == null) instance = new RewardConfig();
        return instance;
    }

    private void init() {
        Settings.inst().registerMode(MODE,8);
        int[] data = Settings.inst().getLevelData(MODE);

        int lastWeek = Calendar.getInstance().get(Calendar.WEEK_OF_YEAR);
        // A new week of year zeroes every claim slot and saves, so the seven-day sequence
        // restarts.
        if (data[C_WEEK] != lastWeek) {
            data[C_WEEK] = lastWeek;
            for(int i = 1;i<data.length;i++){
                data[i] = 0;
            }
            Settings.inst().SaveMode(MODE);
        }
    }

    public int[] getData() {
        return Settings.inst().getLevelData(MODE);
    }

    /**
     * 如果未领取,true
     */
    public boolean shouldShow() {
        int[] data = Settings.inst().getLevelData(MODE);
        int lastDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

        for (int i = 1; i < data.length; i++) {
            if (data[i] == lastDay) return false;
        }
        return true;
    }

    public int rewardLastDay() {
        int[] data = Settings.inst().getLevelData(MODE);
        int lastDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

        int idx = 0;
        // Returns today's slot index from 0 if today is already recorded, and otherwise writes
        // today into the first empty slot. For example, slots 2, 3, 0 with today 5 fill the third
        // slot and return 2.
        for (int i = 1; i < data.length; i++) {
            if (data[i] == lastDay) {
                idx = i - 1;
                break;
            } else if (data[i] == 0) {
                data[i] = lastDay;
                Settings.inst().SaveMode(MODE);
                idx = i - 1;
                break;
            }
        }
        return idx;
    }

}
