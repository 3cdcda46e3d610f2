/*
 * Lists the sound hooks the game calls, one no-argument play method per game or menu event.
 */
package com.synovik.game.zuma.lib.sound;

public interface ZFQGameSound {
	public void playStone();
	public void playGap();
	public void playSmallLight();
	public void playBomb();
	public void playUniversal();
	public void playBack();
	
	public void playArrow();
	
	public void playSlow();
	public void playPause();
	
	public void playCoin();
	public void playBg();
	
	public void playButton();
	public void playGameOver();
	public void playChange();
	
	public void playShoot();
	public void playChain();
	public void playLight();
	
	public void playBlast();
	public void playClear();
	public void playCollision();
	
	public void playCombo();
	public void playGang();
	
	public void playPathHint();
	public void playBeginGame();
	
	public void playPorp();
	public void playSubGold();
	
	/**
	 * Lets an implementation release whatever audio it loaded, after which no play method should
	 * be called.
	 */
	public void dispose();
}
