package app.drawable;

// Its class loader is used to read the bundled assets.
public final class EmptyHolder {
}
