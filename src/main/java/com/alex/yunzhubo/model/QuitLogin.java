package com.alex.yunzhubo.model;

/**
 * 描述：退出登录的结果
 * 回复格式同 Login：{IsError, ErrCode, ErrMsg}，调用方只看 HTTP 状态码，不读取字段
 */
public class QuitLogin {
}
