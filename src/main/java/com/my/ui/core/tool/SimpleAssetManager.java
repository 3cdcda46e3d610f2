/*
 * Builds named asset lookups from a list file whose entries arrive from readList as field arrays.
 * The constructor queues atlases, images and fonts on the inherited manager and keeps sprite-font
 * and animation entries as raw fields. parse waits for loading to end, then fills the
 * name-to-asset maps once. Each getter goes through find, which calls parse first, so a lookup
 * made before loading ends blocks until it does. An unknown name, region or entry kind throws a
 * GdxRuntimeException naming this set or the list.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;

import java.util.Arrays;

/**
 * The assets listed in a .cfg file (atlas, image, font, spritefont, anim entries; "@N " marks an entry
 * of level N), loaded by a libGDX AssetManager and looked up by their names.
 */
public class SimpleAssetManager extends BaseAsset {
	/**
	 * Ordered so that parse fills atlases in list order, which is the order createSprites
	 * searches.
	 */
	private OrderedMap<String, String> atlasPaths = new OrderedMap<String, String>();
	private ObjectMap<String, String> imagePaths = new ObjectMap<String, String>();
	private ObjectMap<String, String> fontPaths = new ObjectMap<String, String>();
	private ObjectMap<String, String[]> spriteFonts = new ObjectMap<String, String[]>();
	private OrderedMap<String, String[]> anims = new OrderedMap<String, String[]>();
	private OrderedMap<String, TextureAtlas> atlases = new OrderedMap<String, TextureAtlas>();
	private ObjectMap<String, Texture> images = new ObjectMap<String, Texture>();
	private ObjectMap<String, BitmapFont> fonts = new ObjectMap<String, BitmapFont>();
	/**
	 * Keeps parse to one run, since find calls it on every lookup.
	 */
	private boolean parsed;

	public SimpleAssetManager(String cfg) {
		this(cfg, cfg);
	}

	public SimpleAssetManager(String name, String cfg) {
		// These bounds take every level below Integer.MAX_VALUE, so in practice the whole list
		// loads.
		this(name, cfg, Integer.MIN_VALUE, Integer.MAX_VALUE);
	}

	/** Loads the level entries "@N" with from <= N < to, and every unmarked entry. */
	public SimpleAssetManager(String name, String cfg, int from, int to) {
		super(name);
		for (String[] f : readList(cfg)) {
			// For "@3 atlas ui ui.atlas" with from 0 and to 3, level 3 fails level < to and the
			// entry is skipped. With to 4 the marker field is dropped and the entry is handled as
			// "atlas ui ui.atlas".
			if (f[0].startsWith("@")) {
				int level = Integer.parseInt(f[0].substring(1));
				if (level < from || level >= to) {
					continue;
				}
				f = Arrays.copyOfRange(f, 1, f.length);
			}
			// For these three kinds, f[1] is the lookup name and f[2] the file path.
			if (f[0].equals("atlas")) {
				queue(atlasPaths, f, TextureAtlas.class);
			} else if (f[0].equals("image")) {
				queue(imagePaths, f, Texture.class);
			} else if (f[0].equals("font")) {
				queue(fontPaths, f, BitmapFont.class);
			} else if (f[0].equals("spritefont")) {
				// Kept raw: f[1] is the region name, f[2] the atlas and f[3] the characters in
				// glyph order. An anim entry adds the frame time in f[3] and a PlayMode name in
				// f[4].
				spriteFonts.put(f[1], f);
			} else if (f[0].equals("anim")) {
				anims.put(f[1], f);
			} else {
				throw new GdxRuntimeException(cfg + ": unknown entry " + f[0]);
			}
		}
	}

	/**
	 * If a name repeats, the map keeps the later path, but the earlier file stays queued on the
	 * manager.
	 */
	private void queue(ObjectMap<String, String> paths, String[] f, Class<?> type) {
		paths.put(f[1], f[2]);
		manager.load(f[2], type);
	}

	@Override
	public void parse() {
		if (parsed) {
			return;
		}
		// Blocks until every queued file is loaded, so the manager.get calls below find them.
		manager.finishLoading();
		for (ObjectMap.Entry<String, String> e : atlasPaths) {
			atlases.put(e.key, manager.get(e.value, TextureAtlas.class));
		}
		for (ObjectMap.Entry<String, String> e : imagePaths) {
			images.put(e.key, manager.get(e.value, Texture.class));
		}
		for (ObjectMap.Entry<String, String> e : fontPaths) {
			fonts.put(e.key, manager.get(e.value, BitmapFont.class));
		}
		parsed = true;
	}

	@Override
	public void dispose() {
		manager.dispose();
	}

	private <T> T find(ObjectMap<String, T> map, String key, String kind) {
		parse();
		T t = map.get(key);
		if (t == null) {
			throw new GdxRuntimeException(name + ": no " + kind + " " + key);
		}
		return t;
	}

	private <T> T check(T t, String atlas, String region) {
		if (t == null) {
			throw new GdxRuntimeException(name + ": no region " + region + " in atlas " + atlas);
		}
		return t;
	}

	public TextureAtlas getTextureAtlas(String atlas) {
		return find(atlases, atlas, "atlas");
	}

