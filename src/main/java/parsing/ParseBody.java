package parsing;

import java.util.ArrayList;

/**
 * A body read from a bodies file: its name and its fixtures.
 */
public class ParseBody {

	private String name;
	private ArrayList<BodyFixture> fixtureList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<BodyFixture> getFixtureList() {
		return fixtureList;
	}

	public void setFixtureList(ArrayList<BodyFixture> fixtureList) {
		this.fixtureList = fixtureList;
	}
}
