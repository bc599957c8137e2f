/*
 * A serializable value object for one shadow style: a display name, a drawable resource id, a
 * radius, x and y offsets, and a selected flag. The constructor sets everything but the flag,
 * which starts false and is the only field that can change afterwards.
 */
package com.dralelor.mirroreffectimage.TextEffects_Files;

import com.dralelor.mirroreffectimage.R;

import java.io.Serializable;

public class ShadowEffect implements Serializable {
    private String shadowName = "";
    private int shadowEffectImage = R.drawable.black;
    private double shadowRadius = 0.5;
    private int shadowDx = 1;
    private int shadowDy = 1;
    /**
     * ShadowStyleAdapter reads this flag to show or hide each row's check image. Flipping it does
     * not redraw a list by itself.
     */
    private boolean isSelected = false;

    public ShadowEffect(String name, int effectImage, double radius, int dx, int dy) {
        shadowName = name;
        shadowEffectImage = effectImage;
        shadowRadius = radius;
        shadowDx = dx;
        shadowDy = dy;
    }

    public String getShadowName() {
        return shadowName;
    }

    public int getShadowEffectImage() {
        return shadowEffectImage;
    }

    public double getShadowRadius() {
        return shadowRadius;
    }

    public int getShadowDx() {
        return shadowDx;
    }

    public int getShadowDy() {
        return shadowDy;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
