/*
 * An immutable pairing of an integer distance with a scenic id that may be null; both are public
 * final fields, and the getters return them.
 */
package app.toilet;

public final class ScenicDistance
{
	public final int distance;
	@org.jetbrains.annotations.Nullable
	public final String scenicId;

	public ScenicDistance(int distance, @org.jetbrains.annotations.Nullable String scenicId)
	{
		this.distance = distance;
		this.scenicId = scenicId;
	}

	public final int getDistance()
	{
		return distance;
	}

	@org.jetbrains.annotations.Nullable
	public final String getScenicId()
	{
		return scenicId;
	}
}
