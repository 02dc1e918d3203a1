/*
 * Returns the MD5 digest of a string as base-36 text, encoding the input with the platform default
 * charset.
 */
package app.hash;

import app.util3.ErrorHandler;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Returns the MD5 hash of a string, written in base 36.
 */
public class Md5Hasher implements Hasher
{
	public static final String ALGORITHM = "MD5";
	public static final int RADIX = 36;

	@Override
	public String digest(String hashMe)
	{
		byte[] hashBytes= hashMd5(hashMe.getBytes());
		// The 16 digest bytes are read as a signed number, so abs() keeps a minus sign out of the
		// output.
		return new BigInteger(hashBytes).abs().toString(RADIX);
	}
	private byte[] hashMd5(byte[] source)
	{
		MessageDigest messageDigest;
		byte[] hash = null;
		try
		{
			messageDigest = MessageDigest.getInstance(ALGORITHM);
			messageDigest.update(source);
			hash = messageDigest.digest();
		}
		catch (NoSuchAlgorithmException e)
		{
			ErrorHandler.INSTANCE.error(e);
		}
		return hash;
	}
}
