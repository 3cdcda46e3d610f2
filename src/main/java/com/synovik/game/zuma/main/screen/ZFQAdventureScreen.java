/*
 * Shows the adventure map. A rail loaded from a level file carries 73 level markers. A pulsing
 * pointer walks along them up to the first level whose saved adventure value is 0 or less, and
 * clouds fade out as progress grows. The constructor builds the rail and the stage, then calls
 * init once to create every actor. show calls updateMarker, which reads saved progress into
 * lastLevel, and then animationLevels, which reads lastLevel to animate the pointer. The continue
 * image and the JSON sprite callback both start level lastLevel + 1, and back returns through the
 * screen listener.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.my.ui.core.tool.ActionFinishRun;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.UiSprite;
import com.my.ui.core.tool.UiSpriteListen;
import com.synovik.game.zuma.lib.engine.ZFQRail;
import com.synovik.game.zuma.lib.level.ZFQLevel;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

import java.util.ArrayList;

public class ZFQAdventureScreen implements Screen, UiSpriteListen {
	public static final String ADVENTURE_SCREEN_LEVEL = "adventure_con";
	public static final String MODE_SCREEN_BACK = "mode_back";
	public static final String MODE_SCREEN_LEVEL = "mode_level";
	public static final int MENU_ITEM_BEGIN = 1;
	/**
	 * Levels on the map. With cloudLevel they give 72 / 12 = 6 groups, and the marker loop adds
	 * one large marker per group plus one more at the rail end.
	 */
	private static final int alllevel = 72;
	private static final int cloudLevel = 12;
	private ZFQRail rail;
	private ZFQScreenListen clickListen;
	private Stage stage;
	/**
	 * Zero-based index of the level the pointer stops at, between 0 and 71 after updateMarker;
	 * callers pass lastLevel + 1 as the level number.
	 */
	private int lastLevel = 0;
	Image nowImage;
	/**
	 * Markers in rail order, so index i stands for level i + 1; animationLevels walks this list
	 * from 0 to lastLevel.
	 */
	ArrayList<ImageButton> levelsArrayList = new ArrayList<ImageButton>();

	/**
	 * Filled in init in order 0 to 4; updateMarker fades cloud i only once lastLevel / 12 - 1 has
	 * reached i.
	 */
	Image[] cloudImage = new Image[cloud];

	public ZFQAdventureScreen(ZFQScreenListen listen,
			SimpleAssetManager assetManager) {
		this.clickListen = listen;
		// Rail 1 of the map level gives the path the markers are laid on, and its last position
		// sets their spacing.
		rail = new ZFQLevel("data/sc/lt/map").getRail(1, -1);
		// Fixed 480 by 800 virtual size stretched to the window, which is why every position below
		// is an absolute number.
		stage = new Stage(new StretchViewport(480, 800));
		init(assetManager);

	}

	private static final int cloud = 5;

	public void init(SimpleAssetManager assetManager) {
		Table backTable = new Table();
		backTable.setBounds(0, 0, 480, 800);
		backTable.setBackground(new SpriteDrawable(assetManager.createSprite(
				"sprite", "Adb")));

		ImageButton m1 = new ImageButton(new SpriteDrawable(
				assetManager.createSprite("Adventure", "m1")),
				new SpriteDrawable(assetManager.createSprite("Adventure",
						"m11")));
		m1.setPosition(224, 608);
		m1.setChecked(true);

		ImageButton m2 = new ImageButton(new SpriteDrawable(
				assetManager.createSprite("Adventure", "m2")),
				new SpriteDrawable(assetManager.createSprite("Adventure",
						"m22")));
		m2.setPosition(360, 550);

		ImageButton m3 = new ImageButton(new SpriteDrawable(
				assetManager.createSprite("Adventure", "m3")),
				new SpriteDrawable(assetManager.createSprite("Adventure",
						"m33")));
		m3.setPosition(380, 360);

		ImageButton m4 = new ImageButton(new SpriteDrawable(
				assetManager.createSprite("Adventure", "m4")),
				new SpriteDrawable(assetManager.createSprite("Adventure",
						"m44")));
		m4.setPosition(250, 450);

		ImageButton m5 = new ImageButton(new SpriteDrawable(
				assetManager.createSprite("Adventure", "m5")),
				new SpriteDrawable(assetManager.createSprite("Adventure",
						"m55")));
		m5.setPosition(220, 250);

		ImageButton m6 = new ImageButton(new SpriteDrawable(
				assetManager.createSprite("Adventure", "m6")),
				new SpriteDrawable(assetManager.createSprite("Adventure",
						"m66")));
		m6.setPosition(300, 210);

		ImageButton back = new ImageButton(new SpriteDrawable(
				assetManager.createSprite("Adventure", "back1")),
				new SpriteDrawable(assetManager.createSprite("Adventure",
						"back2")));
		back.setOrigin(back.getWidth() / 2, back.getHeight() / 2);
		back.setPosition(0, 620);
		// Fades the whole stage out over 0.3 s before leaving, so show must fade it back in when
		// the screen returns.
		back.addListener(new ZFQAutoClick() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				stage.addAction(Actions.sequence(Actions.fadeOut(0.3f),
						Actions.run(new Runnable() {
							@Override
							public void run() {
								clickListen.back();
								BirdZumaGame.SOUND_POOL.playSound(18);
							}
						})));
			}
		});

		Image con = new Image(assetManager.createSprite("Adventure",
				"continue1"));
		con.setOrigin(con.getWidth() / 2, con.getHeight() / 2);
		con.setPosition(0, 320);
		// Same fade as the back button, then starts the level at lastLevel + 1 through playGame.
		con.addListener(new ZFQAutoClick2() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				stage.addAction(Actions.sequence(Actions.fadeOut(0.3f),
						Actions.run(new Runnable() {
							@Override
							public void run() {
								playGame();
							}
						})));
			}
		});

		// Added first so the background is drawn beneath every marker, button and cloud added
		// later.
		stage.addActor(backTable);

		int railLen = rail.getLastPos();
		int countLen = 0;

		ImageButton.ImageButtonStyle styleSmall = new ImageButton.ImageButtonStyle();
		styleSmall.up = new SpriteDrawable(assetManager.createSprite(
				"Adventure", "redsmall"));
		styleSmall.down = new SpriteDrawable(assetManager.createSprite(
				"Adventure", "redsmall"));
		styleSmall.checked = new SpriteDrawable(assetManager.createSprite(
				"Adventure", "greensmall"));

		ImageButton.ImageButtonStyle styleLarge = new ImageButton.ImageButtonStyle();
		styleLarge.up = new SpriteDrawable(assetManager.createSprite(
				"Adventure", "redlarge"));
		styleLarge.down = new SpriteDrawable(assetManager.createSprite(
				"Adventure", "redlarge"));
		styleLarge.checked = new SpriteDrawable(assetManager.createSprite(
				"Adventure", "greenlarge"));

		// Integer spacing between markers. For a rail length of 7200 it is 100, so marker k sits
		// at 100 * k and the last one at 7200. When the length is not a multiple of 72, the
		// remainder is dropped and the last marker stops short of the rail end.
		int sectionLen = railLen / alllevel;

		// one large marker per section plus a final one at the rail end
		for (int i = 0; i < alllevel / cloudLevel + 1; i++) {
			ImageButton sImage = new ImageButton(styleLarge);
			stage.addActor(sImage);
			float[] pos = rail.getPosition(countLen);
			countLen += sectionLen;
			sImage.setPosition(pos[0], pos[1]);
			// pos[2] from the rail is used as the rotation, so each marker follows the rail
			// direction.
			sImage.setRotation(pos[2]);
			levelsArrayList.add(sImage);

			// After the seventh large marker (i = 6) no small ones follow. This gives 6 * 12 + 1 =
			// 73 markers at indexes 0 to 72, with large ones at 0, 12, ..., 72.
			if (i == alllevel / cloudLevel) {
				break;
			}

			// Eleven small markers fill the gap up to the next large one, each one section further
			// along the rail.
			for (int j = 0; j < cloudLevel - 1; j++) {
				ImageButton sImage1 = new ImageButton(styleSmall);

				levelsArrayList.add(sImage1);

				this.stage.addActor(sImage1);
				pos = rail.getPosition(countLen);
				countLen += sectionLen;
				sImage1.setPosition(pos[0], pos[1]);
				sImage1.setRotation(pos[2]);
			}
		}
		this.stage.addActor(back);
		this.stage.addActor(con);

		// Added after the markers so the pointer draws on top of them; the origin at half its 46
		// by 30 size makes the pulse scale around its centre.
		nowImage = new Image(assetManager.createSprite("Adventure", "now"));
		stage.addActor(nowImage);
		nowImage.setSize(46f, 30f);
		nowImage.setOrigin(23f, 15f);

		Image yunImage = new Image(assetManager.createSprite("Adventure", "yun"));
		yunImage.setPosition(420 - 155, 800 - 396);
		// Clouds go on the stage last, so they hide the markers beneath them until updateMarker
		// fades them.
		stage.addActor(cloudImage[0] = yunImage);

		Image yunImage1 = new Image(assetManager.createSprite("Adventure",
				"yun"));
		yunImage1.setPosition(420 - 134, 800 - 587);
		stage.addActor(cloudImage[1] = yunImage1);

		Image yunImage2 = new Image(assetManager.createSprite("Adventure",
				"yun"));
		yunImage2.setPosition(420 - 274, 800 - 509);
		stage.addActor(cloudImage[2] = yunImage2);

		Image yunImage3 = new Image(assetManager.createSprite("Adventure",
				"yun"));
		yunImage3.setPosition(480 - 392, 800 - 697);
		stage.addActor(cloudImage[3] = yunImage3);

		Image yunImage4 = new Image(assetManager.createSprite("Adventure",
				"yun"));
		yunImage4.setPosition(480 - 272, 800 - 732);
		stage.addActor(cloudImage[4] = yunImage4);

	}

	public void animationLevels() {
		// Clearing first stops the previous walk and pulse before new ones are queued, because
		// show calls this every time the screen appears.
		nowImage.clearActions();
		for (int j = 0; j < levelsArrayList.size(); j++) {
			levelsArrayList.get(j).setChecked(false);
		}
		SequenceAction actions = Actions.sequence();
		ArrayList<float[]> railsArrayList = rail.getRailData();
		// For each level up to lastLevel, the pointer jumps 5 right and 4 down from that marker in
		// 1/30 s, then the marker is set checked, which shows its green style. With lastLevel 24
		// the walk takes 25 steps, about 0.83 s.
		for (int j = 0; j <= lastLevel; j++) {
			final ImageButton button = levelsArrayList.get(j);
			actions.addAction(Actions.moveTo(button.getX() + 5,
					button.getY() - 4, 1 / 30f));
			actions.addAction(Actions.run(new ActionFinishRun(button, railsArrayList.get(j)) {

				@Override
				public void run() {
					((ImageButton) getActor()).setChecked(true);
				}
			}));

		}

		nowImage.addAction(actions);
		// A count of -1 repeats forever, so the pointer keeps pulsing between 1.2 and 0.8 scale, 2
		// s per cycle, alongside the walk.
		nowImage.addAction(Actions.repeat(
				-1,
				Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 1),
						Actions.scaleTo(0.8f, 0.8f, 1))));

	}

	public void showBack() {
	}

	public Screen getLastModeScreen() {
		return this;
	}

	public void layout() {
	}

	public void updateMarker() {
		// 更新上次通过的关卡
		int[] data = Settings.inst().getLevelData("adventure");
		lastLevel = 0;
		// 排除什么都没通过的关卡
		if (data.length >= 1) {
			boolean allfinish = false;
			for (int i = 0; i < alllevel; i++) {
				if (data[i] <= 0) {
					allfinish = true;
					lastLevel = i;
					break;
				}
			}
			if (!allfinish) {
				lastLevel = 0;
				lastLevel = alllevel - 1;
			}
			if (lastLevel < 0 || lastLevel >= alllevel) {
				lastLevel = 0;
			}
		}
		// Cloud i fades when lastLevel / 12 - 1 is at least i. For example, lastLevel 30 gives 2 -
		// 1 = 1, so clouds 0 and 1 fade over 1.6 s and 2.4 s while clouds 2 to 4 stay shown. Any
		// lastLevel below 12 gives -1 and keeps all five.
		int currentCloud = lastLevel / cloudLevel;
		currentCloud--;
		for (int i = 0; i < cloud; i++) {
			if (currentCloud < i || currentCloud < 0 || currentCloud >= cloud) {
				cloudImage[i].setVisible(true);
				continue;
			}
			// Alpha is reset to full first, so each fade starts from an opaque cloud.
			cloudImage[i].getColor().a = 1f;
			cloudImage[i].addAction(Actions.fadeOut(1.6f + i * 0.8f));
		}
	}

	/**
	 * Reports and starts the level numbered lastLevel + 1 with the level page set to 9; the third
	 * reloadStage argument is 0 here and 1 in clickedJsonSprite.
	 */
	public void playGame() {
		// 设置上次的mode
		clickListen.ScreenClickIdEvent(ADVENTURE_SCREEN_LEVEL, lastLevel + 1);

		// 设置关卡页
		ZFQLevel.setLevelPage(9);
		// 启动模板
		clickListen.reloadStage("adventure", lastLevel + 1, 0);
		BirdZumaGame.SOUND_POOL.playSound(18);
	}

	public void render(float delta) {
		// While Escape is held, the listener's back is called and the stage neither acts nor draws
		// that frame.
		if (Gdx.input.isKeyPressed(Keys.ESCAPE)) {
			clickListen.back();
		} else {
			stage.act();
			stage.draw();
		}
	}

	public void resize(int width, int height) {

	}

	public void show() {
		// Input goes to the stage only after the 0.3 s fade-in, so taps during the fade are not
		// delivered.
		stage.addAction(Actions.sequence(Actions.fadeIn(0.3f),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						Gdx.input.setInputProcessor(stage);
					}
				})));
		// Must run before animationLevels, which reads the lastLevel set here.
		updateMarker();
		animationLevels();
	}

	public void hide() {

	}

	public void pause() {

	}

	public void resume() {

	}

	/**
	 * Frees the stage and the rail built in the constructor.
	 */
	public void dispose() {
		stage.dispose();
		rail.dispose();

	}

	@Override
	public void clickedJsonSprite(UiSprite s) {
		// Only the names "adventure" and "back" are handled; any other sprite click does nothing.
		if (s.getName().equals("adventure")) {
			clickListen.ScreenClickIdEvent(ADVENTURE_SCREEN_LEVEL,
					lastLevel + 1);
			clickListen.reloadStage("adventure",
					lastLevel + 1, 1);
			BirdZumaGame.SOUND_POOL.playSound(18);
		} else if (s.getName().equals("back")) {
			clickListen.back();
			BirdZumaGame.SOUND_POOL.playSound(18);
		}

	}

}
