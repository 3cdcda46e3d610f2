/*
 * Holds the settings of one frog: name, speed, award fraction, into values, sprite offsets, gold
 * price and id. All fields are set through plain setters after construction, except into and
 * intospeed, which setInto sets together. nextoffset and widthOffset default to 0, so frogs that
 * never set them read back 0.
 */
package com.synovik.game.zuma.lib.frog;

public class FrogParam {
	private String frogName;
	private int speed;
	private float award;
	private float into;
	private int intospeed;
	private int bulletOffset;

	private int gold;
	private int nextoffset = 0;
 
	private int id;
	
	 private int widthOffset=0;

	public String getFrogName() {
		return frogName;
	}

	public void setFrogName(String frogName) {
		this.frogName = frogName;
	}

	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public String getAwardStr() {
		// award is a fraction, shown as a truncated percentage: 0.125 gives "12%".
		return ((int) (award * 100)) + "%";
	}

	public float getAward() {
		return award;
	}

	public void setAward(float award) {
		this.award = award;
	}

	public float getInto() {
		return into;
	}

	/**
	 * Sets both into values at once; setIntospeed can change the speed alone afterwards.
	 */
	public void setInto(float into, int intoSpeed) {
		this.into = into;
		this.intospeed = intoSpeed;
	}

	public int getBulletOffset() {
		return bulletOffset;
	}

	public void setBulletOffset(int bulletOffset) {
		this.bulletOffset = bulletOffset;
	}

	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	/**
	 * Returns the second value given to setInto unless setIntospeed replaced it.
	 */
	public int getIntospeed() {
		return intospeed;
	}

	public void setIntospeed(int intospeed) {
		this.intospeed = intospeed;
	}

	public int getNextOffset() {
		return nextoffset;
	}
	
	public void setNextOffset(int nextoffset) {
		this.nextoffset=nextoffset;
	}

	public int getWidthOffset() {
		return widthOffset;
	}

	public void setWidthOffset(int widthOffset) {
		this.widthOffset = widthOffset;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
