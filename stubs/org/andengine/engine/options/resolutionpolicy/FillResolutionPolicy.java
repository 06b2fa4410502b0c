/* Stand-in for AndEngine's FillResolutionPolicy: the camera's view is stretched over the whole render view (the engine maps touches that way). */
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
