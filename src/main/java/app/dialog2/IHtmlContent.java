package app.dialog2;

/**
 * One piece of parsed HTML content that HtmlContentAdapter lists: its type ("text", "img" or "video"),
 * its content (the text, or the image or video URL), a title (videos) and the HTML tag it came from
 * ("h1".."h6" set the heading size).
 */
public interface IHtmlContent {
    String getType();

    String getContent();

    String getTitle();

    String getTagName();
}
