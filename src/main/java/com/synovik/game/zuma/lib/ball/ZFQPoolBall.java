/*
 * A libGDX Pool that creates ZFQBall objects for a single id on demand, each built from the asset
 * manager's sprites named "Bird" plus id+1.
 */
package com.synovik.game.zuma.lib.ball;

import com.badlogic.gdx.utils.Pool;
import com.my.ui.core.tool.SimpleAssetManager;

/**
 * 缓存小球最小实体
 *
 */
public class ZFQPoolBall extends Pool<ZFQBall>{
	private int id = 0;
	private SimpleAssetManager assetManager;
	public ZFQPoolBall(int id ,SimpleAssetManager asset) {
		assetManager = asset;
		this.id = id;
	}

	@Override
	protected ZFQBall newObject() {
        return new ZFQBall(assetManager.createSprites("Bird"+ (id+1)),id,0);  
	}
}
