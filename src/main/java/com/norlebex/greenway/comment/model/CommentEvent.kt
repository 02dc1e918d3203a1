package com.norlebex.greenway.comment.model

/**
 * Posted on the EventBus when a comment changed (liked, replied) or was deleted.
 */
data class CommentEvent(val isDelete: Boolean, val comment: Comment?)
