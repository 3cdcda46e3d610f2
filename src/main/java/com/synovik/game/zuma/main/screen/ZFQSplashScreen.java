/*
 * Drives the loading splash: each frame it advances one unfinished registered asset manager and
 * builds the splash layout once the logo manager reports it is finished. It then sizes a progress
 * bar from the average progress. When every registered manager is loaded, it parses them all,
 * disposes itself and tells the listener. setSplashAssetManager must be called before the first
 * render.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.Screen;
import com.my.ui.core.tool.BaseAsset;
import com.my.ui.core.tool.CameraCenter;
import com.my.ui.core.tool.FastUiLayout;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.UiSprite;

import java.util.ArrayList;

public class ZFQSplashScreen implements Screen {

    public static final String SPLASH_SCREEN_LOAD_FINISH_STRING = "splash_finish";
    private ArrayList<BaseAsset> assetManagers = new ArrayList<BaseAsset>();
    private boolean allload = false;
    private FastUiLayout uiLayout;
    private SimpleAssetManager logoAssetManager;
    private ZFQScreenListen listen;


    public ZFQSplashScreen(ZFQScreenListen l) {
        listen = l;
    }

    /**
     * Managers are loaded in the order they were registered.
     */
    public void register(BaseAsset assetManager) {
        assetManagers.add(assetManager);
    }




    @Override
    public void show() {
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

        if (uiLayout != null)
            uiLayout.dispose();
        logoAssetManager.dispose();



    }

    @Override
    public void render(float delta) {
        // Only the first manager below full progress is updated each frame; allload becomes true
        // only when the loop finds every manager at 1. With no managers registered the loop does
        // nothing and allload stays false.
        for (BaseAsset assetManager : assetManagers) {
            if (assetManager.getProgress() < 1) {
                assetManager.update();
                allload = false;
                break;
            } else {
                allload = true;
            }
        }
        // The logo manager is parsed and the layout built once, when its progress reaches 1 and no
        // layout exists yet.
        if (!(logoAssetManager.getProgress() < 1) && uiLayout == null) {
            logoAssetManager.update();
            logoAssetManager.parse();
            uiLayout = new FastUiLayout("data/sc/lt/splash_screen.lt", CameraCenter.getInstance().getCamera480(), logoAssetManager);
            uiLayout.parse();
        }
        if (null != uiLayout) {

            uiLayout.render(delta);
            float sum = 0, num = 0;
            for (BaseAsset assetManager : assetManagers) {
                sum += assetManager.getProgress();
                num++;

            }
            UiSprite progress = uiLayout.getSprites("progress2");
            // Bar height is 128 times the mean progress; two managers at 1.0 and 0.5 give sum 1.5
            // and num 2, so the height is 96.
            progress.setSize(progress.getWidth(), 128 * sum / num);
        }


        // Parsing happens before dispose so the loaded assets are cached before the splash
        // releases its own resources.
        if (allload) {
            cacheAsset();
            dispose();
            listen.ScreenClickEvent(SPLASH_SCREEN_LOAD_FINISH_STRING);
        }

    }

    public void cacheAsset() {
        for (BaseAsset assetManager : assetManagers) {
            assetManager.parse();
        }
    }

    @Override
    public void resize(int width, int height) {
    }

    public void setSplashAssetManager(SimpleAssetManager splashAssetManager) {
        this.logoAssetManager = splashAssetManager;
    }



}
