/*
 * Keeps one lazily created instance holding four fixed frog parameter sets, built in order with
 * ids 0 to 3 that match their list positions. One of them is held as the current frog; it starts
 * as the first and is changed by setFrog. Lookups by index go straight to the list.
 */
package com.synovik.game.zuma.lib.frog;

import java.util.ArrayList;

/**
 * 
 * 青蛙管理器
 * 
 * 
 */
public class FrogManger {

	private ArrayList<FrogParam> frogParams;
	private static FrogManger frogManger = null;
	private FrogParam currentFrog;

	private FrogManger() {
		frogParams = new ArrayList<FrogParam>();
		initFrog();
	}

	private void initFrog() {
		FrogParam param = new FrogParam();
		param.setAward(0.1F);
		param.setBulletOffset(-6);
		param.setFrogName("frog");
		param.setInto(0.2F, 2);
		param.setSpeed(800);
		param.setGold(0);
		param.setId(0);
		frogParams.add(param);
		// Called right after the first frog is added, so the current frog is never null once the
		// constructor returns.
		setFrog(0);

		param = new FrogParam();
		param.setAward(0.125F);
		param.setBulletOffset(-7);
		param.setFrogName("afrog");
		// 0.166666666F is about one sixth, paired with an into speed of 3.
		param.setInto(0.166666666F, 3);
		param.setSpeed(900);
		param.setGold(10000);
		param.setId(1);
		frogParams.add(param);

		param = new FrogParam();
		param.setAward(0.15F);
		param.setBulletOffset(-16);
		// Only bfrog and cfrog set a next offset; the other two keep the default of 0.
		param.setNextOffset(-10);
		param.setFrogName("bfrog");
		param.setInto(0.166666666F, 3);
		param.setSpeed(1000);
		param.setGold(25000);
		param.setId(2);
		frogParams.add(param);

		param = new FrogParam();
		param.setAward(0.2F);
		param.setNextOffset(-10);
		param.setBulletOffset(-16);
		param.setFrogName("cfrog");
		param.setInto(0.125F, 3);
		param.setSpeed(1200);
		param.setGold(50000);
		param.setId(3);
		param.setWidthOffset(4);
		frogParams.add(param);

	}

	/**
	 * Any index outside 0 to 3 throws IndexOutOfBoundsException from the list.
	 */
	public FrogParam getFrog(int i) {
		return frogParams.get(i);
	}

	public void setFrog(int i) {
		currentFrog = frogParams.get(i);
	}

	public FrogParam getFrog() {
		return currentFrog;
	}

	/**
	 * Synchronized so that concurrent first calls still create only one instance.
	 */
	public static synchronized FrogManger inst() {
		if (frogManger == null) {
			frogManger = new FrogManger();
		}
		return frogManger;
	}

}
