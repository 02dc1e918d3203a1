package com.norlebex.greenway.member.viewmodel

import com.norlebex.greenway.member.model.CommentLikeModel
import cv.a
import app.util2.j0_2
import f3.v_2

object CommentLikeLiveDataFactory : j0_2<v_2<CommentLikeModel>>(0), a<v_2<CommentLikeModel>> {
    /**
     * Each call builds a new instance, so no two callers share one.
     */
    override fun invoke(): v_2<CommentLikeModel> = v_2()
}
