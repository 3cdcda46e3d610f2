package com.synovik.game.zuma.main.lev;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class LvImage  extends Image {
	// true shows the lock drawable, false the unlock drawable
	private boolean open=false;
	
	private Drawable lock;
	private Drawable unlock;
	
	
	
	/**
	 * The second argument is stored as the unlock drawable.
	 */
	public LvImage(Drawable lock,Drawable open) {
		super();
		this.lock=lock;
		this.unlock=open;
		
		// Starts on the lock drawable with open false, so a first setOpen(false) switches it to
		// unlock.
		setDrawable(lock);
		
		setSize(lock.getMinWidth(), lock.getMinHeight());
	}
	
	
	
	/** Sets the bounds and sets originX and originY to the center of the actor.
	 * @param x
	 * @param y
	 * @param width
	 * @param height */
	@Override
	public void setBounds (float x, float y, float width, float height) {
		super.setBounds(x, y, width, height);
		// Centring the origin makes scaling from the setters below happen around the middle of the
		// cell.
		setOrigin(getWidth() / 2, getHeight() / 2);
	}

	/** Sets the scaleX used when drawing the actor.
	 * @param scaleX */
	@Override
	public void setScaleX (float scaleX) {
		super.setScaleX(scaleX);
	}

	/** Sets the scaleY used when drawing the actor.
	 * @param scaleY */
	@Override
	public void setScaleY (float scaleY) {
		super.setScaleY(scaleY);
	}

	/** Sets the scale used when drawing the actor.
	 * @param scale */
	@Override
	public void setScale(float scale) {
		super.setScale(scale);
	}

	
	public void setOpen(boolean f){
		this.open=f;
		if(isOpen()){
			setDrawable(lock);
		}else{
			setDrawable(unlock);
		}
	}

	public boolean isOpen() {
		return open;
	}



	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

	/**
	 * 单元格 翻转
	 */
	public void fan(){
		// Toggles open, which also swaps the drawable through setOpen.
		if(isOpen()){
			setOpen(false);
		}else{
			setOpen(true);
		}
	}
	
	
	
}
