/*
 * Interface over coil.request.h_2 that exposes one shared d instance as the implicitly static
 * constant do_.
 */
package com.bumptech.glide;

public interface e_2 extends coil.request.h_2 {
    d do_ = new d();
}
