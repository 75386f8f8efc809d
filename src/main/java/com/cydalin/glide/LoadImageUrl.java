package com.cydalin.glide;

import com.bumptech.glide.load.model.GlideUrl;

import java.net.URL;

/**
 * The Glide model of an image address (AvatarLoad).
 */
public class LoadImageUrl extends GlideUrl {

    public LoadImageUrl(URL url) {
        super(url);
    }
}
