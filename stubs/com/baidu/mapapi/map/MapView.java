/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves. Written from the
 * app's callers: a plain view in place of the map renderer. It draws no map tiles; it shows what
 * its BaiduMap is given (polylines, marker icons, the device's position as a blue dot) around the
 * status target, projected as Web Mercator at the status zoom, and sends a tap to the marker
 * under it or, if none, to the map click listener with the tapped point.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MapView extends View {

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE8E4DC);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Nothing runs in the background here, so the lifecycle calls have nothing to pause.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    private double worldSize() {
        return 256 * Math.pow(2, map.mapStatus.zoom);
    }

    private double worldX(double longitude) {
        return (longitude + 180) / 360 * worldSize();
    }

    private double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize();
    }

    private PointF toScreen(LatLng point) {
        LatLng centre = map.mapStatus.target;
        return new PointF((float) (worldX(point.longitude) - worldX(centre.longitude) + getWidth() / 2.0),
                (float) (worldY(point.latitude) - worldY(centre.latitude) + getHeight() / 2.0));
    }

    private LatLng fromScreen(float x, float y) {
        LatLng centre = map.mapStatus.target;
        double wx = worldX(centre.longitude) + x - getWidth() / 2.0;
        double wy = worldY(centre.latitude) + y - getHeight() / 2.0;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / worldSize())))),
                wx / worldSize() * 360 - 180);
    }

    /**
     * The marker icon's bounds on screen, its bottom centre on the marker's point.
     */
    private Rect iconBounds(Marker marker, Drawable icon) {
        PointF point = toScreen(marker.position);
        int size = Math.round(32 * getResources().getDisplayMetrics().density);
        int width = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : size;
        int height = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : size;
        int left = Math.round(point.x - width / 2f);
        int bottom = Math.round(point.y);
        return new Rect(left, bottom - height, left + width, bottom);
    }

    /**
     * Overlays in drawing order: by z-index, then in the order added.
     */
    private List<Overlay> overlaysInOrder() {
        List<Overlay> overlays = new ArrayList<>(map.overlays);
        Collections.sort(overlays, (a, b) -> Integer.compare(a.zIndex, b.zIndex));
        return overlays;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (map.mapStatus.target == null) {
            return;
        }
        for (Overlay overlay : overlaysInOrder()) {
            if (overlay instanceof Polyline) {
                Polyline line = (Polyline) overlay;
                Path path = new Path();
                for (int i = 0; i < line.points.size(); i++) {
                    PointF point = toScreen(line.points.get(i));
                    if (i == 0) {
                        path.moveTo(point.x, point.y);
                    } else {
                        path.lineTo(point.x, point.y);
                    }
                }
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(line.width);
                paint.setColor(line.color);
                canvas.drawPath(path, paint);
            } else {
                Marker marker = (Marker) overlay;
                Drawable icon = marker.icon.getDrawable(getContext());
                if (icon != null) {
                    icon.setBounds(iconBounds(marker, icon));
                    icon.draw(canvas);
                }
            }
        }
        MyLocationData location = map.myLocationData;
        if (map.myLocationEnabled && location != null) {
            PointF point = toScreen(new LatLng(location.latitude, location.longitude));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFF2F80ED);
            canvas.drawCircle(point.x, point.y, 8 * getResources().getDisplayMetrics().density, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
            tap(event.getX(), event.getY());
        }
        return true;
    }

    private void tap(float x, float y) {
        if (map.mapStatus.target == null) {
            return;
        }
        List<Overlay> overlays = overlaysInOrder();
        for (int i = overlays.size() - 1; i >= 0 && map.onMarkerClickListener != null; i--) {
            if (overlays.get(i) instanceof Marker) {
                Marker marker = (Marker) overlays.get(i);
                Drawable icon = marker.icon.getDrawable(getContext());
                if (icon != null && iconBounds(marker, icon).contains(Math.round(x), Math.round(y))) {
                    map.onMarkerClickListener.onMarkerClick(marker);
                    return;
                }
            }
        }
        if (map.onMapClickListener != null) {
            map.onMapClickListener.onMapClick(fromScreen(x, y));
        }
    }
}
