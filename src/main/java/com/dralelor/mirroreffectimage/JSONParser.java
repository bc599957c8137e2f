package com.dralelor.mirroreffectimage;

/**
 * Created by newbackactivity but not used there.
 */
public class JSONParser {
}
