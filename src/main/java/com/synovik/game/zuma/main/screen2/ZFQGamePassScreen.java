/*
 * Shows the end-of-level result panel on a 480x800 stretched stage: success or failure art, score,
 * best score, gold, earned stars and home, next and retry buttons. The caller sets mode, level,
 * level count, current Level, shop and the success flag (setSus) before show. show then turns
 * input off, starts the slide-in and parks the buttons below the screen. It records the score and
 * stars in Settings, awards gold and may open the next mode. When the slide ends, input returns to
 * the stage and render counts score, then gold, then moves the buttons in; while the shop is open
 * render hands every frame to the shop screen instead.
 */
package com.synovik.game.zuma.main.screen2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.my.ui.core.tool.ActionTool;
import com.my.ui.core.tool.ActorSprintFont;
import com.my.ui.core.tool.BigClick;
import com.my.ui.core.tool.OnlyClick;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.SimpleAssetManager;
import com.synovik.game.zuma.lib.engine.ZFQEngineListen;
import com.synovik.game.zuma.lib.frog.FrogManger;
import com.synovik.game.zuma.main.lev.Level;
import com.synovik.game.zuma.main.lib.BirdZumaGame;
import com.synovik.game.zuma.main.score.ZFQGameStatistics;

public class ZFQGamePassScreen implements Screen {

	public static final int MENU_ITEM_BEGIN = 1;

	public static final String MENU_CLICK = "over_menu";

	private ShopScreen screen;

	private Stage stage;

	private Table starTable1;
	private Table starTable2;
	private Table starTable3;

	private Image high;

	private Image fImage;

	private Table table;
	private Table highTable;

	private ImageButton home;
	private ImageButton next;
	private ImageButton retry;
	/**
	 * Resting positions of the buttons; setSus rewrites homex, nextx and retryx, hideButton parks
	 * the buttons relative to them, and render moves the buttons back to them.
	 */
	private float buttonY = 250;
	private float homex = 90;
	private float nextx = 307;
	private float highx = 73;
	private float highy = 110;
	private float retryx = 197;

	private Image simage;

	private Image record;

	private ImageButton star1;
	private ImageButton star2;
	private ImageButton star3;

	private ActorSprintFont gold;

	private ActorSprintFont score;

	private ActorSprintFont best;

	private String mode;
	/**
	 * One-based: updateScore reads and writes index level - 1.
	 */
	private int level;

	// true while the shop screen is shown on top of this one
	private boolean shopShown = false;
	private ZFQEngineListen clickListen;

	/**
	 * Set by the end of the slide-in animation and cleared once gold finishes counting, so the
	 * count-up and button move-in run once per show.
	 */
	private boolean scorebegin = false;

	/**
	 * Level count of the mode; openMode compares level with it to detect the last level.
	 */
	private int sumLevel;

	private ActorSprintFont totalActor;

	private Level curLevel;

	/**
	 * Success flag, set by setSus; it gates saving a new best in updateScore and opening a mode in
	 * openMode.
	 */
	private boolean sus = true;

	int times = 0;

	private float targetScore = 0;

	boolean challenge;

