/*
 * Pairs an integer id with a name. Only the name is readable, and equality and hashing use the id
 * alone.
 */
package com.meldedex.battextgen.model.random;

import android.os.Build;

import androidx.annotation.RequiresApi;

import java.util.Objects;

public class Qian {
    private int id;
    private String name;

    public Qian(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Qian qian = (Qian) o;
        return id == qian.id;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public int hashCode() {
        // java.util.Objects needs API level 19, which the RequiresApi annotation on these methods
        // declares.
        return Objects.hash(id);
    }
}
