/* Stand-in for AndEngine's TiledTextureRegion: pColumns x pRows tiles of a pWidth x pHeight region. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {

	private final int mColumns;
	private final int mRows;

	/**
	 * Unlike AndEngine, no per-tile regions or current tile index are kept, and every tile has the
	 * same size.
	 */
	public TiledTextureRegion(final BitmapTextureAtlas pTexture, final float pTextureX, final float pTextureY,
			final float pWidth, final float pHeight, final int pColumns, final int pRows) {
		super(pTexture, pTextureX, pTextureY, pWidth, pHeight);
		this.mColumns = pColumns;
		this.mRows = pRows;
	}

	@Override
	public float getWidth() {
		return this.mWidth / this.mColumns;
	}

	@Override
	public float getHeight() {
		return this.mHeight / this.mRows;
	}

	@Override
	public int getTileCount() {
		return this.mColumns * this.mRows;
	}

	@Override
	public TiledTextureRegion deepCopy() {
		return new TiledTextureRegion(this.mTexture, this.mTextureX, this.mTextureY, this.mWidth, this.mHeight, this.mColumns, this.mRows);
	}
}
