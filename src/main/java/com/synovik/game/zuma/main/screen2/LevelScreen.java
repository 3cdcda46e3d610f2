/*
 * Builds a vertically scrolling column of level entries for one stage, plus a header image, a
 * bottom image, a return button, a shop button and a gold counter, all on a private scene2d stage.
 * show() sends input to that stage and writes page and offlev into the ZFQLevel statics. It then
 * refreshes every entry from saved Settings data through updateScore() and hands the played count
 * to ScrollPaneTool so the list scrolls toward the latest level. Clicking an unlocked entry asks
 * the game to reload the stage at that entry's id. render() draws the stage, advances the scroll
 * tool, then draws the shop last while shopShown is set.
 */
package com.synovik.game.zuma.main.screen2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.my.ui.core.tool.ActorSprintFont;
import com.my.ui.core.tool.AutoClick;
import com.my.ui.core.tool.BigClick;
import com.my.ui.core.tool.BlackImage;
import com.my.ui.core.tool.OnlyClick;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.SimpleAssetManager;
import com.synovik.game.zuma.lib.level.ZFQLevel;
import com.synovik.game.zuma.main.lev.LevelItem;
import com.synovik.game.zuma.main.lev.TwoSpriteDrawable;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

import java.util.ArrayList;

/**
 * Level list for one stage on its own 480x800 stage. While shopShown is set, the shop screen is
 * rendered over it and back() closes the shop.
 */
public class LevelScreen implements Screen {
	/**
	 * One entry per level, in creation order, so the entry at index i has id i+1; updateScore
	 * addresses this list by the same index as the saved score array.
	 */
	private ArrayList<LevelItem> items = new ArrayList<LevelItem>();
	private ShopScreen shopScreen;
	private BirdZumaGame game;
	/**
	 * Used as the Settings key for scores, with "star" appended for star counts, and as the sprite
	 * name of the bottom image.
	 */
	private String stage;
	private int offlev;
	private int page;
	private int sumLev;
	/**
	 * Screen restored by the return button.
	 */
	private Screen  screen;
	private SimpleAssetManager assetManager;
	private Stage   list;
	private ScrollPane pane;
	private ActorSprintFont gold;
	private boolean shopShown = false;
	
