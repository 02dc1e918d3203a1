package app.image2;

import app.hash.HashCodeHasher;
import app.hash.Hasher;

/** The hasher that names cached files when none is given: the URL's hash code. */
public final class HasherProvider {
    private HasherProvider() {
    }

    public static Hasher createDefault() {
        return new HashCodeHasher();
    }
}
