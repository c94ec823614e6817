package com.megvii.common.data;

import java.io.Serializable;

/**
 * One enterprise entry in User.enterprises. The first entry backs getDefaultCompany's fallback.
 */
public class Company implements Serializable {
    /**
     * id	企业id
     * name	企业名称
     */
    public String id;
    public String name;
}
