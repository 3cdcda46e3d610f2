package com.my.ui.core.tool;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** Menu-button listener: the caller overrides clicked(). */
public class AutoClick extends ClickListener {
}
