/*
 * A BitmapFont that draws its text with its own ShaderProgram. Every draw overload sets that
 * shader on the batch, lets BitmapFont draw, then sets the batch shader to null, which on a
 * SpriteBatch selects the default shader.
 */
package com.my.ui.core.toolex;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class HighBitmapFont extends BitmapFont {
    /**
     * Shader used for this font's glyphs; while it is null the batch's default shader is used.
     */
    private ShaderProgram shader;

    public HighBitmapFont() {
        super();
    }

    public HighBitmapFont(BitmapFontData data, TextureRegion region, boolean integer) {
        super(data, region, integer);
    }

    public HighBitmapFont(boolean flip) {
        super(flip);
    }

    public HighBitmapFont(FileHandle fontFile, boolean flip) {
        super(fontFile, flip);
    }

    public HighBitmapFont(FileHandle fontFile, FileHandle imageFile, boolean flip, boolean integer) {
        super(fontFile, imageFile, flip, integer);
    }

    public HighBitmapFont(FileHandle fontFile, FileHandle imageFile, boolean flip) {
        super(fontFile, imageFile, flip);
    }

    public HighBitmapFont(FileHandle fontFile, TextureRegion region, boolean flip) {
        super(fontFile, region, flip);
    }

    public HighBitmapFont(FileHandle fontFile, TextureRegion region) {
        super(fontFile, region);
    }

    public HighBitmapFont(FileHandle fontFile) {
        super(fontFile);
    }

    /**
     * Takes effect on the next draw call, and this class never disposes the shader.
     */
    public void setShader(ShaderProgram shader) {
        this.shader = shader;
    }

    @Override
    public GlyphLayout draw(Batch batch, CharSequence str, float x, float y) {
        batch.setShader(shader);
        GlyphLayout layout = super.draw(batch, str, x, y);
        // The batch is reset to null rather than to whatever shader it had before, so a caller
        // using its own batch shader must set it again after drawing.
        batch.setShader(null);
        return layout;
    }

    @Override
    public GlyphLayout draw(Batch batch, CharSequence str, float x, float y, float targetWidth, int halign, boolean wrap) {
        batch.setShader(shader);
        GlyphLayout layout = super.draw(batch, str, x, y, targetWidth, halign, wrap);
        batch.setShader(null);
        return layout;
    }

    @Override
    public GlyphLayout draw(Batch batch, CharSequence str, float x, float y, int start, int end, float targetWidth, int halign, boolean wrap) {
        // Draws only the start to end slice of str, with the same shader handling.
        batch.setShader(shader);
        GlyphLayout layout = super.draw(batch, str, x, y, start, end, targetWidth, halign, wrap);
        batch.setShader(null);
        return layout;
    }

    @Override
    public void draw(Batch batch, GlyphLayout layout, float x, float y) {
        // Drawing a prepared GlyphLayout goes through the same shader swap, so cached layouts look
        // the same as text drawn directly.
        batch.setShader(shader);
        super.draw(batch, layout, x, y);
        batch.setShader(null);
    }
}
