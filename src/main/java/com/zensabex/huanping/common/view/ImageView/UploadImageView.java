/*
 * A RelativeLayout widget that shows a picture from a local file, a drawable or a URL and uploads
 * it through a pluggable IUploadImage, showing a progress wheel with percent text, a success mark
 * or a retry button. exeUploadImg (directly or via the uploading showUploadImg overloads) sets
 * status 0 and calls requestUploadPic, which hands the uploader an IDoUploadImageCallBack.
 * Progress reports pass through ImageViewHandler to handleUiMessage. Success and failure set
 * uploadStatus and report dataPosition to IOnUploadComplete. setiUploadImage must be called before
 * an upload, or nothing is sent.
 */
package com.zensabex.huanping.common.view.ImageView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.zensabex.huanping.common.R;
import com.zensabex.huanping.common.utils.BitmapUtil;
import com.zensabex.huanping.common.utils.FileUtils;
import com.zensabex.huanping.common.utils.ViewBgUtils;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.io.File;
import java.lang.ref.WeakReference;

public class UploadImageView extends RelativeLayout {

    public interface OnIvClickListener {
        void OnIvClickListener(View pView);
    }

    private Context mContext = null;
    private int uploadPercent = 0;
    /**
     * Upload state shared by every path: -1 before any upload, 0 while uploading, 1 after success,
     * 2 after failure; it gates allowUploadImage, exeUploadImg and the retry button.
     */
    private int uploadStatus = -1;
    private String picLocalPath = "";
    /**
     * The caller's index, handed back in onItemUploaded and kept so that a retry reports the same
     * position.
     */
    private int dataPosition = -1;
    /**
     * Built during field initialisation with Handler's no-argument constructor, so messages are
     * handled on the looper of the thread that constructs this view; it holds the view only
     * weakly.
     */
    private ImageViewHandler imageViewHandler = new ImageViewHandler(this);
    private IOnUploadComplete mIOnUploadComplete = null;
    private boolean deleteVisibility;
    private int progressTextColor;
    public Drawable defaultImage;
    public ProgressWheel progressWheel;
    public Button retryBtn;
    public TextView textView;
    public ImageView iv, delImg, successImg;
    public LinearLayout deleteLlayout;
    public OnIvClickListener onivclicklistener;
    private IUploadImage iUploadImage = null;

    public void setOnivclicklistener(OnIvClickListener onivclicklistener) {
        this.onivclicklistener = onivclicklistener;
    }

    public void setiUploadImage(IUploadImage pIUploadImage) {
        iUploadImage = pIUploadImage;
    }

    public UploadImageView(Context context) {
        this(context, null);
    }

