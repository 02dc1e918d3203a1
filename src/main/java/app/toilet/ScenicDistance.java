package app.toilet;

/**
 * Immutable: both fields are final and are set only in the constructor.
 */
public final class ScenicDistance
{
	public final int distance;
	@ix.e_2
	public final String scenicId;

	public ScenicDistance(int distance, @ix.e_2 String scenicId)
	{
		this.distance = distance;
		this.scenicId = scenicId;
	}

	public final int getDistance()
	{
		return distance;
	}

	@ix.e_2
	public final String getScenicId()
	{
		return scenicId;
	}
}
