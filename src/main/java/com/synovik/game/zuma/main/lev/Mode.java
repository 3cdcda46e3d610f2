/*
 * Plain holder for one game mode: its file name, the level completed so far and the total number
 * of levels, each exposed through a getter and setter.
 */
package com.synovik.game.zuma.main.lev;

public class Mode {
	// 模型文件
	private String modeFile;
	// 完成 关卡
	private int currentLevel;
	// 总的关卡数目
	private int sumLevel;
	
	
	public String getModeFile() {
		return modeFile;
	}
	public void setModeFile(String modeFile) {
		this.modeFile = modeFile;
	}
	public int getSumLevel() {
		return sumLevel;
	}
	public void setSumLevel(int sumLevel) {
		this.sumLevel = sumLevel;
	}
	public int getCurrentLevel() {
		return currentLevel;
	}
	public void setCurrentLevel(int currentLevel) {
		this.currentLevel = currentLevel;
	}
	
}
