/*
 * Shows a level-select screen of six swipeable pages with twelve level buttons each, plus a page
 * cursor and a back button, all on one scene2d Stage. init builds every button in the locked
 * style, with its number and stars hidden. levelUpdate runs from show: it reads saved progress
 * from Settings, switches reachable levels to the open style and reveals their number and earned
 * stars. A click on an opened button reports its level number to the listener under "challenge".
 * The pager's page callback moves the cursor through goPage, and the back button fades the stage
 * out before calling listen.back.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.my.ui.core.tool.HActorSprintFont;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.SimpleAssetManager;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

import java.util.ArrayList;

/**
 * 选择关卡界面
 *
 */
public class ZFQScrollLevelScreen implements Screen {
	/**
	 * Locked look shared by every button when it is built. The click listener compares a button's
	 * style with this exact instance to reject locked levels, so it must stay the object passed to
	 * createButton.
	 */
	Button.ButtonStyle bsButtonStyle;
	/**
	 * Open look that levelUpdate swaps in once a level is reachable.
	 */
	Button.ButtonStyle bsButtonStyleOpen;
	/**
	 * Buttons in creation order (page, then row, then column), not sorted by level number; each
	 * one's number is read back from its name.
	 */
	ArrayList<Button> levels = new ArrayList<Button>();
	Image select;
	private ZFQScreenListen listen;
	private ZFQPageScrollPane scrollPane;
	private Stage stage;
	private SimpleAssetManager assetManager;

	/**
	 * 构造函数
	 * 
	 */
	public ZFQScrollLevelScreen(ZFQScreenListen l,
			SimpleAssetManager assetManager) {
		listen = l;
		// init uses its parameter rather than the field, so it can run before the field is
		// assigned.
		init(assetManager);
		this.assetManager = assetManager;
	}

