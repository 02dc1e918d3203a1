/*
 * A serializable pairing of a list of Scenic2 entries with one more Scenic2 held as the user's;
 * the setter keeps the list reference it is given.
 */
package app.toilet;

import java.io.Serializable;
import java.util.List;

public class ScenicSelection implements Serializable
{
	public List<Scenic2> scenicList;
	public Scenic2 userScenic;

	public List<Scenic2> getScenicList()
	{
		return scenicList;
	}

	public Scenic2 getUserScenic()
	{
		return userScenic;
	}

	public void setScenicList(List<Scenic2> scenicList)
	{
		this.scenicList = scenicList;
	}

	public void setUserScenic(Scenic2 userScenic)
	{
		this.userScenic = userScenic;
	}
}
