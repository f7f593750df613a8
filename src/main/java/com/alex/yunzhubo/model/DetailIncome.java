/*
 * Models a paged list of income entries inside an envelope of Message, Status and StatusCode. The
 * DataBean carries paging numbers (CurrentPage, PageSize, TotalRows), two totals (Income and
 * Expenditure) and the Rows list. Each RowsBean entry holds an amount, a date string, two int
 * codes, a detail text and an image string. Values are only stored and returned, and nothing here
 * sums row amounts or ties them to Income or Expenditure.
 */
package com.alex.yunzhubo.model;

import java.util.List;

public class DetailIncome {
    private String Message;
    /**
     * Primitive boolean and int, so an absent key reads as false or 0.
     */
    private boolean Status;
    private int StatusCode;
    private DataBean Data;

    @Override
    public String toString() {
        return "DetailIncome{" +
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

    public static class DataBean {
        private int CurrentPage;
        /**
         * Kept as a double, so amounts such as 0.1 carry binary rounding and should be formatted
         * to two decimals for display.
         */
        private double Expenditure;
        private double Income;
        private int PageSize;
        private int TotalRows;
        /**
         * Null until set. getRows returns this same list reference and setRows keeps the caller's
         * list, so a change made on either side shows on both.
         */
        private List<RowsBean> Rows;

        @Override
        public String toString() {
            return "DataBean{" +
                    "CurrentPage=" + CurrentPage +
                    ", Expenditure=" + Expenditure +
                    ", Income=" + Income +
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

        public double getExpenditure() {
            return Expenditure;
        }

        public void setExpenditure(double Expenditure) {
            this.Expenditure = Expenditure;
        }

        public double getIncome() {
            return Income;
        }

        public void setIncome(double Income) {
            this.Income = Income;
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

        public static class RowsBean {
            private double Amount;
            /**
             * Held as raw text with no parsing here, so its format is whatever was stored.
             */
            private String CreatedDate;
            /**
             * Genre and Source are plain ints; no allowed values are checked in this class.
             */
            private int Genre;
            private int Source;
            private String Detail;
            private String HeadImge;

            @Override
            public String toString() {
                return "RowsBean{" +
                        "Amount=" + Amount +
                        ", CreatedDate='" + CreatedDate + '\'' +
                        ", Genre=" + Genre +
                        ", Source=" + Source +
                        ", Detail='" + Detail + '\'' +
                        ", HeadImge='" + HeadImge + '\'' +
                        '}';
            }

            public double getAmount() {
                return Amount;
            }

            public void setAmount(double Amount) {
                this.Amount = Amount;
            }

            public String getCreatedDate() {
                return CreatedDate;
            }

            public void setCreatedDate(String CreatedDate) {
                this.CreatedDate = CreatedDate;
            }

            public int getGenre() {
                return Genre;
            }

            public void setGenre(int Genre) {
                this.Genre = Genre;
            }

            public int getSource() {
                return Source;
            }

            public void setSource(int Source) {
                this.Source = Source;
            }

            public String getDetail() {
                return Detail;
            }

            public void setDetail(String Detail) {
                this.Detail = Detail;
            }

            public String getHeadImge() {
                return HeadImge;
            }

            public void setHeadImge(String HeadImge) {
                this.HeadImge = HeadImge;
            }
        }
    }
}
