/* Stand-in for AndEngine's PhysicsConnectorManager: the connectors a PhysicsWorld moves after each step. */
package org.andengine.extension.physics.box2d;

import java.util.ArrayList;

import org.andengine.entity.sprite.Sprite;

public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> {

	private static final long serialVersionUID = 1L;

	public PhysicsConnector findPhysicsConnectorByShape(final Sprite pShape) {
		for (final PhysicsConnector physicsConnector : this) {
			if (physicsConnector.getShape() == pShape) {
				return physicsConnector;
			}
		}
		return null;
	}
}
