/*
 * Adds to BaseResultNew one public Info carrying learning minutes and a percent.
 */
package com.welmevia.androidapp.been;

public class UserLearn extends BaseResultNew {


    public Info Info;

    public class Info{
        // 分钟
        public int LearnMin;
        // 百分比(整数)
        public int Percent;
    }
}
