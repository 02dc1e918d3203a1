package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import app.comment.TaskItem
import java.io.Serializable

/**
 * The member's grade (name, icon, growth value, next grade), its privileges and the task groups
 * that earn growth value and points.
 */
@Keep
data class MemberDetailResponse(
    val memberGradeName: String? = null,
    val gradeName: String? = null,
    val icon: String? = null,
    val gradeNum: Int? = null,
    val nextGradeName: String? = null,
    val nextGradeNum: Int? = null,
    // 等级到期时间
    val gradeExpireTime: String? = null,
    val points: String? = null,
    val benefits: List<Benefit>? = null,
    val activity: MemberTaskGroups = MemberTaskGroups()
) : Serializable

/**
 * Task groups of the member centre, each a title with its tasks.
 */
@Keep
data class MemberTaskGroups(
    val groups: List<MemberTaskGroup>? = null
) : Serializable {
    /**
     * Flattens the groups into the rows the task list shows: a title row per group, then its
     * tasks, or an empty row when a group has none.
     */
    fun getTaskAdapterData(): List<TaskItem> {
        val rows = ArrayList<TaskItem>()
        groups.orEmpty().forEach { group ->
            rows.add(MemberTaskTitle(group.title ?: ""))
            val tasks = group.tasks.orEmpty()
            if (tasks.isEmpty()) rows.add(MemberTaskEmpty()) else rows.addAll(tasks)
        }
        return rows
    }
}

@Keep
data class MemberTaskGroup(
    val title: String? = null,
    val tasks: List<MemberTask>? = null
) : Serializable
