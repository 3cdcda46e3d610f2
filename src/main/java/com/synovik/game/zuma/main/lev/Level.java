/*
 * Holds one level's settings, filled either from attributes and speed elements by parse or with
 * fixed defaults by ai. Both clear the speed list first, then build a ZFQSpeedMode per element.
 * The star thresholds follow from the pass count in parse. getParm hands the initial and finishing
 * ball counts to the engine, and getStar turns a score into 0 to 3 stars.
 */
package com.synovik.game.zuma.main.lev;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;
import com.synovik.game.zuma.lib.engine.ZFQEngineParam;
import com.synovik.game.zuma.lib.engine.ZFQSpeedMode;

import java.util.ArrayList;

public class Level {

	private int id;
	/**基础球个数*/
	private int initBall;
	/**关卡球数量*/
	private int ballNumber;
	/**过关球数*/
	private int finishBall;
	/**1星星分数*/
	private int star1Score;
	/**2星星分数*/
	private int star2Score;
	/**3星星分数*/
	private int star3Score;
	private float baseFactor;
	private float speedFactor;
	private int stepLimit;
	
	/**
	 * Cleared at the start of parse and ai, so calling either again replaces the speeds rather
	 * than adding to them.
	 */
	private ArrayList<ZFQSpeedMode> speedsList=new ArrayList<ZFQSpeedMode>();
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public float getBf() {
		return baseFactor;
	}
	public void setBf(float baseFactor) {
		this.baseFactor = baseFactor;
	}
	public float getSf() {
		return speedFactor;
	}
	public void setSf(float speedFactor) {
		this.speedFactor = speedFactor;
	}
	public int getIn() {
		return initBall;
	}
	public void setIn(int initBall) {
		this.initBall = initBall;
	}
	public int getSt() {
		return stepLimit;
	}
	public void setSt(int stepLimit) {
		this.stepLimit = stepLimit;
	}
	public int getPs() {
		return finishBall;
	}
	public void setPs(int finishBall) {
		this.finishBall = finishBall;
	}
	public int getS1() {
		return star1Score;
	}
	public void setS1(int star1Score) {
		this.star1Score = star1Score;
	}
	public int getS2() {
		return star2Score;
	}
	public void setS2(int star2Score) {
		this.star2Score = star2Score;
	}
	public int getS3() {
		return star3Score;
	}
	public void setS3(int star3Score) {
		this.star3Score = star3Score;
	}
	public int getNu() {
		return ballNumber;
	}
	public void setNu(int ballNumber) {
		this.ballNumber = ballNumber;
	}
	
	/**
	 * Uses fixed counts and star thresholds of 100, 200 and 300; the ball number is not set here
	 * and keeps its previous value.
	 */
	public void ai(Array<XmlReader.Element> speeds){
		speedsList.clear();
		setIn(100);
		setPs(100);
		setS1((100));
		setS2((200));
		setS3((300));
		
		for(int i=0;i<speeds.size;++i){
			XmlReader.Element ele= speeds.get(i);
			ZFQSpeedMode speed=new ZFQSpeedMode(ele.getAttribute("name"),Float.valueOf(ele.getAttribute("freq")),Integer.valueOf(ele.getAttribute("step")));
			// The turn value is the reciprocal of bf: bf "2" gives 0.5, and bf "0" gives float
			// Infinity rather than an exception.
			speed.setTurn(1.0f/Float.valueOf(ele.getAttribute("bf")));
			speedsList.add(speed);
		}
		
	}
	
	public void parse(ObjectMap<String, String> atts,Array<XmlReader.Element> speeds){
		speedsList.clear();
		// Integer.parseInt throws NumberFormatException if an attribute is missing or not a whole
		// number.
		setIn(Integer.parseInt(atts.get("in")));
		setPs(Integer.parseInt(atts.get("ps")));
		setNu(Integer.parseInt(atts.get("nu")));
		// Thresholds scale with the pass count: ps 30 gives 1200, 1500 and 1650.
		setS1((getPs()*40));		
		setS2((getPs()*50));		
		setS3((getPs()*55));
		for(int i=0;i<speeds.size;++i){
			XmlReader.Element ele= speeds.get(i);
			ZFQSpeedMode speed=new ZFQSpeedMode(ele.getAttribute("name"),Float.valueOf(ele.getAttribute("freq")),Integer.valueOf(ele.getAttribute("step")));
			speed.setTurn(1.0f/Float.valueOf(ele.getAttribute("bf")));
			speedsList.add(speed);
		}
		
	}
	
	/**
	 * Only the initial and finishing ball counts are copied; speeds and star scores stay in this
	 * object.
	 */
	public ZFQEngineParam getParm(){
		ZFQEngineParam param=new ZFQEngineParam();
		param.setInitBall(getIn());
		param.setFinishBall(getPs());
		return param;
	}
	/**
	 * 按分数计算星级
	 */
	public int getStar(int score) 
	{
		// Thresholds are tested from highest to lowest. With ps 30, a score of 1600 gives 2 stars
		// and anything under 1200 gives 0.
		int result= 0;
		if (score >= getS3()) {
			result=3;
		} 
		else if (score >= getS2())
		{
			result=2;
		} 
		else if (score >= getS1()) 
		{
			result=1;
		} 
		return result;
		
	}
	/**
	 * Returns the live list, so changes by the caller show up here.
	 */
	public ArrayList<ZFQSpeedMode> getSpeedsList() {
		return speedsList;
	}
	public void setSpeedsList(ArrayList<ZFQSpeedMode> speedsList) {
		this.speedsList = speedsList;
	}

	
}
