/*
 * Turns accelerometer-style readings into a rotation angle and posts it to the given handler as
 * arg1 of a message. Readings are skipped while the activity is finishing or when the phone lies
 * nearly flat.
 */
package com.alex.yunzhubo.utils;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.os.Message;

/**
 * 重力传感器监听，把手机的旋转角度（0~359）发给 Handler
 * 0 为竖屏，90 为反向横屏，180 为反向竖屏，270 为横屏
 */
public class OrientationSensorListener implements SensorEventListener {

    private static final int MSG_ORIENTATION = 888;

    private final Handler mHandler;
    private final Activity mActivity;

    public OrientationSensorListener(Handler handler, Activity activity) {
        mHandler = handler;
        mActivity = activity;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (mHandler == null || mActivity == null || mActivity.isFinishing()) {
            return;
        }
        float x = -event.values[0];
        float y = -event.values[1];
        float z = event.values.length > 2 ? -event.values[2] : 0;
        //手机平放时角度没有意义，不发送
        if ((x * x + y * y) * 4 <= z * z) {
            return;
        }
        // Upright in portrait, values[1] is near 9.8 and values[0] near 0, so atan2(9.8, 0) is 90
        // degrees and the angle is 0.
        int angle = 90 - Math.round((float) Math.toDegrees(Math.atan2(-y, x)));
        while (angle >= 360) {
            angle -= 360;
        }
        while (angle < 0) {
            angle += 360;
        }
        // Any angle not yet handled is dropped, so only the newest one waits in the queue.
        mHandler.removeMessages(MSG_ORIENTATION);
        Message msg = mHandler.obtainMessage(MSG_ORIENTATION);
        msg.arg1 = angle;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
