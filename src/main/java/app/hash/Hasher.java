package app.hash;

/**
 * A null argument is not accepted by either HashCodeHasher or Md5Hasher; both call methods on it
 * directly.
 */
public interface Hasher
{
	/**
	 * Returns the hash of a string
	 *
	 * @param hashMe what you want to hash
	 * @return the hashed string
	 */
	String digest(String hashMe);
}
