/*
 * The request methods a task can be built with; BaseTask keeps one.
 */
package com.aliyun.android.oss.http;

public enum HttpMethod {
    GET, PUT, POST, DELETE, HEAD
}
