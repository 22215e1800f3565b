package com.zenritro.sdkui.bean;

import com.alibaba.fastjson.JSON;

/**
 * 请求基类: a request the app uploads, written as JSON.
 */
public class BaseReq {

    public String toJson(BaseReq req) {
        return JSON.toJSONString(req);
    }
}
