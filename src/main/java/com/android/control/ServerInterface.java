/*
 * Key names and a status value used when reading server JSON responses.
 */
package com.android.control;

public class ServerInterface {
	// http返回码
	public static final String RETURN_CODE = "code";
	public static final String RETURN_DATA = "data";
	public static final String RETURN_ERROR = "error";
	public static final String RETURN_MSG = "msg";
	public static final String RETURN_STATUS = "status";
	
	/**
	 * A value rather than a field name.
	 */
	public static final String RETURN_OK = "ok";
	
}
