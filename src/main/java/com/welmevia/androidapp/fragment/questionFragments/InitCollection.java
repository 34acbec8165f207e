package com.welmevia.androidapp.fragment.questionFragments;

/**
 * 题目收藏状态的显示
 */
public interface InitCollection {
    /**
     * @param state 1 已收藏，0 未收藏
     */
    void initCollection(int state);

    /** 收藏成功 */
    void showCollection();

    /** 取消收藏成功 */
    void cancleCollection();
}
