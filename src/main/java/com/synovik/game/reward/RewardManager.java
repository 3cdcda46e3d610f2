/*
 * Presents the weekly sign-in panel and grants the day's gold. RewardInit fills the cells and
 * button, and uiLayoutInit then builds the layout, hides the panel and marks cells from
 * RewardConfig's saved slots. open fades the panel in and, after a short delay, runs the automatic
 * claim. The claim button plays the fade-out and then runs the callback given to open.
 */
package com.synovik.game.reward;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.touch.PressClick;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

import java.util.ArrayList;

public class RewardManager extends Table {

    private ArrayList<RewardGoldItem> items = new ArrayList<RewardGoldItem>();
    private Image button;
    private Drawable backDrawable;

    private Runnable closeRunnable;
    private String todayString;
    private String[]  currentWeek;
    private String[] keyStrings = {"week1","week2","week3","week4","week5","week6","week7"};

    /**
     * Asks RewardConfig for today's slot, recording today first if needed. Gold is granted only
     * when that cell is open and not yet selected, so reopening after a claim gives nothing more.
     */
    Runnable autoCliam = new Runnable() {
        @Override
        public void run() {
            int idx = RewardConfig.inst().rewardLastDay();
            if(items.get(idx).isOpen() && !items.get(idx).isSelected() ) {
                Settings.inst().saveStringValues(keyStrings,currentWeek);
                Settings.inst().addGold(items.get(idx).getNum().getNumber());
                items.get(idx).setSelect(true);
                BirdZumaGame.SOUND_POOL.playSound(26);
            }
        }
    };

    /***
     * 注册 RewardManager 存档, 读取本周签到记录
     */
    public RewardManager() {
        Settings.inst().registerMode("RewardManager",7);
        currentWeek = Settings.inst().getStringValues(keyStrings);
    }

    public void addItem(RewardGoldItem item) {
        items.add(item);
    }


    public void open(Runnable runnable) {
        closeRunnable = runnable;
        setVisible(true);
        // Pops to 1.1 scale while fading in over 0.1 s, settles back to 1, waits 0.5 s, then
        // claims.
        addAction(Actions.sequence(Actions.parallel(Actions.alpha(1, 0.1f), Actions.scaleTo(1.1f, 1.1f, 0.1f)), Actions.scaleTo(1, 1, 0.1f),Actions.delay(0.5f),Actions.run(autoCliam)));

    }

    public void close() {
        addAction(Actions.sequence(Actions.parallel(Actions.alpha(0.5f, 0.1f), Actions.scaleTo(1.1f, 1.1f, 0.1f)), Actions.parallel(Actions.alpha(0, 0.1f), Actions.scaleTo(0.9f, 0.9f, 0.1f)), Actions.run(closeRunnable)));
    }

    public void uiLayoutInit() {
        // Cells go four to a row: rowIndex starts at 1, and a new row table starts once it passes
        // 4. Seven cells therefore form rows of 4 and 3.
        int rowSum = 4;
        int rowIndex = 1;

        int gap = 3;
        add().height(50).expand();
        row();
        Table rowTable = new Table();
        add(rowTable);
        for (int i = 0; i < items.size(); i++) {
            rowTable.add(items.get(i)).pad(gap);
            rowIndex++;
            if (rowIndex > rowSum) {
                row();
                rowTable = new Table();
                add(rowTable);
                rowIndex = 1;
            }
        }
        row();
        add().height(20);
        row();
        add(button).bottom();
        row();
        add().height(20);
        button.addListener(new PressClick(new Runnable() {
            @Override
            public void run() {
                close();
            }
        }));

        // Transform must be on for the scale actions to take effect, and alpha 0 gives open's
        // fade-in its starting point.
        setTransform(true);
        Color color = getColor();
        color.a = 0;
        setColor(color);
        setVisible(false);


        // Claimed days show enabled and checked. The first empty slot is the day rewardLastDay
        // will fill, so it is enabled and opened but left unchecked. For example, slots 3, 4, 0
        // give cells 1 and 2 checked and cell 3 claimable.
        int data[] = RewardConfig.inst().getData();
        boolean findLast = false;
        for (int i = 0; i < 7; i++) {
            items.get(i).setHaveReward(data[i+1] > 0);
            items.get(i).setSelect(data[i+1] > 0);
            if(!findLast && data[i+1] == 0) {
                findLast = true;
                items.get(i).setHaveReward(true);
            }
        }
    }


    public boolean shouldShow() {
        return RewardConfig.inst().shouldShow();
    }

    public ArrayList<RewardGoldItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<RewardGoldItem> items) {
        this.items = items;
    }

    public Image getButton() {
        return button;
    }

    public void setButton(Image button) {
        this.button = button;
    }

    public Drawable getBackDrawable() {
        return backDrawable;
    }

    public void setBackDrawable(Drawable backDrawable) {
        this.backDrawable = backDrawable;
    }
}
