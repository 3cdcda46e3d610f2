/*
 * ImageButton that disables itself when the gold total is below its price and right after
 * useMagic(). update() re-enables it by gold only once at least five seconds have built up since
 * the last use. setNeedGold also captures a bounds rectangle padded by 2 units on each side, so it
 * must be called after the button is sized and placed.
 */
package com.synovik.game.zuma.main.screen2;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

public class MagicSprite extends ImageButton {
	private Rectangle rectangle;
	private static final  float GAP_TIME = 5;
	private float sumTime = 1.0f;
	private int needGold = 0;
	public MagicSprite(ImageButtonStyle style) {
		super(style);
	}
	public void setNeedGold(int needGold) {
		this.needGold = needGold;
		rectangle = new Rectangle();
		rectangle.x = getX()-2;
		rectangle.y = getY()-2;
		rectangle.width = getWidth()+4;
		rectangle.height = getHeight()+4;
	}
	public void updateGold(int sum){
		if(sum < needGold){
			setDisabled(true);
		}else{
			setDisabled(false);
		}
	}
	public void useMagic(){
		sumTime = 0;
		setDisabled(true);
	}
	public void update(float delta,int sum){
		sumTime += delta;
		// sumTime starts at 1, so before any use the gold check begins after 4 seconds of updates,
		// then runs every frame.
		if(sumTime >=  GAP_TIME)
			updateGold(sum);
	}
	public Rectangle getBoundingRectangle(){
		return rectangle;
	}
}
