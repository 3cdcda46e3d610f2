/*
 * Drives a ScrollPane toward a vertical scroll fraction. resetPercent sets the target as pos/sum,
 * clamped to 0 to 1, and update(), called every frame, applies it until the pane reports it.
 */
package com.synovik.game.zuma.main.screen2;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

public class ScrollPaneTool {
	private ScrollPane pane;
	private float  scrollY = 0;
	private float  currenY = 0;
	private boolean scroll = false;
	public ScrollPaneTool(ScrollPane pane) {
		super();
		this.pane = pane;
		// A short fling of 0.1 seconds keeps a flick from carrying the list far past a set
		// position.
		this.pane.setFlingTime(0.1f);
	}

	public void resetPercent(float pos,float sum){
		// A zero pos cancels any pending scroll and leaves the current position as it is.
		if(pos == 0 ){
			this.scroll = false;
		}else{
			// Example: pos 6 with sum 30 gives 0.2; a nonzero pos over a zero sum gives infinity,
			// which clamps to 1.
			scrollY = MathUtils.clamp(pos / sum, 0, 1);
			currenY = pane.getScrollPercentY();
			scroll = true;
		}
	}
	public void update(float delta){
		// Reapplies the target each frame until the pane reports it, within float rounding.
		if(scroll && scrollY != currenY){
			pane.setScrollPercentY(scrollY);
			currenY = pane.getScrollPercentY();
			if(MathUtils.isEqual(scrollY, currenY, 0.001f)){
				scroll = false;
			}
		}
	}
}
