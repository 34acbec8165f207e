/*
 * Holds a page of packages with counts kept as strings; fields are public and only getters are
 * provided, so values are set by writing the fields directly. PackageListBeen and its two nested
 * classes are inner, not static, classes.
 */
package com.welmevia.androidapp.been;

import java.util.List;

public class XuanKetListBean {

    /**
     * Counts are strings; parse before arithmetic, and Integer.parseInt throws on null or
     * non-numeric text.
     */
    public String TotalCount;
    public String PageCount;
    public String RecordCount;
    public List<PackageListBeen> PackageList;

    public String getTotalCount() {
        return TotalCount;
    }

    public String getPageCount() {
        return PageCount;
    }

    public String getRecordCount() {
        return RecordCount;
    }

    public List<PackageListBeen> getPackageList() {
        return PackageList;
    }

    /**
     * Non-static, so each instance holds a reference to an outer XuanKetListBean and can only be
     * created through one, e.g. outer.new PackageListBeen().
     */
    public class PackageListBeen {

        public String PackageId;
        public String PackageName;
        public String Price;
        public String PackageInfo;
        public String IntroUrl;
        public List<TeacherImgsBeen> TeacherImgs;
        public List<ClassTypeBeen> ClassType;
        // 课程人数
        public String BuyCount;
        // 老师人数
        public String TeacherNum;


        public String getTeacherNum() {
            return TeacherNum;
        }

        /**
         * Named LearnCount but returns BuyCount.
         */
        public String getLearnCount() {
            return BuyCount;
        }

        public String getPackageName() {
            return PackageName;
        }

        public String getPrice() {
            return Price;
        }

        public String getPackageInfo() {
            return PackageInfo;
        }

        public String getPackageId() {
            return PackageId;
        }

        public String getIntroUrl() {
            return IntroUrl;
        }

        public List<TeacherImgsBeen> getTeacherImgs() {
            return TeacherImgs;
        }

        public List<ClassTypeBeen> getClassType() {
            return ClassType;
        }

        /**
         * An inner class of an inner class, so creating one needs a PackageListBeen instance.
         */
        public class TeacherImgsBeen {

            public String ImgUrl;

            public String getImgUrl() {
                return ImgUrl;
            }
        }

        public class ClassTypeBeen {

            public String TypeId;
            public String TypeName;

            public String getTypeId() {
                return TypeId;
            }

            public String getTypeName() {
                return TypeName;
            }
        }
    }
}
