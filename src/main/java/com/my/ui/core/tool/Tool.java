package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Tool {
	/** Puts the image's centre at (x, y). */
	public static void center(Image image, int x, int y) {
		image.setPosition(x - image.getWidth() / 2, y - image.getHeight() / 2);
	}

	/** Puts the sprite's centre at (x, y). */
	public static void center(Sprite sprite, float x, float y) {
		sprite.setPosition(x - sprite.getWidth() / 2, y - sprite.getHeight() / 2);
	}

	/** Puts the sprite's origin at (x, y). */
	public static void center2(Sprite sprite, float x, float y) {
		sprite.setPosition(x - sprite.getOriginX(), y - sprite.getOriginY());
	}

	public static boolean hitSprite(Vector3 point, Rectangle rect) {
		return rect.contains(point.x, point.y);
	}

	/** Whether segment a1-a2 meets segment b1-b2. */
	public static boolean cross(Vector2 a1, Vector2 a2, Vector2 b1, Vector2 b2) {
		return Intersector.intersectSegments(a1, a2, b1, b2, null);
	}
}
