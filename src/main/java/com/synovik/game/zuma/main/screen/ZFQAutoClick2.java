package com.synovik.game.zuma.main.screen;

import com.my.ui.core.tool.AutoClick;

/** The adventure screen's "continue" listener: the menu-button listener AutoClick; callers override clicked(). */
public class ZFQAutoClick2 extends AutoClick {
}
