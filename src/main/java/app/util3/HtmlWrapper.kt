package app.util3

/**
 * Wraps an HTML fragment from the server (rules, privileges, product descriptions) into a page
 * that fits a phone's WebView: device-width viewport, images no wider than the page, and [padding]
 * pixels around the text.
 */
object HtmlWrapper {

    @JvmOverloads
    fun wrapHtml(content: String?, padding: Int = 15): String =
        "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width," +
            "initial-scale=1,maximum-scale=1,user-scalable=no\"><style>body{margin:0;padding:${padding}px;" +
            "word-wrap:break-word;}img{max-width:100%;height:auto;}</style></head><body>" +
            (content ?: "") + "</body></html>"

    @JvmOverloads
    fun wrap(content: String?, padding: Int = 15): String = wrapHtml(content, padding)
}
