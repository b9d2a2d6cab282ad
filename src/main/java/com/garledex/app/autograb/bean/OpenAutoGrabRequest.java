/*
 * Empty request type for opening auto-grab; it declares no members.
 */
package com.garledex.app.autograb.bean;

public class OpenAutoGrabRequest {
}
