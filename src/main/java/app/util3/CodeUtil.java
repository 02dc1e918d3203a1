package app.util3;

/**
 * AppUtils under the name many screens use for it (util.CodeUtil / utils.CodeUtil in their
 * imports): every helper is AppUtils' own.
 */
public final class CodeUtil extends AppUtils {
    private CodeUtil() {
    }
}
