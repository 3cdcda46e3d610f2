/*
 * Draws props at timed intervals and reports each hit to a listener. A static table maps draw
 * values to callback names, and updateProp widens those ranges for every instance. setListen
 * stores the listener and fills a pool of random draws in [0,1000), so it must be called before
 * update. Each update adds clamped frame time and, once the interval has passed, takes the next
 * pooled draw. The first table entry whose range holds the draw has its callback run through
 * invokePropHappen.
 */
package com.synovik.game.zuma.lib.prop;

import com.synovik.game.zuma.lib.ball.ZFQBall;

import java.util.LinkedList;
import java.util.Random;

public class ZFQPropYield {

	/**
	 * One table row: a draw in [start, end+add) selects it, and existTime and lifeTime go
	 * unchanged to its callback. The constructor takes existTime before lifeTime.
	 */
	static class Prop{
		final int start;
		int end;
		int add;
		String methodName;
		int lifeTime;
		int existTime;
		
		public Prop(int start, int end, int add, String methodName,int existTime,int lifeTime) {
			this.start=start;
			this.end=end;
			this.add=add;
			this.methodName=methodName;
			this.lifeTime=lifeTime;
			this.existTime=existTime;
		}
	}
	
	private static final int EXIST_BASE_PRO=30;
	private static final int LIFE_BASE_PRO=26;
	
	private static final int BASE_PRO=8;
	/**
	 * Entries 2 to 11 sit 100 apart, each 8 plus add wide, so with no adds 80 of 1000 draw values
	 * fire a prop. Entries 0 and 1 have negative ranges no draw reaches; entry 0's add shortens
	 * the interval in update.
	 */
	private static Prop[] propData={
		new Prop(-200,	-200+BASE_PRO,	0,	null, EXIST_BASE_PRO, LIFE_BASE_PRO),
		new Prop(-100,	-100+BASE_PRO,	0,	null, EXIST_BASE_PRO, LIFE_BASE_PRO),
		
		
		new Prop(0,		0+BASE_PRO,		0,	"slowHappen", EXIST_BASE_PRO, LIFE_BASE_PRO), 
		new Prop(100,	100+BASE_PRO,	0,  "pauseHappen", EXIST_BASE_PRO, LIFE_BASE_PRO),
		new Prop(200,	200+BASE_PRO,	0,  "backHappen", EXIST_BASE_PRO, LIFE_BASE_PRO),
		new Prop(300,	300+BASE_PRO,	0,  "universalHappen", EXIST_BASE_PRO, LIFE_BASE_PRO),
		new Prop(400,	400+BASE_PRO,	0,  "arrowHappen", EXIST_BASE_PRO, LIFE_BASE_PRO),
		new Prop(500,	500+BASE_PRO,	0,  "bombHappen", EXIST_BASE_PRO, LIFE_BASE_PRO),
		new Prop(600,	600+BASE_PRO,	0,  "lightbombHappen", EXIST_BASE_PRO, LIFE_BASE_PRO),
		new Prop(700,	700+BASE_PRO,	0,  "lightBallHappen", EXIST_BASE_PRO, LIFE_BASE_PRO),
		new Prop(800,	800+BASE_PRO,	0,  "aimHappen", EXIST_BASE_PRO, LIFE_BASE_PRO),
		new Prop(900,	900+BASE_PRO,	0,  "coinHappen", EXIST_BASE_PRO, LIFE_BASE_PRO),

	};
	
	/**
	 * Ignored unless adds has at least propData.length (12) values. A -1 counts as 0. Example: 20
	 * for entry 2 widens slow from [0,8) to [0,28).
	 */
	public static void updateProp(int[] adds){
		
		if(adds.length>=propData.length){
			for(int i=0;i<propData.length;++i){
				int add=adds[i];
				if(add==-1){
					add=0;
				}
				// The table is static, so new adds reach every instance.
				propData[i].add=add;
			}
		}
		
	}
	ZFQPropListen listen;
	
	public void setListen(ZFQPropListen listen){
		this.listen=listen;
		for(int i=0;i<POOL_SIZE;++i){
			 randomPool[i]= random.nextInt(1000);
		}
	}

	/**
	 * A null name, or the universal, arrow and coin names, fires nothing.
	 */
	public void invokePropHappen(String name,int exist,int life){
		if(name==null){
			return ;
		}
		if(name.equals("slowHappen")){
			listen.slowHappen(exist,life);
		}else if(name.equals("pauseHappen")){
			listen.pauseHappen(exist,life);
		}else if(name.equals("backHappen")){
			listen.backHappen(exist,life);
		}else if(name.equals("universalHappen")){
			
		}else if(name.equals("arrowHappen")){
			
		}else if(name.equals("bombHappen")){
			listen.bombHappen(exist,life);
		}else if(name.equals("lightbombHappen")){
			listen.lightbombHappen(exist,life);
		}else if(name.equals("lightBallHappen")){
			listen.lightBallHappen(exist,life);
		}else if(name.equals("aimHappen")){
			listen.aimHappen(exist,life);
		}else if(name.equals("coinHappen")){
			
		}
	}

	public void blast(LinkedList<ZFQBall> balls){
	}
	
	/**
	 * Starts at -2, so the first draw comes after about 4.2 s when entry 0 has no add.
	 */
	private float yieldSumtime=-2f;
	private static float yieldUpdatetime=2.2f;
	
	public void update(float delta){
		// The clamp stops one long frame from counting as several seconds.
		if(delta>0.1f){
			delta=0.1f;
		}
		yieldSumtime+=delta;
		// The threshold is 2.2 minus a tenth of entry 0's add: an add of 12 gives a draw every 1.0
		// s.
		if(!(yieldSumtime>yieldUpdatetime-propData[0].add/10f)){
			return ;
		}
		yieldSumtime=0f;
		int draw=0;
		
		// The index starts at 20 and wraps to 0 on reaching 100, so draws then cycle through pool
		// entries 0 to 99.
		if(poolIndex>=100){
			poolIndex=0;
		}
		draw=randomPool[poolIndex++];
		
		// The first match wins: a draw of 205 falls in [200,208) and fires backHappen, while 250
		// fires nothing.
		for(int i=2;i<propData.length;++i){
			if(draw>=propData[i].start&&draw<(propData[i].end+propData[i].add)){
				invokePropHappen(propData[i].methodName,propData[i].existTime,propData[i].lifeTime);
				break;
			}
		}

	}
	private int[] randomPool=new int[POOL_SIZE];
	private int poolIndex=20;
	private Random random=new Random();
	private static final int POOL_SIZE=200;
	
}
