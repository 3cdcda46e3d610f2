/*
 * Runs a shop screen: a layout file draws the background and labels, and a paged grid of items,
 * each bought level by level up to 5 with gold from Settings, sits on top. The constructor parses
 * the layout and prepares the gold and jewel fonts. layout() must then be called before show or
 * render, because it creates the pager that layoutOpen, render and the touch methods use. A
 * purchase saves the new level, refreshes every item from saved data, updates the gold figure and
 * passes the shop levels to ZFQPropYield. Input goes through a multiplexer that holds the layout
 * first and the pager second.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.my.ui.core.tool.CameraCenter;
import com.my.ui.core.tool.FastUiLayout;
import com.my.ui.core.tool.LayoutInterface;
import com.my.ui.core.tool.PageCameraItem;
import com.my.ui.core.tool.PageCameraPne;
import com.my.ui.core.tool.PageListen;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.SpriteFont;
import com.my.ui.core.tool.UiSprite;
import com.my.ui.core.tool.UiSpriteListen;
import com.synovik.game.zuma.lib.prop.ZFQPropYield;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

import java.util.ArrayList;

/**
 * 商店界面
 *
 */
public class ZFQShopScreen implements Screen, InputProcessor, UiSpriteListen {
	/**
	 * Event name sent to the listener when the pager's back control is clicked.
	 */
	public static final String MENU_CLICK = "over_menu";
	public static final int MENU_ITEM_BEGIN = 1;
	private PageCameraPne pageCameraPne;
	private int pagew = 800;
	private int pageh = 480;
	private int rowgap = 16;
	private int colgap = 16;
	private static final int row = 3;
	private static final int col = 2;
	private static final int page_count = 2;
	/**
	 * Written into the layout's gold_lable and jewel_lable by initUi; the live gold total is drawn
	 * separately by the gold font.
	 */
	private int goldNum = 1;
	private int jewelNum = 2;
	// 商店物品消耗金币表
	private int[][] moneyTable = {

	};

	float time_flag = 0.0f;

	// 飞入的总时间
	float flySumTime = 0.8f;

	boolean backclick = false;

	Vector3 newVector3 = new Vector3();
	private ZFQScreenListen listen;
	private SpriteBatch batch;
	private InputMultiplexer inputMultiplexer;
	private SimpleAssetManager assetManager;
	private String mode;
	private Camera camera;
	private FastUiLayout uiParse;
	private SpriteFont gold;
	private SpriteFont jewel;

	public ZFQShopScreen(ZFQScreenListen l, SimpleAssetManager ass, String m) {
		listen = l;
		batch = new SpriteBatch();
		inputMultiplexer = new InputMultiplexer();

		assetManager = ass;
		mode = m;

		camera = CameraCenter.getInstance().getCamera480();

		uiParse = new FastUiLayout("data/sc/lt/shop_screen.lt", camera,
				assetManager);
		uiParse.setLayoutInterface(new LayoutInterface() {
			@Override
			public void initUi() {
				UiSprite sprite;
				sprite = uiParse.getSprites("gold_lable");
				// Labels absent from the layout file are skipped.
				if (sprite != null) {
					sprite.setText(String.valueOf(goldNum));
				}
				sprite = uiParse.getSprites("jewel_lable");
				if (sprite != null) {
					sprite.setText(String.valueOf(jewelNum));
				}
			}
		});
		uiParse.parse();
		uiParse.setListen(this);

		listen = l;
		// Added first, so the layout gets each input event before the pager that layout() adds.
		inputMultiplexer.addProcessor(uiParse);

		// Drawn in render at (550, 450) with the gold sprite as its prefix.
		gold = ass.getSpriteFont("ShopNumberFont");
		gold.setPosition(550, 450);
		gold.setPrefix(ass.createSprite("ShopScreen", "gold"),
				SpriteFont.FontShowType.LEFT);

		jewel = ass.getSpriteFont("ShopNumberFont");
		jewel.setPosition(700, 450);
		jewel.setPrefix(ass.createSprite("ShopScreen", "jewel"),
				SpriteFont.FontShowType.LEFT);
	}

