/*
 * Scrolls a Table vertically, by a drag delta or by centring on a point, keeping its y inside the
 * visible range.
 */
package com.my.ui.core.tool.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class ScrollTable
{
	static public void moveY(Table table, float delta, float cameraH)
	{
		// A positive delta moves the table down, then y is clamped to [cameraH - height, 0]; e.g.
		// height 1200 and cameraH 800 keep y within [-400, 0].
		table.setY(table.getY() - delta);
		if(table.getY() > 0)
		{
			table.setY(0);
		}
		if(table.getY() < cameraH - table.getHeight())
		{
			table.setY(cameraH - table.getHeight());
		}
	}
	
	static public void moveCenter(Table mapTable, float touchY, float viewportHeight, float mapHeight)
	{
		// Centres on touchY, then clamps to [0, mapHeight - viewportHeight]; e.g. touchY 1000, view 800,
		// mapHeight 1500 gives y1 600.
		float y1 = touchY - viewportHeight/2;
		if(y1 > mapHeight - viewportHeight)
		{
			y1 = mapHeight - viewportHeight;
		}
		if(y1 < 0)
		{
			y1 = 0;
		}
		mapTable.setPosition(0, -y1);
	}
}
