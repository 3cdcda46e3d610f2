/*
 * Builds the shop screen from a layout file and fills its gold and jewel labels when the layout's
 * init callback runs. On show, every layout sprite slides from its animation Y to its resting Y in
 * parallel over half a second, and only then does the layout receive input. Pressing back removes
 * input, slides every sprite back to its animation Y, and reports MENU_CLICK to the screen
 * listener once that finishes.
 */
package com.synovik.game.zuma.main.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.my.ui.core.tool.CameraCenter;
import com.my.ui.core.tool.FastUiLayout;
import com.my.ui.core.tool.LayoutInterface;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.UiSprite;
import com.my.ui.core.tool.UiSpriteListen;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

public class ZFQShopScreen2 implements Screen, UiSpriteListen {



    /**
     * Event string passed to the listener when the exit slide completes.
     */
    public static final String MENU_CLICK = "over_menu";
    public static final int MENU_ITEM_BEGIN = 1;
    private Stage stage;
    private ScrollPane pane;
    private FastUiLayout uiParse;
    private Camera camera;
    private ZFQScreenListen listen;
    /**
     * Values written into the gold and jewel labels by the layout's init callback.
     */
    private int goldNum = 1;
    private int jewelNum = 2;

    public ZFQShopScreen2(final ZFQScreenListen listener, SimpleAssetManager assetManager) {
        camera = CameraCenter.getInstance().getCamera480();
        uiParse = new FastUiLayout("data/sc/lt/shop_screen.lt", camera, assetManager);
        // The callback is registered before parse() and looks labels up by name, skipping any the
        // layout lacks.
        uiParse.setLayoutInterface(new LayoutInterface() {
            @Override
            public void initUi() {
                UiSprite onLabel = uiParse.getSprites("gold_lable");
                if(onLabel != null) {
                    onLabel.setText(String.valueOf(goldNum));
                }

                onLabel = uiParse.getSprites("jewel_lable");
                if(onLabel != null) {
                    onLabel.setText(String.valueOf(jewelNum));
                }
            }
        });
        uiParse.parse();
        // This screen receives the layout's sprite clicks in clickedJsonSprite.
        uiParse.setListen(this);
        this.listen = listener;
    }





    @Override
    public void render(float delta) {
        uiParse.render(delta);
        // Drawn after the layout, so anything on the stage sits on top of it.
        if (stage != null) {
            stage.draw();
        }
    }

    @Override
    public void resize(int width, int height) {
    }

    public void layout() {
    }





    public void animationHide() {
    }



    @Override
    public void show() {
        // Each tween starts from the Y set just below, because Tween.to reads its start values
        // when the timeline starts rather than when the tween is built.
        Timeline timeline = Timeline.createParallel();

        for (UiSprite mySprite : uiParse.getSprites()) {
            mySprite.getShouldY();
            // tween type 3 moves the sprite's x/y position
            timeline.push(
                    Tween.to(mySprite, 3, .5f).target(mySprite.getX(),mySprite.getShouldY())
                            .ease(Linear.INOUT)
            );
            mySprite.setY( mySprite.getAnimationY());
        }

        // Input is given to the layout only after the whole parallel timeline completes, so taps
        // during the slide-in are ignored.
        timeline.start(uiParse.getTweenManager()).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if (type == TweenCallback.COMPLETE) {

                    Gdx.input.setInputProcessor(uiParse);
                }
            }
        });

    }
    public void hideAnimation() {
        // Input is cleared before the slide-out so no further clicks start a second exit.
        Gdx.input.setInputProcessor(null);

        Timeline timeline = Timeline.createParallel();

        for (UiSprite mySprite : uiParse.getSprites()) {
            mySprite.getShouldY();
            timeline.push(
                    Tween.to(mySprite, 3, .5f).target(mySprite.getX(),mySprite.getAnimationY())
                            .ease(Linear.INOUT)
            );
        }
        timeline.start(uiParse.getTweenManager()).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if (type == TweenCallback.COMPLETE) {
                    // The listener hears about leaving only after every sprite has reached its
                    // off-screen Y.
                    listen.ScreenClickEvent(MENU_CLICK);
                }
            }
        });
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
    }

    @Override
    public void clickedJsonSprite(UiSprite jsonSprite) {
        if(jsonSprite.getName().equals("back")) {
            hideAnimation();
            BirdZumaGame.SOUND_POOL.playSound(18);

        }else if(jsonSprite.getName().equals("button1")) {
            BirdZumaGame.SOUND_POOL.playSound(18);
            UiSprite onLabel = uiParse.getSprites("lablel");
            if(onLabel != null) {
                onLabel.setText("Slow down Marble 25%");
            }
        }
    }
}
