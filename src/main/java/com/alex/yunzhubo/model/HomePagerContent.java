/*
 * Holds a front-page payload as mutable beans. The root carries a message, a status flag, a status
 * code and one DataBean. DataBean holds four single group descriptors, four lists of item beans
 * and one list of categories. The group beans share one shape (a Code string and a SysNo int), the
 * three advert item beans share another (dates, image, link and display settings),
 * FeProductItemsBean describes products, and ValidCategoryBean names categories. Getters and
 * setters keep and return the references given, so lists are shared with callers rather than
 * copied. Each toString calls into the nested ones, so printing the root prints the full tree; no
 * setter validates input and no call order is required.
 */
package com.alex.yunzhubo.model;

import java.util.List;

/**
 * A new instance has Message and Data null, Status false and StatusCode 0. Data stays null until
 * setData is called, so readers must check it before reading further down.
 */
public class HomePagerContent {

    private String Message;
    private boolean Status;
    /**
     * Status and StatusCode are independent fields, and nothing here keeps them in step.
     */
    private int StatusCode;
    private DataBean Data;

    /**
     * Concatenation turns a null Message into 'null' inside the quotes and a null Data into bare
     * null. A fresh object prints HomePagerContent{Message='null', Status=false, StatusCode=0,
     * Data=null}.
     */
    @Override
    public String toString() {
        return "HomePagerContent{" +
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

    /**
     * Returns the stored DataBean itself, so edits through the result change this object.
     */
    public DataBean getData() {
        return Data;
    }

    /**
     * Stores the given reference without copying; passing null clears the whole payload.
     */
    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Static nested holder for the page's sections. Its nine fields are independent: nothing here
     * ties FeAdvertGroups to FeAdvertItems, FeAdvertGroupsNo to FeAdvertItemsNo, or any other
     * group to a list.
     */
    public static class DataBean {

        /**
         * The four group fields each hold one object, while the five fields that follow hold
         * lists. All nine start as null.
         */
        private FeAdvertGroupsBean FeAdvertGroups;
        private FeAdvertGroupsNoBean FeAdvertGroupsNo;
        private FeAdvertGroupsToBean FeAdvertGroupsTo;
        private FeProductGroupsBean FeProductGroups;
        /**
         * Each list may be null, empty or any length. No size limit is applied here, and nothing
         * here sorts by DisplayOrder.
         */
        private List<FeAdvertItemsBean> FeAdvertItems;
        private List<FeAdvertItemsNoBean> FeAdvertItemsNo;
        private List<FeAdvertItemsToBean> FeAdvertItemsTo;
        private List<FeProductItemsBean> FeProductItems;
        private List<ValidCategoryBean> ValidCategory;

        /**
         * Renders each group through its own toString and each list through the list's toString,
         * so one call prints every nested bean. With all fields null it prints
         * DataBean{FeAdvertGroups=null, ..., ValidCategory=null}.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "FeAdvertGroups=" + FeAdvertGroups +
                    ", FeAdvertGroupsNo=" + FeAdvertGroupsNo +
                    ", FeAdvertGroupsTo=" + FeAdvertGroupsTo +
                    ", FeProductGroups=" + FeProductGroups +
                    ", FeAdvertItems=" + FeAdvertItems +
                    ", FeAdvertItemsNo=" + FeAdvertItemsNo +
                    ", FeAdvertItemsTo=" + FeAdvertItemsTo +
                    ", FeProductItems=" + FeProductItems +
                    ", ValidCategory=" + ValidCategory +
                    '}';
        }

        /**
         * Returns the single group object, or null if it was never set.
         */
        public FeAdvertGroupsBean getFeAdvertGroups() {
            return FeAdvertGroups;
        }

        public void setFeAdvertGroups(FeAdvertGroupsBean FeAdvertGroups) {
            this.FeAdvertGroups = FeAdvertGroups;
        }

        public FeAdvertGroupsNoBean getFeAdvertGroupsNo() {
            return FeAdvertGroupsNo;
        }

        public void setFeAdvertGroupsNo(FeAdvertGroupsNoBean FeAdvertGroupsNo) {
            this.FeAdvertGroupsNo = FeAdvertGroupsNo;
        }

        public FeAdvertGroupsToBean getFeAdvertGroupsTo() {
            return FeAdvertGroupsTo;
        }

        public void setFeAdvertGroupsTo(FeAdvertGroupsToBean FeAdvertGroupsTo) {
            this.FeAdvertGroupsTo = FeAdvertGroupsTo;
        }

        public FeProductGroupsBean getFeProductGroups() {
            return FeProductGroups;
        }

        public void setFeProductGroups(FeProductGroupsBean FeProductGroups) {
            this.FeProductGroups = FeProductGroups;
        }

        /**
         * Returns the stored list itself, so additions or removals through the result change this
         * bean.
         */
        public List<FeAdvertItemsBean> getFeAdvertItems() {
            return FeAdvertItems;
        }

        /**
         * Keeps the given reference, so the caller and this bean then share one list.
         */
        public void setFeAdvertItems(List<FeAdvertItemsBean> FeAdvertItems) {
            this.FeAdvertItems = FeAdvertItems;
        }

        public List<FeAdvertItemsNoBean> getFeAdvertItemsNo() {
            return FeAdvertItemsNo;
        }

        public void setFeAdvertItemsNo(List<FeAdvertItemsNoBean> FeAdvertItemsNo) {
            this.FeAdvertItemsNo = FeAdvertItemsNo;
        }

        public List<FeAdvertItemsToBean> getFeAdvertItemsTo() {
            return FeAdvertItemsTo;
        }

        public void setFeAdvertItemsTo(List<FeAdvertItemsToBean> FeAdvertItemsTo) {
            this.FeAdvertItemsTo = FeAdvertItemsTo;
        }

        /**
         * Same live-list behaviour as the advert item getters: no copy and no null replacement.
         */
        public List<FeProductItemsBean> getFeProductItems() {
            return FeProductItems;
        }

        public void setFeProductItems(List<FeProductItemsBean> FeProductItems) {
            this.FeProductItems = FeProductItems;
        }

        /**
         * Returns the category list as stored, which is null until setValidCategory is called.
         */
        public List<ValidCategoryBean> getValidCategory() {
            return ValidCategory;
        }

        public void setValidCategory(List<ValidCategoryBean> ValidCategory) {
            this.ValidCategory = ValidCategory;
        }

        /**
         * Group descriptor with a Code string and a SysNo int. FeAdvertGroupsNoBean,
         * FeAdvertGroupsToBean and FeProductGroupsBean have the same two fields but are distinct
         * types, so one cannot be assigned where another is expected.
         */
        public static class FeAdvertGroupsBean {

            private String Code;
            private int SysNo;

            @Override
            public String toString() {
                // The class name in the label is the only difference when the four same-shaped
                // group beans are printed. For example, Code abc and SysNo 7 print as
                // FeAdvertGroupsBean{Code='abc', SysNo=7}.
                return "FeAdvertGroupsBean{" +
                        "Code='" + Code + '\'' +
                        ", SysNo=" + SysNo +
                        '}';
            }

            /**
             * Returns null until setCode runs; no default code is supplied.
             */
            public String getCode() {
                return Code;
            }

            public void setCode(String Code) {
                this.Code = Code;
            }

            public int getSysNo() {
                return SysNo;
            }

            /**
             * Accepts any int, including zero and negatives, and does not check for uniqueness.
             */
            public void setSysNo(int SysNo) {
                this.SysNo = SysNo;
            }
        }

        /**
         * Has the same fields as FeAdvertGroupsBean, but changing one group bean's fields is not
         * mirrored in the others.
         */
        public static class FeAdvertGroupsNoBean {

            private String Code;
            private int SysNo;

            @Override
            public String toString() {
                return "FeAdvertGroupsNoBean{" +
                        "Code='" + Code + '\'' +
                        ", SysNo=" + SysNo +
                        '}';
            }

            public String getCode() {
                return Code;
            }

            public void setCode(String Code) {
                this.Code = Code;
            }

            public int getSysNo() {
                return SysNo;
            }

            public void setSysNo(int SysNo) {
                this.SysNo = SysNo;
            }
        }

        /**
         * Has the same two fields again, kept as its own type to match the FeAdvertGroupsTo slot
         * in DataBean.
         */
        public static class FeAdvertGroupsToBean {

            private String Code;
            private int SysNo;

            @Override
            public String toString() {
                return "FeAdvertGroupsToBean{" +
                        "Code='" + Code + '\'' +
                        ", SysNo=" + SysNo +
                        '}';
            }

            public String getCode() {
                return Code;
            }

            public void setCode(String Code) {
                this.Code = Code;
            }

            public int getSysNo() {
                return SysNo;
            }

            public void setSysNo(int SysNo) {
                this.SysNo = SysNo;
            }
        }

        /**
         * Same shape as the advert group beans, used for the FeProductGroups slot.
         */
        public static class FeProductGroupsBean {

            private String Code;
            private int SysNo;

            @Override
            public String toString() {
                return "FeProductGroupsBean{" +
                        "Code='" + Code + '\'' +
                        ", SysNo=" + SysNo +
                        '}';
            }

            public String getCode() {
                return Code;
            }

            public void setCode(String Code) {
                this.Code = Code;
            }

            public int getSysNo() {
                return SysNo;
            }

            public void setSysNo(int SysNo) {
                this.SysNo = SysNo;
            }
        }

        /**
         * One advert entry: a display window given as BeginDate and EndDate strings, an image URL,
         * a link title and URL, a display order, an open type and a SysNo. Content and Name are
         * Object and accept any value.
         */
        public static class FeAdvertItemsBean {

            /**
             * Dates are kept as unparsed strings, so no format check or BeginDate-before-EndDate
             * check happens here. Comparing them as strings orders them only by text.
             */
            private String BeginDate;
            private Object Content;
            /**
             * DisplayOrder is stored as given; duplicates and negatives are accepted and nothing
             * here reorders entries by it.
             */
            private int DisplayOrder;
            private String EndDate;
            private String ImageUrl;
            private String LinkTitle;
            private String LinkUrl;
            private Object Name;
            /**
             * OpenType is a bare int, and the meaning of its values is not defined in this class.
             */
            private int OpenType;
            private int SysNo;

            /**
             * Wraps the String fields in single quotes and prints the Object fields Content and
             * Name bare.
             */
            @Override
            public String toString() {
                return "FeAdvertItemsBean{" +
                        "BeginDate='" + BeginDate + '\'' +
                        ", Content=" + Content +
                        ", DisplayOrder=" + DisplayOrder +
                        ", EndDate='" + EndDate + '\'' +
                        ", ImageUrl='" + ImageUrl + '\'' +
                        ", LinkTitle='" + LinkTitle + '\'' +
                        ", LinkUrl='" + LinkUrl + '\'' +
                        ", Name=" + Name +
                        ", OpenType=" + OpenType +
                        ", SysNo=" + SysNo +
                        '}';
            }

            public String getBeginDate() {
                return BeginDate;
            }

            public void setBeginDate(String BeginDate) {
                this.BeginDate = BeginDate;
            }

            public Object getContent() {
                return Content;
            }

            public void setContent(Object Content) {
                this.Content = Content;
            }

            public int getDisplayOrder() {
                return DisplayOrder;
            }

            public void setDisplayOrder(int DisplayOrder) {
                this.DisplayOrder = DisplayOrder;
            }

            public String getEndDate() {
                return EndDate;
            }

            public void setEndDate(String EndDate) {
                this.EndDate = EndDate;
            }

            public String getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(String ImageUrl) {
                this.ImageUrl = ImageUrl;
            }

            public String getLinkTitle() {
                return LinkTitle;
            }

            public void setLinkTitle(String LinkTitle) {
                this.LinkTitle = LinkTitle;
            }

            public String getLinkUrl() {
                return LinkUrl;
            }

            public void setLinkUrl(String LinkUrl) {
                this.LinkUrl = LinkUrl;
            }

            public Object getName() {
                return Name;
            }

            public void setName(Object Name) {
                this.Name = Name;
            }

            public int getOpenType() {
                return OpenType;
            }

            public void setOpenType(int OpenType) {
                this.OpenType = OpenType;
            }

            public int getSysNo() {
                return SysNo;
            }

            public void setSysNo(int SysNo) {
                this.SysNo = SysNo;
            }
        }

        /**
         * Field-for-field copy of FeAdvertItemsBean under its own type, holding the entries of the
         * FeAdvertItemsNo list.
         */
        public static class FeAdvertItemsNoBean {

            private String BeginDate;
            private Object Content;
            private int DisplayOrder;
            private String EndDate;
            private String ImageUrl;
            private String LinkTitle;
            private String LinkUrl;
            private Object Name;
            private int OpenType;
            private int SysNo;

            @Override
            public String toString() {
                return "FeAdvertItemsNoBean{" +
                        "BeginDate='" + BeginDate + '\'' +
                        ", Content=" + Content +
                        ", DisplayOrder=" + DisplayOrder +
                        ", EndDate='" + EndDate + '\'' +
                        ", ImageUrl='" + ImageUrl + '\'' +
                        ", LinkTitle='" + LinkTitle + '\'' +
                        ", LinkUrl='" + LinkUrl + '\'' +
                        ", Name=" + Name +
                        ", OpenType=" + OpenType +
                        ", SysNo=" + SysNo +
                        '}';
            }

            public String getBeginDate() {
                return BeginDate;
            }

            public void setBeginDate(String BeginDate) {
                this.BeginDate = BeginDate;
            }

            public Object getContent() {
                return Content;
            }

            public void setContent(Object Content) {
                this.Content = Content;
            }

            public int getDisplayOrder() {
                return DisplayOrder;
            }

            public void setDisplayOrder(int DisplayOrder) {
                this.DisplayOrder = DisplayOrder;
            }

            public String getEndDate() {
                return EndDate;
            }

            public void setEndDate(String EndDate) {
                this.EndDate = EndDate;
            }

            public String getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(String ImageUrl) {
                this.ImageUrl = ImageUrl;
            }

            public String getLinkTitle() {
                return LinkTitle;
            }

            public void setLinkTitle(String LinkTitle) {
                this.LinkTitle = LinkTitle;
            }

            public String getLinkUrl() {
                return LinkUrl;
            }

            public void setLinkUrl(String LinkUrl) {
                this.LinkUrl = LinkUrl;
            }

            public Object getName() {
                return Name;
            }

            public void setName(Object Name) {
                this.Name = Name;
            }

            public int getOpenType() {
                return OpenType;
            }

            public void setOpenType(int OpenType) {
                this.OpenType = OpenType;
            }

            public int getSysNo() {
                return SysNo;
            }

            public void setSysNo(int SysNo) {
                this.SysNo = SysNo;
            }
        }

        /**
         * Same fields as the other advert item beans, though Content is declared before BeginDate.
         * Declaration order does not affect toString, which still prints BeginDate first.
         */
        public static class FeAdvertItemsToBean {

            private Object Content;
            private String BeginDate;
            private int DisplayOrder;
            private String EndDate;
            private String ImageUrl;
            private String LinkTitle;
            private String LinkUrl;
            private Object Name;
            private int OpenType;
            private int SysNo;

            @Override
            public String toString() {
                // Uses the same field order as the other two advert item toString methods, so
                // printed entries from the three lists line up.
                return "FeAdvertItemsToBean{" +
                        "BeginDate='" + BeginDate + '\'' +
                        ", Content=" + Content +
                        ", DisplayOrder=" + DisplayOrder +
                        ", EndDate='" + EndDate + '\'' +
                        ", ImageUrl='" + ImageUrl + '\'' +
                        ", LinkTitle='" + LinkTitle + '\'' +
                        ", LinkUrl='" + LinkUrl + '\'' +
                        ", Name=" + Name +
                        ", OpenType=" + OpenType +
                        ", SysNo=" + SysNo +
                        '}';
            }

            public Object getContent() {
                return Content;
            }

            public void setContent(Object Content) {
                this.Content = Content;
            }

            public String getBeginDate() {
                return BeginDate;
            }

            public void setBeginDate(String BeginDate) {
                this.BeginDate = BeginDate;
            }

            public int getDisplayOrder() {
                return DisplayOrder;
            }

            public void setDisplayOrder(int DisplayOrder) {
                this.DisplayOrder = DisplayOrder;
            }

            public String getEndDate() {
                return EndDate;
            }

            public void setEndDate(String EndDate) {
                this.EndDate = EndDate;
            }

            public String getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(String ImageUrl) {
                this.ImageUrl = ImageUrl;
            }

            public String getLinkTitle() {
                return LinkTitle;
            }

            public void setLinkTitle(String LinkTitle) {
                this.LinkTitle = LinkTitle;
            }

            public String getLinkUrl() {
                return LinkUrl;
            }

            public void setLinkUrl(String LinkUrl) {
                this.LinkUrl = LinkUrl;
            }

            public Object getName() {
                return Name;
            }

            public void setName(Object Name) {
                this.Name = Name;
            }

            public int getOpenType() {
                return OpenType;
            }

            public void setOpenType(int OpenType) {
                this.OpenType = OpenType;
            }

            public int getSysNo() {
                return SysNo;
            }

            public void setSysNo(int SysNo) {
                this.SysNo = SysNo;
            }
        }

        /**
         * One product entry. Compared with HomeContent.RowsBean it adds BeginDate, EndDate,
         * DispalySymbol and DsSamplePackageId, and its ProductLink and Title are Object rather
         * than String.
         */
        public static class FeProductItemsBean {

            private int CategorySysNo;
            /**
             * Commission, CouponAmount and OriginalPrice are int here, unlike the float fields of
             * the same names in HomeContent.RowsBean, so only whole numbers are held. Assigning a
             * float needs an explicit cast, which drops the fraction: 19.99f becomes 19.
             */
            private int Commission;
            private int CouponAmount;
            private Object CouponUrl;
            private int DisplayOrder;
            private int DsDealerSysNo;
            private int DsMallTypeSysNo;
            private int Id;
            private int OriginalPrice;
            private String ProductImage;
            private Object ProductLink;
            private Object ScriptUrl;
            /**
             * Title is Object, so toString prints it without quotes, and callers need a cast or
             * String.valueOf to use it as text. String.valueOf gives the text null for a null
             * Title.
             */
            private Object Title;
            private int ViewCount;
            /**
             * BeginDate and EndDate are raw strings, as in the advert beans, and are not parsed
             * here.
             */
            private String BeginDate;
            private int DispalySymbol;
            private int DsSamplePackageId;
            private String EndDate;

            @Override
            public String toString() {
                // Prints fields in declaration order and quotes only ProductImage, BeginDate and
                // EndDate. A default instance prints 0 for every int and null for every other
                // field.
                return "FeProductItemsBean{" +
                        "CategorySysNo=" + CategorySysNo +
                        ", Commission=" + Commission +
                        ", CouponAmount=" + CouponAmount +
                        ", CouponUrl=" + CouponUrl +
                        ", DisplayOrder=" + DisplayOrder +
                        ", DsDealerSysNo=" + DsDealerSysNo +
                        ", DsMallTypeSysNo=" + DsMallTypeSysNo +
                        ", Id=" + Id +
                        ", OriginalPrice=" + OriginalPrice +
                        ", ProductImage='" + ProductImage + '\'' +
                        ", ProductLink=" + ProductLink +
                        ", ScriptUrl=" + ScriptUrl +
                        ", Title=" + Title +
                        ", ViewCount=" + ViewCount +
                        ", BeginDate='" + BeginDate + '\'' +
                        ", DispalySymbol=" + DispalySymbol +
                        ", DsSamplePackageId=" + DsSamplePackageId +
                        ", EndDate='" + EndDate + '\'' +
                        '}';
            }

            public int getCategorySysNo() {
                return CategorySysNo;
            }

            public void setCategorySysNo(int CategorySysNo) {
                this.CategorySysNo = CategorySysNo;
            }

            public int getCommission() {
                return Commission;
            }

            public void setCommission(int Commission) {
                this.Commission = Commission;
            }

            public int getCouponAmount() {
                return CouponAmount;
            }

            public void setCouponAmount(int CouponAmount) {
                this.CouponAmount = CouponAmount;
            }

            public Object getCouponUrl() {
                return CouponUrl;
            }

            public void setCouponUrl(Object CouponUrl) {
                this.CouponUrl = CouponUrl;
            }

            public int getDisplayOrder() {
                return DisplayOrder;
            }

            public void setDisplayOrder(int DisplayOrder) {
                this.DisplayOrder = DisplayOrder;
            }

            public int getDsDealerSysNo() {
                return DsDealerSysNo;
            }

            public void setDsDealerSysNo(int DsDealerSysNo) {
                this.DsDealerSysNo = DsDealerSysNo;
            }

            public int getDsMallTypeSysNo() {
                return DsMallTypeSysNo;
            }

            public void setDsMallTypeSysNo(int DsMallTypeSysNo) {
                this.DsMallTypeSysNo = DsMallTypeSysNo;
            }

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public int getOriginalPrice() {
                return OriginalPrice;
            }

            /**
             * Takes an int, so passing a double or float value requires an explicit narrowing
             * cast.
             */
            public void setOriginalPrice(int OriginalPrice) {
                this.OriginalPrice = OriginalPrice;
            }

            public String getProductImage() {
                return ProductImage;
            }

            public void setProductImage(String ProductImage) {
                this.ProductImage = ProductImage;
            }

            public Object getProductLink() {
                return ProductLink;
            }

            public void setProductLink(Object ProductLink) {
                this.ProductLink = ProductLink;
            }

            public Object getScriptUrl() {
                return ScriptUrl;
            }

            public void setScriptUrl(Object ScriptUrl) {
                this.ScriptUrl = ScriptUrl;
            }

            public Object getTitle() {
                return Title;
            }

            public void setTitle(Object Title) {
                this.Title = Title;
            }

            public int getViewCount() {
                return ViewCount;
            }

            public void setViewCount(int ViewCount) {
                this.ViewCount = ViewCount;
            }

            public String getBeginDate() {
                return BeginDate;
            }

            public void setBeginDate(String BeginDate) {
                this.BeginDate = BeginDate;
            }

            /**
             * Returns the stored int, 0 if never set; no range is enforced.
             */
            public int getDispalySymbol() {
                return DispalySymbol;
            }

            public void setDispalySymbol(int DispalySymbol) {
                this.DispalySymbol = DispalySymbol;
            }

            public int getDsSamplePackageId() {
                return DsSamplePackageId;
            }

            public void setDsSamplePackageId(int DsSamplePackageId) {
                this.DsSamplePackageId = DsSamplePackageId;
            }

            public String getEndDate() {
                return EndDate;
            }

            public void setEndDate(String EndDate) {
                this.EndDate = EndDate;
            }
        }

        /**
         * Pairs a category name with a SysNo. The ValidCategory list holds these, with no check
         * for duplicate names or SysNo values.
         */
        public static class ValidCategoryBean {

            private String CategoryName;
            private int SysNo;

            @Override
            public String toString() {
                // For example, name Toys and SysNo 3 print as
                // ValidCategoryBean{CategoryName='Toys', SysNo=3}.
                return "ValidCategoryBean{" +
                        "CategoryName='" + CategoryName + '\'' +
                        ", SysNo=" + SysNo +
                        '}';
            }

            public String getCategoryName() {
                return CategoryName;
            }

            public void setCategoryName(String CategoryName) {
                this.CategoryName = CategoryName;
            }

            public int getSysNo() {
                return SysNo;
            }

            /**
             * Any int is accepted, and the value stays 0 if this is never called.
             */
            public void setSysNo(int SysNo) {
                this.SysNo = SysNo;
            }
        }
    }
}
