/*
 * Collects asset managers and advances them one at a time: each loadUpdate updates the first
 * manager still below full progress.
 */
package com.synovik.game.zuma.main.screen;

import com.my.ui.core.tool.BaseAsset;
import com.my.ui.core.tool.SimpleAssetManager;
import com.synovik.game.zuma.main.screen.inter.StageLoading;

import java.util.ArrayList;

public class BirdZumaStageLoad implements StageLoading {
	private ArrayList<BaseAsset> assetManagers=new ArrayList<BaseAsset>();
	private boolean allload=false;
	private int level=0;
	
	@Override
	public void stageLoadBegin() {
		
	}

	@Override
	public void stageAddRes(SimpleAssetManager assetManager) {
		assetManagers.add(assetManager);
	}

	@Override
	public void stageLoadFinish() {
		
	}

	@Override
	public void stageLoadRelease() {
		
	}
	@Override
	public void loadUpdate(float delta){
		for(int i=0;i<assetManagers.size();i++){
		 if(assetManagers.get(i).getProgress()<1){
			 assetManagers.get(i).update();
			 allload=false;
			 break;
		 }else{
			allload=true;
		 }
		}
		// Once all managers report full progress, parse runs on every later update; with an empty
		// list, allload stays false and nothing is parsed.
		if(allload){
			cacheAsset();
		}
	}
	public void cacheAsset(){
		for(int i=0;i<assetManagers.size();i++){
			assetManagers.get(i).parse();
		}
	}

	
	
}
