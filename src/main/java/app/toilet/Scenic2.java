/*
 * A serializable holder of three strings, poiId, scenic and scenicId, exposed both as public
 * fields and through getters and setters.
 */
package app.toilet;

import java.io.Serializable;

public class Scenic2 implements Serializable
{
	public String poiId;
	public String scenic;
	public String scenicId;

	public String getPoiId()
	{
		return poiId;
	}

	public String getScenic()
	{
		return scenic;
	}

	public String getScenicId()
	{
		return scenicId;
	}

	public void setPoiId(String poiId)
	{
		this.poiId = poiId;
	}

	public void setScenic(String scenic)
	{
		this.scenic = scenic;
	}

	public void setScenicId(String scenicId)
	{
		this.scenicId = scenicId;
	}
}
