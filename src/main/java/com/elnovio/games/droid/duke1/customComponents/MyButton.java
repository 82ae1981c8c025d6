package com.elnovio.games.droid.duke1.customComponents;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * This class disables sound effect for button.
 */
public class MyButton extends Button {

    /**
     * Used when the button is inflated from XML; click sounds stay off.
     */
    public MyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSoundEffectsEnabled(false);
    }

}
