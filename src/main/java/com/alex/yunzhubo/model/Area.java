/*
 * Gson fills a three-level tree from the area reply: each province's Childs lists its cities, and
 * each city's Childs lists its districts. Only districts carry an Id. The province level gives its
 * name through both getPickerViewText and toString.
 */
package com.alex.yunzhubo.model;

import java.util.List;

/**
 * 描述：全部地区（省、市、区三级），供城市选择器使用
 * 回复格式：{IsError, ErrMsg, AreaList:[{Name, Childs:[{Name, Childs:[{Id, Name}]}]}]}
 */
public class Area {

    private boolean IsError;
    /**
     * Like every list here, it is null when its key is missing from the JSON, because Gson leaves
     * absent fields unset.
     */
    private List<AreaListBean> AreaList;

    public boolean isIsError() {
        return IsError;
    }

    public List<AreaListBean> getAreaList() {
        return AreaList;
    }

    /**
     * 第一级：省
     */
    public static class AreaListBean {

        private String Name;
        private List<CityBean> Childs;

        //选择器显示的文字
        public String getPickerViewText() {
            return Name;
        }

        public List<CityBean> getChilds() {
            return Childs;
        }

        //选择器没有用 getPickerViewText 时显示 toString
        @Override
        public String toString() {
            return Name;
        }
    }

    /**
     * 第二级：市
     */
    public static class CityBean {

        private String Name;
        private List<RegionBean> Childs;

        public String getName() {
            return Name;
        }

        public List<RegionBean> getChilds() {
            return Childs;
        }
    }

    /**
     * 第三级：区，Id 即提交的 areaSysNo
     */
    public static class RegionBean {

        private int Id;
        private String Name;

        public int getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }
    }
}
