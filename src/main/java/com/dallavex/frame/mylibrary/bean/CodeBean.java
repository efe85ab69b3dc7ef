/*
 * Wraps the single verify_list value that comes back with a verification code.
 */
package com.dallavex.frame.mylibrary.bean;

import java.io.Serializable;

/**
 * 验证码：verify_list 在登录时带回
 */
public class CodeBean implements Serializable {
    public String verify_list;

    public String getVerify_list() {
        return verify_list;
    }
}
