package app.hash;

/**
 * Standard hashCode.  Will return the same on every java application
 */
public class HashCodeHasher implements Hasher
{
	/**
	 * String.hashCode is fixed by the Java language, so results match across runs. It can be
	 * negative; for example, "a" gives "97".
	 */
	@Override
	public String digest(String hashMe)
	{
		return String.valueOf(hashMe.hashCode());
	}
}
