/*
 * Holds a paged list of records inside a reply envelope. The outer object carries Message, Status
 * and StatusCode next to a DataBean. The DataBean carries page counters and a list of RowsBean,
 * and each RowsBean is a flat set of fields with a getter and a setter for each. Nothing here
 * computes or checks anything: values go in through the setters, or through a mapper that fills
 * fields by name, and come out unchanged. No field has a name annotation, so any name-based
 * mapping depends on these exact spellings, capital first letters included. Status and the
 * counters are primitives, so an unset value reads as false or 0, never null.
 */
package com.alex.yunzhubo.model;

import java.util.List;

public class MissionContentList {

    /**
     * Stays null until set. The toString below then prints Message='null', because string
     * concatenation turns a null reference into the text null.
     */
    private String Message;
    private boolean Status;
    /**
     * An unset StatusCode and a real code of 0 look the same here, since the primitive int
     * defaults to 0.
     */
    private int StatusCode;
    /**
     * This is the only route to the page contents. It is null until set, so a chain such as
     * getData().getRows() needs a null check at each step.
     */
    private DataBean Data;

    /**
     * Prints the whole tree in one call: Data's toString prints Rows, and the list's toString
     * calls each RowsBean's toString in turn.
     */
    @Override
    public String toString() {
        return "MissionContentList{" +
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

    /**
     * Uses the is prefix because the field is a primitive boolean, which is the JavaBeans pairing.
     * MissionDetail's wrapper Boolean uses getStatus instead.
     */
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
     * Declared static, so it can be created on its own through its implicit no-argument
     * constructor, with no enclosing MissionContentList instance.
     */
    public static class DataBean {

        /**
         * CurrentPage, PageSize and TotalRows are stored without any checks, and nothing here
         * relates them to each other or to the size of Rows. A page count derived from TotalRows
         * 45 and PageSize 20 has to round up to 3, and must guard against PageSize 0.
         */
        private int CurrentPage;
        /**
         * Typed Object, so whatever value is stored is kept as it is, and callers must test its
         * type before casting.
         */
        private Object PageFilter;
        private int PageSize;
        private int TotalRows;
        /**
         * setRows stores the reference it is given, not a copy. Later changes to that list are
         * therefore seen through getRows, and the field is null until set.
         */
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

        public List<RowsBean> getRows() {
            return Rows;
        }

        public void setRows(List<RowsBean> Rows) {
            this.Rows = Rows;
        }

        /**
         * One record of the page. Every field is independent of the others, and no setter
         * validates or converts its value.
         */
        public static class RowsBean {
            public String getSampleLink() {
                return SampleLink;
            }

            /**
             * The parameter differs from the field only in case. Java names are case-sensitive, so
             * the assignment without this still targets the field.
             */
            public void setSampleLink(String sampleLink) {
                SampleLink = sampleLink;
            }

            /**
             * Held as double, so fractional amounts survive. Binary floating point cannot hold
             * every decimal exactly, though: 0.1 + 0.2 yields 0.30000000000000004, so compare or
             * display with rounding.
             */
            private double Amount;
            private int Fans;
            private int Id;
            /**
             * IsSendBack, IsShowcase, IsSample and IsDouyin are ints rather than booleans. Any int
             * value is kept, and no check limits their range.
             */
            private int IsSendBack;
            private int IsShowcase;
            private int IsSample;
            private int IsDouyin;
            private String Name;
            private String SampleLink;
            private int ProductId;
            private String ProductImage;
            private int Quantity;
            private String Reason;
            private String Rule;
            private int Sex;
            private String Title;
            private String TypeName;
            private String TaskDesc;
            private String CoverPicture;
            private String TaskLink;
            private int TaskLinkType;

            /**
             * Produces a single line of Name=value pairs. Null strings appear as null, and numeric
             * fields print their default 0 or 0.0 when unset.
             */
            @Override
            public String toString() {
                return "RowsBean{" +
                        "Amount=" + Amount +
                        ", Fans=" + Fans +
                        ", Id=" + Id +
                        ", IsSendBack=" + IsSendBack +
                        ", IsShowcase=" + IsShowcase +
                        ", IsSample=" + IsSample +
                        ", IsDouyin=" + IsDouyin +
                        ", Name=" + Name +
                        ", SampleLink=" + SampleLink +
                        ", ProductId=" + ProductId +
                        ", ProductImage='" + ProductImage + '\'' +
                        ", Quantity=" + Quantity +
                        ", Reason='" + Reason + '\'' +
                        ", Rule='" + Rule + '\'' +
                        ", Sex=" + Sex +
                        ", Title='" + Title + '\'' +
                        ", TypeName='" + TypeName + '\'' +
                        '}';
            }

            public double getAmount() {
                return Amount;
            }

            public void setAmount(double Amount) {
                this.Amount = Amount;
            }

            public int getFans() {
                return Fans;
            }

            public void setFans(int Fans) {
                this.Fans = Fans;
            }

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public int getIsSendBack() {
                return IsSendBack;
            }

            public void setIsSendBack(int IsSendBack) {
                this.IsSendBack = IsSendBack;
            }

            public int getIsShowcase() {
                return IsShowcase;
            }

            public void setIsShowcase(int IsShowcase) {
                this.IsShowcase = IsShowcase;
            }

            public int getProductId() {
                return ProductId;
            }

            public void setProductId(int ProductId) {
                this.ProductId = ProductId;
            }

            public String getProductImage() {
                return ProductImage;
            }

            public void setProductImage(String ProductImage) {
                this.ProductImage = ProductImage;
            }

            public int getQuantity() {
                return Quantity;
            }

            public void setQuantity(int Quantity) {
                this.Quantity = Quantity;
            }

            public String getReason() {
                return Reason;
            }

            public void setReason(String Reason) {
                this.Reason = Reason;
            }

            public String getRule() {
                return Rule;
            }

            public void setRule(String Rule) {
                this.Rule = Rule;
            }

            public int getSex() {
                return Sex;
            }

            public void setSex(int Sex) {
                this.Sex = Sex;
            }


            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getTypeName() {
                return TypeName;
            }

            public void setTypeName(String TypeName) {
                this.TypeName = TypeName;
            }

            public int getIsSample() {
                return IsSample;
            }

            public void setIsSample(int IsSample) {
                this.IsSample = IsSample;
            }

            public int getIsDouyin() {
                return IsDouyin;
            }

            public void setIsDouyin(int IsDouyin) {
                this.IsDouyin = IsDouyin;
            }

            public String getTaskDesc() {
                return TaskDesc;
            }

            public void setTaskDesc(String TaskDesc) {
                this.TaskDesc = TaskDesc;
            }

            public String getCoverPicture() {
                return CoverPicture;
            }

            public void setCoverPicture(String CoverPicture) {
                this.CoverPicture = CoverPicture;
            }

            public String getTaskLink() {
                return TaskLink;
            }

            public void setTaskLink(String TaskLink) {
                this.TaskLink = TaskLink;
            }

            public int getTaskLinkType() {
                return TaskLinkType;
            }

            public void setTaskLinkType(int TaskLinkType) {
                this.TaskLinkType = TaskLinkType;
            }

            public String getName() {
                return Name;
            }

            public void setName(String name) {
                Name = name;
            }
        }
    }
}
