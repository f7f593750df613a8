/*
 * Holds a single image path string, exposed through a getter, a setter and a toString that quotes
 * it.
 */
package com.alex.yunzhubo.model;

public class PicturePost {

    private String imagePath;

    @Override
    public String toString() {
        return "PicturePost{" +
                "imagePath='" + imagePath + '\'' +
                '}';
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
