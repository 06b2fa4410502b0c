/* Stand-in for AndEngine's LimitedFPSEngine: the update loop ticks at most pFramesPerSecond times a second. */
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

public class LimitedFPSEngine extends Engine {

	public LimitedFPSEngine(final EngineOptions pEngineOptions, final int pFramesPerSecond) {
		super(pEngineOptions);
		this.mTickMilliseconds = 1000 / pFramesPerSecond;
	}
}
