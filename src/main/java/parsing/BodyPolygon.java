package parsing;

import java.util.ArrayList;

/**
 * A polygon of a fixture: its vertices, in pixels from the body's origin.
 */
public class BodyPolygon {

	private ArrayList<BodyVertex> vertexList;

	public ArrayList<BodyVertex> getVertexList() {
		return vertexList;
	}

	public void setVertexList(ArrayList<BodyVertex> vertexList) {
		this.vertexList = vertexList;
	}
}
