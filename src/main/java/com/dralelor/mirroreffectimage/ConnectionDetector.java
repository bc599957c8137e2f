package com.dralelor.mirroreffectimage;

/**
 * Declared by newbackactivity but never created there.
 */
public class ConnectionDetector {
}
