/*
 * Plain unit tests of the Comment model and CommentSummary, with no Android runtime. They cover
 * which pictures imageList returns to the owner and to others, and its null result with no
 * pictures. They also cover counts when the up value is null, validity and pinning, update copying
 * state but not content, and summary validity.
 */
package com.norlebex.greenway.comment.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/** The rules of a comment: which pictures show, counts, validity, pinning and updates. */
public class CommentRulesTest {

    /**
     * Builds a comment with id c1, an author, the owner flag and the given pictures wrapped in
     * CommentImageData.
     */
    private static Comment commentWith(boolean mine, CommentCheckImage... images) {
        Comment comment = new Comment();
        comment.setComment_id("c1");
        comment.setUserInfo(new UserInfo("u1", "walker", ""));
        comment.set_owner(mine);
        comment.setData(new CommentImageData(Arrays.asList(images)));
        return comment;
    }

    @Test
    public void othersSeeOnlyReviewedPicturesAndTheAuthorSeesAll() {
        // As the assertions below require, a picture with status 0 shows to everyone and one with
        // status 1 shows only to its owner.
        CommentCheckImage passed = new CommentCheckImage("a.jpg", 0);
        CommentCheckImage pending = new CommentCheckImage("b.jpg", 1);

        assertEquals(Arrays.asList("a.jpg"), commentWith(false, passed, pending).imageList());
        assertEquals(Arrays.asList("a.jpg", "b.jpg"), commentWith(true, passed, pending).imageList());
    }

    @Test
    public void aCommentWithoutPicturesHasNoImageList() {
        Comment noPictures = commentWith(false);
        assertFalse(noPictures.getData().isValid());
        assertNull(noPictures.imageList());
    }

    @Test
    public void countsTreatAMissingValueAsZeroAndDoNotGrowIt() {
        Comment comment = new Comment();
        // With up set to null, addUpCount leaves it null, while getUpCount reads it as 0.
        comment.setUp(null);
        comment.addUpCount();
        assertNull(comment.getUp());
        assertEquals(0, comment.getUpCount());

        // Starting from 0, two additions and one reduction leave the reply count at 1.
        comment.setReply_count(0);
        comment.addReplyCount();
        comment.addReplyCount();
        comment.reduceReplyCount();
        assertEquals(1, comment.getReplyCount());
    }

    @Test
    public void validityPinningAndUpdate() {
        Comment comment = new Comment();
        // A comment is valid only once a UserInfo is set, even an empty one.
        assertFalse("no author", comment.isValid());
        comment.setUserInfo(new UserInfo());
        assertTrue(comment.isValid());
        // A top value of 2 reads as pinned.
        comment.setTop(2);
        assertTrue(comment.isTop());

        Comment fresh = new Comment();
        fresh.set_up(true);
        fresh.setUp(7);
        fresh.setReply_count(3);
        fresh.setContent("changed");
        comment.setContent("kept");
        // update takes the praised flag, up count and reply count from fresh, but the content
        // stays "kept".
        comment.update(fresh);
        assertTrue(comment.isPraised());
        assertEquals(7, comment.getUpCount());
        assertEquals(3, comment.getReplyCount());
        assertEquals("kept", comment.getContent());
    }

    @Test
    public void aSummaryCountsOnlyWithComments() {
        CommentSummary summary = new CommentSummary();
        // An empty summary is invalid, and one comment in its list makes it valid.
        assertFalse(summary.isValid());
        summary.setList(new ArrayList<>(Arrays.asList(new Comment())));
        assertTrue(summary.isValid());
    }
}
