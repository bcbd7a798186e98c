// Stand-in for XUI (not served here): an item of a simple list: its title.
package com.xuexiang.xui.adapter.simple;

public class AdapterItem {
    private final CharSequence title;

    public AdapterItem(CharSequence title) {
        this.title = title;
    }

    public CharSequence getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return String.valueOf(title);
    }
}
