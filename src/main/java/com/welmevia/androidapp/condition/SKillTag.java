/*
 * Picker modes: 1 and 3 load question categories, while 0 and 2 load courses.
 */
package com.welmevia.androidapp.condition;

public interface SKillTag {
    int Problem_Course = 0;//提问课程
    int Problem_Problem_type = 1;//提问问题分类

    int Reply_Course = 2;//回复课程
    int Reply_Problem_type = 3;//回复问题分类
}
