/*
 * Reads polygon body outlines from an XML asset and turns them into Box2D bodies. loadBodyData
 * parses nested bodies, body, fixture, polygon and vertex elements. Each handler appends to a list
 * field that its parent element's handler has just created, which builds a map from body name to
 * that body's fixtures, polygons and vertices. createBody must run after loadBodyData: it looks a
 * body up by name and adds one fixture per stored polygon.
 */
package manager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import elbevik.game.shootapple.gulel.DahiHandi;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.util.SAXUtils;
import org.andengine.util.level.IEntityLoader;
import org.andengine.util.level.LevelLoader;
import org.xml.sax.Attributes;

import parsing.BodyFixture;
import parsing.BodyPolygon;
import parsing.BodyVertex;
import parsing.ParseBody;

public class BodyManager {

	private DahiHandi game;
	private Scene mScene;
	private HashMap<String, ParseBody> bodyDataMap;
	private ArrayList<BodyFixture> bodyFixtureList;
	private ArrayList<BodyPolygon> bodyPolygonList;
	private ArrayList<BodyVertex> bodyVertexList;

	public BodyManager(DahiHandi game, Scene mScene) {
		this.game = game;
		this.mScene = mScene;
	}

	public void loadBodyData(String bodyPath) {
		LevelLoader levelLoader = new LevelLoader();

		levelLoader.registerEntityLoader("bodies", new IEntityLoader() {

			@Override
			public IEntity onLoadEntity(String pEntityName,
					Attributes pAttributes) {
				// A new map is made for each bodies element, so a later parse replaces the bodies
				// loaded by an earlier call.
				bodyDataMap = new HashMap<String, ParseBody>();
				return mScene;
			}
		});
		levelLoader.registerEntityLoader("body", new IEntityLoader() {

			@Override
			public IEntity onLoadEntity(String pEntityName,
					Attributes pAttributes) {
				bodyFixtureList = new ArrayList<BodyFixture>();
				// A body without a name is stored under the empty string, and a repeated name
				// replaces the earlier entry.
				String bodyName = SAXUtils.getAttribute(pAttributes, "name", "");
				ParseBody bodyOrgan = new ParseBody();
				bodyOrgan.setName(bodyName);
				bodyOrgan.setFixtureList(bodyFixtureList);
				bodyDataMap.put(bodyName, bodyOrgan);
				return new Entity();
			}

		});
		levelLoader.registerEntityLoader("fixture", new IEntityLoader() {

			@Override
			public IEntity onLoadEntity(String pEntityName,
					Attributes pAttributes) {
				BodyFixture bodyFixture = new BodyFixture();
				bodyPolygonList = new ArrayList<BodyPolygon>();
				bodyFixture.setPolygonList(bodyPolygonList);
				bodyFixtureList.add(bodyFixture);
				return new Entity();
			}

		});
		levelLoader.registerEntityLoader("polygon", new IEntityLoader() {

			@Override
			public IEntity onLoadEntity(String pEntityName,
					Attributes pAttributes) {
				bodyVertexList = new ArrayList<BodyVertex>();
				BodyPolygon bodyPolygon = new BodyPolygon();
				bodyPolygon.setVertexList(bodyVertexList);
				bodyPolygonList.add(bodyPolygon);
				return new Entity();
			}

		});
		levelLoader.registerEntityLoader("vertex", new IEntityLoader() {

			@Override
			public IEntity onLoadEntity(String pEntityName,
					Attributes pAttributes) {

				BodyVertex vertex = new BodyVertex();
				vertex.setX(SAXUtils.getFloatAttribute(pAttributes, "x", 0));
				vertex.setY(SAXUtils.getFloatAttribute(pAttributes, "y", 0));

				bodyVertexList.add(vertex);
				return new Entity();
			}

		});
		try {
			levelLoader.loadLevelFromAsset(game.getAssets(), bodyPath);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public Body createBody(Vector2 mVector, final String bodyName,
			float mRotation, PhysicsWorld mPhysicsWorld, FixtureDef FIXTURE_DEF) {

		BodyDef bodyDef = new BodyDef();
		// Rotation arrives in degrees; 90 becomes about 1.5708 radians.
		bodyDef.angle = (float) Math.toRadians(mRotation);
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		// Pixels are divided by 32 to get physics units, so a position of (320, 160) becomes (10,
		// 5).
		bodyDef.position.set(mVector.x / 32, mVector.y / 32);

		// Null when the name was not loaded, and in that case the loop below throws.
		ParseBody bodyOrgan = bodyDataMap.get(bodyName);

		Body body = mPhysicsWorld.createBody(bodyDef);

		for (BodyFixture bodyFixture : bodyOrgan.getFixtureList()) {
			for (BodyPolygon bodyPolygon : bodyFixture.getPolygonList()) {
				// Allocation
				Vector2[] vectors = new Vector2[bodyPolygon.getVertexList()
						.size()];
				// Fills the array in list order, so the vertex order in the file becomes the
				// winding order the shape receives.
				int count = 0;

				// Scaling of vertices
				for (BodyVertex bodyVectex : bodyPolygon.getVertexList()) {
					// Vertices use the same scale, relative to the body's position; a vertex at
					// (64, 32) becomes (2, 1).
					vectors[count++] = new Vector2(bodyVectex.getX() / 32,
							bodyVectex.getY() / 32);
				}

				PolygonShape bodyShape = new PolygonShape();

				// Box2D expects a convex polygon of 3 to 8 vertices here.
				bodyShape.set(vectors);
				// Each polygon becomes its own fixture. The shape field of the caller's
				// FIXTURE_DEF is overwritten and ends up holding the last shape, disposed once the
				// fixture has its own copy.
				FIXTURE_DEF.shape = bodyShape;
				body.createFixture(FIXTURE_DEF);
				bodyShape.dispose();
			}
		}

		return body;
	}

}
