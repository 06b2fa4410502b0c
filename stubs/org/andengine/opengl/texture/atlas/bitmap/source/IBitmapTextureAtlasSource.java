/* Stand-in for AndEngine's IBitmapTextureAtlasSource: a bitmap of a known size to place on an atlas. */
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.graphics.Bitmap;

public interface IBitmapTextureAtlasSource {

	public int getTextureWidth();

	public int getTextureHeight();

	public Bitmap onLoadBitmap(final Bitmap.Config pBitmapConfig);
}
