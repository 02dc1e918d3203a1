/*
 * A serializable data holder for one toilet in a listing, with public fields plus a getter and
 * setter for each. Beyond what ToiletDetail carries it adds the toilet id, the scenic id it
 * belongs to, a distance and a current value, and it has no userIsComplaint field.
 */
package app.toilet;

import java.io.Serializable;

public class ToiletInfo implements Serializable
{
	public String address; //地址
	public int current;
	public int disabledCount; //残疾人卫生间坑数
	public int disabledSurplusCount; //残疾人卫生间空坑数
	/**
	 * Distance is a string, unlike the int distance in ScenicDistance, so any unit or formatting
	 * is whatever the setter was given and comparisons must parse it first.
	 */
	public String distance; //距离
	public int femaleCount; //女卫生间坑数
	public int femaleSurplusCount; //女卫生间空坑数
	public int hasDisabled; //是否有残疾人卫生间
	/**
	 * hasThird and the third counts follow the same total and surplus pattern as the disabled,
	 * female and male fields.
	 */
	public int hasThird;
	public String image; //照片
	/**
	 * Latitude and longitude are strings and are parsed by whoever needs numbers; nothing here
	 * checks their format.
	 */
	public String latitude; //纬度
	public String longitude; //经度
	public int maleCount; //男卫生间个数
	public int maleSurplusCount; //男卫生间空坑数
	/**
	 * A string that shares its name and type with the scenicId in Scenic2 and ScenicDistance.
	 */
	public String scenicId; //景区id
	public int smart; //是否智能
	public int thirdCount;
	public int thirdSurplusCount;
	/**
	 * toiletId is the same string field that ToiletMarkRecord and ToiletMarks also carry.
	 */
	public String toiletId; //卫生间id
	public String toiletName; //卫生间名称
	public String toiletNum; //卫生间编号

	public String getAddress()
	{
		return address;
	}

	public int getCurrent()
	{
		return current;
	}

	public int getDisabledCount()
	{
		return disabledCount;
	}

	public int getDisabledSurplusCount()
	{
		return disabledSurplusCount;
	}

	public String getDistance()
	{
		return distance;
	}

	public int getFemaleCount()
	{
		return femaleCount;
	}

	public int getFemaleSurplusCount()
	{
		return femaleSurplusCount;
	}

	public int getHasDisabled()
	{
		return hasDisabled;
	}

	public int getHasThird()
	{
		return hasThird;
	}

	public String getImage()
	{
		return image;
	}

	public String getLatitude()
	{
		return latitude;
	}

	public String getLongitude()
	{
		return longitude;
	}

	public int getMaleCount()
	{
		return maleCount;
	}

	public int getMaleSurplusCount()
	{
		return maleSurplusCount;
	}

	public String getScenicId()
	{
		return scenicId;
	}

	public int getSmart()
	{
		return smart;
	}

	public int getThirdCount()
	{
		return thirdCount;
	}

	public int getThirdSurplusCount()
	{
		return thirdSurplusCount;
	}

	public String getToiletId()
	{
		return toiletId;
	}

	public String getToiletName()
	{
		return toiletName;
	}

	public String getToiletNum()
	{
		return toiletNum;
	}

	/**
	 * Each setter stores its argument unchecked; a surplus count above its total, a negative count
	 * or a null string is kept as given.
	 */
	public void setAddress(String address)
	{
		this.address = address;
	}

	public void setCurrent(int current)
	{
		this.current = current;
	}

	public void setDisabledCount(int disabledCount)
	{
		this.disabledCount = disabledCount;
	}

	public void setDisabledSurplusCount(int disabledSurplusCount)
	{
		this.disabledSurplusCount = disabledSurplusCount;
	}

	public void setDistance(String distance)
	{
		this.distance = distance;
	}

	public void setFemaleCount(int femaleCount)
	{
		this.femaleCount = femaleCount;
	}

	public void setFemaleSurplusCount(int femaleSurplusCount)
	{
		this.femaleSurplusCount = femaleSurplusCount;
	}

	/**
	 * Flag setters take any int, so the stored value is not limited to 0 and 1.
	 */
	public void setHasDisabled(int hasDisabled)
	{
		this.hasDisabled = hasDisabled;
	}

	public void setHasThird(int hasThird)
	{
		this.hasThird = hasThird;
	}

	public void setImage(String image)
	{
		this.image = image;
	}

	public void setLatitude(String latitude)
	{
		this.latitude = latitude;
	}

	public void setLongitude(String longitude)
	{
		this.longitude = longitude;
	}

	public void setMaleCount(int maleCount)
	{
		this.maleCount = maleCount;
	}

	public void setMaleSurplusCount(int maleSurplusCount)
	{
		this.maleSurplusCount = maleSurplusCount;
	}

	public void setScenicId(String scenicId)
	{
		this.scenicId = scenicId;
	}

	public void setSmart(int smart)
	{
		this.smart = smart;
	}

	public void setThirdCount(int thirdCount)
	{
		this.thirdCount = thirdCount;
	}

	public void setThirdSurplusCount(int thirdSurplusCount)
	{
		this.thirdSurplusCount = thirdSurplusCount;
	}

	public void setToiletId(String toiletId)
	{
		this.toiletId = toiletId;
	}

	public void setToiletName(String toiletName)
	{
		this.toiletName = toiletName;
	}

	public void setToiletNum(String toiletNum)
	{
		this.toiletNum = toiletNum;
	}
}
