/*
 * Holds a response of a message code, an error message and a tree of categories three levels deep.
 * Each level, InfoBean, SubClassBeanX and SubClassBean, repeats the same Level, SpecialID,
 * SpecialName and TotalNum fields. The first two levels hold a typed list of the next level, while
 * the third holds SubClass as a plain Object, so anything below it stays untyped. All accessors
 * pass values and list references through unchanged.
 */
package com.welmevia.androidapp.been;

import java.util.List;

public class WrongProblemBean {

    private String MsgCode;
    private String ErrMsg;
    /**
     * Null until set; the getter returns this same list, so a caller that edits it edits this
     * object.
     */
    private List<InfoBean> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public void setMsgCode(String MsgCode) {
        this.MsgCode = MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String ErrMsg) {
        this.ErrMsg = ErrMsg;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public void setInfo(List<InfoBean> Info) {
        this.Info = Info;
    }

    /**
     * Static nested classes at every level, so each node can be built without an enclosing
     * instance.
     */
    public static class InfoBean {

        /**
         * Level is kept per node and not computed from depth, so it can differ from the node's
         * actual position in the tree.
         */
        private int Level;
        private int SpecialID;
        private String SpecialName;
        /**
         * Stored as given; nothing here sums the children's TotalNum, so a parent's value need not
         * match its subtree.
         */
        private int TotalNum;
        private List<SubClassBeanX> SubClass;

        public int getLevel() {
            return Level;
        }

        public void setLevel(int Level) {
            this.Level = Level;
        }

        public int getSpecialID() {
            return SpecialID;
        }

        public void setSpecialID(int SpecialID) {
            this.SpecialID = SpecialID;
        }

        public String getSpecialName() {
            return SpecialName;
        }

        public void setSpecialName(String SpecialName) {
            this.SpecialName = SpecialName;
        }

        public int getTotalNum() {
            return TotalNum;
        }

        public void setTotalNum(int TotalNum) {
            this.TotalNum = TotalNum;
        }

        public List<SubClassBeanX> getSubClass() {
            return SubClass;
        }

        public void setSubClass(List<SubClassBeanX> SubClass) {
            this.SubClass = SubClass;
        }

        /**
         * Same four fields as InfoBean, but its SubClass list holds SubClassBean, one level lower.
         */
        public static class SubClassBeanX {

            private int Level;
            private int SpecialID;
            private String SpecialName;
            private int TotalNum;
            private List<SubClassBean> SubClass;

            public int getLevel() {
                return Level;
            }

            public void setLevel(int Level) {
                this.Level = Level;
            }

            public int getSpecialID() {
                return SpecialID;
            }

            public void setSpecialID(int SpecialID) {
                this.SpecialID = SpecialID;
            }

            public String getSpecialName() {
                return SpecialName;
            }

            public void setSpecialName(String SpecialName) {
                this.SpecialName = SpecialName;
            }

            public int getTotalNum() {
                return TotalNum;
            }

            public void setTotalNum(int TotalNum) {
                this.TotalNum = TotalNum;
            }

            public List<SubClassBean> getSubClass() {
                return SubClass;
            }

            public void setSubClass(List<SubClassBean> SubClass) {
                this.SubClass = SubClass;
            }

            public static class SubClassBean {

                private int Level;
                private int SpecialID;
                private String SpecialName;
                private int TotalNum;
                /**
                 * Typed Object, so deeper content stays as whatever value was assigned, and
                 * callers must check its runtime type before casting, e.g. to a List.
                 */
                private Object SubClass;

                public int getLevel() {
                    return Level;
                }

                public void setLevel(int Level) {
                    this.Level = Level;
                }

                public int getSpecialID() {
                    return SpecialID;
                }

                public void setSpecialID(int SpecialID) {
                    this.SpecialID = SpecialID;
                }

                public String getSpecialName() {
                    return SpecialName;
                }

                public void setSpecialName(String SpecialName) {
                    this.SpecialName = SpecialName;
                }

                public int getTotalNum() {
                    return TotalNum;
                }

                public void setTotalNum(int TotalNum) {
                    this.TotalNum = TotalNum;
                }

                public Object getSubClass() {
                    return SubClass;
                }

                public void setSubClass(Object SubClass) {
                    this.SubClass = SubClass;
                }
            }
        }
    }
}
