/*
 * Maps the version-check reply: Status tells whether the request succeeded, and Data carries the
 * newest version number, its release notes and the package link. Message and StatusCode in the
 * reply have no fields here and are skipped.
 */
package com.alex.yunzhubo.model;

/**
 * 描述：版本更新信息
 * 回复格式：{Message, Status, StatusCode, Data:{VersionNumber, UpgradeInfo, VersionLink}}
 */
public class UpdateAppInfo {

    private boolean Status;
    private DataBean Data;

    public boolean isStatus() {
        return Status;
    }

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        //版本号，如 "1.0.72"
        private String VersionNumber;
        //更新内容
        private String UpgradeInfo;
        //安装包下载地址
        private String VersionLink;

        public String getVersionNumber() {
            return VersionNumber;
        }

        public String getUpgradeInfo() {
            return UpgradeInfo;
        }

        public String getVersionLink() {
            return VersionLink;
        }
    }
}
