/*
 * Map screen with four stage regions, each paired with a hit circle and a LevelScreen that are all
 * built up front and share one ShopScreen. A click anywhere on the stage is tested against the
 * circles, and the first overlapping circle whose region reports isOpen() false is acted on. If
 * the jumping marker already sits in that circle, the overlay runs beginMode to switch to that
 * region's LevelScreen. Otherwise the marker animates there and the level count label updates. The
 * chosen index is saved with Settings.setArg2, and show() uses it to restore the marker and
 * unlocks regions up to Settings.getLastMode().
 */
package com.synovik.game.zuma.main.screen2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.my.ui.core.tool.ActionTool;
import com.my.ui.core.tool.ActorSprintFontEx;
import com.my.ui.core.tool.BigClick;
import com.my.ui.core.tool.BlackImage;
import com.my.ui.core.tool.OnlyClick;
import com.my.ui.core.tool.ParamRunnable;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.SimpleAssetManager;
import com.synovik.game.zuma.main.lev.LvImage;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

import java.util.ArrayList;

public class ModeScreen implements Screen {
	private BirdZumaGame game;
	private Stage stage ; 
	private  LvImage mode1 ;
	private  LvImage mode2 ;
	private  LvImage mode3 ;
	private  LvImage mode4 ;
	private ShopScreen shopScreen;
	
	private Image back;
	private Image prompt;
	private Image point ;
	/**
	 * Page numbers 1 to 4 must match circle index plus one, because intocircle derives the label
	 * index from getPage() - 1.
	 */
	private  LevelScreen levelScreen1;
	private  LevelScreen levelScreen2;
	private  LevelScreen levelScreen3;
	private  LevelScreen levelScreen4;
	
