/*
 * Builds the seven-day reward panel from the Begin asset group. It sets the panel background and
 * bounds, then the claim button. Each of the seven day cells gets two backgrounds, a check image,
 * an amount font and a title showing its day number. Cells are added in day order. uiLayoutInit
 * runs last because it places the button and reads cells 0 to 6.
 */
package com.synovik.game.reward;

import com.my.ui.core.tool.SimpleAssetManager;

public class RewardInit {


    private static final String RES = "Begin";

    public static RewardManager initUI(SimpleAssetManager assetManager) {

        RewardManager manager = new RewardManager();

        manager.setBackground(assetManager.getDrawable(RES,"back"));
        manager.setBounds(0,200,480,420);
        manager.setButton(assetManager.newImage(RES,"claim"));

        for (int i = 0; i < 7; i++) {
            RewardGoldItem rgi = new RewardGoldItem(1);
            rgi.setEnable(assetManager.getDrawable(RES,"b1"));
            rgi.setDisable(assetManager.getDrawable(RES,"b2"));
            rgi.setSelect(assetManager.newImage(RES,"sel"));
            rgi.setNum(assetManager.getSpriteFont2("Num"));
            rgi.setTitle(assetManager.getSpriteFont2("Title",RES,"day"));
            rgi.getTitle().setNumber(i+1,false);
            manager.addItem(rgi);

            rgi.setSize(90, 88);
            // Gold per day rises from 100 on day one to 2000 on day seven. This number is what
            // autoCliam adds as gold.
            switch (i) {
                case 0:
                    rgi.getNum().setNumber(100,false);
                    break;
                case 1:
                    rgi.getNum().setNumber(300,false);
                    break;
                case 2:
                    rgi.getNum().setNumber(600,false);
                    break;
                case 3:
                    rgi.getNum().setNumber(800,false);
                    break;
                case 4:
                    rgi.getNum().setNumber(1000,false);
                    break;
                case 5:
                    rgi.getNum().setNumber(1500,false);
                    break;
                case 6:
                    rgi.getNum().setNumber(2000,false);
                    break;
            }

            rgi.layoutUi();
        }

        manager.uiLayoutInit();

        return manager;
    }


}
