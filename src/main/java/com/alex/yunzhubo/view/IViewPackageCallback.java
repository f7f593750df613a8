/*
 * Single-method callback that delivers a Sample object and offers no error or empty signal.
 */
package com.alex.yunzhubo.view;

import com.alex.yunzhubo.model.Sample;

public interface IViewPackageCallback {
    void onPackageLoaded(Sample sample);
}
