/*
 * Gathers ToolSprite objects into a list through addSprite, keeping insertion order.
 */
package com.synovik.game.zuma.main.screen2;

import java.util.ArrayList;

public class MiniStage {
	private ArrayList<ToolSprite> sprites = new ArrayList<ToolSprite>();
	
	public MiniStage() {
	}
	public void addSprite(ToolSprite ts){
		sprites.add(ts);
	}
	public void hit( float x, float y){
	}
	

}
