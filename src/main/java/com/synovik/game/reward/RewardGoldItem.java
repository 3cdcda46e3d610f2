package com.synovik.game.reward;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.my.ui.core.tool.ActorSprintFont;
import com.my.ui.core.tool.Tool;

/**
 * Shows one day of the sign-in panel as a Table. Its backgrounds, title, amount font and check
 * image are supplied through setters before layoutUi attaches them. The open flag marks a day that
 * can be, or already was, claimed. The selected flag marks a day already claimed. RewardManager
 * sets both flags from saved data and checks them before granting gold.
 */
public class RewardGoldItem extends Table {

    private ActorSprintFont title;
    private ActorSprintFont num;
    private Image select;
    private Drawable enable,disable;

    private boolean open = false;
    private boolean selected = false;

    public RewardGoldItem(int nums) {}

    public Drawable getEnable() {
        return enable;
    }

    public void setEnable(Drawable enable) {
        this.enable = enable;
    }

    public Drawable getDisable() {
        return disable;
    }

    public void setDisable(Drawable disable) {
        this.disable = disable;
    }

    public ActorSprintFont getTitle() {
        return title;
    }

    public void setTitle(ActorSprintFont title) {
        this.title = title;
    }

    public ActorSprintFont getNum() {
        return num;
    }

    public void setNum(ActorSprintFont num) {
        this.num = num;
    }

    public Image getSelect() {
        return select;
    }

    public void setSelect(Image select) {
        this.select = select;
    }

    public boolean isSelected(){
        return selected;
    }

    /**
     * Both branches hide the check image, so callers call setSelect afterwards to show it for
     * claimed days. The select image must already be set.
     */
    public void setHaveReward(boolean haveReward) {
        if(haveReward) {
            setBackground(enable);
            select.setVisible(false);
        }else{
            setBackground(disable);
            select.setVisible(false);
        }
        open = haveReward;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setSelect(boolean select) {
        selected = select;
        this.select.setVisible(select);
    }

    /**
     * The fixed offsets assume the 90-wide cell RewardInit sets, with x 45 as its horizontal
     * middle. The title sits near the top and the amount near the bottom.
     */
    public void layoutUi(){
        addActor(title);
        title.setShowType(ActorSprintFont.FontShowType.CENTER);
        title.setPosition(45,60);

        addActor(num);
        num.setShowType(ActorSprintFont.FontShowType.CENTER);
        num.setPosition(45,3);

        addActor(select);
        Tool.center(select,45,42);
    }

    public boolean isOpen() {
        return open;
    }
}
