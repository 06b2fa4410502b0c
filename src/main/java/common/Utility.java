/*
 * Loads textures and fonts into the AndEngine managers of the given game. Each loader makes a
 * BitmapTextureAtlas, registers it with the texture manager and fills the whole atlas at the
 * origin from a TransparentBitmapTextureAtlasSource of the same size. It then places the image or
 * font over that fill, so every image is drawn from the top-left corner and must fit within the
 * atlas size passed in.
 */
package common;

import android.graphics.Typeface;

import elbevik.game.shootapple.gulel.DahiHandi;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class Utility {

	/**
	 * Overwritten by every loadTexture call, so it refers only to the atlas of the most recent
	 * single texture.
	 */
	public static BitmapTextureAtlas bitmapTextureAtlas;

	public static ITiledTextureRegion loadTiledTexture(int width, int height,
			int col, int row, String imgName, DahiHandi game) {
		BitmapTextureAtlas tempbitmapTextureAtlas = new BitmapTextureAtlas(
				game.getEngine().getTextureManager(), width, height,
				BitmapTextureFormat.RGBA_8888,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		game.getEngine().getTextureManager().loadTexture(tempbitmapTextureAtlas);

		BitmapTextureAtlasTextureRegionFactory
				.createFromSource(tempbitmapTextureAtlas,
						new TransparentBitmapTextureAtlasSource(width, height),
						0, 0);

		// The asset is cut into col by row equal tiles; for example a 256 by 128 image with col 4
		// and row 2 gives eight 64 by 64 tiles.
		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				tempbitmapTextureAtlas, game, imgName, 0, 0, col, row);
	}

	public static Font loadFont(final int fontSize, final int fontColor,
			DahiHandi game) {
		// A fixed 256 by 256 atlas holds the glyphs, whatever the font size.
		BitmapTextureAtlas mFontTexture = new BitmapTextureAtlas(
				game.getEngine().getTextureManager(), 256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Uses the bold form of the default typeface, with antialiasing on.
		Font mFont = new Font(game.getEngine().getFontManager(), mFontTexture,
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), fontSize,
				true, fontColor);

		game.getEngine().getTextureManager().loadTexture(mFontTexture);
		BitmapTextureAtlasTextureRegionFactory
				.createFromSource(mFontTexture,
						new TransparentBitmapTextureAtlasSource(256, 256), 0, 0);
		// Both objects are registered: the atlas with the texture manager and the font with the
		// font manager.
		game.getEngine().getFontManager().loadFont(mFont);

		return mFont;

	}

	public static Font loadCustomFont(final int fontSize, final int fontColor,
			final String fontName, DahiHandi game) {
		BitmapTextureAtlas mFontTexture = new BitmapTextureAtlas(
				game.getEngine().getTextureManager(), 256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Reads the font file named fontName from the app assets, at the given size and color,
		// with antialiasing on.
		Font mFont = FontFactory.createFromAsset(game.getFontManager(),
				mFontTexture, game.getAssets(), fontName, fontSize, true,
				fontColor);

		game.getEngine().getTextureManager().loadTexture(mFontTexture);
		BitmapTextureAtlasTextureRegionFactory
				.createFromSource(
						mFontTexture,
						new TransparentBitmapTextureAtlasSource(256, 256), 0, 0);
		game.getEngine().getFontManager().loadFont(mFont);

		return mFont;
	}

	public static boolean flagSound = false;

	public static ITextureRegion loadTexture(int width, int height,
			String imgName, DahiHandi game) {
		bitmapTextureAtlas = new BitmapTextureAtlas(
				game.getEngine().getTextureManager(), width, height,
				BitmapTextureFormat.RGBA_8888,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		game.getEngine().getTextureManager().loadTexture(bitmapTextureAtlas);

		BitmapTextureAtlasTextureRegionFactory
				.createFromSource(bitmapTextureAtlas,
						new TransparentBitmapTextureAtlasSource(width, height),
						0, 0);

		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmapTextureAtlas, game, imgName, 0, 0);
	}

}
