/*
 * Builds a shop panel on a 480 by 800 stretched stage with three rows, where row i sells frog i+1
 * for that frog's gold price. Ownership is kept in the "sold" level-data array in Settings, with
 * slot i set to 1 once bought, and the chosen frog is kept in Arg1, where 0 means none of the
 * three is selected. A row click either toggles selection of an owned frog or runs that row's
 * purchase handler, and both paths end in updateItem, which redraws every row and the gold
 * counters from Settings. show refreshes the rows and slides the panel in, reopening input only
 * when the slide ends. The close area calls hideme, which slides the panel out and hands control
 * back to the screen set through setParent.
 */
package com.synovik.game.zuma.main.screen2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.my.ui.core.tool.ActorSprintFont;
import com.my.ui.core.tool.MultiScreen;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.Tool;
import com.synovik.game.zuma.lib.frog.FrogManger;
import com.synovik.game.zuma.main.lev.OkClick;
import com.synovik.game.zuma.main.lev.ShopItem;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

public class ShopScreen extends MultiScreen {

	public static final String SOLD = "sold";
	private Table fortTable;
	private Screen parent;
	private Rectangle rectangle1 = new Rectangle();

	private ShapeRenderer shapeRenderer;
	private Rectangle rectangle2 = new Rectangle();

	private Rectangle rectangle3 = new Rectangle();

	private ShopItem[] items = new ShopItem[3];

	/**
	 * X the panel slides to in showme; it differs from the 40 used in the initial bounds.
	 */
	private int tablex = 54;

	private ActorSprintFont goldFont;

	private OkClick okClick1;

	private OkClick okClick2;
	private OkClick okClick3;

