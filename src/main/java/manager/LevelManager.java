/*
 * Parses a level XML asset under the game folder into a flat list of Child records, one per child
 * element, each holding a type, position, size and rotation. The handlers return null, so the
 * parse creates no scene entities; the list is the only result.
 */
package manager;

import java.io.IOException;
import java.util.ArrayList;

import elbevik.game.shootapple.gulel.DahiHandi;

import org.andengine.entity.IEntity;
import org.andengine.util.SAXUtils;
import org.andengine.util.debug.Debug;
import org.andengine.util.level.IEntityLoader;
import org.andengine.util.level.LevelLoader;
import org.xml.sax.Attributes;

import parsing.Child;

public class LevelManager {

	private DahiHandi game;
	private ArrayList<Child> childList;

	public LevelManager(DahiHandi game) {
		this.game = game;
	}

	public ArrayList<Child> loadLevel(final String levelPath) {
		LevelLoader levelLoader = new LevelLoader();
		levelLoader.setAssetBasePath("game/");

		levelLoader.registerEntityLoader("level", new IEntityLoader() {

			@Override
			public IEntity onLoadEntity(String pEntityName,
					Attributes pAttributes) {
				// A fresh list for each level element keeps one call's children out of the next.
				childList = new ArrayList<Child>();
				return null;
			}
		});
		levelLoader.registerEntityLoader("child", new IEntityLoader() {

			@Override
			public IEntity onLoadEntity(String pEntityName,
					Attributes pAttributes) {
				Child child = new Child();
				// Absent attributes fall back to an empty type, or to 0 for the numeric values.
				child.setType(SAXUtils.getAttribute(pAttributes, "type", ""));
				child.setX(SAXUtils.getFloatAttribute(pAttributes, "x", 0));
				child.setY(SAXUtils.getFloatAttribute(pAttributes, "y", 0));
				child.setWidth(SAXUtils.getFloatAttribute(pAttributes, "width",
						0));
				child.setHeight(SAXUtils.getFloatAttribute(pAttributes,
						"height", 0));
				child.setRotation(SAXUtils.getFloatAttribute(pAttributes,
						"rotation", 0));

				childList.add(child);
				return null;
			}
		});
		try {
			levelLoader.loadLevelFromAsset(game.getAssets(), levelPath);
		} catch (IOException e) {
			Debug.e(e);
		}

		// After a read error this is whatever the field held before, which is null if no level has
		// ever been parsed.
		return childList;
	}
}