	/**
	 * Overlay whose show callback calls game.back(); intocircle also passes beginMode to it, to
	 * switch screens instead.
	 */
	BlackImage  img;
	/**
	 * Index i lines up with mode i+1, levelScreen i+1 and the value stored with Settings.setArg2.
	 */
	private ArrayList<Circle> circles = new ArrayList<Circle>();
	public ModeScreen(BirdZumaGame game, SimpleAssetManager assetManager) {
		super();
		this.game = game;
		shopScreen = new ShopScreen(assetManager);
		stage = new Stage(new StretchViewport(480, 800));
		init(assetManager);
	}
	/**
	 * Carries the target screen as its object; intocircle sets it just before showBlack so the
	 * callback switches to the chosen LevelScreen.
	 */
	ParamRunnable beginMode = new ParamRunnable(){
		public void run() {
			game.setScreen((Screen)this.getObj());
		}
	};
	private ActorSprintFontEx levelNumber;
	private void init(SimpleAssetManager assetManager){
		levelScreen1 = new LevelScreen(1,game, this, "stage1", STAGE_1_NUMS, 0,assetManager, shopScreen);
		levelScreen2 = new LevelScreen(2,game, this, "stage2", STAGE_2_NUMS, 10,assetManager, shopScreen);
		levelScreen3 = new LevelScreen(3,game, this, "stage3", STAGE_3_NUMS, 30,assetManager, shopScreen);
		levelScreen4 = new LevelScreen(4,game, this, "stage4", STAGE_4_NUMS, 60,assetManager, shopScreen);
		
		Image  background = new Image(assetManager.getDrawable("Mode"));
		// The forest region uses the same drawable for both states.
		mode1 = new LvImage(assetManager.getDrawable("MS","forest"),assetManager.getDrawable("MS","forest"));
		mode2 = new LvImage(assetManager.getDrawable("MS", "desert1"),assetManager.getDrawable("MS", "desert2"));
		mode3 = new LvImage(assetManager.getDrawable("MS", "ice1"),assetManager.getDrawable("MS", "ice2"));
		mode4 = new LvImage(assetManager.getDrawable("MS", "cloud1"),assetManager.getDrawable("MS", "cloud2"));
		point = new Image(assetManager.getDrawable("MS", "point"));
		this.prompt = new Image(assetManager.getDrawable("MS", "prompt"));
		this.back = new Image(assetManager.getDrawable("MS", "back"));
		back.setPosition(30, 730);
		back.setOrigin(back.getWidth()/2.0f, back.getHeight()/2.0f);
		background.setBounds(0, 0, stage.getWidth(), stage.getHeight());
		
		mode1.setPosition(50,150);
		mode2.setPosition(230,300);
		// Here setOpen(true) is the state the click handler refuses, so regions 2 to 4 start
		// unavailable until show() calls setOpen(false) on them.
		mode2.setOpen(true);
		mode3.setPosition(12,406);
		mode3.setOpen(true);
		mode4.setPosition(270,576);
		mode4.setOpen(true);
		point.setPosition(157,258);
		prompt.setPosition(148,248);
		prompt.setOrigin(prompt.getWidth()/2.0f, prompt.getHeight()/2.0f);
		
		// Radius-100 hit areas; the first one's center equals the marker's starting position.
		circles.add(new Circle(157, 258, 100));
		circles.add(new Circle(324, 389, 100));
		circles.add(new Circle(143, 489, 100));
		circles.add(new Circle(332, 630, 100));
		point.addAction(ActionTool.getJump(point));
		// Attached to the stage itself, so clicks anywhere on it are tested.
		stage.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				for(int i=0 ; i < circles.size() ;i++){
					Circle other = circles.get(i);
					// The tap is a radius-5 circle, so it hits when within 105 units of a center,
					// e.g. a tap at (200,300) is about 60 from (157,258) and selects region 1.
					if(Intersector.overlaps(other, new Circle(x,y, 5))){
						if(i == 0 && !mode1.isOpen() ){
							intocircle(circles.get(i),levelScreen1);
							// Saved so that show() can put the marker back on this circle.
							Settings.inst().setArg2(i);
							return ;
						}else if(i == 1 && !mode2.isOpen()){
							intocircle(circles.get(i),levelScreen2);
							Settings.inst().setArg2(i);
							return ;
						}else if( i ==2  && !mode3.isOpen()){
							intocircle(circles.get(i),levelScreen3);
							Settings.inst().setArg2(i);
							return ;
						}else if(i ==3 &&  !mode4.isOpen()){
							intocircle(circles.get(i),levelScreen4);
							Settings.inst().setArg2(i);
							return ;
						}
					}
						
				}
			}
			
		});
		back.addListener(new BigClick(new OnlyClick(){
			@Override
			public void click() {
				// The overlay's show callback, set below, calls game.back().
				img.showBlack(true);
				BirdZumaGame.SOUND_POOL.playSound(18);
			}
		}));
		prompt.addAction(ActionTool.getScale(prompt));
		levelNumber = assetManager.getActorSprintFontEx("test");
		// Initial text only; goCircle in show() replaces it with the current region's count.
		levelNumber.setCacheFont("11/22",100,100);
		// Add order sets draw order: background, regions, prompt, marker, back button and label,
		// with the overlay last so it covers all.
		stage.addActor(background);
		stage.addActor(mode4);
		stage.addActor(mode3);
		stage.addActor(mode2);
		stage.addActor(mode1);
		stage.addActor(prompt);
		stage.addActor(point);
		stage.addActor(back);
		stage.addActor(levelNumber);
		img = new BlackImage(  assetManager.createSprite("sprite", "BackScreen"));
		stage.addActor(img);
		img.setShowRunnable(new Runnable(){
			public void run() {
				game.back();
			}
		});
		img.setHideRunnable(new Runnable(){
			public void run() {
			}
		});
	}
	public void intocircle( Circle circle,LevelScreen screen){
		// The marker's x,y is the corner of its image, treated as a radius-5 circle, so it counts
		// as inside once it lies within 105 units of the center; after a move it sits at the
		// center, so a second tap on the same region enters it.
		Circle player = new Circle(point.getX(),point.getY(),5);
		if(Intersector.overlaps(circle,player)){
			beginMode.setObj(screen);
			img.showBlack(beginMode);
			BirdZumaGame.SOUND_POOL.playSound(18);
		}else{
			// A first tap only moves the marker there, after a 0.01-second delay.
			moveCircle(circle,0.01f,screen.getPage()-1);
		}
	}
	public void updatefont(int m ){
		// Values outside 0 to 3 leave the label unchanged.
		switch (m) {
		case 0:
			levelNumber.setCacheFont(levelScreen1.getLastLevel(),1,1);
			break;
		case 1:
			levelNumber.setCacheFont(levelScreen2.getLastLevel(),1,1);
			break;
		case 2:
			levelNumber.setCacheFont(levelScreen3.getLastLevel(),1,1);
			break;
		case 3:
			levelNumber.setCacheFont(levelScreen4.getLastLevel(),1,1);
			break;
		}
	}
	public void moveCircle(Circle circle,float time,int m ){
		// Clearing first stops the looping jump so the new sequence replaces it rather than
		// running alongside it.
		point.clearActions();
		
		updatefont( m );
		
		// The label sits 20 left of and 40 below the center, e.g. circle 2 puts it at (304,349).
		levelNumber.updatePosition(circle.x-20 , circle.y-40);
		
		// Waits, glides to the center in 0.3 seconds, then resumes jumping there; the prompt
		// follows the same timing offset by (-10,-10).
		point.addAction(Actions.sequence(Actions.delay(time),Actions.moveTo(circle.x, circle.y, 0.3f),ActionTool.getJump(point,circle.x, circle.y)));
		prompt.clearActions();
		prompt.addAction(Actions.sequence(Actions.delay(time),Actions.moveTo(circle.x-10, circle.y-10, 0.3f),ActionTool.getScale(prompt)));
	}
	/**
	 * Same placement as moveCircle but immediate, used to restore the marker when the screen is
	 * shown.
	 */
	public void goCircle(Circle circle,int m ){
		point.clearActions();
		prompt.clearActions();
		
		updatefont( m );
		
		levelNumber.updatePosition(circle.x -20, circle.y-40);
		
		point.setPosition(circle.x, circle.y);
		prompt.setPosition(circle.x-10, circle.y-10);
		
		point.addAction(ActionTool.getJump(point,circle.x, circle.y));
		prompt.addAction(ActionTool.getScale(prompt));
	}
	@Override
	public void render(float delta) {
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		
	}
	private int showmode = 0;
	/**
	 * Level count per stage, used as each LevelScreen's entry count.
	 */
	public static final int STAGE_1_NUMS=30;
	public static final int STAGE_2_NUMS=30;
	public static final int STAGE_3_NUMS=30;
	public static final int STAGE_4_NUMS=30;
	
	/**
	 * One-shot flag: show() clears it after animating to the last mode.
	 */
	private boolean autoreturn = false;
	public  void setAuto(boolean at){
		autoreturn = at;
	}
	public void updateLayout(){
		
	}
	@Override
	public void show() {
		// Unlike the back button's showBlack(true), this only removes the overlay.
		img.onlyHideBlack();
		Gdx.input.setInputProcessor(stage);
		int mode = Settings.inst().getLastMode();
		int cur = Settings.inst().getArg2();
		// A saved last mode of k unlocks regions 1 to k+1; a negative value changes none of them.
		if(mode >= 0 ){
			mode1.setOpen(false);
		}
		if(mode >=1 ){
			mode2.setOpen(false);
		}
		if(mode >=  2 ){
			mode3.setOpen(false);
		}
		if(mode >= 3){
			mode4.setOpen(false);
		}
		// The saved index is used directly, so it must be 0 to 3.
		goCircle(circles.get(cur), cur);
		// Only when asked via setAuto(true) and the saved position differs from the last mode, the
		// marker animates there and that index is saved; mode < 4 keeps the index within the four
		// circles.
		if(cur != mode && autoreturn && mode < 4){
			moveCircle(circles.get(mode), 0.33f, mode);
			Settings.inst().setArg2(mode);
			autoreturn = false;
		}
		showmode = mode;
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
