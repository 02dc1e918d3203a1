package com.norlebex.greenway.network.model

/** A photo spot's detail page: its best-film address and the questions about it. */
data class TakeValueDetail(
    var takeDetail: BestFilmAddr? = null,
    var quesAnswer: QuesAnswerResponse? = null
)
