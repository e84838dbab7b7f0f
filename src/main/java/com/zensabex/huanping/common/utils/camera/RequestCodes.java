/*
 * Names constant integer request codes for taking, picking and cropping photos, crop errors,
 * scanning and naming.
 */
package com.zensabex.huanping.common.utils.camera;

public class RequestCodes {
	public static final int TAKE_PHOTO = 4;
	public static final int PICK_PHOTO = 5;
	public static final int CROP_PHOTO = 69;
	public static final int CROP_ERROR = 96;
	public static final int SCAN = 7;
	public static final int SET_NAME = 9;
}
