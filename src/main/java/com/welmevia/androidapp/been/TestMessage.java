package com.welmevia.androidapp.been;

import java.util.List;

/**
 * Body of api/mockexam (POST): the answers of a mock paper handed in by the user.
 */
public class TestMessage {

    private int PaperId;
    private int UserId;
    private String UserAuthKey;
    private List<UserAnswer.LstTExamSubjectsBean> LstTExamSubjects;

    public TestMessage(int paperId, int userId, String userAuthKey, List<UserAnswer.LstTExamSubjectsBean> lstTExamSubjects) {
        PaperId = paperId;
        UserId = userId;
        UserAuthKey = userAuthKey;
        LstTExamSubjects = lstTExamSubjects;
    }
}
