/*
 * Holds one paged reply listing the current user's subordinates. An outer envelope carries
 * Message, Status, StatusCode and a DataBean, and the DataBean carries paging numbers and a list
 * of RowsBean entries, one per subordinate. The classes only store values: each setter overwrites
 * a field and each getter returns it as is, with no checks or conversion. toString nests, so the
 * outer string includes DataBean's, which includes the list, whose own toString calls each
 * RowsBean's; one call prints the whole tree.
 */
package com.alex.yunzhubo.model;

import java.util.List;

/**
 * 描述：我的所有下线
 */

public class Subordinate {

    /**
     * Unset fields keep Java defaults: null for Message and Data, false for Status and 0 for
     * StatusCode. toString prints the null ones as the word null rather than throwing.
     */
    private String Message;
    private boolean Status;
    private int StatusCode;
    private DataBean Data;

    @Override
    public String toString() {
        return "Subordinate{" +
                "Message='" + Message + '\'' +
                ", Status=" + Status +
                ", StatusCode=" + StatusCode +
                ", Data=" + Data +
                '}';
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean Status) {
        this.Status = Status;
    }

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int StatusCode) {
        this.StatusCode = StatusCode;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Paging block of the reply. Nothing here checks that Rows holds at most PageSize entries or
     * that TotalRows agrees with the list, so the numbers are only as consistent as whatever set
     * them.
     */
    public static class DataBean {

        private int CurrentPage;
        /**
         * Typed Object, so a caller must test its runtime type before treating it as any
         * particular value.
         */
        private Object PageFilter;
        private int PageSize;
        private int TotalRows;
        private List<RowsBean> Rows;

        @Override
        public String toString() {
            return "DataBean{" +
                    "CurrentPage=" + CurrentPage +
                    ", PageFilter=" + PageFilter +
                    ", PageSize=" + PageSize +
                    ", TotalRows=" + TotalRows +
                    ", Rows=" + Rows +
                    '}';
        }

        public int getCurrentPage() {
            return CurrentPage;
        }

        public void setCurrentPage(int CurrentPage) {
            this.CurrentPage = CurrentPage;
        }

        public Object getPageFilter() {
            return PageFilter;
        }

        public void setPageFilter(Object PageFilter) {
            this.PageFilter = PageFilter;
        }

        public int getPageSize() {
            return PageSize;
        }

        public void setPageSize(int PageSize) {
            this.PageSize = PageSize;
        }

        public int getTotalRows() {
            return TotalRows;
        }

        public void setTotalRows(int TotalRows) {
            this.TotalRows = TotalRows;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through it
         * changes this object. It stays null until setRows is called.
         */
        public List<RowsBean> getRows() {
            return Rows;
        }

        public void setRows(List<RowsBean> Rows) {
            this.Rows = Rows;
        }

        /**
         * One subordinate. Amount is a double, so sums of amounts carry binary floating-point
         * rounding; for example, 0.1 + 0.2 gives 0.30000000000000004.
         */
        public static class RowsBean {

            private String Account;
            private double Amount;
            private int ClassId;
            private String ClassName;
            private String LevelName;
            private String RegisterDate;
            private String HeadImage;
            private String Name;
            private String NickName;

            @Override
            public String toString() {
                // The date is printed under the label CreatedDate, though it is read from
                // RegisterDate.
                return "RowsBean{" +
                        "Account='" + Account + '\'' +
                        ", Amount=" + Amount +
                        ", ClassId=" + ClassId +
                        ", ClassName=" + ClassName +
                        ", LevelName=" + LevelName +
                        ", CreatedDate='" + RegisterDate + '\'' +
                        ", HeadImage='" + HeadImage + '\'' +
                        ", Name=" + Name +
                        ", NickName='" + NickName + '\'' +
                        '}';
            }

            public String getAccount() {
                return Account;
            }

            public void setAccount(String Account) {
                this.Account = Account;
            }

            public double getAmount() {
                return Amount;
            }

            public void setAmount(double Amount) {
                this.Amount = Amount;
            }

            /**
             * getCreatedDate/setCreatedDate and getRegisterDate/setRegisterDate both use the one
             * RegisterDate field, so a value set through either pair is returned by both getters.
             */
            public String getCreatedDate() {
                return RegisterDate;
            }

            public void setCreatedDate(String CreatedDate) {
                this.RegisterDate = CreatedDate;
            }

            public String getHeadImage() {
                return HeadImage;
            }

            public void setHeadImage(String HeadImage) {
                this.HeadImage = HeadImage;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String NickName) {
                this.NickName = NickName;
            }

            public int getClassId() {
                return ClassId;
            }

            /**
             * No this. is needed here because the parameter classId differs from the field ClassId
             * in case, unlike the setters above, where the parameter shadows the field.
             */
            public void setClassId(int classId) {
                ClassId = classId;
            }

            public String getRegisterDate() {
                return RegisterDate;
            }

            public void setRegisterDate(String registerDate) {
                RegisterDate = registerDate;
            }

            public String getClassName() {
                return ClassName;
            }

            public void setClassName(String className) {
                ClassName = className;
            }

            public String getLevelName() {
                return LevelName;
            }

            public void setLevelName(String levelName) {
                LevelName = levelName;
            }
        }
    }
}
