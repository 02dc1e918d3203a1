/*
 * An immutable set of smell, environment and health marks given to a toilet id by a user id, where
 * either id may be null.
 */
package app.toilet;

public final class ToiletMarks
{
	@org.jetbrains.annotations.Nullable
	public final String toiletId;
	@org.jetbrains.annotations.Nullable
	public final String userId;
	public final int smellMark;
	public final int environmentMark;
	public final int healthMark;

	/**
	 * Arguments come in the order smell, environment, health; all three are ints, so swapping them
	 * still compiles.
	 */
	public ToiletMarks(@org.jetbrains.annotations.Nullable String toiletId, @org.jetbrains.annotations.Nullable String userId, int smellMark, int environmentMark, int healthMark) {

		this.toiletId = toiletId;
		this.userId = userId;
		this.smellMark = smellMark;
		this.environmentMark = environmentMark;
		this.healthMark = healthMark;
	}

	public final int getEnvironmentMark()
	{
		return environmentMark;
	}

	public final int getHealthMark()
	{
		return healthMark;
	}

	public final int getSmellMark()
	{
		return smellMark;
	}

	@org.jetbrains.annotations.Nullable
	public final String getToiletId()
	{
		return toiletId;
	}

	@org.jetbrains.annotations.Nullable
	public final String getUserId()
	{
		return userId;
	}
}
