/*
 * Loads one level layout from an internal ".js" file holding a JSON list, whose first element is a
 * map with the frog, railtype, the "railN" point lists and the engine entry. From that map it
 * builds the frog, the rails and the engine parameters. Layout coordinates are in a 480 by 800
 * space and are scaled to the screen with BirdZumaGame's CHANGE_WIDTH and CHANGE_HEGITH.
 * CURRENT_MODE, CURRENT_MODE_OFFSET and curLevelPage are static and shared by every level. The
 * layout must have loaded before any getter runs.
 */
package com.synovik.game.zuma.lib.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.synovik.game.zuma.lib.engine.ZFQEngineParam;
import com.synovik.game.zuma.lib.engine.ZFQRail;
import com.synovik.game.zuma.lib.frog.ZFQFrog;
import com.synovik.game.zuma.lib.json.ZFQJSONUtils;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 关卡信息
 * 
 * 
 * 
 */
public class ZFQLevel {

	private int id = 0;
	private int stageid = 1;
	private int railtype = 0;
	private static final String LEVEL_PATH = "data/level";
	private int lotus = 0;

	/**
	 * @param id
	 */
	public ZFQLevel(int id) {
		createLayout(id);
	}

	public ZFQLevel(String levelFile) {
		readLayoutArray(levelFile);
	}

	public int getId() {
		return id;
	}

	private List _layoutArray;

	public static int CURRENT_MODE = 1;
	public static int CURRENT_MODE_OFFSET = 0;

	private boolean createLayout(int id) {
		this.id = id;
		int stageId = 1;
		int levelId = id;

		int pageIndex = (id - 1) % curLevelPage + 1;
		stageId = CURRENT_MODE;
	 
		this.mapid = levelId;
		this.stageid = stageId;

		// For CURRENT_MODE 1 and id 5 this reads "data/level1\l5", and readLayoutArray adds ".js".
		String newdirString = LEVEL_PATH + CURRENT_MODE + "\\";

		readLayoutArray(newdirString + "l" + levelId);

		// Returns false in every case; the constructor ignores the result.
		return false;
	}

	public static int levToStageEx(int level) {
		return (level - (CURRENT_MODE_OFFSET));
	}

	public float toFloat(Object o) {
		return Float.parseFloat(o.toString());
	}

	public int toInt(Object o) {
		return Integer.parseInt(o.toString());
	}

	/**
	 * If the file failed to load, _layoutArray is still null and this throws NullPointerException.
	 */
	public ZFQFrog getFrog() {
		List list = _layoutArray;
		Map frogMap = (Map) list.get(0);
		frogMap = (Map) frogMap.get("frog");

		ZFQFrog frog = new ZFQFrog();
		if (frogMap.get("lotus") != null) {
			lotus = toInt(frogMap.get("lotus"));
			// The lotus is shown only when the value is exactly 1.
			if (lotus == 1)
				frog.showLotus();
		}

		// The position is scaled to the screen, but the move point keeps the raw layout
		// coordinates.
		frog.setXY(getXX(toFloat(frogMap.get("x"))),
				getYY(toFloat(frogMap.get("y"))));
		frog.addMovePoint(toFloat(frogMap.get("x")), toFloat(frogMap.get("y")));

		// A y2 entry adds a second move point; without it, x2 and x3 are each passed as single
		// values.
		if (frogMap.get("y2") != null)
			frog.addMovePoint(toFloat(frogMap.get("x2")),
					toFloat(frogMap.get("y2")));
		else {
			if (frogMap.get("x2") != null)
				frog.setCanmove(toFloat(frogMap.get("x2")));

			if (frogMap.get("x3") != null)
				frog.setCanmovex(toFloat(frogMap.get("x3")));
		}

		return frog;
	}

	/**
	 * Example: with CHANGE_WIDTH 960, x 240 gives 480; getXX2 below undoes this.
	 */
	public static float getXX(float x) {
		return BirdZumaGame.CHANGE_WIDTH * x / 480;
	}

	public static float getYY(float y) {
		return BirdZumaGame.CHANGE_HEGITH * y / 800;
	}

	public static float getYY(float y, float total) {
		return BirdZumaGame.CHANGE_HEGITH * y / total;
	}

	public static float getXX2(float x) {
		return x / BirdZumaGame.CHANGE_WIDTH * 480;
	}

	public static float getYY2(float y) {
		return y / BirdZumaGame.CHANGE_HEGITH * 800;
	}

	/**
	 * A total of 800 is positive, so the returned points are scaled to the screen.
	 */
	public ZFQRail getRail(int id) {
		return getRail(id, 800);
	}

