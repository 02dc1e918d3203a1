package com.norlebex.greenway.home.model

/**
 * One section of the find page: the type tabs at its head ([findTabs], the "find" tab first) and
 * whether its view must be filled again on the next bind ([isForceRefresh]).
 */
class FindPageModel(
    var isForceRefresh: Boolean = false,
    var findTabs: List<ITab>? = null
)
