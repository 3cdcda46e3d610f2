/*
 * Draws the stage map layer from a JSON UI layout on a fixed 480 by 800 camera, and takes the
 * input processor so that a click on the "pause" sprite pauses the owning screen. registerRail
 * attaches a monster head, two warning frames and a Spine end animation to each rail. renderOne,
 * renderTwo and renderThree draw layout groups 0, 1 and 2, adding rail warnings to the first pass
 * and rail mouths and the right sprite to the last. dispose frees the layout and both batches.
 */
package com.synovik.game.zuma.lib.map;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonBinary;
import com.esotericsoftware.spine.SkeletonData;
import com.my.ui.core.tool.FastUiLayout;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.Tool;
import com.my.ui.core.tool.UiSprite;
import com.my.ui.core.tool.UiSpriteListen;
import com.synovik.game.zuma.lib.engine.ZFQRail;
import com.synovik.game.zuma.lib.level.ZFQLevel;

import java.util.ArrayList;

public class ZFQMapRender {

	private ArrayList<ZFQRail> rails = new ArrayList<ZFQRail>();
	private PolygonSpriteBatch batch = new PolygonSpriteBatch();
	private SpriteBatch spriteBatch = new SpriteBatch(100);
	private Camera camera;
	private FastUiLayout jsonUiParse;
	private SimpleAssetManager manager;
	private Screen screen;

	public ZFQMapRender(final Screen screen, SimpleAssetManager manager,
			String file) {
		rightSprite = manager.createSprite("stage", "right");
		this.camera = new OrthographicCamera(480.0F, 800.0F);
		// Centering at (240, 400) makes world x 0 to 480 and y 0 to 800 visible.
		this.camera.position.set(240.0F, 400.0F, 0);
		this.camera.update();

		this.manager = manager;

		jsonUiParse = new FastUiLayout(file, camera, manager);
		// The offset must be set before parse to apply to the parsed sprites.
		jsonUiParse.setyOffset(Y_OFFSET);
		jsonUiParse.parse();
		this.screen = screen;

		jsonUiParse.setListen(new UiSpriteListen() {

			@Override
			public void clickedJsonSprite(UiSprite sprite) {
				if (sprite.getName().equals("pause")) {
					ZFQMapRender.this.screen.pause();
				}
			}
		});

		// Replaces whatever input processor was active, so the layout receives all input.
		Gdx.input.setInputProcessor(jsonUiParse);
	}

	public Camera getCamera() {
		return this.camera;
	}

 
	public FastUiLayout getLayout() {
		return jsonUiParse;
	}

	public void registerRail(ZFQRail rail, String headName) {
		this.rails.add(rail);

		// Uses the point two before the rail's last position; its screen coordinates are turned
		// back to layout space with getXX2 and getYY2, and pos[2] gives the angle for the end
		// animation.
		float[] pos = rail.getPosition(rail.getLastPos() - 2);
		Sprite monsterSprite = this.manager.createSprite("stage", headName);
		Tool.center(monsterSprite, ZFQLevel.getXX2(pos[0]),
				ZFQLevel.getYY2(pos[1]));
		rail.installMonster(monsterSprite);

		Sprite warnSprite = this.manager.createSprite("stage", "arrow_warn");
		// The warning image holds two 26 by 17 frames side by side, at x 0 and x 26.
		Sprite warnFrame = new Sprite(warnSprite, 0, 0, 26, 17);
		Sprite redFrame = new Sprite(warnSprite, 26, 0, 26, 17);
		rail.buildWarnSprites(warnFrame, redFrame);
		rail.endx = ZFQLevel.getXX2(pos[0]);
		rail.endy = ZFQLevel.getYY2(pos[1]);
		loadEnd(rail, pos[2]);
	}

	public static final int Y_OFFSET = 25;
	private Sprite rightSprite;
	public static boolean render_right = true;


	/**
	 * Reads data/end.bin again on each call, so every rail gets its own skeleton and animation
	 * state.
	 */
	private void loadEnd(ZFQRail rail, float degress) {

		// 参数是altas图集

		SkeletonBinary binary = new SkeletonBinary(
				this.manager.getTextureAtlas("stage"));

		binary.setScale(0.8F); // 设置放大比例

		SkeletonData skeletonData = binary.readSkeletonData(Gdx.files
				.internal("data/end.bin"));

		Skeleton skeleton = new Skeleton(skeletonData); // 创建骨架

		// The skeleton is placed at (350, 500) whatever the rail's end point.
		skeleton.setPosition(100 + 250, 670 - 170); // 设置骨架位置

		AnimationStateData stateData = new AnimationStateData(skeletonData);

		// Zero mix times make each switch between these animations instant.
		stateData.setMix("wait", "soon", 0);
		stateData.setMix("soon", "eat", 0);
		stateData.setMix("eat", "eat", 0);

		AnimationState animationState = new AnimationState(stateData);

		animationState.setAnimation(0, "wait", true);
		// Applying once poses the skeleton at the start of "wait" before its first render.
		animationState.apply(skeleton);

		animationState.setTimeScale(0.5F);
		rail.setState(animationState);
		rail.setSkeleton(skeleton);
		// Example: an angle of 180 gives 90.
		rail.degressSpine = degress - 90;
	}

	/**
	 * Group 0 is drawn without blending; blending is then turned on for the rail warnings in the
	 * same batch, so spriteBatch is left with blending enabled.
	 */
	public void renderOne(float delta) {
		this.spriteBatch.setProjectionMatrix(this.camera.combined);
		this.spriteBatch.disableBlending();
		this.spriteBatch.begin();
		this.jsonUiParse.renderGroup(this.spriteBatch, 0);

		this.spriteBatch.enableBlending();

		for (int i = 0; i < rails.size(); i++) {
			rails.get(i).renderWarn(this.spriteBatch, delta);
		}

		this.spriteBatch.end();
	}

	public void renderTwo() {
		this.batch.setProjectionMatrix(this.camera.combined);
		// The polygon batch is only set up here; group 1 is drawn through spriteBatch with
		// whatever blending state the last call left.
		this.batch.disableBlending();
		this.spriteBatch.setProjectionMatrix(this.camera.combined);
		this.spriteBatch.begin();
		this.jsonUiParse.renderGroup(this.spriteBatch, 1);
		this.spriteBatch.end();
	}

	public void renderThree() {

		this.spriteBatch.setProjectionMatrix(this.camera.combined);

		this.spriteBatch.enableBlending();
		this.spriteBatch.begin();
		this.jsonUiParse.renderGroup(this.spriteBatch, 2);

		for (int i = 0; i < rails.size(); i++) {
			rails.get(i).renderMouth(this.spriteBatch, 0);
		}
		// render_right is static, so turning it off hides the right sprite for every instance.
		if (render_right)
			this.rightSprite.draw(this.spriteBatch);
		this.spriteBatch.end();
	}

	public void dispose() {
		this.jsonUiParse.dispose();
		this.batch.dispose();
		this.spriteBatch.dispose();
		// The rails are only removed from the list, not disposed here.
		this.rails.clear();
	}
}
