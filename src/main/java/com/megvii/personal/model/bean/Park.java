/*
 * Serializable park record holding only an identifier and a display name.
 */
package com.megvii.personal.model.bean;

import java.io.Serializable;

public class Park implements Serializable {
    public String id;
    public String name;
}
