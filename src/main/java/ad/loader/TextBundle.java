package ad.loader;

/**
 * All four fields start as empty strings, never null.
 */
public final class TextBundle {
	public String first;
	public String second;
	public String third;
	public String fourth;

	public TextBundle() {
		this.first  = "";
		this.second = "";
		this.third  = "";
		this.fourth = "";
	}
}
