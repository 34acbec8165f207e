/*
 * Declares only the item type ExamPagerItem, holding each paper type's icon URL and name; the
 * outer class has no fields.
 */
package com.welmevia.androidapp.been;

/**
 * Paper types of an exam (gateway getExamPaperType).
 */
public class ExamPaperTypeBean {

    public static class ExamPagerItem {

        private String IconUrl;
        private String TypeName;

        public String getIconUrl() {
            return IconUrl;
        }

        public String getTypeName() {
            return TypeName;
        }
    }
}
