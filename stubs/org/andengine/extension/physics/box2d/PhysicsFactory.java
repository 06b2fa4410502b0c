/* Stand-in for AndEngine's PhysicsFactory: Box2D bodies shaped like sprites and lines given in pixels (32 a metre). */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

import org.andengine.entity.primitive.Line;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.math.MathUtils;

public class PhysicsFactory {

	/**
	 * Every body here uses this fixed ratio; AndEngine's factory methods also have overloads that
	 * take their own ratio.
	 */
	private static final float RATIO = PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT;

	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		return fixtureDef;
	}

	/** A box the size of the scaled sprite, centred and turned as the sprite is. */
	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final Sprite pShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final PolygonShape boxShape = new PolygonShape();
		boxShape.setAsBox(pShape.getWidth() * pShape.getScale() / 2 / RATIO, pShape.getHeight() * pShape.getScale() / 2 / RATIO);
		return createBody(pPhysicsWorld, pShape.getSceneX() + pShape.getWidth() / 2, pShape.getSceneY() + pShape.getHeight() / 2,
				pShape.getRotation(), pBodyType, pFixtureDef, boxShape);
	}

	public static Body createCircleBody(final PhysicsWorld pPhysicsWorld, final Sprite pShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		return createCircleBody(pPhysicsWorld, pShape.getSceneX() + pShape.getWidth() / 2, pShape.getSceneY() + pShape.getHeight() / 2,
				pShape.getWidth() * pShape.getScale() / 2, pBodyType, pFixtureDef);
	}

	public static Body createCircleBody(final PhysicsWorld pPhysicsWorld, final float pCenterX, final float pCenterY, final float pRadius,
			final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final CircleShape circleShape = new CircleShape();
		circleShape.setRadius(pRadius / RATIO);
		return createBody(pPhysicsWorld, pCenterX, pCenterY, 0, pBodyType, pFixtureDef, circleShape);
	}

	/** A static edge from the line's start to its end. */
	public static Body createLineBody(final PhysicsWorld pPhysicsWorld, final Line pLine, final FixtureDef pFixtureDef) {
		final EdgeShape edgeShape = new EdgeShape();
		edgeShape.set(pLine.getX() / RATIO, pLine.getY() / RATIO, pLine.getX2() / RATIO, pLine.getY2() / RATIO);
		return createBody(pPhysicsWorld, 0, 0, 0, BodyType.StaticBody, pFixtureDef, edgeShape);
	}

	private static Body createBody(final PhysicsWorld pPhysicsWorld, final float pCenterX, final float pCenterY, final float pRotation,
			final BodyType pBodyType, final FixtureDef pFixtureDef, final Shape pShape) {
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		bodyDef.position.set(pCenterX / RATIO, pCenterY / RATIO);
		bodyDef.angle = MathUtils.degToRad(pRotation);
		final Body body = pPhysicsWorld.createBody(bodyDef);
		pFixtureDef.shape = pShape;
		body.createFixture(pFixtureDef);
		pShape.dispose();
		return body;
	}
}
