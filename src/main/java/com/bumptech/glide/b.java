/*
 * Copies the five lists of a c_2 into fresh ArrayLists, so entries added here leave the c_2's own
 * lists unchanged. Callers can then append pairs of a component and a Class.
 */
package com.bumptech.glide;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Pair;

public final class b {
    public final ArrayList do_;
    public final ArrayList if_;
    public final ArrayList for_;
    public final ArrayList new_;
    public final ArrayList try_;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public b(c_2 registry) {
        this.do_ = new ArrayList<>((Collection) registry.do_);
        this.if_ = new ArrayList<>((Collection) registry.if_);
        this.for_ = new ArrayList<>((Collection) registry.for_);
        this.new_ = new ArrayList<>((Collection) registry.new_);
        this.try_ = new ArrayList<>((Collection) registry.try_);
    }

    @SuppressWarnings("unchecked")
    public final void do_(coil.fetch.f fetcher, Class c) {
        // Fetchers go into new_, each paired with its Class.
        new_.add(new Pair(fetcher, c));
    }

    @SuppressWarnings("unchecked")
    public final void if_(coil.map.a_2 mapper, Class c) {
        // Mappers go into if_, paired the same way.
        if_.add(new Pair(mapper, c));
    }

}
