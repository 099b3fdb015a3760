/*
 * Groups the nullable course and theme lists that make up one set of materials. @Keep stops code
 * shrinking from removing or renaming the class.
 */
package com.valrarex.input.requester.model

import androidx.annotation.Keep
import com.lanvovio.ime.ui.theme.model.HomeTheme
import com.valrarex.input.course.model.HomeCourse

@Keep
data class Materials(
    val pointReadingVideoList: List<HomeCourse>?,// 点读机
    val tutorialVideoList: List<HomeCourse>?,// 教程
    val guideVideoList: List<HomeCourse>?,// 推荐课程
    val keyboardVideoList: List<HomeCourse>?,//视频输入法
    val dialogueVideoList: List<HomeCourse>?,//对话窗
    val skinList: List<HomeTheme>?//皮肤推荐位
)
