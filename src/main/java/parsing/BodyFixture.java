package parsing;

import java.util.ArrayList;

/**
 * A fixture of a parsed body: its polygons.
 */
public class BodyFixture {

	private ArrayList<BodyPolygon> polygonList;

	public ArrayList<BodyPolygon> getPolygonList() {
		return polygonList;
	}

	public void setPolygonList(ArrayList<BodyPolygon> polygonList) {
		this.polygonList = polygonList;
	}
}