	/**
	 * Must run once after the constructor and before show, render or any touch.
	 */
	public void layout() {
		pageCameraPne = new PageCameraPne(page_count, row, col,
				new PageListen() {
					@Override
					public void clickItem(int id) {
						int[] data = Settings.inst().getLevelData("shop");
						// Item ids start at 1, while saved levels are indexed from 0; a negative
						// level means the item is not bought yet.
						int level = data[id - 1];
						// 第一次点击，等级置位，解锁
						if (level < 0) {
							level = 0;
						}
						// 等级没达到最高
						if (level < 5) {
							level++; // 等级加一
							// 扣除所需金币
							if (Settings.inst().subGold(
									moneyTable[id - 1][level - 1])) {
								// Reached only when the gold is subtracted; on failure the raised
								// local level is dropped and nothing is saved.
								BirdZumaGame.SOUND_POOL.playSound(20);
								Settings.inst().setLevelOpen("shop",
										id - 1, level);
								// 按钮点击音效
								BirdZumaGame.SOUND_POOL.playSound(18);
								// Re-reads saved levels so the bought item shows its new level.
								layoutOpen();
								// 更新金币显示
								gold.setNumber(Settings.inst().getSumGold(),
										false);
								// Passes every shop level to the prop code after each purchase.
								ZFQPropYield.updateProp(Settings.inst().getLevelData(
										"shop"));
							}
						}
					}

					@Override
					public void clickDown() {
					}

					@Override
					public void clickBack() {
						listen.ScreenClickEvent(MENU_CLICK);
						// 按钮点击音效
						BirdZumaGame.SOUND_POOL.playSound(18);
					}
				});
		inputMultiplexer.addProcessor(pageCameraPne);
		pageCameraPne.initBackRegion(
				assetManager.createSprite("ShopScreen", "back1"),
				assetManager.createSprite("ShopScreen", "back2"));
		pageCameraPne.initPageSprite(
				assetManager.createSprite("ShopScreen", "gold"),
				assetManager.createSprite("ShopScreen", "gold"));
		pageCameraPne.setPageFont(assetManager
				.getSpriteFont("ShopNumberFont"));
		ZFQShopSprite.font = assetManager.getFont("TitleFont");
		ZFQShopSprite.font2 = assetManager.getFont("DetailFont");
		// Title and detail per item, indexed by item id minus one.
		String[][] shopText = {
				{ "", "" },
				{ "", "" },
				{ "", "" },
				{ "", "" },
				{ "", "" },
				{ "", "" },
				{ "", "" },
				{ "", "" },
				{ "", "" },
				{ "", "" } };
		// Ids count from 1 in page, row, column order, the same order layoutOpen walks.
		int index = 1;
		for (int i = 0; i < page_count; i++) {
			for (int k = 0; k < row; k++) {
				for (int j = 0; j < col; j++) {
					ZFQShopSprite tempSprite = new ZFQShopSprite(index);
					tempSprite.frame = assetManager.createSprite("ShopScreen",
							"item");
					tempSprite.button = assetManager.createSprite(
							"ShopScreen", "button");
					tempSprite.progress = assetManager.createSprite(
							"ShopScreen", "progress_light");
					tempSprite.icon = assetManager.createSprite("ShopScreen",
							"shop" + index);
					pageCameraPne.add(tempSprite, i, k, j, rowgap, colgap);
					tempSprite.valid = true;
					tempSprite.setId(index);
					tempSprite.title = shopText[index - 1][0];
					tempSprite.detail = shopText[index - 1][1];
					index++;
				}
			}
		}
		pageCameraPne.showdig = false;
		layoutOpen();
	}

	public void layoutOpen() {
		// Reads the data set named by mode, while clickItem always writes "shop".
		int[] levelData = Settings.inst().getLevelData(mode);

		ArrayList<PageCameraItem> items = pageCameraPne.getItems();
		int index = 1;
		for (int i = 0; i < page_count; i++) {
			for (int k = 0; k < row; k++) {
				for (int j = 0; j < col; j++) {
					// index-1 equals i*6 + k*2 + j, which relies on the pager keeping items in the
					// order layout() added them.
					int open = levelData[index - 1];
					items.get(index - 1).setData(open);
					index++;
				}
			}
		}
	}

	@Override
	public void render(float delta) {
		// Advances the pager's scrolling before anything is drawn.
		pageCameraPne.update(delta);

		// The background and the gold figure share the layout's own batch between begin and end.
		uiParse.begin(delta);

		// 背景绘图
		uiParse.render2();
		// 金币
		gold.render(uiParse.getSpriteBatch());
		uiParse.end();

		// The pager is drawn last with its own camera, on top of the layout.
		batch.setProjectionMatrix(pageCameraPne.camera.combined);

		batch.begin();
		pageCameraPne.render(batch);
		batch.end();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		// Requires layout() to have run, since layoutOpen needs the pager.
		Gdx.input.setInputProcessor(inputMultiplexer);
		// Refreshes items and gold from saved data on each show.
		layoutOpen();
		// 更新金币显示
		gold.setNumber(Settings.inst().getSumGold(), false);
	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		batch.dispose();
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		pageCameraPne.touchDown(screenX, screenY, pointer, button);
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		pageCameraPne.touchUp(screenX, screenY, pointer, button);
		// Only the release reports the event as handled; the other touch forwards return false and
		// let later processors see the event.
		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		pageCameraPne.touchDragged(screenX, screenY, pointer);
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public void clickedJsonSprite(UiSprite s) {

	}

}
