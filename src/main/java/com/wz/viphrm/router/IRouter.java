/*
 * Marks a type with its route paths. CLASS retention keeps the annotation in class files for
 * build-time processing, but it is not readable by reflection at run time.
 */
package com.wz.viphrm.router;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 页面路由路径注解，值与 WZRouter 路由表中的 key 相同
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface IRouter {
    /**
     * An array, so one page can be registered under several paths.
     */
    String[] value();
}
