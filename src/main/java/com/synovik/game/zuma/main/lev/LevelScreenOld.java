/*
 * Shows the levels of one mode as a scrolling list of LevelItem rows on a 480x800 stretched stage.
 * show sets the mode globals and rebuilds each row's lock state, stars and score from saved
 * Settings data. Clicking an open row asks the game to reload that level. The return icon fades
 * out to the previous screen. The shop icon sets shopShown, so render draws the shop over this
 * screen until back() closes it.
 */
package com.synovik.game.zuma.main.lev;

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
import com.synovik.game.zuma.main.lib.BirdZumaGame;
import com.synovik.game.zuma.main.screen2.ShopScreen;

import java.util.ArrayList;

public class LevelScreenOld implements Screen{

	private ArrayList<LevelItem> items=new ArrayList<LevelItem>();
	private BirdZumaGame game;
	Table mytable;
	private Stage uiStage;
	/**
	 * Copied into ZFQLevel.CURRENT_MODE on each show.
	 */
	private int page;
	/**
	 * Mode key for saved data: the key itself holds scores and the key plus "star" holds star
	 * counts.
	 */
	private String stage;
	private int sumLev;
	/**
	 * Copied into ZFQLevel.CURRENT_MODE_OFFSET on each show.
	 */
	private int offlev;
	private ShopScreen shopScreen;
	/**
	 * The screen the return icon goes back to.
	 */
	private Screen screen;
	private ActorSprintFont gold;
	private SimpleAssetManager assetManager;
	
	private boolean shopShown=false;
	
	BlackImage blackImage;
	
	public LevelScreenOld(int page,BirdZumaGame game,Screen back,String model,int lev,int offlev,SimpleAssetManager asset,ShopScreen shopScreen){
		this.shopScreen=shopScreen;
		this.game=game;
		this.offlev=offlev;
		this.page=page;
		this.stage=model;
		this.sumLev=lev;
		this.screen=back;
		this.assetManager=asset;
		// All positions below are in this 480x800 virtual space.
		uiStage=new Stage(new StretchViewport(480,800));
		loadLevel();
		initUi();
		
	}
	private void loadLevel() {
		
	}



	private void initUi(){
		mytable=new Table();
		mytable.row();
		mytable.add().height(20);
		mytable.row();
		
		// Indexed by level at 721, so it needs at least sumLev entries or the loop throws.
		int[] backLev=Settings.inst().getLevelData(stage+"star");
		
		ImageButton.ImageButtonStyle ibs=new ImageButton.ImageButtonStyle();
		ibs.up=assetManager.getDrawable("LEV","star2");
		ibs.checked=assetManager.getDrawable("LEV","star1");
		
		for(int i=0;i<sumLev;++i){
			LevelItem item=new LevelItem(ibs);
			items.add(item);
			item.addListener(new AutoClick(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					BirdZumaGame.SOUND_POOL.playSound(18);
					if(event.getTarget() instanceof LevelItem)
					{
						LevelItem source=(LevelItem)event.getTarget();
						if(source.isOpen())
						{
							// Passes the mode key, the 1-based level id and the level count.
							game.reloadStage(stage, source.getId(), sumLev);
						}
					}
				}
			});
			// Lets the row itself receive the hit instead of only its children.
			item.setTouchable(Touchable.enabled);
			
			item.setLock(assetManager.getDrawable("LEV", "lock"));
			item.setUnlock(assetManager.getDrawable("LEV", "open"));
			TwoSpriteDrawable back=new TwoSpriteDrawable(assetManager.createSprite("LEV", "open"),assetManager.createSprite("LEV", "lock"));
			item.setBackground(back);
			
			item.setNum(assetManager.getSpriteFont2("LevelS").setShowType(ActorSprintFont.FontShowType.CENTER));
			
			item.setStars(backLev[i]);
			
			ActorSprintFont asf=assetManager.getSpriteFont2("ScoreS").setShowType(ActorSprintFont.FontShowType.CENTER);
			asf.setNumber(0, false);
			item.setScore(asf);
			
			
			
			asf=assetManager.getSpriteFont2("ScoreS").setShowType(ActorSprintFont.FontShowType.CENTER);
			item.setBird(asf);
			
			
			
			// setId writes into the num font set above, and install needs num and score, so this
			// order is required.
			item.setId(i+1);
			item.install();
			// Every row starts locked; updateScore in show decides which ones open.
			item.setOpen(false);
			mytable.add(item);
			mytable.row();
			mytable.add().height(2);
			mytable.row();
		}

		
		ScrollPane pane=new ScrollPane(mytable);
		// Only vertical scrolling is allowed.
		pane.setScrollingDisabled(true, false);
		
