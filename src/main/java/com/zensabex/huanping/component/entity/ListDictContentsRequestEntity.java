/*
 * Request body for fetching dictionary contents by type code. It pairs a token with the type code,
 * marks both fields @Required for the network layer, and offers plain getters and setters.
 */
package com.zensabex.huanping.component.entity;

import com.zensabex.huanping.common.network.Required;

/**
 * 根据字典类型编码获取字典内容
 */
public class ListDictContentsRequestEntity {
    @Required
    private String token;
    @Required
    private String typeCode;

    public ListDictContentsRequestEntity(String token,String typeCode) {
        this.token = token;
        this.typeCode = typeCode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }
}
