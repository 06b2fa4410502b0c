/*
 * Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: places sources on an atlas and
 * makes regions of them. An asset region takes the asset image's size, read from the file; a
 * missing asset fails.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {

	private static String sAssetBasePath = "";

	/**
	 * Any path is accepted here, unlike AndEngine, which throws unless the path ends with a slash
	 * or is empty.
	 */
	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static ITextureRegion createFromSource(final BitmapTextureAtlas pBitmapTextureAtlas,
			final IBitmapTextureAtlasSource pSource, final int pTextureX, final int pTextureY) {
		pBitmapTextureAtlas.addTextureAtlasSource(pSource, pTextureX, pTextureY);
		return new TextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, pSource.getTextureWidth(), pSource.getTextureHeight());
	}

	public static ITextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext,
			final String pAssetPath, final int pTextureX, final int pTextureY) {
		return createFromSource(pBitmapTextureAtlas, new AssetSource(pContext, sAssetBasePath + pAssetPath), pTextureX, pTextureY);
	}

	public static ITiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext,
			final String pAssetPath, final int pTextureX, final int pTextureY, final int pTileColumns, final int pTileRows) {
		final AssetSource source = new AssetSource(pContext, sAssetBasePath + pAssetPath);
		pBitmapTextureAtlas.addTextureAtlasSource(source, pTextureX, pTextureY);
		return new TiledTextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, source.getTextureWidth(), source.getTextureHeight(), pTileColumns, pTileRows);
	}

	private static class AssetSource implements IBitmapTextureAtlasSource {

		private final Context mContext;
		private final String mAssetPath;
		private final int mWidth;
		private final int mHeight;

		AssetSource(final Context pContext, final String pAssetPath) {
			this.mContext = pContext;
			this.mAssetPath = pAssetPath;
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			try (InputStream in = pContext.getAssets().open(pAssetPath)) {
				BitmapFactory.decodeStream(in, null, options);
			} catch (final IOException e) {
				throw new IllegalArgumentException("Failed loading asset: " + pAssetPath, e);
			}
			this.mWidth = options.outWidth;
			this.mHeight = options.outHeight;
		}

		@Override
		public int getTextureWidth() {
			return this.mWidth;
		}

		@Override
		public int getTextureHeight() {
			return this.mHeight;
		}

		@Override
		public Bitmap onLoadBitmap(final Bitmap.Config pBitmapConfig) {
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = pBitmapConfig;
			try (InputStream in = this.mContext.getAssets().open(this.mAssetPath)) {
				return BitmapFactory.decodeStream(in, null, options);
			} catch (final IOException e) {
				return null;
			}
		}
	}
}