    public UploadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
        // Set after init; init reads its own context parameter, never this field.
        mContext = context;
    }

    /**
     * 判断是否可以进行上传图片操作
     */
    public boolean allowUploadImage() {
        // True only for -1 (never started) and 2 (failed); false while uploading or after success.
        if (uploadStatus != 0 && uploadStatus != 1) {
            return true;
        }
        return false;
    }

    /**
     * Shows a bitmap decoded from the file at the requested size without starting an upload; if
     * the file is missing, neither the view nor picLocalPath changes.
     */
    public void showUploadImg(String pFilePath, int pWidth, int pHeight) {
        if (FileUtils.checkFileExists(pFilePath)) {
            Uri uri = Uri.fromFile(new File(pFilePath));
            picLocalPath = pFilePath;
            Bitmap bfMap = BitmapUtil.getBitpMap(mContext, uri, pWidth, pHeight);
            iv.setImageBitmap(bfMap);
            retryBtn.setVisibility(View.GONE);
            successImg.setVisibility(View.GONE);
        }

    }

    /**
     * The file must exist, yet the drawable is what gets shown; with drawableid 0 only
     * picLocalPath is updated.
     */
    public void showUploadImg(String pFilePath, int drawableid) {
        if (FileUtils.checkFileExists(pFilePath)) {
            picLocalPath = pFilePath;
            if (drawableid != 0) {
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setImageResource(drawableid);
                retryBtn.setVisibility(View.GONE);
                successImg.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Here picLocalPath holds the URL, and Glide loads it into iv asynchronously; an empty URL
     * changes nothing.
     */
    public void showImageURL(String urlPath) {
        if (!TextUtils.isEmpty(urlPath)) {
            picLocalPath = urlPath;
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(mContext).load(urlPath).into(iv);
        }
    }

    public void setmIOnUploadComplete(IOnUploadComplete pIOnUploadComplete) {
        mIOnUploadComplete = pIOnUploadComplete;
    }

    /**
     * Same display steps as the three-argument overload, then starts an upload that replaces the
     * stored listener with pOnUploadComplete.
     */
    public void showUploadImg(String pFilePath, int pWidth, int pHeight, final int pDataPosition
            , final IOnUploadComplete pOnUploadComplete) {
        if (FileUtils.checkFileExists(pFilePath)) {
            Uri uri = Uri.fromFile(new File(pFilePath));
            picLocalPath = pFilePath;
            Bitmap bfMap = BitmapUtil.getBitpMap(mContext, uri, pWidth, pHeight);
            iv.setImageBitmap(bfMap);
            retryBtn.setVisibility(View.GONE);
            successImg.setVisibility(View.GONE);
            exeUploadImg(pDataPosition, pOnUploadComplete);
        }

    }

    public void showUploadImg(String pFilePath, int pWidth, int pHeight, final int pDataPosition) {
        if (FileUtils.checkFileExists(pFilePath)) {
            Uri uri = Uri.fromFile(new File(pFilePath));
            picLocalPath = pFilePath;
            Bitmap bfMap = BitmapUtil.getBitpMap(mContext, uri, pWidth, pHeight);
            iv.setImageBitmap(bfMap);
            retryBtn.setVisibility(View.GONE);
            successImg.setVisibility(View.GONE);
            exeUploadImg(pDataPosition);
        }
    }

    /**
     * Only case 0 resets the wheel, the text and uploadPercent and sets uploadStatus; cases 1 and
     * 2 only switch visibilities, and any other value does nothing. The upload callbacks never
     * call this, so callers decide when to show success or retry.
     */
    public void setImagestatus(int pStatus) {
        switch (pStatus) {
            case 0:
                retryBtn.setVisibility(View.GONE);
                progressWheel.setVisibility(View.VISIBLE);
                progressWheel.setProgress(0f);
                textView.setVisibility(View.VISIBLE);
                textView.setText("0%");
                successImg.setVisibility(View.GONE);
                uploadPercent = 0;
                uploadStatus = 0;
                break;
            case 1:
                retryBtn.setVisibility(View.GONE);
                progressWheel.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
                successImg.setVisibility(View.VISIBLE);
                break;
            case 2:
                retryBtn.setVisibility(View.VISIBLE);
                progressWheel.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
                successImg.setVisibility(View.GONE);
                break;
        }
    }


    public void exeUploadImg(final int pDataPosition
            , final IOnUploadComplete pOnUploadComplete) {
        // Ignores a new request while one is running; setImagestatus(0) below is what sets the
        // status to 0.
        if (uploadStatus == 0) {
            return;
        }
        dataPosition = pDataPosition;
        setImagestatus(0);
        // Overwrites the stored listener, even with null.
        mIOnUploadComplete = pOnUploadComplete;
        requestUploadPic();
    }

    /**
     * Keeps whatever listener was stored before.
     */
    public void exeUploadImg(final int pDataPosition) {
        if (uploadStatus == 0) {
            return;
        }
        dataPosition = pDataPosition;

        setImagestatus(0);

        requestUploadPic();
    }

    private void requestUploadPic() {
        // With no uploader set, the status stays 0 from setImagestatus(0), so later exeUploadImg
        // calls return early and allowUploadImage returns false.
        if (iUploadImage != null) {
            iUploadImage.upLoadPicGlobal(new IDoUploadImageCallBack() {
                @Override
                public void onStart() {
                    // Only the percent is reset; uploadStatus is already 0.
                    uploadPercent = 0;
                }

                @Override
                public void onUploadSuccess(String pRemoteId, String pSavePath) {
                    uploadStatus = 1;
                    if (mIOnUploadComplete != null) {
                        mIOnUploadComplete.onItemUploaded(dataPosition, 1, pRemoteId, "", pSavePath);
                    }

                }

                @Override
                public void onProgress(int pPercent) {
                    // Delays each progress report by 50 ms on whichever thread the uploader calls
                    // from; an interruption is printed and the report is still sent.
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Views are updated only on the handler's thread; arg1 carries the percent,
                    // and handleMessage does not check what.
                    Message msg = new Message();
                    msg.what = 1;
                    msg.arg1 = pPercent;
                    imageViewHandler.sendMessage(msg);
                }

                @Override
                public void onFailure(String pErrCode, String pErrMsg) {
                    // Runs on the uploader's thread without posting to the handler; the error text
                    // joins code and message, e.g. "E1" and "timeout" give "E1:timeout".
                    uploadStatus = 2;
                    if (mIOnUploadComplete != null) {
                        mIOnUploadComplete.onItemUploaded(dataPosition, 2, "", pErrCode + ":" + pErrMsg, "");
                    }
                }
            });
        }
    }


    private void init(Context context, AttributeSet attrs) {
        // Inflates the layout into this view itself; iv1 must be a ZoomImageView or the cast below
        // throws.
        LayoutInflater.from(context).inflate(R.layout.upload_progress_img, this, true);
        progressWheel = findViewById(R.id.progress_wheel);
        retryBtn = findViewById(R.id.btn_retry_upload);
        deleteLlayout = findViewById(R.id.ll_del);
        delImg = findViewById(R.id.img_right_del);
        successImg = findViewById(R.id.img_center_success);
        iv = (ZoomImageView) findViewById(R.id.iv1);
        textView = findViewById(R.id.tv1);
        // When created from code without attributes, deleteVisibility stays false and
        // progressTextColor stays 0; from XML the defaults are true and black.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UploadImageView);
            deleteVisibility = typedArray.getBoolean(R.styleable.UploadImageView_deleteVisibility, true);
            progressTextColor = typedArray.getColor(R.styleable.UploadImageView_uploadProgressTextColor,
                    Color.BLACK);
            defaultImage = typedArray.getDrawable(R.styleable.UploadImageView_uploadDefaultImage);
            typedArray.recycle();
        }
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry reuses the last position and listener.
                exeUploadImg(dataPosition, mIOnUploadComplete);
            }
        });
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onivclicklistener != null) {
                    onivclicklistener.OnIvClickListener(UploadImageView.this); //点击事件
                }
            }
        });
    }


    /**
     * 恢复默认状态图片
     */
    public void DeleteImag(final int defatdrawable) {
        // Resets only the visuals: uploadStatus and picLocalPath keep their values, and INVISIBLE
        // keeps the delete area's space in the layout.
        deleteLlayout.setVisibility(INVISIBLE);
        iv.setImageBitmap(null);
        iv.setImageDrawable(ContextCompat.getDrawable(mContext, defatdrawable));
        successImg.setVisibility(View.GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs only when the view is inflated from XML, so a view built in code
        // never applies these attribute settings or the retry background.
        if (deleteVisibility) {
            delImg.setVisibility(View.VISIBLE);
        } else {
            delImg.setVisibility(View.GONE);
        }
        if (defaultImage != null) {
            iv.setImageDrawable(defaultImage);
        }
        setProgressTextColor(progressTextColor);

        // Colors passed to ViewBgUtils for the retry button's pressed-state selector background.
        int start = Color.parseColor("#f3713e");
        int end = Color.parseColor("#888888");
        ViewBgUtils.setSelectorBg(retryBtn
                , android.R.attr.state_pressed, 0, new int[]{start, end}, 10);
    }

    public void setProgressTextColor(int color) {
        textView.setTextColor(color);
    }

    public Drawable getDefaultImage() {
        return defaultImage;
    }

    public void setDefaultImage(Drawable defaultImage) {
        this.defaultImage = defaultImage;
    }

    public void resetDefaultImg(Bitmap pDefaultBitmap) {
        if (pDefaultBitmap != null) {
            iv.setImageBitmap(pDefaultBitmap);
        }
    }

    private void handleUiMessage(Message msg) {
        uploadPercent = msg.arg1;
        // Values over 100 are ignored; 45 shows "45%" and sets the wheel to 0.45, whose scale runs
        // from 0 to 1.
        if (uploadPercent <= 100) {
            textView.setText(uploadPercent + "%");
            progressWheel.setProgress(uploadPercent / 100f);
        }
    }


    private static class ImageViewHandler extends Handler {
        private final WeakReference<UploadImageView> mActivityReference;

        public ImageViewHandler(UploadImageView pUploadImageView) {
            mActivityReference = new WeakReference<>(pUploadImageView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the view has already been garbage-collected, the message is dropped.
            if (mActivityReference.get() != null) {
                mActivityReference.get().handleUiMessage(msg);
            }
        }
    }
}
