/*
 * Tree kinds to choose from; each display name is matched case-insensitively against log item
 * names.
 */
package woodcutting.tasks;

public enum TreeType
{
	TREE("Tree"),
	OAK("Oak"),
	WILLOW("Willow"),
	MAPLE("Maple"),
	TEAK("Teak"),
	MAHOGANY("Mahogany"),
	YEW("Yew"),
	MAGIC("Magic"),
	REDWOOD("Redwood");

	private final String name;

	TreeType(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}
}
