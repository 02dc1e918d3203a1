/*
 * Defines bit flags 4096 and 8192 for comment actions, plus their union 12288.
 */
package app.comment.ui;

public final class CommentActionFlags {
    public static final int FLAG_FIRST = 0x1 << 12;
    public static final int FLAG_SECOND = 0x1 << 13;
    public static final int FLAG_FIRST_AND_SECOND = FLAG_FIRST | FLAG_SECOND;
}