	/**
	 * Dark overlay whose showBlack callback performs the return switch; it is added to the stage
	 * last, so it draws above every other actor.
	 */
	BlackImage   img;
	public LevelScreen(int page,BirdZumaGame  game,Screen screen,String stage,int sum ,int off,
			SimpleAssetManager assetManager,ShopScreen shopScreen) {
		super();
		this.shopScreen = shopScreen;
		this.game = game;
		this.offlev = off;
		this.page = page;
		this.stage = stage;
		this.sumLev = sum;
		this.screen = screen;
		this.assetManager = assetManager;
		// Every position below is in this fixed 480x800 space, which is stretched to the window.
		list = new Stage(new StretchViewport(480, 800));
		loadLevel();
		initUi();
	}
	private void loadLevel(){
	}
	Table mytable;
	private void initUi(){
		mytable = new Table();
		mytable.row();
		mytable.add().height(20);
		mytable.row();
		// Read once at build time and indexed by level position, so the saved star array must hold
		// at least sumLev entries or the loop throws.
		int[] stars = Settings.inst().getLevelData(stage+"star");
		// One style is shared by all entries: up is the empty star and checked is the filled one.
		ImageButton.ImageButtonStyle ibs = new ImageButton.ImageButtonStyle();
		ibs.up = assetManager.getDrawable("LEV","star2");
		ibs.checked = assetManager.getDrawable("LEV","star1");
		for(int i=0 ;i  < sumLev ;i++){
			final LevelItem item= new LevelItem(ibs);
			items.add(item);
			item.addListener(new AutoClick(){

				@Override
				public void clicked(InputEvent event, float x, float y) {
					BirdZumaGame.SOUND_POOL.playSound(18);
					// Only a hit whose target is the LevelItem itself is handled; a hit that lands
					// on a child actor is ignored.
					if(event.getTarget()  instanceof LevelItem){
						LevelItem source  =(LevelItem) event.getTarget();
						// Locked entries still play the click sound but load nothing.
						if(!source.isOpen())
							return;
						// The id is 1-based, matching setId(i+1) below.
						game.reloadStage(stage, source.getId(), sumLev);
					}
				}
				
			});
			item.setTouchable(Touchable.enabled);
			item.setLock(assetManager.getDrawable("LEV", "lock"));
			item.setUnlock(assetManager.getDrawable("LEV", "open"));
			TwoSpriteDrawable back = new 
					TwoSpriteDrawable(
							assetManager.createSprite("LEV", "open"),
							assetManager.createSprite("LEV", "lock")
							);
			item.setBackground(back);
			item.setNum(assetManager.getSpriteFont2("LevelS").setShowType(ActorSprintFont.FontShowType.CENTER));
			item.setStars(stars[i]);
			ActorSprintFont asf = assetManager.getSpriteFont2("ScoreS").setShowType(ActorSprintFont.FontShowType.CENTER);
			// Score starts at 0 and is overwritten only for played levels when updateScore runs.
			asf.setNumber(0, false);
			item.setScore(asf);
			asf = assetManager.getSpriteFont2("ScoreS").setShowType(ActorSprintFont.FontShowType.CENTER);
			item.setBird(asf);
			item.setId(i+1);
			item.install();
			// Every entry starts locked; updateScore, called from show(), decides which ones open.
			item.setOpen(false);
			mytable.add(item);
			mytable.row();
			// Thin spacer row giving a 2-unit gap between entries.
			mytable.add().height(2);
			mytable.row();
		}
		pane  =new ScrollPane(mytable);
		// Horizontal scrolling is turned off, so the pane scrolls vertically only.
		pane.setScrollingDisabled(true, false);
		
		Table window  =new Table();
		// The background drawable name is "L" followed by the page, e.g. page 3 uses "L3".
		window.setBackground(assetManager.getDrawable("L"+page));
		window.setWidth(480);
		window.setHeight(800);
		// The pane is 650 units high and pinned to the bottom of the 800-unit window, leaving the
		// top band for the header, gold and buttons.
		window.add(pane)
			.height(650).bottom();
		window.row();
		list.addActor(window);
		
		Image topImage = new Image( assetManager.createSprite("LEV", "top"));
		// Anchors the header 12 units below the top edge, e.g. a 60-unit-high sprite lands at y =
		// 800 - 60 - 12 = 728.
		topImage.setPosition(7.5f,list.getHeight()-topImage.getHeight()-12);
		list.addActor(topImage);
		
		Image topImage1 = new Image( assetManager.createSprite("LEV", this.stage));
		topImage1.setPosition(0,0);
		list.addActor(topImage1);
		
		Image returnImage = new Image( assetManager.createSprite("LEV", "return"));
		returnImage.setPosition(30,728);
		returnImage.setOrigin(returnImage.getWidth()/2.0f, returnImage.getHeight()/2.0f);
		list.addActor(returnImage);
		returnImage.addListener(new BigClick(new OnlyClick(){

			@Override
			public void click() {
				// The screen switch and sound run inside the callback handed to the overlay, not
				// directly in the click.
				img.showBlack(new Runnable(){
					public void run() {
						game.setScreen(screen);
						BirdZumaGame.SOUND_POOL.playSound(18);
					}
				});
			}
			
		}));
		
		Image shop = new Image( assetManager.createSprite("LEV", "shop"));
		shop.setPosition(382,722);
		shop.setOrigin(shop.getWidth()/2.0f, shop.getHeight()/2.0f);
		list.addActor(shop);
		shop.addListener(new BigClick(new OnlyClick(){

			@Override
			public void click() {
				// Setting shopShown makes render() also draw the shop and makes back() report the shop.
				// show() clears it again.
				shopShown = true;
				shopScreen.setParent(LevelScreen.this);
				shopScreen.show();
				BirdZumaGame.SOUND_POOL.playSound(18);
			}
			
		}));
		// Gold counter, refreshed by both updateGold() and updateScore().
		gold =assetManager.getSpriteFont2("MoneyS");
		gold.setPrefix(assetManager.createSprite("LEV", "gold"),ActorSprintFont.FontShowType.LEFT);
		gold.setPosition(140, 730);
		list.addActor(gold);
		
		img = new BlackImage(  assetManager.createSprite("sprite", "BackScreen"));
		list.addActor(img);
		img.setShowRunnable(new Runnable(){
			public void run() {
			}
		});
		img.setHideRunnable(new Runnable(){
			public void run() {
			}
		});
		
		// Must be created after the pane exists, since its constructor configures the pane.
		tool = new ScrollPaneTool(pane);
	}
	ScrollPaneTool tool;
	@Override
	public void render(float delta) {
		list.act(delta);
		list.draw();
		// Runs after drawing, so any scroll change it applies shows on the next frame.
		tool.update(delta);
		if(shopShown){
			// Drawn after the level list, so the shop covers it.
			shopScreen.render(delta);
		}
	}
	/**
	 * Refreshes only the gold label from the saved total, leaving level entries untouched.
	 */
	public void updateGold(){
		gold.setNumber(Settings.inst().getSumGold(), false);
	}