		Table window=new Table();
		window.setBackground(assetManager.getDrawable("LEV", "back"));
		window.setWidth(480);
		window.setHeight(800);
		
		window.add(pane).height(650).bottom();
		window.row();
		
		uiStage.addActor(window);
		
		// Added after the window so it draws over the scroll pane's top.
		Image topImage=new Image(assetManager.createSprite("LEV", "top"));
		topImage.setPosition(0, 800-topImage.getHeight());
		uiStage.addActor(topImage);
		
		
		Image topImage1=new Image(assetManager.createSprite("LEV", "bottom"));
		topImage1.setPosition(0, 0);
		uiStage.addActor(topImage1);
		
		
		Image returnImage=new Image(assetManager.createSprite("LEV", "return"));
		returnImage.setPosition(20, 800-80);
		uiStage.addActor(returnImage);
		returnImage.addListener(new AutoClick(){
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The screen switch runs only after the fade finishes.
				blackImage.showBlack(new Runnable() {
					@Override
					public void run() {
						game.setScreen(screen);
					}
				});
			}
			
		});
		
		
		Image shopImage=new Image(assetManager.createSprite("LEV", "shop"));
		shopImage.setPosition(360, 800-80);
		shopImage.setOrigin(shopImage.getWidth()/2, shopImage.getHeight()/2);
		uiStage.addActor(shopImage);
		shopImage.addListener(new BigClick(new OnlyClick(){
			@Override
			public void click() {
				// shopShown makes render draw the shop over this screen and lets back() close it.
				shopShown=true;
				LevelScreenOld.this.shopScreen.setParent(LevelScreenOld.this);
				LevelScreenOld.this.shopScreen.show();
			}
		}));
		
		
		gold=assetManager.getSpriteFont2("LevelS");
		gold.setPrefix(assetManager.createSprite("LEV", "gold"), ActorSprintFont.FontShowType.LEFT);
		gold.setPosition(150, 730);
		uiStage.addActor(gold);
		
		// Added last so the fade image covers every other actor.
		blackImage=new BlackImage(assetManager.createSprite("sprite", "BackScreen"));
		uiStage.addActor(blackImage);
		
		blackImage.setShowRunnable(new Runnable() {
			public void run() {
				
			}
		});
		
		blackImage.setHideRunnable(new Runnable() {
			public void run() {
				
			}
		});
		
		
	}
	
	@Override
	public void render(float delta) {
		uiStage.act(delta);
		uiStage.draw();
		if(shopShown)
		{
		
			// Drawn after this stage, so the shop appears on top.
			shopScreen.render(delta);
		}
	}

	public void updateGold()
	{
		gold.setNumber(Settings.inst().getSumGold(),false);
	}
	@Override
	public void resize(int width, int height) {
		
	}

	/**
	 * Opens every level with a score above 0 and shows its stars and score, opens the first
	 * unscored level as the next one, and locks later unscored levels. Scores [500,300,0,0] open
	 * levels 1 to 3 and lock 4. Rows past the saved array's length are left as they were.
	 */
	private void updateScore()
	{
		int[] backLev=Settings.inst().getLevelData(stage);
		int[] backLev2=Settings.inst().getLevelData(stage+"star");
		
		boolean openLev=true;
		for(int i=0;i<sumLev;++i){
			if(i<backLev.length)
			{
				if(backLev[i]>0)
				{
					items.get(i).setOpen(true);
					items.get(i).setStars(backLev2[i]);
					items.get(i).getScore().setNumber(backLev[i], false);
					
				}
				else
				{
					// the first level without a score is the next playable one
					if(openLev){
						items.get(i).setOpen(true);
						items.get(i).setStars(backLev2[i]);
						openLev=false;
					}
					else 
					{
						items.get(i).setOpen(false);
					}
				}
			} 
		}
		gold.setNumber(Settings.inst().getSumGold(),false);
	}
	/**
	 * Lets a caller skip the fade-in on the next show only; show sets the flag back to true.
	 */
	public void showBlack(boolean show)
	{
		showb=show;
	}
	boolean showb=true;

	@Override
	public void show() {
		// Clearing shopShown means the shop is no longer drawn once this screen shows again.
		shopShown=false;
		Gdx.input.setInputProcessor(uiStage);
		ZFQLevel.CURRENT_MODE=page;
		ZFQLevel.CURRENT_MODE_OFFSET=offlev;
		if(showb)
		{
			blackImage.hideBlack();
		}
		showb=true;
		updateScore();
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
		uiStage.dispose();
	}
	/**
	 * Returns true when the press closed the shop, and false to let the caller handle it.
	 */
	public boolean back()
	{
		if(shopShown)
		{
			shopScreen.hideme();
			return true;
		}
		return false;
	}
	
}
