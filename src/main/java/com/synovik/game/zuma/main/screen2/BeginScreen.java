/*
 * Title menu screen on a 480 by 800 stretched stage. It builds images from the "Begin" atlas and
 * wires play, sound, music, rate, leaderboard and "g" buttons. It also adds a black overlay for
 * transitions. Play fades to black and then switches to the mode screen. On each show, if the
 * reward panel should appear it opens partway through the fade-in, otherwise the fade-in runs
 * straight through.
 */
package com.synovik.game.zuma.main.screen2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.my.ui.core.tool.ActionTool;
import com.my.ui.core.tool.AutoClick;
import com.my.ui.core.tool.BigClick;
import com.my.ui.core.tool.BlackImage;
import com.my.ui.core.tool.OnlyClick;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.SimpleAssetManager;
import com.synovik.game.reward.RewardInit;
import com.synovik.game.reward.RewardManager;
import com.synovik.game.zuma.main.lev.LvImage;
import com.synovik.game.zuma.main.lib.BirdZumaGame;
import com.synovik.game.zuma.main.screen.BirdBeginScreen;

public class BeginScreen implements BirdBeginScreen {
    private ShopScreen shopScreen;
    private ModeScreen modeScreen;
    private Image play, title, buttonBorder, leaderboard, frame, rate,googleadd;
    private LvImage sound, music;
    private RewardManager rewardManager;
    /**
     * bx is the right-hand button column's x; sy, my and ry are the y values for sound, music and
     * rate, and my and ry also place the "g" and leaderboard buttons on the left.
     */
    private float bx = 388, sy = 250, my = 175, ry = 100;
    private float offsettime = .2f;
    /**
     * True while the reward panel is open; set in show and cleared when the panel closes.
     */
    public boolean rewardShow = false;
    BlackImage img;
    private BirdZumaGame game;
    private Stage stage = new Stage(new StretchViewport(480, 800));

    public BeginScreen(BirdZumaGame game, SimpleAssetManager assetManager) {
        this.game = game;
        rewardManager = RewardInit.initUI(assetManager);
        init(assetManager);
        modeScreen=new ModeScreen(game,assetManager);
        // Added after init, so the reward panel sits above every menu actor, including the black
        // overlay.
        stage.addActor(rewardManager);
        // Centered origin so any scaling of the panel happens about its middle.
        rewardManager.setOrigin(rewardManager.getWidth() / 2, rewardManager.getHeight() / 2);
    }




