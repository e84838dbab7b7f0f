/*
 * Lets the user pick one image from the device gallery and passes its file path to a
 * caller-supplied callback. start stores the activity and callback in static fields, then opens
 * the picker at once if storage read permission is held, or first shows a dialog whose confirm
 * button requests that permission. pickPhoto reads those static fields, so start must run first,
 * and each new start call overwrites them. createCropFile separately returns a file Uri that
 * FileUtil builds under a crop_image folder.
 */
package com.zensabex.huanping.common.utils.camera;

import android.Manifest;
import android.content.DialogInterface;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;
import java.util.List;

public class LatteCamera {

	/**
	 * Shared by start and the picker callbacks. It holds the activity from the most recent start
	 * call.
	 */
	private static BaseActivity DELEGATE = null;
	private static CameraHandler.ImageCallback mImageCallback = null;

	public static Uri createCropFile() {
		return Uri.fromFile(FileUtil.createFile("crop_image", FileUtil.getFileNameByTime("IMG", "jpg")));
	}

	public static void start(BaseActivity delegate, CameraHandler.ImageCallback callback) {
		DELEGATE = delegate;
		mImageCallback = callback;
		// When the permission is already granted, the gallery opens directly and the explanation
		// dialog is skipped.
		if (XXPermissions.isGranted(delegate, Manifest.permission.READ_EXTERNAL_STORAGE)) {
			pickPhoto();
		} else {
			new AlertDialog.Builder(DELEGATE)
					.setMessage("请授予相册权限以选取图片")
					.setPositiveButton("允许", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							XXPermissions.with(DELEGATE)
									// 申请单个权限
									.permission(Manifest.permission.READ_EXTERNAL_STORAGE)
									.request(new OnPermissionCallback() {
										@Override
										public void onGranted(List<String> permissions, boolean allGranted) {
											pickPhoto();
										}

										@Override
										public void onDenied(List<String> permissions, boolean doNotAskAgain) {
											OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
											// A denial without doNotAskAgain ends silently. Only a
											// permanent denial shows the hint to grant the
											// permission in settings.
											if (doNotAskAgain) {
												ToastUtils.shortToast("权限被拒绝,请打开设置,授予本应用所需的权限");
											}
										}
									});
						}
					})
					.setNegativeButton("取消", null)
					.show();
		}
	}

	private static void pickPhoto() {
		Album.image(DELEGATE)
				.singleChoice()
				.camera(false)
				.columnCount(3)
				.onResult(new Action<ArrayList<AlbumFile>>() {
					@Override
					public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
						// With singleChoice, only the first entry is read. An empty list shows a
						// failure toast and the callback is never called.
						if (!result.isEmpty()){
							String path = result.get(0).getPath();
							if (mImageCallback != null) {
								mImageCallback.onResult(path);
							}
						}else {
							ToastUtils.shortToast("获取照片失败");
						}
					}
				})
				.onCancel(new Action<String>() {
					@Override
					public void onAction(int requestCode, @NonNull String result) {
						ToastUtils.shortToast("取消选择");
						// The cancel toast always shows. The callback's onCancel runs only when a
						// callback was supplied.
						if (mImageCallback != null) {
							mImageCallback.onCancel();
						}
					}
				})
				.start();
	}

}
