/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.garledex.app.bridge.bean;

public class OpenCenterBean {
}
