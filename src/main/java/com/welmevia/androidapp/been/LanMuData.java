package com.welmevia.androidapp.been;

import java.util.List;

/**
 * Navigation columns (gateway getLanMu): MainActivity keeps the first column as the default
 * directory and stores its exam list as JSON.
 */
public class LanMuData {

    private List<LanMuList> LanMuList;

    public List<LanMuList> getLanMuList() {
        return LanMuList;
    }

    public static class LanMuList {

        private String DirectoryID;
        private String DirectoryName;
        private List<Object> ExamList;

        public String getDirectoryID() {
            return DirectoryID;
        }

        public String getDirectoryName() {
            return DirectoryName;
        }

        public List<Object> getExamList() {
            return ExamList;
        }
    }
}
