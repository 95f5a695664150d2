// Stand-in for the AnimatedEditText library, which no registry here serves: a plain EditText
// without the animation.
package com.alimuzaffar.lib.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class AnimatedEditText extends AppCompatEditText {
    public AnimatedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
