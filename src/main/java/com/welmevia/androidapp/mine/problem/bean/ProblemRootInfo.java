package com.welmevia.androidapp.mine.problem.bean;

import java.util.List;

/**
 * Payload of getProblemList / getProblemDetail: one page of questions (or replies of a thread) and
 * the number of pages, which tells whether more can be loaded.
 */
public class ProblemRootInfo {

    private List<ProblemListInfo> ProblemList;
    private int PageCount;

    public List<ProblemListInfo> getProblemList() {
        return ProblemList;
    }

    public int getPageCount() {
        return PageCount;
    }
}