    public void init(SimpleAssetManager assetManager) {
        Image image = assetManager.newImage("BeginB");
        googleadd = assetManager.newImage("Begin", "g");
        image.setBounds(0, 0, 480, 800);
        // Positions are in the stage's 480 by 800 virtual coordinates, so the layout stretches
        // with the screen.
        title = assetManager.newImage("Begin", "title", 62, 566);
        buttonBorder = assetManager.newImage("Begin", "buttonborder", 154, 345);
        leaderboard = assetManager.newImage("Begin", "rank", 20, ry);
        googleadd.setPosition(20, my);
        googleadd.setOrigin(googleadd.getWidth() / 2, googleadd.getHeight() / 2);
        play = assetManager.newImage("Begin", "play", 191, 386);
        frame = assetManager.newImage("Begin", "frame", 406, 188);
        // This position is replaced by init(), which moves rate into the right column at (bx, ry).
        rate = assetManager.newImage("Begin", "rate", 30, my);
        rate.addListener(new AutoClick() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The "more" action is skipped when no action resolver has been set.
                if (BirdZumaGame.actionResolver != null) {
                    BirdZumaGame.actionResolver.showMore();
                }
            }
        });
        sound = new LvImage(assetManager.getDrawable("Begin", "sound1"), assetManager.getDrawable("Begin", "sound2"));
        music = new LvImage(assetManager.getDrawable("Begin", "music1"), assetManager.getDrawable("Begin", "music2"));

        // Sets the column positions and starts the play button's pop-in before the actors are
        // added.
        init();
        play.addListener(new BigClick(new OnlyClick() {

            @Override
            public void click() {
                BirdZumaGame.SOUND_POOL.playSound(18);
                // Input is cut so no other button reacts while the screen fades to black; the
                // overlay's show runnable then switches screens.
                Gdx.input.setInputProcessor(null);
                img.showBlack(true);
            }
        }));
        sound.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The toggled state is read back through isOpen() and saved, so Settings follows
                // the icon.
                sound.fan();
                BirdZumaGame.SOUND_POOL.playSound(18);
                Settings.inst().setSoundState(sound.isOpen());
            }

        });
        music.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                music.fan();
                BirdZumaGame.SOUND_POOL.playSound(18);
                Settings.inst().setMusicState(music.isOpen());

                // Turning music off stops every track, and turning it on restarts looping track 1.
                if (!music.isOpen()) {
                    BirdZumaGame.SOUND_POOL.stopMusicAll();
                } else {

                    BirdZumaGame.SOUND_POOL.playMusicLoop(1);
                }
            }

        });
        // Actors are drawn in the order they are added, so the background goes first.
        stage.addActor(image);
        stage.addActor(title);
        stage.addActor(buttonBorder);
        stage.addActor(leaderboard);
        stage.addActor(googleadd);
        stage.addActor(frame);
        stage.addActor(rate);

        stage.addActor(play);
        stage.addActor(sound);
        stage.addActor(music);



        leaderboard.addListener(new BigClick(new OnlyClick() {

            @Override
            public void click() {
                BirdZumaGame.actionResolver.showGooglePlay();
            }

        }));
        googleadd.addListener(new BigClick(new OnlyClick() {
            @Override
            public void click() {
                BirdZumaGame.actionResolver.showGooglePlay();
            }
        }));
        // Added last within init so the overlay covers all menu buttons during fades.
        img = new BlackImage(assetManager.createSprite("sprite","BackScreen"));
        stage.addActor(img);
        img.setHideRunnable(new Runnable() {
            @Override
            public void run() {
            }
        });
        img.setShowRunnable(new Runnable() {
            @Override
            public void run() {
                // Runs once the black cover is fully shown after play is pressed.
                game.setScreen(modeScreen);
            }
        });

    }

    /**
     * Sets auto play and switches straight to the mode screen without the black fade.
     */
    public void play(boolean isAutoPlay) {
        modeScreen.setAuto(isAutoPlay);
        game.setScreen(modeScreen);
    }




    /**
     * Clearing actions first keeps repeated show calls from stacking animations. Play is then set
     * to scale 0, waits 1 second, grows elastically to full size over 1 second, and then gets the
     * pulsing action from ActionTool.
     */
    private void init() {
        sound.clearActions();
        music.clearActions();
        frame.clearActions();
        sound.setPosition(bx, sy);
        sound.setSize(65, 65);
        music.setPosition(bx, my);
        music.setSize(65, 65);
        rate.setPosition(bx, ry);
        play.clearActions();
        play.addAction(Actions.sequence(Actions.scaleTo(0, 0), Actions.delay(1f),
                Actions.scaleTo(1, 1, 1f, Interpolation.elasticOut),Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        play.addAction(ActionTool.getHeart(play));
                    }
                })));


    }


    /**
     * Syncs the icon with the stored setting each time the screen is shown.
     */
    private void soundupdate() {
        if (!Settings.inst().soundOpen()) {
            sound.setOpen(false);
        } else {
            sound.setOpen(true);
        }
    }

    private void musicupdate() {
        if (!Settings.inst().musicOpen()) {
            music.setOpen(false);
        } else {
            music.setOpen(true);
        }

    }

    @Override
    public void render(float delta) {
        stage.act(delta);
        stage.draw();

    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void show() {
        // The stage takes input at once; play's click later clears it again.
        Gdx.input.setInputProcessor(stage);
        if (rewardManager.shouldShow()) {
            rewardShow = true;
            // A high z-index keeps the panel above every other stage actor while it is open.
            rewardManager.setZIndex(1001);
            // The fade stops halfway and runs half, which opens the reward panel; the fade only
            // resumes after the panel closes.
            img.hideBlackHalf(half);
        } else {
            img.hideBlack();
        }
        soundupdate();
        musicupdate();
        init();
    }

    /**
     * Opens the reward panel and hands it closeRunnable to call when it is dismissed.
     */
    Runnable half = new Runnable() {

        @Override
        public void run() {
            rewardManager.open(closeRunnable);
        }
    };
    Runnable closeRunnable = new Runnable() {

        @Override
        public void run() {
            rewardShow = false;
            // Continues the fade-in that hideBlackHalf paused.
            img.hideBlackNext();
        }
    };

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

    }

    public void sign(boolean open) {

    }

    public void back() {
    }

}
