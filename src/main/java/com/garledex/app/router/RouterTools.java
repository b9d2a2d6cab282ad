/*
 * Classifies jump strings and parses them into RouterBean objects; RouterHelp switches on the type
 * codes set here.
 */
package com.garledex.app.router;

import java.util.HashMap;

public class RouterTools {
    public static final int TYPE_UNKONW = 3;//外部未知界面
    public static final int TYPE_ERR = -1;//错误界面
    public static final int TYPE_EMPTY = 0;//空白界面
    public static final int TYPE_WEBPAGE = 1;//外部WEB界面
    public static final int TYPE_NATIVEPAGE = 2;//内部APP界面

    /**
     * 路由节点从字符串转换成实体对象
     */
    public static RouterBean toPageBean(String nodeBean_Str) {
        RouterBean routerBean = new RouterBean();
        // The empty check comes first, so a null string returns TYPE_EMPTY before any startsWith
        // call.
        if ("".equals(nodeBean_Str) || nodeBean_Str == null) {
            routerBean.pathType = TYPE_EMPTY;
            return routerBean;
        } else if (nodeBean_Str.startsWith("http") || nodeBean_Str.startsWith("https")) {
            routerBean.pathType = TYPE_WEBPAGE;
            routerBean.param = new HashMap<String, String>();
            routerBean.param.put("url", nodeBean_Str);
            return routerBean;
        } else if (nodeBean_Str.startsWith("order")) {
            String[] jumpArray = nodeBean_Str.split("://");
            if (jumpArray.length == 2) {
                routerBean.pathType = TYPE_NATIVEPAGE;
                // The path is the text before the first "?"; with more than one "?" the path is
                // kept but no parameters are read.
                String[] jumpList = jumpArray[1].split("\\?");
                routerBean.path = jumpList[0];
                if (jumpList.length == 2) {
                    //有传参
                    routerBean.param = new HashMap<String, String>();
                    String[] paramArray = jumpList[1].split("&");
                    for (int i = 0; i < paramArray.length; i++) {
                        String[] keyValueArray = paramArray[i].split("=");
                        System.out.println(keyValueArray.length);
                        if (keyValueArray.length == 2) {
                            routerBean.param.put(keyValueArray[0], keyValueArray[1]);
                        }
                    }
                }
                return routerBean;
            } else {
                routerBean.pathType = TYPE_ERR;
                return routerBean;
            }
        } else {
            //未知界面
            routerBean.pathType = TYPE_UNKONW;
            return routerBean;
        }
    }
}
