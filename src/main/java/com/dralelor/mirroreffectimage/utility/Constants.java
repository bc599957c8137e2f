/*
 * Shared app-wide constants: app name, two image sizes and the selected-images key.
 */
package com.dralelor.mirroreffectimage.utility;

public interface Constants {

    String APP_NAME = "BeautyCam";
    int CAPTURED_IMAGE_SIZE = 2000;
    int IMAGE_SIZE = 1000;
    String SELECTED_IMAGES = "SELECTED_IMAGE";
}