	/**
	 * Builds every actor once; show and setSus only reposition, show or hide them and update their
	 * numbers.
	 */
	public ZFQGamePassScreen(ZFQEngineListen listen,
			SimpleAssetManager assetManager) {
		this.clickListen = listen;
		stage = new Stage(new StretchViewport(480, 800));
		Table mTable = new Table();

		mTable.setBackground(assetManager.getDrawable("BackBlack"));
		mTable.setBounds(0, 0, 480, 800);
		high = assetManager.newImage("Game", "total");

		table = new Table();

		simage = assetManager.newImage("Game", "success", 42, 224);
		table.addActor(simage);

		fImage = assetManager.newImage("Game", "falled", 42, 224);
		table.addActor(fImage);

		home = new ImageButton(assetManager.getDrawable("Game", "home1"),
				assetManager.getDrawable("Game", "home2"));
		table.addActor(home);

		home.setPosition(homex, buttonY);

		// Goes back to level select and, when a resolver exists, hides its pause overlay.
		home.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				clickListen.levelSelect();
				BirdZumaGame.SOUND_POOL.playSound(18);

				if (BirdZumaGame.actionResolver != null)
					BirdZumaGame.actionResolver.hidePause();
			}
		});

		next = new ImageButton(assetManager.getDrawable("Game", "next1"),
				assetManager.getDrawable("Game", "next2"));
		table.addActor(next);
		next.setPosition(nextx, buttonY);

		next.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				clickListen.levelNext();
				BirdZumaGame.SOUND_POOL.playSound(18);
			}
		});

		record = assetManager.newImage("Game", "record");
		record.setVisible(false);

		retry = new ImageButton(assetManager.getDrawable("Game", "retry1"),
				assetManager.getDrawable("Game", "retry2"));
		table.addActor(retry);

		retry.setPosition(retryx, buttonY);

		retry.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				clickListen.restart();
				BirdZumaGame.SOUND_POOL.playSound(18);
			}
		});

		Image shop = new Image(assetManager.createSprite("Game", "shop"));
		shop.setPosition(345, 350);
		shop.setOrigin(shop.getWidth() / 2, shop.getHeight() / 2);
		table.addActor(shop);

		// The shop opens on top of this screen. shopShown makes render hand every frame to the shop
		// screen and stop acting this stage until backShop clears it. setShop must have been
		// called before this click.
		shop.addListener(new BigClick(new OnlyClick() {
			@Override
			public void click() {
				shopShown = true;

				screen.setParent(ZFQGamePassScreen.this);
				screen.show();
				BirdZumaGame.SOUND_POOL.playSound(18);
			}
		}));

		ImageButton.ImageButtonStyle imageButtonStyle = new ImageButton.ImageButtonStyle();
		imageButtonStyle.up = assetManager.getDrawable("Game", "star2");
		imageButtonStyle.checked = assetManager.getDrawable("Game", "star1");

		starTable1 = new Table();
		starTable2 = new Table();
		starTable3 = new Table();

		// All three stars share one style: the up drawable is the unearned look and the checked
		// drawable the earned look, so setChecked alone switches a star.
		star1 = new ImageButton(imageButtonStyle);
		starTable1.add(star1);
		star2 = new ImageButton(imageButtonStyle);
		starTable2.add(star2);
		star3 = new ImageButton(imageButtonStyle);
		starTable3.add(star3);

		// A Table must have transform on for setRotation to affect how it is drawn.
		starTable1.setTransform(true);
		starTable1.setPosition(152, 555);
		starTable1.setRotation(-130);

		starTable2.setTransform(true);
		starTable2.setPosition(242, 575);

		starTable3.setTransform(true);
		starTable3.setPosition(330, 555);
		starTable3.setRotation(125);

		table.addActor(starTable1);
		table.addActor(starTable2);
		table.addActor(starTable3);

		// ImageButton toggles its checked state on click, so touch is off to keep the star count
		// set by updateScore.
		star1.setTouchable(Touchable.disabled);
		star2.setTouchable(Touchable.disabled);
		star3.setTouchable(Touchable.disabled);

		int xx = 210;
		gold = assetManager.getSpriteFont2("SMF", xx, 365);
		table.addActor(gold);

		score = assetManager.getSpriteFont2("SSF", xx, 440);
		table.addActor(score);

		best = assetManager.getSpriteFont2("SSF", xx, 405);
		table.addActor(best);

		score.setShowType(ActorSprintFont.FontShowType.LEFT);
		score.setShowType(ActorSprintFont.FontShowType.LEFT);
		score.setShowType(ActorSprintFont.FontShowType.LEFT);

		mTable.addActor(table);
		table.addActor(record);
		record.setPosition(318, 530);
		stage.addActor(mTable);

		// Kept apart from table so the total-score strip can slide on its own: hideButton drops it
		// to -80 and showAni moves it back to 0.
		highTable = new Table();

		stage.addActor(highTable);
		highTable.addActor(high);
		highTable.setPosition(0, 0);
		high.setPosition(highx, highy);
		high.setOrigin(high.getWidth() / 2, high.getHeight() / 2);
		// Calls the resolver's showGooglePlay when a resolver exists.
		high.addListener(new BigClick(new OnlyClick() {

			@Override
			public void click() {
				if (BirdZumaGame.actionResolver != null) {
					BirdZumaGame.actionResolver.showGooglePlay();
				}
			}
		}));

		totalActor = assetManager.getSpriteFont2("SSF");
		highTable.addActor(totalActor);
		totalActor.setPosition(288, 138);
		totalActor.setShowType(ActorSprintFont.FontShowType.CENTER);
	}

	private void showAni() {
		table.clearActions();
		// slide the panel down from above, then enable input and pulse the earned stars
		table.addAction(Actions.sequence(Actions.moveTo(table.getX(), table.getY(), 0.5f,
				Interpolation.swingOut), Actions.delay(0.6f), Actions.run(new Runnable() {

			@Override
			public void run() {
				// Input was set to null in show; only here does the panel become clickable.
				Gdx.input.setInputProcessor(stage);
				scorebegin = true;
				if (BirdZumaGame.actionResolver != null) {
					BirdZumaGame.actionResolver.showPass(1);
					times = 0;
				}
				if (star1.isChecked()) {
					starTable1.addAction(ActionTool.getPrompt(0.0f, starTable1));
				}
				if (star2.isChecked()) {
					starTable2.addAction(ActionTool.getPrompt(0.4f, starTable2));
				}
				if (star3.isChecked()) {
					starTable3.addAction(ActionTool.getPrompt(0.6f, starTable3));
				}
			}
		})));
		table.setPosition(table.getX(), 610);
		// MoveToAction reads its start position on its first act, so this still starts from -80
		// even though hideButton runs after showAni.
		highTable.addAction(Actions.moveTo(0, 0, 0.5f));
	}

	@Override
	public void render(float delta) {
		// While the shop is shown this stage neither acts nor draws.
		if (shopShown) {
			screen.render(delta);
		} else {
			stage.act(delta);

			if (scorebegin) {
				BirdZumaGame.SOUND_POOL.playSoundSlow(21);
				score.update();
				// Gold counts only after score finishes, so the two numbers run one after the
				// other.
				if (score.isFinish())
					gold.update();

				if (gold.isFinish()) {
					scorebegin = false;
					home.addAction(Actions.sequence(Actions.delay(0.1f),
							Actions.moveTo(homex, buttonY, 0.2f)));
					next.addAction(Actions.sequence(Actions.delay(0.1f),
							Actions.moveTo(nextx, buttonY, 0.2f)));
					// hideButton made retry invisible.
					retry.setVisible(true);
					retry.addAction(Actions.sequence(Actions.delay(0.1f),
							Actions.moveTo(retryx, buttonY, 0.2f)));
				}
			}

			stage.draw();
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	public void setMode(String modeName) {
		this.mode = modeName;
	}

	public void setLevel(int lev) {
		this.level = lev;
	}

	/**
	 * data holds the per-mode best score of each level.
	 */
	private void updateScore() {
		int[] data = Settings.inst().getLevelData(mode);
		int sc = ZFQGameStatistics.getSumScore();
		if (data != null && data.length >= level) {
			best.setNumber(data[level - 1], false);
			// A new best is saved only on success; the record badge shows only if an earlier best
			// above 0 existed. E.g. best 1200, score 1500: badge shown, 1500 saved; best 0: 1500
			// saved, no badge.
			if (sc > data[level - 1] && sus) {
				record.setVisible(data[level - 1] > 0);
				Settings.inst().setLevelAndNextOpen(mode, level - 1, sc);
			} else {
				record.setVisible(false);
			}
		}

		// Resetting to 0 without the flag first means the flagged call counts up from zero, which
		// render's score.update advances.
		score.setNumber(0, false);
		score.setNumber(sc, true);

		// The value this returns is used as the star count: 2 checks star1 and star2 and leaves
		// star3 unchecked.
		int s = Settings.inst().setLevelAndNextOpen(mode + "star", level - 1,

		curLevel.getStar(sc), true);

		star1.setChecked(s >= 1);
		star2.setChecked(s >= 2);
		star3.setChecked(s >= 3);

		// Shows the pre-award total first, then the new total with the flag, so the display counts
		// up by the award. E.g. score 1000, award 0.15: 150 gold added; the cast drops fractions,
		// so 333 x 0.1 gives 33.
		gold.setNumber(Settings.inst().getSumGold(), false);

		float aw = FrogManger.inst().getFrog().getAward();

		Settings.inst().addGold((int) (sc * aw));

		gold.setNumber(Settings.inst().getSumGold(), true);

	}

	/**
	 * Must run before show: the button x values it sets are read by hideButton and render. It also
	 * refreshes the mode's total high score.
	 */
	public void setSus(boolean success) {
		totalActor.setNumber(Settings.inst().getModeScoreHighScore(mode), false);
		this.sus = success;
		if (sus) {
			BirdZumaGame.SOUND_POOL.playSound(28);
			simage.setVisible(true);
			fImage.setVisible(false);
			star1.setVisible(true);
			star2.setVisible(true);
			star3.setVisible(true);
			int xx = 200;
			gold.setPosition(xx, 376);
			score.setPosition(xx, 451);
			best.setPosition(xx, 416);
			next.setVisible(true);
			homex = 90;
			nextx = 307;
			retryx = 197;

		} else {
			BirdZumaGame.SOUND_POOL.playSound(27);
			homex = 120;
			nextx = 307;
			retryx = 280;
			next.setVisible(false);
			simage.setVisible(false);
			fImage.setVisible(true);
			star1.setVisible(false);
			star2.setVisible(false);
			star3.setVisible(false);
			int xx = 210;
			gold.setPosition(xx, 375);
			score.setPosition(xx, 450);
			best.setPosition(xx, 415);
		}
	}

	@Override
	public void show() {
		// Clears state left from an earlier show, including a shop that was open when this screen
		// was left.
		scorebegin = false;
		shopShown = false;
		Gdx.input.setInputProcessor(null);
		if (BirdZumaGame.actionResolver != null) {
			BirdZumaGame.actionResolver.showPass(0);
		}
		showAni();
		hideButton();
		updateScore();
		openMode();
	}

	/**
	 * Return point from the shop: render resumes this stage and input comes back here.
	 */
	public void backShop() {
		shopShown = false;
		Gdx.input.setInputProcessor(stage);
	}

	public void openMode() {
		// This only runs when the last level of the mode is passed. It opens mode lastMode + 1, and only when
		// getArg2 equals lastMode.
		if (sus && level == sumLevel) {
			int lastMode = Settings.inst().getLastMode();
			int cur = Settings.inst().getArg2();
			if (cur == lastMode) {
				Settings.inst().openMode(lastMode + 1);
			}
		}
	}

	/**
	 * Parks home 220 units left and next 220 units right of their targets, both at Y -150 below
	 * the stage, so render's move-in slides them in from the sides.
	 */
	public void hideButton() {
		home.setPosition(homex - 220, -150);
		next.setPosition(nextx + 220, -150);
		retry.setPosition(nextx, -150);
		retry.setVisible(false);
		highTable.setPosition(0, -80);
	}

	@Override
	public void hide() {

	}

	public void layout() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		stage.dispose();
	}

	public void setFail() {

	}

	public void setTargetScore(int challengeScore) {
		this.targetScore = challengeScore;

	}

	public void setCurLevel(Level xmlLevel) {
		this.curLevel = xmlLevel;
	}

	public void setSumLevel(int suml) {
		this.sumLevel = suml;
	}

	public void setShop(ShopScreen shopScreen) {
		this.screen = shopScreen;
	}

}
