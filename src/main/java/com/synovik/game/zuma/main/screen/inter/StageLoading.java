/*
 * Callbacks a stage loader uses to add resources, report progress, and mark the load's beginning,
 * finish and release.
 */
package com.synovik.game.zuma.main.screen.inter;

import com.my.ui.core.tool.SimpleAssetManager;

public interface StageLoading {
    public void stageAddRes(SimpleAssetManager manager);
    public void stageLoadFinish();
    public void stageLoadRelease();
    public void stageLoadBegin();
    public void loadUpdate(float progress);
}