	/**
	 * 初始化函数
	 * 
	 */
	public void init(SimpleAssetManager assetManager) {
		Table baseTable = new Table();
		baseTable.setBounds(0, 0, 480, 800);
		baseTable.setBackground(new TextureRegionDrawable(assetManager
				.createSprite("sprite", "")));

		Table rootTable = new Table();

		final int hgap = 25;
		final int doubleGap = hgap * 2;
		final int halfWidth = 406 / 2;
		final int halfHeight = 204 / 2;
		final int lr = 5;

		// 加入翻页控件
		scrollPane = new ZFQPageScrollPane(new ZFQPageScrollPane.Page() {
			@Override
			public void pageChanged(int p) {
				// The pager reports the new page index and the cursor follows it.
				goPage(p);
			}
		});
		scrollPane.setFillParent(true);
		scrollPane.setFlingTime(0.06f);

		bsButtonStyle = new Button.ButtonStyle();
		bsButtonStyle.up = new TextureRegionDrawable(assetManager
				.createSprite("Menu", "level_lock"));
		bsButtonStyle.down = new TextureRegionDrawable(assetManager
				.createSprite("Menu", "level_lock"));
		bsButtonStyle.checked = new TextureRegionDrawable(assetManager
				.createSprite("Menu", "level_lock"));

		bsButtonStyleOpen = new Button.ButtonStyle();
		bsButtonStyleOpen.up = new TextureRegionDrawable(assetManager
				.createSprite("Menu", "level"));
		bsButtonStyleOpen.down = new TextureRegionDrawable(assetManager
				.createSprite("Menu", "level"));
		bsButtonStyleOpen.checked = new TextureRegionDrawable(assetManager
				.createSprite("Menu", "level"));

		// 添加每一页的关卡
		for (int k = 0; k < 6; k++) {
			Table pageTable = new Table();

			// 行索引
			int i = 1;

			// 列索引
			int j = 1;

			// Twelve buttons per page in rows of three: m = 3, 6 and 9 start a new row and reset
			// the column to 1.
			for (int m = 0; m < 12; m++) {
				if (m == 3 || m == 6 || m == 9) {
					pageTable.row();
					j = 1;
					i++;
				}

				// Numbers run down each column from right to left: column 3 gets the row index,
				// column 2 row+4 and column 1 row+8. Page 0 therefore reads 9 5 1 / 10 6 2 / 11 7
				// 3 / 12 8 4, and page k adds 12*k (page 1 starts with 13 at the top right).
				int p = 0;

				if (j == 2) {
					p = i + 4;
				} else if (j == 3) {
					p = i;
				} else {
					p = i + 8;
				}

				p += k * 12;

				Button button = createButton(p, assetManager, bsButtonStyle);

				// Each button gets 25 units of padding above and below and 5 left and right.
				pageTable.add(button).pad(hgap, lr, hgap, lr);

				levels.add(button);

				j++;
			}

			scrollPane.addPage(pageTable);
		}

		// A 480x800 virtual size stretched to the window, matching the background table bounds.
		stage = new Stage(new StretchViewport(480, 800));
		stage.addActor(baseTable);
		stage.addActor(scrollPane);

		// 后退按钮
		Image back = new Image(assetManager.createSprite("Menu", "back"));
		back.setPosition(22, 114);
		back.addListener(new ZFQAutoClick() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The fade runs first and the listener is called only after it ends; show fades
				// the stage back in.
				stage.addAction(Actions.sequence(Actions.fadeOut(0.3f),
						Actions.run(new Runnable() {
							@Override
							public void run() {
								listen.back();
								BirdZumaGame.SOUND_POOL.playSound(18);
							}
						})));
			}
		});
		stage.addActor(back);

		// 翻页光标绘制
		Sprite pageSprite = assetManager.createSprite("Menu", "page");
		// A 23x169 strip starting 28 pixels into the page sprite serves as the track that the
		// cursor moves along.
		Image page = new Image(new TextureRegion(pageSprite, 0, 28, 23, 169));
		page.setPosition(56, 316);

		select = new Image(assetManager.createSprite("Menu", "select"));

		stage.addActor(page);
		stage.addActor(select);

		goPage(0);
	}

	public void goPage(int page) {
		// select
		float x = 52;
		// The cursor steps 28 units down per page from the top: page 0 gives 316+168-26 = 458, and
		// page 5 gives 318.
		float y = 316 - page * 28 + 168 - 26;
		// Clearing first makes a quick page change replace a running move instead of stacking with
		// it.
		select.clearActions();
		select.addAction(Actions.moveTo(x, y, 0.2f));
	}

	/**
	 * 创建关卡按钮
	 * 
	 */

	public Button createButton(final int levelNumber,
			SimpleAssetManager assetManager, Button.ButtonStyle bsButtonStyle) {
		Button levelButton = new Button(bsButtonStyle);
		// The name holds the level number as text; the click listener and levelUpdate parse it
		// back.
		levelButton.setName(String.valueOf(levelNumber));
		levelButton.setWidth(86);
		levelButton.setHeight(92);

		HActorSprintFont actorSprintFont = new HActorSprintFont(
				assetManager.getSpriteFont("LevelS"));
		actorSprintFont.setNumber(levelNumber, false);

		final int pad = 3;

		// A column of three star images with bottom pads 3, 4 and 1, named "stars" so levelUpdate
		// can find it among the button's children.
		Table star = new Table();
		star.setName("stars");
		star.row().left().padBottom(pad);

		Image star1 = new Image(new TextureRegionDrawable(
				assetManager.createSprite("Menu", "star")));
		star1.setName("star1");
		star.add(star1);

		star.row().left().padBottom(pad + 1);
		Image star2 = new Image(new TextureRegionDrawable(
				assetManager.createSprite("Menu", "star")));
		star2.setName("star2");
		star.add(star2);

		star.row().left().padBottom(pad - 2);
		Image star3 = new Image(new TextureRegionDrawable(
				assetManager.createSprite("Menu", "star")));
		star3.setName("star3");
		star.add(star3);

		levelButton.row();
		levelButton.add(star);

		Table numberTable = new Table();
		// Single-digit numbers get a top pad of 38, and all others 18.
		if (levelNumber < 10) {
			numberTable.defaults().padLeft(12).padTop(38).padBottom(16);
		} else {
			numberTable.defaults().padLeft(12).padTop(18).padBottom(16);
		}

		star1.setVisible(false);
		star2.setVisible(false);
		star3.setVisible(false);

		numberTable.add(actorSprintFont);
		// The button's children are now exactly two Tables, stars then number; levelUpdate casts
		// every child to Table.
		levelButton.add(numberTable).width(42);

		numberTable.setVisible(false);
		star.setVisible(false);

		// A capture listener, so it sees the click before the children do. It acts only when the
		// target is the Button itself and its style is no longer the locked field style, which
		// holds only after levelUpdate has opened it.
		levelButton.addCaptureListener(new ZFQAutoClick() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (event.getTarget() instanceof Button) {
					Button button = (Button) event.getTarget();
					if (!button.getStyle().equals(ZFQScrollLevelScreen.this.bsButtonStyle)) {
						int lev = Integer.valueOf(event.getTarget().getName());
						listen.ScreenClickIdEvent("challenge",
								lev);
						BirdZumaGame.SOUND_POOL.playSound(18);
					}
				}
			}
		});
		return levelButton;
	}

	@Override
	public void render(float delta) {
		// 刷新界面
		stage.act();
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {

	}

	/**
	 * Opens every level up to one past the leading run of "challenge" entries that are at least
	 * 10, then shows each opened button's stars. Example: {12, 10, 3} leaves to = 2, then 3, so
	 * levels 1 to 3 open; an empty array opens level 1 only.
	 */
	public void levelUpdate() {

		int to = 0;
		int[] data = Settings.inst()
				.getLevelData("challenge");

		// Stops at the first entry below 10, so a later high entry does not extend the unlocking.
		for (int k = 0; k < data.length && data[k] >= 10; k++) {
			to = k + 1;
		}

		to++;

		data = Settings.inst()
				.getLevelData("challengestar");

		for (int k = 0; k < levels.size(); k++) {
			int value = Integer.parseInt(levels.get(k).getName());
			if (value <= to) {
				// The checked flag marks buttons already opened, so repeat calls from show skip
				// re-styling them; a button never closes again.
				if (!levels.get(k).isChecked()) {
					levels.get(k).setChecked(true);
					levels.get(k).setStyle(bsButtonStyleOpen);
					for (int m = 0; m < levels.get(k).getChildren().size; m++) {
						Actor actor = levels.get(k).getChildren().get(m);
						// This reveals the star table and the number table; the star images inside
						// stay hidden until the loop below.
						actor.setVisible(true);
					}
				}
			}
			// 绑定显示星级
			if (levels.get(k).isChecked()) {
				for (int m = 0; m < levels.get(k).getChildren().size; m++) {

					Table actor = (Table) levels.get(k).getChildren().get(m);
					if (actor.getName() != null
							&& actor.getName().equals("stars")) {
						// Shows the first n stars, where n is this level's "challengestar" entry
						// at index number-1; a value of 2 shows star1 and star2.
						for (int h = 0; h < data[value - 1]; h++) {
							Actor s = actor.getChildren().get(h);
							s.setVisible(true);
						}
						break;
					}

				}
			}
		}
	}

	@Override
	public void show() {
		// The fade-in restores the alpha left at zero by the back button's fade-out.
		stage.addAction(Actions.sequence(Actions.fadeIn(0.3f),
				Actions.run(new Runnable() {
					@Override
					public void run() {
					}
				})));

		Gdx.input.setInputProcessor(stage);

		// Refreshes on every show so that progress made elsewhere appears.
		levelUpdate();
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
		stage.dispose();
	}

}
