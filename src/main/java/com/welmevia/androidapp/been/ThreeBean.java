/*
 * Holds a response of message code, error text and a list of topic entries arranged as a
 * three-level tree: InfoBean, then SubClassBeanX, then SubClassBean, whose SubClass is an untyped
 * Object. Each level carries a level number, an id, a name, an operate status and done and total
 * counts, with no logic beyond getters and setters. Unlike the report beans, none of these classes
 * implements Serializable.
 */
package com.welmevia.androidapp.been;

import java.util.List;

public class ThreeBean {

    private String MsgCode;
    private String ErrMsg;
    /**
     * Null until setInfo is called; getInfo returns exactly the list last passed in, with no copy.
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
     * Top tree node; its TotalNum field is declared below the accessors for it, which has no
     * effect on how it is read or set.
     */
    public static class InfoBean {

        private int Level;
        private int SpecialID;
        private String SpecialName;
        private int OperateStatus;
        /**
         * DoneNum and TotalNum are plain ints that default to 0. A caller computing a ratio from
         * them must first check TotalNum for 0, since integer division by zero throws
         * ArithmeticException.
         */
        private int DoneNum;

        public int getTotalNum() {
            return TotalNum;
        }

        public void setTotalNum(int totalNum) {
            TotalNum = totalNum;
        }

        private int TotalNum;
        /**
         * Stored by reference, so editing the list after setSubClass changes what getSubClass
         * returns.
         */
        private List<SubClassBeanX> SubClass;

        public int getLevel() {
            return Level;
        }

        /**
         * Setter parameters share the field names, so this. is what makes the assignment reach the
         * field rather than the parameter.
         */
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

        public int getOperateStatus() {
            return OperateStatus;
        }

        public void setOperateStatus(int OperateStatus) {
            this.OperateStatus = OperateStatus;
        }

        public int getDoneNum() {
            return DoneNum;
        }

        public void setDoneNum(int DoneNum) {
            this.DoneNum = DoneNum;
        }

        public List<SubClassBeanX> getSubClass() {
            return SubClass;
        }

        public void setSubClass(List<SubClassBeanX> SubClass) {
            this.SubClass = SubClass;
        }

        /**
         * Middle tree level, with the same scalar fields as InfoBean and its children typed as
         * SubClassBean.
         */
        public static class SubClassBeanX {

            private int Level;
            private int SpecialID;
            private String SpecialName;
            private int OperateStatus;
            private int TotalNum;
            private int DoneNum;
            /**
             * Null until set, so code walking the tree must check for null at this level as well
             * as for an empty list.
             */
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

            public int getOperateStatus() {
                return OperateStatus;
            }

            public void setOperateStatus(int OperateStatus) {
                this.OperateStatus = OperateStatus;
            }

            public int getTotalNum() {
                return TotalNum;
            }

            public void setTotalNum(int TotalNum) {
                this.TotalNum = TotalNum;
            }

            public int getDoneNum() {
                return DoneNum;
            }

            public void setDoneNum(int DoneNum) {
                this.DoneNum = DoneNum;
            }

            public List<SubClassBean> getSubClass() {
                return SubClass;
            }

            public void setSubClass(List<SubClassBean> SubClass) {
                this.SubClass = SubClass;
            }

            /**
             * Deepest typed level; below it, the nesting is no longer typed.
             */
            public static class SubClassBean {
                private int Level;
                private int SpecialID;
                private String SpecialName;
                private int OperateStatus;
                private int TotalNum;
                private int DoneNum;
                /**
                 * Typed as Object, so whatever is put here has no declared shape and must be
                 * type-checked before any cast.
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

                public int getOperateStatus() {
                    return OperateStatus;
                }

                public void setOperateStatus(int OperateStatus) {
                    this.OperateStatus = OperateStatus;
                }

                public int getTotalNum() {
                    return TotalNum;
                }

                public void setTotalNum(int TotalNum) {
                    this.TotalNum = TotalNum;
                }

                public int getDoneNum() {
                    return DoneNum;
                }

                public void setDoneNum(int DoneNum) {
                    this.DoneNum = DoneNum;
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