	public ZFQRail getRail(int id, int total) {
		List list = _layoutArray;
		Map headMap = (Map) list.get(0);
		// railtype stays in the field, so a layout without the key keeps the last value read.
		if (headMap.get("railtype") != null) {
			railtype = toInt(headMap.get("railtype"));

		}
		headMap = (Map) list.get(0);

		// Rails are keyed "rail1", "rail2" and so on; the null for a missing key is what ends
		// getRails.
		list = (List) headMap.get("rail" + id);
		if (list == null) {
			return null;
		}

		Vector<double[]> points = new Vector<double[]>();
		double[] d;
		Map map;
		int index = 0;
		for (Object object : list) {
			map = (Map) object;
			d = new double[3];
			d[0] = toFloat(map.get("x"));
			if (id > 1)
				d[1] = toFloat(map.get("y"));
			else
				d[1] = toFloat(map.get("y"));

			// points far out of range are stored with an offset that alternates per point
			if (d[0] > 10000 || d[0] < -10000) {
				// index counts every point, so which offset applies depends on the point's place
				// in the rail.
				if (index % 2 == 0) {
					d[0] += 335210;
					d[1] += 528880;
				} else {
					d[0] += 521330;
					d[1] += 888520;
				}
			}

			// Type 1 mirrors y about 480 (y 100 becomes 380), type 2 mirrors x about 800, and type
			// 3 mirrors y only on rail 2.
			if (railtype == 1) {
				d[1] = 480 - d[1];
			}
			
			if (railtype == 2) {
				d[0] = 800 - d[0];
			}
			
			if (railtype == 3) {
				if (id == 2) 
				d[1] = 480 - d[1];
			}

			if (map.get("z") != null)
				d[2] = toFloat(map.get("z"));
			else {
				d[2] = 0;
			}
			index++;
			// The array is added before scaling, but it is the same array, so the stored point is
			// scaled too.
			points.addElement(d);

			// total only decides whether to scale; getYY always divides by 800.
			if (total > 0) {
				d[0] = getXX((float) d[0]);
				d[1] = getYY((float) d[1]);
			}
		}

		ZFQRail rail = new ZFQRail(points);
		points.clear();
		return rail;
	}

	private ArrayList<ZFQRail> rails = new ArrayList<ZFQRail>();

	/**
	 * Appends rail1, rail2 and so on until one is missing; the field is not cleared first, and
	 * getChallengeScore reads its size.
	 */
	public ArrayList<ZFQRail> getRails(int lev) {
		int id = 1;
		while (true) {
			ZFQRail rail = getRail(id);
			if (rail == null)
				break;
			rails.add(rail);
			id++;

		}

		return rails;
	}

	/**
	 * Lines are joined with no separator. Any exception is printed and leaves _layoutArray
	 * unchanged.
	 */
	private void readLayoutArray(String string) {
		try {

			FileHandle file = Gdx.files.internal(string + ".js");

			InputStream fin = file.read();
			BufferedReader br = new BufferedReader(new InputStreamReader(fin));
			StringBuilder buffer = new StringBuilder();
			String line = null;
			while ((line = br.readLine()) != null) {
				buffer.append(line);
			}
			fin.close();
			_layoutArray = ZFQJSONUtils.listFromJSONString(buffer.toString());

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private int mapid = 1;

	public String getMapFile() {
		// Example: stageid 1 and mapid 5 give "data/stage1/m5.js".
		return "data/stage" + stageid + "/m" + mapid + ".js";
	}

	private static int curLevelPage = 10;

	public static void setLevelPage(int page) {
		curLevelPage = 10;
	}

	public static String levToStage(int id) {
		// With 10 levels per page, ids 1 to 10 give stage 1 and id 11 gives stage 2.
		return String.valueOf((id - 1) / curLevelPage + 1);
	}

	public static int levidToStage(int id) {
		return (id - 1) / curLevelPage + 1;
	}

	public ZFQEngineParam getEngineParam(int lev, int railnum, int allball,
			boolean score_level) {
		List list = _layoutArray;
		Map headMap = (Map) list.get(0);
		headMap = (Map) headMap.get("engine");
		ZFQEngineParam param = new ZFQEngineParam();

		// Score levels start with a third of all balls and a finish count of 10000.
		if (score_level) {
			param.setInitBall((int) (allball * 0.33F));
			param.setFinishBall(10000);
			return param;
		}

		if (railnum <= 1) {
			// Example: lev 30 gives 130; from lev 35 on the cap of 140 holds.
			int sumball = 70 + lev * 2;
			if (sumball > 140)
				sumball = 140;

			param.setInitBall((int) (allball * 0.33F));
			param.setFinishBall(sumball);

		} else {

			// With several rails the cap is 50, reached at lev 15, and the start share falls to
			// 22%.
			int sumball = 35 + lev * 1;
			if (sumball > 50)
				sumball = 50;
			param.setInitBall((int) (allball * 0.22F));
			param.setFinishBall(sumball);
		}
		return param;
	}

	/**
	 * Reads rails filled by getRails; with no rails loaded the count is 0 and the 2800 branch
	 * applies. Example: id 15 with one rail gives 500 + 3000 = 3500.
	 */
	public int getChallengeScore() {
		int rail = rails.size();
		int score = 0;
		if (id > 20)
			score += 800;
		else if (id > 10)
			score += 500;

		if (rail == 1) {

			score += 3000;
		} else {

			score += 2800;
		}

		return score;
	}
}
