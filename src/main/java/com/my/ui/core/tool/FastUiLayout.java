package com.my.ui.core.tool;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;

/**
 * Sprites read from a JSON layout file (an array of sprite objects: name, id, group, x, y, ax, ay,
 * img, img2, w, h, click, show, text, font), drawn with the layout's camera. As an InputProcessor
 * it tells its listener which clickable shown sprite a touch was pressed and released on; a
 * sprite with an img2 is a toggle, whose checked and shown states flip before the listener hears
 * of the click.
 */
public class FastUiLayout extends InputAdapter {
	static {
		Tween.registerAccessor(UiSprite.class, new UiSpriteAccessor());
	}

	private String file;
	private Camera camera;
	private SimpleAssetManager manager;
	private SpriteBatch batch;
	private TweenManager tweenManager = new TweenManager();
	private ArrayList<UiSprite> sprites = new ArrayList<UiSprite>();
	private UiSpriteListen listen;
	private LayoutInterface layoutInterface;
	private int yOffset;
	private UiSprite pressed;
	private Vector3 touch = new Vector3();

	public FastUiLayout(String file, Camera camera, SimpleAssetManager manager) {
		this.file = file;
		this.camera = camera;
		this.manager = manager;
	}

	/** (Re)builds the sprites from the file, then calls the layout interface. */
	public void parse() {
		sprites.clear();
		pressed = null;
		for (JsonValue v = new JsonReader().parse(Gdx.files.internal(file)).child; v != null; v = v.next) {
			UiSprite s = new UiSprite(sprite(v.getString("img")));
			String img2 = v.getString("img2", null);
			if (img2 != null) {
				s.checkedSprite = new UiSprite(sprite(img2));
			}
			s.name = v.getString("name", "");
			s.id = v.getInt("id", 0);
			s.group = v.getInt("group", 0);
			s.click = v.getBoolean("click", false);
			s.shouldX = v.getFloat("x", 0);
			s.shouldY = v.getFloat("y", 0) + yOffset;
			s.animationX = v.getFloat("ax", s.shouldX);
			s.animationY = v.has("ay") ? v.getFloat("ay") + yOffset : s.shouldY;
			s.setSize(v.getFloat("w", s.getWidth()), v.getFloat("h", s.getHeight()));
			s.setPosition(s.shouldX, s.shouldY);
			if (s.checkedSprite != null) {
				s.checkedSprite.setBounds(s.shouldX, s.shouldY, s.getWidth(), s.getHeight());
			}
			if (!v.getBoolean("show", true)) {
				s.setHide();
			}
			String font = v.getString("font", null);
			if (font != null) {
				s.font = manager.getSpriteFont(font);
			}
			String text = v.getString("text", null);
			if (text != null) {
				s.setText(text);
			}
			sprites.add(s);
		}
		if (layoutInterface != null) {
			layoutInterface.initUi();
		}
	}

	/** "ATLAS/REGION" or the name of a single image of the manager. */
	private Sprite sprite(String img) {
		int slash = img.indexOf('/');
		if (slash >= 0) {
			return manager.createSprite(img.substring(0, slash), img.substring(slash + 1));
		}
		return new Sprite(((TextureRegionDrawable) manager.getDrawable(img)).getRegion());
	}

	/** Moves the sprites of the next parse up by yOffset. */
	public void setyOffset(int yOffset) {
		this.yOffset = yOffset;
	}

	public void setListen(UiSpriteListen listen) {
		this.listen = listen;
	}

	public void setLayoutInterface(LayoutInterface layoutInterface) {
		this.layoutInterface = layoutInterface;
	}

	public TweenManager getTweenManager() {
		return tweenManager;
	}

	public SpriteBatch getSpriteBatch() {
		if (batch == null) {
			batch = new SpriteBatch();
		}
		return batch;
	}

	public UiSprite getSprites(String name) {
		for (UiSprite s : sprites) {
			if (s.name.equals(name)) {
				return s;
			}
		}
		return null;
	}

	public ArrayList<UiSprite> getSprites() {
		return sprites;
	}

	public ArrayList<UiSprite> getSpritesFromId(int id) {
		ArrayList<UiSprite> list = new ArrayList<UiSprite>();
		for (UiSprite s : sprites) {
			if (s.id == id) {
				list.add(s);
			}
		}
		return list;
	}

	/** Draws the sprites of one group with a batch the caller has begun. */
	public void renderGroup(SpriteBatch batch, int group) {
		for (UiSprite s : sprites) {
			if (s.group == group) {
				s.draw(batch);
			}
		}
	}

	/** Advances the tweens and draws every sprite. */
	public void render(float delta) {
		begin(delta);
		render2();
		end();
	}

	/** Advances the tweens and begins the batch with the camera. */
	public void begin(float delta) {
		tweenManager.update(delta);
		getSpriteBatch().setProjectionMatrix(camera.combined);
		batch.begin();
	}

	public void render2() {
		for (UiSprite s : sprites) {
			s.draw(batch);
		}
	}

	public void end() {
		batch.end();
	}

	private UiSprite hit(int screenX, int screenY) {
		camera.unproject(touch.set(screenX, screenY, 0));
		for (int i = sprites.size() - 1; i >= 0; i--) {
			UiSprite s = sprites.get(i);
			if (s.click && s.isVisible() && s.getShowSprite().getBoundingRectangle().contains(touch.x, touch.y)) {
				return s;
			}
		}
		return null;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		pressed = hit(screenX, screenY);
		return pressed != null;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		UiSprite s = pressed;
		pressed = null;
		if (s == null) {
			return false;
		}
		if (s == hit(screenX, screenY)) {
			if (s.checkedSprite != null) {
				s.setChecked(!s.isChecked());
				if (s.isShow()) {
					s.setHide();
				} else {
					s.setShow();
				}
			}
			if (listen != null) {
				listen.clickedJsonSprite(s);
			}
		}
		return true;
	}

	public void dispose() {
		tweenManager.killAll();
		if (batch != null) {
			batch.dispose();
			batch = null;
		}
	}
}
