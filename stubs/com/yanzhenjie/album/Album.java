/*
 * Stand-in for Album (com.yanzhenjie.album, 2.0.x calls), whose served builds don't fit the app.
 * Written from the app's callers: image(context) picks one image of the device's media store. The
 * picker is a dialog over the caller's activity with the images in a grid (thumbnails by the
 * configured AlbumLoader); a tap returns that image through onResult, closing the dialog without
 * one calls onCancel. With no images in the media store the grid is empty. The picker offers no
 * camera.
 */
package com.yanzhenjie.album;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;

public final class Album {

    private static AlbumConfig albumConfig;

    public static void initialize(AlbumConfig config) {
        albumConfig = config;
    }

    public static Choice image(Context context) {
        return new Choice(context);
    }

    public static final class Choice {
        private final Context context;
        private int columnCount = 2;
        private Action<ArrayList<AlbumFile>> result;
        private Action<String> cancel;

        private Choice(Context context) {
            this.context = context;
        }

        /**
         * The stand-in picks one image only.
         */
        public Choice singleChoice() {
            return this;
        }

        /**
         * The stand-in picker has no camera.
         */
        public Choice camera(boolean camera) {
            return this;
        }

        public Choice columnCount(int columnCount) {
            this.columnCount = columnCount;
            return this;
        }

        public Choice onResult(Action<ArrayList<AlbumFile>> result) {
            this.result = result;
            return this;
        }

        public Choice onCancel(Action<String> cancel) {
            this.cancel = cancel;
            return this;
        }

        public void start() {
            ArrayList<AlbumFile> images = queryImages();
            GridView grid = new GridView(context);
            grid.setNumColumns(columnCount);
            int size = context.getResources().getDisplayMetrics().widthPixels / columnCount;
            grid.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return images.size();
                }

                @Override
                public AlbumFile getItem(int position) {
                    return images.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    ImageView imageView = convertView != null ? (ImageView) convertView : new ImageView(context);
                    imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setBackgroundColor(0xFFDDDDDD);
                    if (albumConfig != null && albumConfig.getAlbumLoader() != null) {
                        albumConfig.getAlbumLoader().load(imageView, images.get(position));
                    }
                    return imageView;
                }
            });
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle("选择图片")
                    .setView(grid)
                    .setNegativeButton("取消", (d, which) -> d.cancel())
                    .setOnCancelListener(d -> {
                        if (cancel != null) {
                            cancel.onAction(0, "canceled");
                        }
                    })
                    .create();
            grid.setOnItemClickListener((parent, view, position, id) -> {
                dialog.dismiss();
                ArrayList<AlbumFile> chosen = new ArrayList<>();
                chosen.add(images.get(position));
                if (result != null) {
                    // The request code is always 0 here, unlike Album, which passes back the code
                    // given to its requestCode call.
                    result.onAction(0, chosen);
                }
            });
            dialog.show();
        }

        /**
         * The images of the media store, newest first.
         */
        private ArrayList<AlbumFile> queryImages() {
            ArrayList<AlbumFile> images = new ArrayList<>();
            try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC")) {
                while (cursor != null && cursor.moveToNext()) {
                    images.add(new AlbumFile(cursor.getString(0)));
                }
            }
            return images;
        }
    }
}
