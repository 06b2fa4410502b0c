/* Stand-in for AndEngine's GLState: there is no GL context here, so it only records the request. */
package org.andengine.opengl.util;

public class GLState {

	private boolean mDitherEnabled;

	public void enableDither() {
		this.mDitherEnabled = true;
	}
}