	@Override
	public void resize(int width, int height) {
		
	}
	// Opens every played level plus the first unplayed one; returns the count of played levels
	private float updateScore(){
		// Both branches that touch an entry increment i once per pass, so i always equals index
		// and the loop stops at the shorter of sumLev and the saved array; entries beyond the
		// saved data keep their earlier state. Example: data {120, 0, 0, 80} gives entry 1 open
		// with score 120, entry 2 open as the first unplayed, entry 3 locked, entry 4 open with
		// 80, and a return of 2.
		int[] data = Settings.inst().getLevelData(stage);
		int[] stars = Settings.inst().getLevelData(stage+"star");
		int index=0;
		// Kept as a float because it is passed straight to ScrollPaneTool.resetPercent.
		float pos=0;
		boolean first =true;
		for(int i = 0 ; i < this.sumLev && index < data.length ;index++){
			if(data[index] > 0 ){
				items.get(i).setOpen(true);
				items.get(i).setStars(stars[index]);
				items.get(i).getScore().setNumber(data[index], false);
				i++;
				pos ++;
			}else if(first){
				items.get(i).setOpen(true);
				items.get(i).setStars(stars[index]);
				i++;
				first =false;
			} else{
				items.get(i).setOpen(false);
				i++;
			}
		}
		gold.setNumber(Settings.inst().getSumGold(), false);
		return pos;
	}
	/**
	 * When set false, the next show() skips hiding the overlay once; show() then restores it to
	 * true.
	 */
	boolean  showb=true;
	public void showBlack(boolean show){
		showb = show;
	}
	@Override
	public void show() {
		// Any call to show() stops the shop from being drawn over this screen.
		shopShown = false;
		Gdx.input.setInputProcessor(list);
		ZFQLevel.CURRENT_MODE  = page;
		ZFQLevel.CURRENT_MODE_OFFSET=offlev;
		if(showb )
			img.hideBlack();
		showb = true;
		// The target scroll fraction is played over total entries, e.g. 6 of 30 gives 0.2; with
		// nothing played the scroll position is left alone.
		tool.resetPercent(updateScore(),items.size());
	}
	
	public int getPage(){
		return page;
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
		// Only this screen's stage is released; drawables and sprites from the asset manager are
		// not disposed here.
		list.dispose();
	}
	/**
	 * Returns true only when the shop was open and asked to hide. shopShown itself is not cleared here.
	 */
	public boolean back() {
		boolean f =false;
		if(shopShown){
			shopScreen.hideme();
			f = true;
		}
		return f;
	}
	public String getLastLevel(){
		// Counts every positive saved entry; the denominator is the array length minus one, and
		// single-digit counts get a leading zero, e.g. 7 played in a 31-slot array gives "07/30".
		int[] data = Settings.inst().getLevelData(stage);
		int played =0;
		for(int i=0 ; i < data.length ;i++){
			if(data[i] > 0){
				played ++;
			}
		}
		if(played < 10){
			return "0"+played+"/"+(data.length-1);
		}
		return played+"/"+(data.length-1);
	}
}
