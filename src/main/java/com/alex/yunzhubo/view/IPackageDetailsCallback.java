/*
 * Single-method callback that delivers a PackageDetails object and offers no error or empty
 * signal.
 */
package com.alex.yunzhubo.view;

import com.alex.yunzhubo.model.PackageDetails;

public interface IPackageDetailsCallback {
    void onPackageDetailsLoaded(PackageDetails result);
}
