/*
 * Shows one row of a level list, with a level number, three star buttons, a score font and a lock
 * or unlock background. The fonts and drawables come in through setters and must be set before
 * install, setId or setOpen use them. install places the parts as children, and setOpen then shows
 * all of them or, when locked, only the number. Every position change also runs the updatePos
 * hook.
 */
package com.synovik.game.zuma.main.lev;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.SnapshotArray;
import com.my.ui.core.tool.ActorSprintFont;

public class LevelItem extends Table {

	private ActorSprintFont num;
	private ActorSprintFont bird;
	private Drawable unlock;
	private Drawable lock;
	private ActorSprintFont score;

	
	

	private int id;
	private int stars=3;
	private boolean open=false;
	
	private ImageButton star1;
	private ImageButton star2;
	private ImageButton star3;
	
	
	/**
	 * Touch is off on the stars, so a tap there hits the item itself, which the level screen's
	 * click handler checks for as the event target.
	 */
	public LevelItem(ImageButton.ImageButtonStyle ibs) {
		star1 = new ImageButton(ibs);
		star2 = new ImageButton(ibs);
		star3 = new ImageButton(ibs);
		
		star1.setTouchable(Touchable.disabled);
		star2.setTouchable(Touchable.disabled);
		star3.setTouchable(Touchable.disabled);
	} 
	
	 
	/**
	 * Checks the first i stars: 2 checks star1 and star2. Values above 3 act as 3, and 0 or less
	 * checks none.
	 */
	public void setStars(int i){
		stars=i;
		if(i>=1){			
			star1.setChecked(true);
		}
		if(i>=2){			
			star2.setChecked(true);
		}
		if(i>=3){			
			star3.setChecked(true);
		}
	}

	/**
	 * Positions are fixed offsets inside the item; num and score must already be set.
	 */
	public void install(){
		float xx=55;
		
		num.setPosition(xx, 46);
		this.addActor(num);
		
		float wh=59;
		float hh=58;
		star1.setPosition(272, 36);
		star1.setSize(wh, hh);
		this.addActor(star1);
		
		star2.setPosition(330, 36);
		star2.setSize(wh, hh);
		this.addActor(star2);
		
		star3.setPosition(388, 36);
		star3.setSize(wh, hh);
		this.addActor(star3);
		
		
		score.setPosition(178, 36);
		this.addActor(score);
	}
	
	public int getId() {
		return id;
	}
	/**
	 * Writes the id into the num font, so setNum must come first.
	 */
	public void setId(int id) {
		this.id = id;
		num.setShowZero();
		num.setNumber(id, false);
	}
	public ActorSprintFont getNum() {
		return num;
	}
	public void setNum(ActorSprintFont num) {
		this.num = num;
	}
	public void setScore(ActorSprintFont score) {
		this.score = score;
	}
	
	/**
	 * Every move goes through updatePos so that hook sees each change of position.
	 */
	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		updatePos();
	}
	public void updatePos(){}
	
	@Override
	public void setX(float x) {
		super.setX(x);
		updatePos();
	}
	@Override
	public void setY(float y) {
		super.setY(y);
		updatePos();
	}
	
	/**
	 * Acts on the current children, so it must follow install; the bird font is never added as a
	 * child and is left alone.
	 */
	public void setOpen(boolean open) {
		this.open=open;
		
		SnapshotArray<Actor> chs=this.getChildren();
		if(open){
			setBackground(unlock);
			for(int i=0;i<chs.size;++i){
				chs.get(i).setVisible(true);
			}
		}else{
			setBackground(lock);
			for(int i=0;i<chs.size;++i){
				chs.get(i).setVisible(false);
			}
			num.setVisible(true);
		}
		
	}
	

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
	public ActorSprintFont getBird() {
		return bird;
	}
	public void setBird(ActorSprintFont bird) {
		this.bird = bird;
	}
	
	
	public ActorSprintFont getScore() {
		return score;
	}
	public boolean isOpen() {
		return open;
	}
	public Drawable getLock() {
		return lock;
	}
	public void setLock(Drawable lock) {
		this.lock = lock;
	}
	public Drawable getUnlock() {
		return unlock;
	}
	public void setUnlock(Drawable unlock) {
		this.unlock = unlock;
	}
	
}
