package com.zensabex.shop.utils;

/**
 * The mall's banner loader: the same Glide loader as the station screens' banners.
 */
public class GlideImageLoader extends com.zensabex.station.main.utils.GlideImageLoader {
}
