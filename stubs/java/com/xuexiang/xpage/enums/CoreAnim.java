// Stand-in for XPage (not served here): page switch animations (not played on the JVM).
package com.xuexiang.xpage.enums;

public enum CoreAnim {
    none, slide
}