	public Sprite createSprite(String atlas, String region) {
		return check(getTextureAtlas(atlas).createSprite(region), atlas, region);
	}

	/** The indexed regions 0..n-1 of the name, as sprites. */
	private Sprite[] indexed(String atlas, String region) {
		TextureAtlas a = getTextureAtlas(atlas);
		Array<Sprite> sprites = new Array<Sprite>(Sprite.class);
		// Asks for index 0, 1, 2 and so on, using the list size as the next index, until none is
		// found. Indices must therefore run from 0 without gaps, because a gap ends the frames.
		for (Sprite s; (s = a.createSprite(region, sprites.size)) != null;) {
			sprites.add(s);
		}
		// Null for an empty list makes check throw, reporting that index 0 is missing.
		check(sprites.size > 0 ? sprites : null, atlas, region + " index 0");
		return sprites.toArray();
	}

	/** The frames of the first atlas holding indexed regions of that name. */
	public Sprite[] createSprites(String region) {
		parse();
		for (ObjectMap.Entry<String, TextureAtlas> e : atlases) {
			// Only index 0 is tested; a region with no index 0 is passed over even if higher
			// indices exist.
			if (e.value.findRegion(region, 0) != null) {
				return indexed(e.key, region);
			}
		}
		throw new GdxRuntimeException(name + ": no indexed region " + region);
	}

	/** The names of the list's anim entries, in list order. */
	public Array<String> getAnimationNames() {
		return anims.orderedKeys();
	}

	public Animation<Sprite> getAnimation(String anim) {
		String[] f = find(anims, anim, "animation");
		// Frames come from region f[1] of atlas f[2], each shown for f[3] seconds.
		// PlayMode.valueOf throws if f[4] is not a PlayMode constant name.
		Animation<Sprite> animation = new Animation<Sprite>(Float.parseFloat(f[3]), indexed(f[2], f[1]));
		animation.setPlayMode(Animation.PlayMode.valueOf(f[4]));
		return animation;
	}

	public Drawable getDrawable(String atlas, String region) {
		return new TextureRegionDrawable(check(getTextureAtlas(atlas).findRegion(region), atlas, region));
	}

	public Drawable getDrawable(String image) {
		// Wraps the whole texture in a new region on each call.
		return new TextureRegionDrawable(new TextureRegion(find(images, image, "image")));
	}

	public Image newImage(String atlas, String region) {
		return new Image(getDrawable(atlas, region));
	}

	public Image newImage(String atlas, String region, float x, float y) {
		Image image = newImage(atlas, region);
		image.setPosition(x, y);
		return image;
	}

	public Image newImage(String image) {
		return new Image(find(images, image, "image"));
	}

	/** The down look doubles as the disabled look (the shop's buy button when gold is short). */
	public ImageButton newImageButton2(String atlas, String up, String down) {
		ImageButton button = new ImageButton(getDrawable(atlas, up), getDrawable(atlas, down));
		// Sets the disabled look through the button's own style object.
		button.getStyle().imageDisabled = button.getStyle().imageDown;
		return button;
	}

	public BitmapFont getFont(String font) {
		return find(fonts, font, "font");
	}

	/** Glyph i is region NAME index i of the font's atlas. */
	private Sprite[] glyphs(String font) {
		String[] f = find(spriteFonts, font, "sprite font");
		// One glyph per character of f[3]; for "0123456789" regions f[1] index 0 to 9 must all
		// exist.
		Sprite[] glyphs = new Sprite[f[3].length()];
		for (int i = 0; i < glyphs.length; i++) {
			glyphs[i] = check(getTextureAtlas(f[2]).createSprite(f[1], i), f[2], f[1] + " index " + i);
		}
		return glyphs;
	}

	private String chars(String font) {
		// Reads the map directly without find. Callers call glyphs first, which has already
		// checked that the entry exists.
		return spriteFonts.get(font)[3];
	}

	public SpriteFont getSpriteFont(String font) {
		return new SpriteFont(glyphs(font), chars(font));
	}

	public SpriteFont getSpriteFont(String font, float x, float y, SpriteFont.FontShowType type) {
		SpriteFont spriteFont = getSpriteFont(font);
		spriteFont.setPosition(x, y);
		// A null prefix makes setPrefix only set the show type.
		spriteFont.setPrefix(null, type);
		return spriteFont;
	}

	public ActorSprintFont getSpriteFont2(String font) {
		return new ActorSprintFont(glyphs(font), chars(font));
	}

	public ActorSprintFont getSpriteFont2(String font, float x, float y) {
		ActorSprintFont actor = getSpriteFont2(font);
		actor.setPosition(x, y);
		return actor;
	}

	/** The font with region REGION of atlas ATLAS drawn before the number. */
	public ActorSprintFont getSpriteFont2(String font, String atlas, String region) {
		ActorSprintFont actor = getSpriteFont2(font);
		actor.setPrefix(createSprite(atlas, region), ActorSprintFont.FontShowType.LEFT);
		return actor;
	}

	public ActorSprintFontEx getActorSprintFontEx(String font) {
		return new ActorSprintFontEx(glyphs(font), chars(font));
	}
}
