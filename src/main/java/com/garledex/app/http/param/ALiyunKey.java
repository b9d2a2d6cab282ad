/*
 * Holds an access key id, secret, security token and expiration as strings.
 */
package com.garledex.app.http.param;

public class ALiyunKey {
	public String accessKeyId;  //AccessKeyId
	public String accessKeySecret;  // AccessKeySecret
	public String securityToken;  // SecurityToken
	public String expiration;  // expiration
}
