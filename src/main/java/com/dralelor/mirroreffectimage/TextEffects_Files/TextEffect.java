/*
 * A serializable holder for the text settings being edited: quote, font name, gradient drawable
 * id, text color, a ShadowEffect and a shadow color. It is filled through setters, and printAll
 * logs its state together with the size of the shared AppConstant.mTextEffects list. The
 * ShadowEffect starts null until setmShadowEffect is called, so readers of getmShadowEffect must
 * handle null.
 */
package com.dralelor.mirroreffectimage.TextEffects_Files;

import android.graphics.Color;

import com.dralelor.mirroreffectimage.AppUtils.AppConstant;
import com.dralelor.mirroreffectimage.AppUtils.AppUtils;
import com.dralelor.mirroreffectimage.R;

import java.io.Serializable;

public class TextEffect implements Serializable
{
    /**
     * Package-private, unlike the other fields, so classes in this package can read and write it
     * without the accessors.
     */
    String textQuote = "";
    //ALL ABOUT TEXT
    private String fontTypeFace = "";

    //ALL ABOUT TEXT GRADIENT
    private int textGradientImage = R.drawable.white;

    //ALL ABOUT TEXT COLOR
    private int textColor = R.color.white;

    //ALL ABOUT SHADOW and shadow color
    private ShadowEffect mShadowEffect;
    private int shadowColor = R.color.yellow;


    /**
     * The field initializers hold R resource ids, but the constructor replaces them. textColor and
     * shadowColor become packed ARGB ints (Color.WHITE and Color.YELLOW), and textGradientImage
     * becomes -1. Callers should treat the getters as returning color values, not resource ids.
     */
    public TextEffect()
    {
        textColor=Color.WHITE;
        textGradientImage=-1;
        shadowColor=Color.YELLOW;
    }

    public String getTextQuote()
    {
        return textQuote;
    }

    public void setTextQuote(String textQuote)
    {
        this.textQuote = textQuote;
    }

    public String getFontTypeFace()
    {
        return fontTypeFace;
    }

    public void setFontTypeFace(String fontTypeFace)
    {
        this.fontTypeFace = fontTypeFace;
    }

    public int getTextGradientImage()
    {
        return textGradientImage;
    }

    public void setTextGradientImage(int textGradientImage)
    {
        this.textGradientImage = textGradientImage;
    }

    public int getTextColor()
    {
        return textColor;
    }

    public void setTextColor(int textCol)
    {
        this.textColor = textCol;
    }

    public ShadowEffect getmShadowEffect()
    {
        return mShadowEffect;
    }

    public void setmShadowEffect(ShadowEffect shadow)
    {
        this.mShadowEffect = shadow;
    }

    public void setShadowColor(int shadowCol)
    {
        this.shadowColor=shadowCol;
    }
    public int getShadowColor()
    {
        return shadowColor;
    }

    /**
     * Debug dump only; it changes no state. The error-level lines act as section headers around
     * the info-level field lines.
     */
    public void printAll()
    {
        AppUtils.printLogE("TextEffect","------------TextEffect------------");
        AppUtils.printLogI("TextEffect.printAll()","textQuote: "+textQuote);
        AppUtils.printLogI("TextEffect.printAll()","fontTypeFace: "+fontTypeFace);

        AppUtils.printLogI("TextEffect.printAll()","textGradientImage: "+textGradientImage);

        AppUtils.printLogI("TextEffect.printAll()","textColor: "+textColor);

        // The shadow's name is logged only once a ShadowEffect has been set, which avoids a
        // NullPointerException on a fresh instance.
        if(mShadowEffect!=null)
        {
            AppUtils.printLogI("TextEffect.printAll()","ShadowEffect.Name: "+mShadowEffect.getShadowName());
        }

        AppUtils.printLogI("TextEffect.printAll()","shadowColor: "+shadowColor);

        //print size of mTextEffects
        AppUtils.printLogE("TextEffect","------------Size of mTextEffects ------------");
        // Reads the static shared list, so this throws if AppConstant.mTextEffects is null.
        AppUtils.printLogI("TextEffect.printAll()","AppConstant.mTextEffects.size(): "+AppConstant.mTextEffects.size());


    }
}
