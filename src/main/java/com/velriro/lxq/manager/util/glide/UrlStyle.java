/*
 * Contract that returns a URL string built from an image URL, target size, zoom flag and an extra
 * option.
 */
package com.velriro.lxq.manager.util.glide;

public interface UrlStyle {
    String getUrl(String imageUrl, int width, int height, boolean isZoom, String optString);
}
