// Stand-in for play-services-maps' MapView: a plain map renderer that hands its GoogleMap to getMapAsync and draws it.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.List;

/**
 * Draws a plain background (dark once a style is set) with a tile grid, the polylines as straight segments and the
 * markers (their image, or a red dot), under the map's camera. A tap on a marker goes to the marker click listener;
 * when none consumes it, the camera centres on the marker. The lifecycle calls need no work here.
 */
public class MapView extends View {
    private final GoogleMap map = new GoogleMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean loadedCallbackPending;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Does nothing, unlike play-services-maps, where onCreate must be forwarded for the map to
     * appear.
     */
    public void onCreate(Bundle savedInstanceState) { }

    public void onStart() { }

    public void onResume() { }

    public void onPause() { }

    public void onStop() { }

    public void onDestroy() { }

    public void onLowMemory() { }

    /** The map comes to the callback on the main thread, after this call returns. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    void requestLoadedCallback() {
        loadedCallbackPending = true;
        if (isLaidOut() && getWidth() > 0) postLoaded();
    }

    private void postLoaded() {
        loadedCallbackPending = false;
        post(new Runnable() {
            @Override
            public void run() {
                map.fireLoaded();
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (loadedCallbackPending && getWidth() > 0) postLoaded();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean styled = map.style != null;
        canvas.drawColor(styled ? Color.rgb(40, 44, 52) : Color.rgb(232, 229, 220));

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        paint.setColor(styled ? Color.rgb(70, 76, 88) : Color.rgb(205, 200, 190));
        float tile = 256 * getResources().getDisplayMetrics().density;
        float[] origin = map.toScreen(new LatLng(85, -180));
        for (float x = origin[0] % tile; x < getWidth(); x += tile) canvas.drawLine(x, 0, x, getHeight(), paint);
        for (float y = origin[1] % tile; y < getHeight(); y += tile) canvas.drawLine(0, y, getWidth(), y, paint);

        paint.setStrokeCap(Paint.Cap.ROUND);
        for (Polyline line : map.polylines) {
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            List<LatLng> points = line.getPoints();
            for (int i = 1; i < points.size(); i++) {
                float[] a = map.toScreen(points.get(i - 1)), b = map.toScreen(points.get(i));
                canvas.drawLine(a[0], a[1], b[0], b[1], paint);
            }
        }

        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : map.markers) {
            if (marker.getPosition() == null) continue;
            float[] p = map.toScreen(marker.getPosition());
            Bitmap image = marker.getIcon() == null ? null : marker.getIcon().getBitmap(getContext());
            if (image != null) {
                canvas.drawBitmap(image, p[0] - image.getWidth() / 2f, p[1] - image.getHeight(), paint);
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle(p[0], p[1], 8 * getResources().getDisplayMetrics().density, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        // Only taps are handled; drags and pinches never move the camera, unlike
        // play-services-maps, whose default gestures pan and zoom.
        if (event.getAction() != MotionEvent.ACTION_UP) return super.onTouchEvent(event);
        Marker hit = markerAt(event.getX(), event.getY());
        if (hit == null) return performClick();
        // Without a consuming listener the camera only centres; play-services-maps also shows the
        // marker's info window when it has a title.
        if (map.markerClickListener == null || !map.markerClickListener.onMarkerClick(hit)) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(hit.getPosition(), map.zoom));
        }
        return true;
    }

    /** The topmost marker whose image (or dot) holds the point. */
    private Marker markerAt(float x, float y) {
        float dot = 12 * getResources().getDisplayMetrics().density;
        for (int i = map.markers.size() - 1; i >= 0; i--) {
            Marker marker = map.markers.get(i);
            if (marker.getPosition() == null) continue;
            float[] p = map.toScreen(marker.getPosition());
            Bitmap image = marker.getIcon() == null ? null : marker.getIcon().getBitmap(getContext());
            float halfWidth = image != null ? image.getWidth() / 2f : dot;
            float top = image != null ? p[1] - image.getHeight() : p[1] - dot;
            float bottom = image != null ? p[1] : p[1] + dot;
            if (x >= p[0] - halfWidth && x <= p[0] + halfWidth && y >= top && y <= bottom) return marker;
        }
        return null;
    }
}
