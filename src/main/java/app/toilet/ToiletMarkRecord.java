/*
 * A serializable record of one set of toilet ratings with the toilet id and an add time, all held
 * as strings with getters and setters.
 */
package app.toilet;

import java.io.Serializable;

public class ToiletMarkRecord implements Serializable
{
	/**
	 * Marks are strings here, unlike the int marks in ToiletMarks, so a numeric value has to be
	 * parsed from them before comparison.
	 */
	public String environmentMark; //卫生间环境评分
	public String healthMark;      //卫生间健康评分
	public String smellMark;       //卫生间气味评分
	public String toiletId;        //卫生间id
	public String addTime;         //添加日期

	public String getAddTime()
	{
		return addTime;
	}

	public String getEnvironmentMark()
	{
		return environmentMark;
	}

	public String getHealthMark()
	{
		return healthMark;
	}

	public String getSmellMark()
	{
		return smellMark;
	}

	public String getToiletId()
	{
		return toiletId;
	}

	public void setAddTime(String addTime)
	{
		this.addTime = addTime;
	}

	public void setEnvironmentMark(String environmentMark)
	{
		this.environmentMark = environmentMark;
	}

	public void setHealthMark(String healthMark)
	{
		this.healthMark = healthMark;
	}

	public void setSmellMark(String smellMark)
	{
		this.smellMark = smellMark;
	}

	public void setToiletId(String toiletId)
	{
		this.toiletId = toiletId;
	}
}
