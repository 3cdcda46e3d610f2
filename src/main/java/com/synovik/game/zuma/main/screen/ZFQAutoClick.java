package com.synovik.game.zuma.main.screen;

import com.my.ui.core.tool.AutoClick;

/** The old screens' button listener: the menu-button listener AutoClick; callers override clicked(). */
public class ZFQAutoClick extends AutoClick {
}
