/*
 * Maps the sample-package reply, where the package list sits two levels down as Data.Data.
 * DataBeanX is the outer object, and DataBean is one package with its id, name, count and remarks.
 */
package com.alex.yunzhubo.model;

import java.util.List;

/**
 * 描述：样品包列表
 * 回复格式：{Message, Status, StatusCode, Data:{Data:[{Id, Name, Qty, Remarks}]}}
 */
public class Sample {

    /**
     * This is null when the reply has no Data, so reaching the list takes two null checks.
     */
    private DataBeanX Data;

    public DataBeanX getData() {
        return Data;
    }

    public static class DataBeanX {

        private List<DataBean> Data;

        public List<DataBean> getData() {
            return Data;
        }

        public static class DataBean {

            private int Id;
            private String Name;
            //剩余数量
            private int Qty;
            private String Remarks;

            public int getId() {
                return Id;
            }

            public String getName() {
                return Name;
            }

            public int getQty() {
                return Qty;
            }

            public String getRemarks() {
                return Remarks;
            }
        }
    }
}