	public ShopScreen(final SimpleAssetManager sam) {
		stage = new Stage(new StretchViewport(480, 800));

		Table main = new Table();
		main.setBackground(sam.getDrawable("BackBlack"));
		main.setBounds(0, 0, 480, 800);

		goldFont = sam.getSpriteFont2("SMF");
		goldFont.setPrefix(sam.createSprite("shop", "bgold"),
				ActorSprintFont.FontShowType.LEFT);

		fortTable = new Table();
		fortTable.setBackground(sam.getDrawable("shop", "fort"));
		shapeRenderer = new ShapeRenderer();

		fortTable.setBounds(40, 150, 400, 499);

		// Negative padding pushes the close image toward the panel's top-right corner while it
		// spans all three item columns.
		fortTable.add(sam.newImage("shop", "close")).padRight(-335).padTop(-1)
				.colspan(3);
		// hit area of the close button in stage coordinates
		rectangle3.set(385, 555, 45, 45);

		fortTable.row();
		// Empty 46-pixel spacer row between the close button and the item rows.
		fortTable.add().height(46);
		fortTable.row();

		final ShopItem sItem = new ShopItem();
		items[0] = sItem;
		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = sam.getFont("bb");
		sItem.setSale(sam.getDrawable("shop", "p11"));
		sItem.setSold(sam.getDrawable("shop", "p12"));
		sItem.setSelect(sam.newImage("shop", "select"));
		sItem.setNoselect(sam.newImage("shop", "noselect"));
		sItem.setTool(sam.newImage("shop", "a"));
		sItem.setGold(FrogManger.inst().getFrog(1).getGold());
		sItem.setBuyButton(sam.newImageButton2("shop", "buy2", "buy1"));
		sItem.install();
		fortTable.add(sItem);
		sItem.setTouchable(Touchable.enabled);

		okClick1 = new OkClick() {

			@Override
			public void ok() {
				// Nothing changes unless subGold reports success; then frog 1 is equipped, sold
				// slot 0 is set and saved, and Arg1 becomes 1 so updateItem marks this row
				// selected.
				if (Settings.inst().subGold(FrogManger.inst().getFrog(1).getGold())) {
					BirdZumaGame.SOUND_POOL.playSound(26);
					FrogManger.inst().setFrog(1);
					Settings.inst().getLevelData(SOLD)[0] = 1;
					Settings.inst().SaveMode(SOLD);
					Settings.inst().setArg1(1);
					updateItem();
				}
			}
		};

		sItem.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {

				super.clicked(event, x, y);

				// An owned frog toggles: clicking while its row is selected falls back to frog 0,
				// otherwise frog 1 is chosen. For example, with Arg1 at 1 a click sets 0, and
				// updateItem then selects no row because 0 - 1 matches no index.
				int[] datas = Settings.inst().getLevelData(SOLD);
				if (datas[0] > 0) {
					int i = 1;
					if (items[0].isSelect()) {
						i = 0;
					}
					FrogManger.inst().setFrog(i);
					Settings.inst().setArg1(i);
					updateItem();
					BirdZumaGame.SOUND_POOL.playSound(18);
				} else {
					// updateItem disables the buy button when total gold is below the price, so a
					// click on an unaffordable row does nothing.
					if (!items[0].getBuyButton().isDisabled())
						okClick1.ok();
				}

			}
		});

		fortTable.row();

		// Same wiring as the first row, using frog 2, sold slot 1 and Arg1 value 2.
		final ShopItem sItem1 = new ShopItem();
		items[1] = sItem1;
		sItem1.setSale(sam.getDrawable("shop", "p21"));
		sItem1.setSold(sam.getDrawable("shop", "p22"));
		sItem1.setSelect(sam.newImage("shop", "select"));
		sItem1.setNoselect(sam.newImage("shop", "noselect"));
		sItem1.setTool(sam.newImage("shop", "b"));
		sItem1.setBuyButton(sam.newImageButton2("shop", "buy2", "buy1"));

		sItem1.setGold(FrogManger.inst().getFrog(2).getGold());

		sItem1.install();
		fortTable.add(sItem1);
		sItem1.setTouchable(Touchable.enabled);

		okClick2 = new OkClick() {

			@Override
			public void ok() {
				if (Settings.inst().subGold(FrogManger.inst().getFrog(2).getGold())) {
					FrogManger.inst().setFrog(2);
					BirdZumaGame.SOUND_POOL.playSound(26);
					Settings.inst().getLevelData(SOLD)[1] = 1;
					Settings.inst().SaveMode(SOLD);
					Settings.inst().setArg1(2);
					updateItem();
				}
			}
		};

		sItem1.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {

				super.clicked(event, x, y);

				int[] datas = Settings.inst().getLevelData(SOLD);
				if (datas[1] > 0) {
					int i = 2;
					if (items[1].isSelect()) {
						i = 0;
					}
					FrogManger.inst().setFrog(i);
					Settings.inst().setArg1(i);
					updateItem();
					BirdZumaGame.SOUND_POOL.playSound(18);
				} else {
					if (!items[1].getBuyButton().isDisabled())
						okClick2.ok();
				}

			}
		});

		fortTable.row();

		// Same wiring again for frog 3, sold slot 2 and Arg1 value 3.
		final ShopItem sItem2 = new ShopItem();
		items[2] = sItem2;
		sItem2.setSale(sam.getDrawable("shop", "p31"));
		sItem2.setSold(sam.getDrawable("shop", "p32"));
		sItem2.setSelect(sam.newImage("shop", "select"));
		sItem2.setNoselect(sam.newImage("shop", "noselect"));
		sItem2.setTool(sam.newImage("shop", "c"));
		sItem2.setBuyButton(sam.newImageButton2("shop", "buy2", "buy1"));
		sItem2.setGold(FrogManger.inst().getFrog(3).getGold());
		sItem2.install();
		fortTable.add(sItem2);
		sItem2.setTouchable(Touchable.enabled);

		okClick3 = new OkClick() {

			@Override
			public void ok() {
				if (Settings.inst().subGold(FrogManger.inst().getFrog(3).getGold())) {
					FrogManger.inst().setFrog(3);
					BirdZumaGame.SOUND_POOL.playSound(26);
					Settings.inst().getLevelData(SOLD)[2] = 1;
					Settings.inst().SaveMode(SOLD);
					Settings.inst().setArg1(3);
					updateItem();
				}

			}
		};

		sItem2.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {

				super.clicked(event, x, y);

				int[] datas = Settings.inst().getLevelData(SOLD);
				if (datas[2] > 0) {
					int i = 3;
					if (items[2].isSelect()) {
						i = 0;
					}
					FrogManger.inst().setFrog(i);
					Settings.inst().setArg1(i);
					updateItem();
					BirdZumaGame.SOUND_POOL.playSound(18);
				} else {
					if (!items[2].getBuyButton().isDisabled())
						okClick3.ok();
				}

			}
		});

		main.addActor(fortTable);
		stage.addActor(main);
		fortTable.addActor(goldFont);
		// Position is relative to fortTable, since goldFont was added to it as a child.
		goldFont.setPosition(35, 380);
		stage.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (Tool.hitSprite(new Vector3(x, y, 0),
						rectangle1)) {
					fortTable.setVisible(false);
				} else {
					if (Intersector.overlaps(new Circle(x, y, 5), rectangle2)) {
						fortTable.setVisible(true);
					} else {
						// A touch circle of radius 5 that overlaps the close area counts as a hit,
						// so touches up to 5 pixels outside rectangle3 still close the shop.
						if (Intersector.overlaps(new Circle(x, y, 5), rectangle3)) {
							hideme();
						}
					}
				}
			}
		});
		fortTable.setVisible(true);

		updateGold();
	}

	public void updateGold() {
		goldFont.setNumber(Settings.inst().getSumGold(), true);
	}

	/**
	 * Rebuilds every row from Settings: owned rows show their sold state, unowned rows enable the
	 * buy button only when total gold reaches the price, and the row whose frog number equals Arg1
	 * is marked selected.
	 */
	public void updateItem() {
		int[] datas = Settings.inst().getLevelData(SOLD);
		int gold = Settings.inst().getSumGold();
		int selectedFrog = Settings.inst().getArg1();
		for (int i = 0; i < 3; i++) {
			if (datas[i] > 0) {
				items[i].setBuy(true);
			} else {
				items[i].setBuy(false);

				if(gold>=items[i].getNeedGold()){
					items[i].getBuyButton().setDisabled(false);
				}else{
					items[i].getBuyButton().setDisabled(true);
				}
			}
			// Arg1 holds frog numbers 1 to 3 while rows are indexed 0 to 2, hence the minus one;
			// an Arg1 of 0 selects no row.
			if (selectedFrog - 1 == i) {
				items[i].setSel(true);
			} else {
				items[i].setSel(false);
			}
		}
		// A LevelScreen parent also shows gold, so it is refreshed after a purchase lowers it.
		if (parent instanceof LevelScreen) {
			((LevelScreen) parent).updateGold();
		}
		updateGold();
	}

	private void showme() {
		// Dropping any unfinished hide slide keeps it from fighting the entry slide.
		fortTable.clearActions();
		// Starting off the left edge lets the panel swing in over 0.8 seconds.
		fortTable.setX(-300);
		fortTable.setVisible(true);
		fortTable.addAction(Actions.sequence(Actions.moveTo(tablex, fortTable.getY(), 0.8f,
				Interpolation.swingOut), Actions.run(new Runnable() {

			@Override
			public void run() {
				// Input reopens only once the slide finishes, so touches during the animation are
				// ignored.
				Gdx.input.setInputProcessor(stage);
			}
		})));
	}

	public void hideme() {
		// Input stays off from here; the parent's show or backShop runs only after the 0.6-second
		// slide to x 810, past the right edge of the 480-wide stage.
		Gdx.input.setInputProcessor(null);
		fortTable.addAction(Actions.sequence(Actions.moveTo(810, fortTable.getY(), 0.6f),
				Actions.run(new Runnable() {
					public void run() {

						if (parent instanceof LevelScreen) {
							((LevelScreen) parent).showBlack(false);
							((LevelScreen) parent).show();
						} else {
							((ZFQGamePassScreen) parent).backShop();
						}
					}
				})));
	}

	public void setParent(Screen screen) {
		parent = screen;
	}

	@Override
	public void render(float delta) {
		goldFont.update();
		stage.act(delta);
		stage.draw();
		renders(delta);
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		Settings.inst().getLevelData(SOLD);

		for (int i = 0; i < 3; i++) {
		}
		updateItem();
		showme();
		// This runs after showme has started the slide, so the stage gets no input until showme's
		// closing callback sets it.
		Gdx.input.setInputProcessor(null);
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
		// The stage and the shape renderer are both created in the constructor and owned here.
		stage.dispose();
		shapeRenderer.dispose();
	}

}
