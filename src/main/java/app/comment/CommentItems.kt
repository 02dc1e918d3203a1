package app.comment

/**
 * Rows of the product comment lists. The lists hold the product comments (ProductCommentResponse)
 * as they come from the server, and the adapters read each row as one.
 */
typealias CommentItem = Any

/**
 * Rows of the reply list under a product comment; read as ProductCommentResponse like CommentItem.
 */
typealias CommentItemBottom = Any
