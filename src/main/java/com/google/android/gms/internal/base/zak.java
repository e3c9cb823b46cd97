package com.google.android.gms.internal.base;

import android.graphics.drawable.Drawable;

import l.e.f;

public final class zak extends f<Object, Drawable> {
    public zak() {
        // Fixes the superclass constructor argument at 10; callers cannot change it.
        super(10);
    }
}
